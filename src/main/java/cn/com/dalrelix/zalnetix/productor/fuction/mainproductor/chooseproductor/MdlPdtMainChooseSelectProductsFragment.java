/*
 * Lists the products picked so far and sends them back to the caller. init reads the map from the
 * HasChooseProductors argument and copies its values into productList. It then shows that list
 * through MdlPdtMainTypeListAdapt with a Default_Has_Select source descriptor. On OK the map is
 * rebuilt from productList, keyed by each item's getId(), and set as the RESULT_OK extra under
 * HasChooseProductorsResult before the activity finishes. While the user is not logged in, any
 * click opens the login screen instead.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSource;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainTypeListAdapt;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 已经选择的产品都罗列
 */
public class MdlPdtMainChooseSelectProductsFragment extends FinanceSecretFragment implements View.OnClickListener
{
	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "title")
	TextView title;

	@InV(name = "profile_ok")
	TextView profile_ok;

	@InV(name = "listview")
	ListView listview;

	/**
	 * Built over productList, the same list the OK button rebuilds the result from.
	 */
	private MdlPdtMainTypeListAdapt adapt;

	HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors = new HashMap<String, MdlPdtCommonEntityInerface>();

	/**
	 * Argument key under which the caller passes in the picked map.
	 */
	public static final String HasChooseProductors = "HasChooseProductors";
	/**
	 * Result extra key read back by MdlPdtMainChooseLayoutFragment.onActivityResult.
	 */
	public static final String HasChooseProductorsResult = "HasChooseProductorsResult";

	List<MdlPdtCommonEntityInerface> productList = new ArrayList<MdlPdtCommonEntityInerface>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.mdl_pdt_mainlayout_main_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		init();

	}

	private void init()
	{
		this.title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_select_product));
		this.profole_return.setOnClickListener(this);
		this.profile_ok.setOnClickListener(this);
		// A missing argument falls back to an empty map, giving an empty list.
		hasChooseProductors = (HashMap<String, MdlPdtCommonEntityInerface>) this.getArguments().get(MdlPdtMainChooseSelectProductsFragment.HasChooseProductors);
		if (hasChooseProductors == null)
		{
			hasChooseProductors = new HashMap<String, MdlPdtCommonEntityInerface>();
		}

		// Cleared first so a repeated init does not duplicate rows; the row order follows HashMap
		// iteration, not pick order.
		productList.clear();
		productList.addAll(hasChooseProductors.values());

		MdlPdtSourceInterface intetInterface = MdlPdtSource.getSourceType(MdlPdtType.MdlPdtSourceType.Default_Has_Select);
		intetInterface.setOnlyOnePageValue(MdlPdtPluginsViewIndependFactory.MdlPdtPluginsViewIndependDefault.Default_Has_Select.getDescrible());
		adapt = new MdlPdtMainTypeListAdapt(productList, rootActivity, intetInterface);
		// Blocking descendant focus keeps inner row views from taking focus, so row taps reach the
		// adapter's item click handler.
		listview.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		listview.setAdapter(adapt);
		listview.setOnItemClickListener(adapt);
	}

	@Override
	public void onClick(View v)
	{
		// The login check covers both buttons: with a null role or UNLOGIN even the return button
		// opens the login screen.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null && FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN)
		{
			int id = v.getId();
			ViewHelper.disableBriefly(v);
			if (id == R.id.profole_return)
			{
				rootActivity.finish();
			} else if (id == R.id.profile_ok)
			{
				// Items sharing an id collapse to one entry, with the later one kept; e.g. rows
				// with ids a, b, a give two entries.
				this.hasChooseProductors.clear();
				for (int i = 0; i < productList.size(); i++)
				{
					MdlPdtCommonEntityInerface pro = productList.get(i);
					String productId = pro.getId();
					hasChooseProductors.put(productId, pro);
				}
				// 开始返回调用我
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putSerializable(MdlPdtMainChooseSelectProductsFragment.HasChooseProductorsResult, hasChooseProductors);
				intent.putExtras(b);
				this.rootActivity.setResult(Activity.RESULT_OK, intent);
				this.rootActivity.finish();
			}
		} else
		{
			Intent intent = new Intent(rootActivity, LoginByVerifyCodeActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}

/*
 * Hosts a product-picking screen with three radio tabs. Each tab swaps a child fragment into
 * all_product_layout. The screen also has a search entry, a counter of picked products and an OK
 * button. The picked products live in hasChooseProductors, keyed by string. Child fragments reach
 * this map through the MdlPdtMainChooseLayoutListener methods. The search screen and
 * MdlPdtSelectProducts review screen receive the map in their arguments and send a new map back
 * under request code 3030. onViewCreated reads the source type and mode flags from the arguments,
 * wires the clicks and opens a first tab chosen by platform and source, after which every click
 * goes through onClick into doClickView. On OK the map goes one of two ways: to
 * MdlPdtProductorChooseSelectController, or back to the calling activity as the chooseResult
 * extra.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory;
import cn.com.dalrelix.zalnetix.productor.aatest.MdlPdtMainPrductorSearchFragmentActivity;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSource;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.MdlPdtMainCFTTypeFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.MdlPdtMainOverAllCFTFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.MdlPdtMainOverAllFundFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.MdlPdtMeCollectProductorNoLoginFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.MdlPdtMeCollectProductorTypeFragment;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorChooseSelectController;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import java.util.HashMap;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * Implements both the click handler and the listener contract, so the same instance is passed to
 * every child tab fragment as its choose listener.
 */
public class MdlPdtMainChooseLayoutFragment extends FinanceSecretFragment implements View.OnClickListener, MdlPdtMainChooseLayoutListener
{
	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "title")
	TextView title;

	@InV(name = "profile_ok", on = true)
	TextView profile_ok;

	@InV(name = "profole_serach")
	LinearLayout profole_serach;

	@InV(name = "radio_right2")
	RadioButton radio_right2;
	@InV(name = "radio_left")
	RadioButton radio_left;
	@InV(name = "radio_right")
	RadioButton radio_right;

	@InV(name = "rist_break_layout_control")
	RelativeLayout rist_break_layout_control;

	@InV(name = "all_product_layout")
	FrameLayout all_product_layout;

	@InV(name = "productorsnum")
	TextView productorsnum;

	MdlPdtMainOverAllFundFragment mainOverAllFundFragment;// 基金
	MdlPdtMainOverAllCFTFragment mainOverAllBankFragment;// 理财

	/**
	 * Built on the first radio_right click with position 0 and type BP, then reused by later
	 * clicks.
	 */
	MdlPdtMainCFTTypeFragment bankFinancelTypeFragment;

	/**
	 * Replaced from the arguments in onViewCreated and updated from results in onActivityResult;
	 * its size is what productorsnum shows and what the OK button checks.
	 */
	HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors = new HashMap<String, MdlPdtCommonEntityInerface>();

	/**
	 * Argument key for the source type; when it is missing, onViewCreated returns before any click
	 * listener is set or any tab is loaded.
	 */
	public static final String NESSARY = "ComeFrom";
	public static final String NESSARY_HASCHOOSE = "NessaryHasChoose";
	/**
	 * Result extra key used when the source is InvestModel or FinanceingPlan.
	 */
	public static final String ChooseResult = "chooseResult";

	/**
	 * Stays null when the NESSARY argument is absent.
	 */
	MdlPdtType.MdlPdtSourceType sourceType = null;

	/**
	 * Holds either the logged-in collection fragment or the not-logged-in one; the instanceof
	 * checks in doClickView rebuild it whenever the login state no longer matches the held type.
	 */
	Fragment meCollectProductorTypeFragment = null;

	private boolean mOnlyChoiceFromMyLibary;// 只从我的产品库中选择
	private boolean mOnlyChoiceFundLibary;// 只选择基金

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.mdl_pdt_mainlayout_chooseproductor, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Must run before any @InV field is used, since those fields are only filled here.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// The fragment must be created with arguments, because getArguments() is dereferenced here
		// without a null check.
		MdlPdtType.MdlPdtSourceType comefromSource = (MdlPdtType.MdlPdtSourceType) getArguments().getSerializable(NESSARY);
		mOnlyChoiceFromMyLibary = getArguments().getBoolean("EXTRA_KEY_BOOLEAN", false);
		mOnlyChoiceFundLibary = getArguments().getBoolean("EXTRA_KEY_BOOLEAN2", false);
		// My-library-only mode hides the tab row and the search entry; fund-only mode hides only
		// the tab row; otherwise the title is set to blanks.
		if (mOnlyChoiceFromMyLibary) {
			view.findViewById(R.id.vChoiceLayout).setVisibility(View.GONE);
			profole_serach.setVisibility(View.GONE);
			title.setText("添加主推产品");
		} else if (mOnlyChoiceFundLibary) {
			view.findViewById(R.id.vChoiceLayout).setVisibility(View.GONE);
			title.setText("选择产品");
		} else {
			title.setText("       ");
		}

		if (comefromSource == null)
		{
			return;
		}
		// A missing map is replaced by an empty one so the size() calls in expressProductorNum and
		// on OK do not fail.
		hasChooseProductors = (HashMap<String, MdlPdtCommonEntityInerface>) getArguments().getSerializable(NESSARY_HASCHOOSE);
		if (hasChooseProductors == null)
		{
			hasChooseProductors = new HashMap<String, MdlPdtCommonEntityInerface>();
		}
		this.expressProductorNum();
		sourceType = comefromSource;
		CurrentPlatformModel cpm = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		// Only two platforms are accepted: any platform other than FinancialPlanner and
		// FinancialRequirePerson throws IllegalAccessError, and FinancialRequirePerson relabels
		// the third tab.
		if (cpm != CurrentPlatformModel.FinancialPlanner)
		{
			if (cpm != CurrentPlatformModel.FinancialRequirePerson)
			{
				throw new IllegalAccessError("应该是永远不可调用的代码处");
			}
			radio_right2.setText("我的收藏");
		}
		this.productorsnum.setOnClickListener(this);
		this.profole_serach.setOnClickListener(this);
		this.radio_left.setOnClickListener(this);
		this.radio_right.setOnClickListener(this);
		this.radio_right2.setOnClickListener(this);
		this.profole_return.setOnClickListener(this);
		this.rist_break_layout_control.setBackgroundResource(R.color.main_all_background_different);

		// Fund-only mode opens the fund tab through onClick without marking it checked; other
		// modes also set the matching radio button checked.
		if (mOnlyChoiceFundLibary) {
			this.onClick(radio_left);
		} else {
			if (cpm == CurrentPlatformModel.FinancialPlanner) {
				// For a planner adding to the own library the third tab is hidden and radio_right
				// takes the end-of-row background.
				if (sourceType != null && sourceType == MdlPdtType.MdlPdtSourceType.MyLibrary) {
					this.radio_right2.setVisibility(View.GONE);
					this.radio_right.setBackgroundResource(R.drawable.fragment_product_reight_select_back);
				}

				// FinanceingPlan and InvestModel open the third tab first; every other source
				// opens the fund tab.
				if (sourceType != null && (comefromSource == MdlPdtType.MdlPdtSourceType.FinanceingPlan || comefromSource == MdlPdtType.MdlPdtSourceType.InvestModel)) {
					this.onClick(radio_right2);
					radio_right2.setChecked(true);
				} else {
					this.onClick(radio_left);
					radio_left.setChecked(true);
				}
			} else if (cpm == CurrentPlatformModel.FinancialRequirePerson) {
				// The require-person platform always hides the third tab and opens the fund tab.
				this.radio_right2.setVisibility(View.GONE);
				this.radio_right.setBackgroundResource(R.drawable.fragment_product_reight_select_back);
				this.onClick(radio_left);
				radio_left.setChecked(true);
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * Dispatches a clicked view id. Each tab replaces all_product_layout with its cached child
	 * fragment and registers this as its choose listener, except the not-logged-in placeholder.
	 * The other ids open search, open the review screen or confirm.
	 */
	private void doClickView(int id)
	{
		if (id == R.id.radio_left)
		{
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			if (mainOverAllFundFragment == null)
				mainOverAllFundFragment = new MdlPdtMainOverAllFundFragment();
			mainOverAllFundFragment.setChooseListener(this);
			transaction.replace(R.id.all_product_layout, mainOverAllFundFragment);
			transaction.commit();
		} else if (id == R.id.radio_right)
		{
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			if (bankFinancelTypeFragment == null)
			{
				bankFinancelTypeFragment = new MdlPdtMainCFTTypeFragment();
				Bundle argu = new Bundle();
				argu.putSerializable("position", 0);
				argu.putSerializable("type", MdlPdtType.BP);
				bankFinancelTypeFragment.setArguments(argu);
			}
			bankFinancelTypeFragment.setChooseListener(this);
			transaction.replace(R.id.all_product_layout, bankFinancelTypeFragment);
			transaction.commit();
		} else if (id == R.id.radio_right2)
		{
			// The third tab depends on login: a non-null role other than UNLOGIN gets the
			// collection list, anything else gets the not-logged-in placeholder.
			JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			if (jcm != null && jcm.jole != JoleControlModel.Jole.UNLOGIN)
			{
				// Rebuilt when nothing of this type is held yet, e.g. on the first visit or right
				// after the placeholder was shown; its arguments carry comin true, the source type
				// and the my-library flag.
				if (!(meCollectProductorTypeFragment instanceof MdlPdtMeCollectProductorTypeFragment))
				{
					meCollectProductorTypeFragment = new MdlPdtMeCollectProductorTypeFragment();
					Bundle argu = new Bundle();
					argu.putBoolean("comin", true);
					argu.putSerializable("requestFrom", this.sourceType);
					argu.putBoolean("EXTRA_KEY_BOOLEAN", mOnlyChoiceFromMyLibary);
					meCollectProductorTypeFragment.setArguments(argu);
				}
				if (meCollectProductorTypeFragment instanceof MdlPdtMeCollectProductorTypeFragment)
					((MdlPdtMeCollectProductorTypeFragment) (meCollectProductorTypeFragment)).setChooseListener(this);
				transaction.replace(R.id.all_product_layout, meCollectProductorTypeFragment);
				transaction.commit();
			} else
			{
				if (!(meCollectProductorTypeFragment instanceof MdlPdtMeCollectProductorNoLoginFragment))
					meCollectProductorTypeFragment = new MdlPdtMeCollectProductorNoLoginFragment();
				transaction.replace(R.id.all_product_layout, meCollectProductorTypeFragment);
				transaction.commit();
			}
		} else if (id == R.id.profole_serach)
		{
			this.doSearchLayout();
		} else if (id == R.id.productorsnum)
		{
			this.doProductorSelect();
		} else if (id == R.id.profile_ok)
		{
			// Confirming with no picks shows a toast and stops.
			if (hasChooseProductors.size() == 0) {
				new ToastView(attachActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_select_product_info)).show();
				return;
			}
			// MyLibrary hands the map to the controller. InvestModel and FinanceingPlan return it
			// with RESULT_OK and finish. Any other source, including null, does nothing.
			if (sourceType != null && sourceType == MdlPdtType.MdlPdtSourceType.MyLibrary) {//添加进自己的产品库
				new MdlPdtProductorChooseSelectController(attachActivity, this, hasChooseProductors).goToDo();
			} else if (sourceType != null && sourceType == MdlPdtType.MdlPdtSourceType.InvestModel) {//添加进投资模型
            	Intent intent = new Intent();
            	intent.putExtra(ChooseResult, hasChooseProductors);
            	attachActivity.setResult(Activity.RESULT_OK, intent);
            	attachActivity.finish();
            } else if (sourceType != null && sourceType == MdlPdtType.MdlPdtSourceType.FinanceingPlan) {//添加进理财计划
            	Intent intent = new Intent();
            	intent.putExtra(ChooseResult, hasChooseProductors);
            	attachActivity.setResult(Activity.RESULT_OK, intent);
            	attachActivity.finish();
            }
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 3030 is shared by the review screen and the search screen, so both results
		// land here.
		if (requestCode == 3030)
		{
			// Cancelled results or results without data are ignored and do not reach the
			// superclass handler.
			if (resultCode == Activity.RESULT_OK && data != null)
			{
				@SuppressWarnings("unchecked")
				HashMap<String, MdlPdtCommonEntityInerface> chooseResult = (HashMap<String, MdlPdtCommonEntityInerface>) data.getSerializableExtra(MdlPdtMainChooseSelectProductsFragment.HasChooseProductorsResult);
				// A null map resets to a new empty map. Otherwise the contents are replaced in
				// place, so the object already returned by getHasChooseProductors stays current.
				if (chooseResult == null)
				{
					this.hasChooseProductors = new HashMap<String, MdlPdtCommonEntityInerface>();
				} else
				{
					this.hasChooseProductors.clear();
					this.hasChooseProductors.putAll(chooseResult);
				}
				expressProductorNum();
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Opens the review screen through MdlPdtStartActivityHelper with code 3030, passing the
	 * current map; with no picks it only shows a toast.
	 */
	private void doProductorSelect()
	{
		if (hasChooseProductors == null)
			return;

		if (hasChooseProductors.size() == 0)
		{
			new ToastView(attachActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_select_product_info)).show();
			return;
		}
		Bundle argu = new Bundle();
		argu.putSerializable(MdlPdtMainChooseSelectProductsFragment.HasChooseProductors, hasChooseProductors);
		MdlPdtStartActivityHelper.startFragmentForResult(this.rootActivity, this, 3030, MdlPdtMainChooseSelectProductsFragment.class, argu);

	}

	@Override
	public void onClick(View v)
	{
		ViewHelper.disableBriefly(v);
		int id = v.getId();
		// The return button finishes the host activity; every other id goes to doClickView.
		if (id == R.id.profole_return)
		{
			attachActivity.finish();
		} else
		{
			this.doClickView(id);
		}
	}

	/**
	 * Opens the search activity on its choose-layout fragment for an all-products search. It
	 * passes the current map and a source descriptor for sourceType set to the Default_Choose page
	 * value. The answer comes back to onActivityResult under code 3030.
	 */
	private void doSearchLayout()
	{
		Intent intent = new Intent(attachActivity, MdlPdtMainPrductorSearchFragmentActivity.class);
		intent.putExtra(MdlPdtMainPrductorSearchFragmentActivity.FRAGMENT_INDEX, MdlPdtMainPrductorSearchFragmentActivity.mdlPdtMainChooseLayoutSearchFragment_index);
		Bundle args = new Bundle();
		SearchProductorsType type = SearchProductorsType.AllProductorsSearch;
		args.putSerializable(SearchProductorsType.class.getSimpleName(), type);
		args.putSerializable(MdlPdtMainChooseSelectProductsFragment.HasChooseProductors, hasChooseProductors);
		MdlPdtSourceInterface intetInterface = MdlPdtSource.getSourceType(sourceType);
		intetInterface.setOnlyOnePageValue(MdlPdtPluginsViewIndependFactory.MdlPdtPluginsViewIndependDefault.Default_Choose.getDescrible());
		args.putSerializable(MdlPdtSourceInterface.class.getSimpleName(), intetInterface);
		intent.putExtras(args);
		this.startActivityForResult(intent, 3030);
	}

	/**
	 * Returns the field itself, so a caller that edits it changes the set the counter and OK
	 * button use.
	 */
	@Override
	public HashMap<String, MdlPdtCommonEntityInerface> getHasChooseProductors()
	{

		return hasChooseProductors;
	}

	@Override
	public MdlPdtType.MdlPdtSourceType getSourceType()
	{

		return sourceType;
	}

	/**
	 * Ignores its arguments. It refreshes the counter from the map size and forwards a made-up
	 * 3030 RESULT_OK result to the superclass handler, not to this class's onActivityResult.
	 */
	@Override
	public void doTipsHasCheck(int position, String flag, MdlPdtCommonEntityInerface item, boolean checked)
	{
		this.expressProductorNum();
		super.onActivityResult(3030, Activity.RESULT_OK, new Intent());
	}

	/**
	 * Shows the map size as decimal text, e.g. three entries give "3".
	 */
	private void expressProductorNum()
	{
		String express = hasChooseProductors.size() + "";
		this.productorsnum.setText(express);
	}
}

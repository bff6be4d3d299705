/*
 * Shows a fund manager's profile taken from a FundMannageAllInfoEntity passed in the fragment
 * arguments. Once the views are injected, initViews sets the title and the return handler, and
 * links the expandable biography's toggle to its arrow icon and label. The entity is then read:
 * when it is present, bindEntity fills the name, the term, the biography and the history list;
 * otherwise the no-data layout is shown. The return button finishes the host activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FundMannageAllInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.ExpandableTextView;

import unnamed.FundManageAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FundMannageFragment extends FinanceSecretFragment implements View.OnClickListener{
	/**
	 * Arguments key for the FundMannageAllInfoEntity; despite its wording, this fragment reads
	 * only that entity from it.
	 */
	final public static String FRAGMENT_PlanName_Option_params = "FRAGMENT_params";
	@InV(name = "title")
	TextView title;
	@InV(name = "expand_text_view")
	ExpandableTextView expand_text_view;
	@InV(name = "layout_null_info")
	RelativeLayout layout_null_info;
	
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "img_more")
	ImageView img_more;
	@InV(name = "text_look_more")
	TextView text_look_more;
	@InV(name = "text_title")
	TextView text_title;
	@InV(name = "text_time_start")
	TextView text_time_start;
	@InV(name = "text_time_end")
	TextView text_time_end;
	@InV(name = "layout_ptoducts_listview")
	CustomListView layout_ptoducts_listview;
	FundMannageAllInfoEntity entity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_fund_mannage, 
				container, 
				false);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews and bindEntity use the injected fields, so injection has to come first.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
		// The fragment must have an arguments Bundle; only a missing entity, not a missing Bundle,
		// leads to the no-data layout.
		entity = (FundMannageAllInfoEntity) getArguments().get(FRAGMENT_PlanName_Option_params);
		if (entity != null) {
			bindEntity();
		} else {
			// This code only makes the no-data layout visible; when an entity is present, its
			// visibility stays as the layout file defines it.
			layout_null_info.setVisibility(View.VISIBLE);
		}
	}
	
	private void initViews() {
		title.setText(getResources().getString(R.string.fragment_fund_manager));
		profole_return.setOnClickListener(this);
		
		expand_text_view.setOnClickViewChange(new ExpandableTextView.OnClickViewChange() {
			@Override
			public void onClickViewChange(View view) {
				// The collapsed state shows the down arrow with the look-more text, and the
				// expanded state shows the up arrow with the other string.
				if (expand_text_view.ismCollapsed()) {
					img_more.setImageResource(R.drawable.fragment_fund_mannage_dowm);
					text_look_more.setText(getResources().getString(R.string.fragment_look_more));
				} else {
					img_more.setImageResource(R.drawable.fragment_fund_mannage_up);
					text_look_more.setText(getResources().getString(R.string.fragment_look_more_no));
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	private void bindEntity() {
		ViewHelper.setTextOrEmpty(text_title, entity.managerName);
		ViewHelper.setTextOrEmpty(text_time_start, entity.managerTerm);
		// Null is handled separately because string concatenation would turn a null biography into
		// the literal text "null".
		if (entity.biography != null) {
			expand_text_view.setText(entity.biography + "");
		} else {
			expand_text_view.setText("");
		}
		
		// Without a history list, no adapter is set and the list stays empty.
		if (entity.managerHistory != null) {
			FundManageAdapter adapt = new FundManageAdapter(getActivity(), entity.managerHistory);
			layout_ptoducts_listview.setAdapter(adapt);
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// profole_return is the only view that initViews registers with this listener.
		if (id == R.id.profole_return) {
			getActivity().finish();
		}
	}

}

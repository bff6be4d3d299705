/*
 * Handles the reply to the ReferenceAssets option request. It stores the returned option list on
 * the fragment and shows the reference-assets section. It then builds a selector and its adapter,
 * applies any preselected indexes passed in the fragment arguments, and adds the built view to
 * layout1. Until this reply arrives, the fragment's targetView and targets stay null.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.SelectOptionView;

import unnamed.SelectOptionAdapter;

class CustomersSearchConditionFragment$ReferenceAssetsListener extends NetResopnseImplListener {
	final CustomersSearchConditionFragment fragment;

	CustomersSearchConditionFragment$ReferenceAssetsListener(CustomersSearchConditionFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public <T> void onResponse(int requestCode, String msg, T object) {
		super.onResponse(requestCode, msg, object);

		GetOptionListRecevier info = (GetOptionListRecevier) object;

		fragment.targets = info.datas;

		fragment.vReferenceAssets.setVisibility(View.VISIBLE);
		fragment.targetView = new SelectOptionView(fragment.rootActivity, 1, 3);

		fragment.targetBaseAdapter = new SelectOptionAdapter<>(fragment.rootActivity, fragment.targets, 1);

		fragment.targetView.setBaseAdapter(fragment.targetBaseAdapter);

		// The preselection is set before loadRealView builds the view. initSelectView runs only
		// when a preselection was given, and only after the view is in layout1.
		int[] targetInit = (int[]) fragment.getArguments().getSerializable(CustomersSearchConditionFragment.Option_result_targets);
		fragment.targetView.setCorgeInit(targetInit);

		View realTargeView = fragment.targetView.loadRealView();

		fragment.layout1.addView(realTargeView);

		if (targetInit != null) {
			fragment.targetView.initSelectView(fragment.targetBaseAdapter);
		}
	}

}

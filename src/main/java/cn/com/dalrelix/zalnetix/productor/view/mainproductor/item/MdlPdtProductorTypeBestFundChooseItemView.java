/*
 * Renders one row of a selectable best-fund ranking list. onViewCreated fills shared data, then
 * takes the choose listener and the map of chosen products from the adapter, stopping early if
 * either is missing. The checkbox is checked when the entity's id is a key in that map, and its
 * click listener receives the listener, map, position, id and entity. The zero-based position then
 * drives setRanking, which gives the top three a medal background, shows a numbered badge up to 99
 * and makes the badge invisible beyond that.
 */
package cn.com.dalrelix.zalnetix.productor.view.mainproductor.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.item.MdlPdtAbsComposedItemView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class MdlPdtProductorTypeBestFundChooseItemView extends
		MdlPdtAbsComposedItemView {

	/**
	 * Chosen products keyed by entity id, obtained from the adapter's listener on each bind.
	 */
	HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors;
	@InV(name = "select_box")
	CheckBox select_box;

	MdlPdtCommonEntityInerface entity;
	MdlPdtMainChooseLayoutListener chooseLayoutListener;

	int position;

	@Override
	public void initItemViewData(int position,
			MdlPdtCommonEntityInerface entity) {
		this.position = position;
		this.entity = entity;
	}

	@Override
	public View onCreateView() {
		return inflater.inflate(
				R.layout.mdl_pdt_adapter_mainlayout_bestfund_choose, null,
				false);
	}

	@Override
	public void onViewCreated(View contentView) {
		MdlPdtInitHelper.initCommonData(this, contentView, entity);

		// The adapter itself serves as the choose listener.
		if (manager.getBaseAdapter() instanceof MdlPdtMainChooseLayoutListener) {
			chooseLayoutListener = (MdlPdtMainChooseLayoutListener) manager
					.getBaseAdapter();
		}

		if (chooseLayoutListener == null) {
			return;
		}

		hasChooseProductors = chooseLayoutListener.getHasChooseProductors();
		if (hasChooseProductors == null) {
			return;
		}



		// Looked up from the content view on each bind, replacing any earlier value of the field.
		select_box = ViewHolder.findCachedView(contentView, R.id.select_box);

		// Both branches set the state, so the box always matches the map whatever it showed
		// before.
		if (hasChooseProductors.containsKey(entity.getId())) {
			select_box.setChecked(true);
		} else {
			select_box.setChecked(false);
		}

		select_box.setOnClickListener(new MyCheckBoxChangedListener(
				chooseLayoutListener, hasChooseProductors, position,
				entity.getId(), entity));


		TextView ranking = ViewHolder.findCachedView(contentView, R.id.text_ranking);
		RelativeLayout layout_ranking = ViewHolder.findCachedView(contentView, R.id.layout_ranking);
		int index = position;
		setRanking(layout_ranking,index,ranking);
	}

	// top three get medal backgrounds, beyond 99 the ranking is hidden
	private void setRanking(RelativeLayout layout_ranking,int index,TextView ranking){
		// Made visible first because the branch for indexes above 98 sets it INVISIBLE, which
		// keeps the badge's space but hides it.
		layout_ranking.setVisibility(View.VISIBLE);

		if (index == 0) {
			layout_ranking.setBackgroundResource(R.drawable.fragment_plan_one);
			ranking.setVisibility(View.GONE);
		} else if (index == 1) {
			layout_ranking.setBackgroundResource(R.drawable.fragment_plan_two);
			ranking.setVisibility(View.GONE);
		} else if (index == 2) {
			layout_ranking.setBackgroundResource(R.drawable.fragment_plan_three);
			ranking.setVisibility(View.GONE);
		} else if (index > 98) {
			layout_ranking.setVisibility(View.INVISIBLE);
			ranking.setVisibility(View.GONE);
		} else {
			layout_ranking.setBackgroundResource(R.drawable.fragment_best_gral);
			ranking.setVisibility(View.VISIBLE);
			// Evaluated left to right, so index 3 becomes 4 before concatenation and shows "4",
			// not "31"; index 98 shows "99".
			ranking.setText(index + 1 +"");
		}
	}


	@Override
	public void onItemClickView(int position, long id) {
		new MdlPdtProductorJumpController(attachActivity, entity).goToPage();
	}

	@Override
	public void onItemLongClick(List<MdlPdtCommonEntityInerface> list,
			int position, long id) {

	}
}

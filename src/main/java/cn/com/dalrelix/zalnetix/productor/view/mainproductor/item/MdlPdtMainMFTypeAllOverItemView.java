/*
 * Renders one fund row for the overall fund list. It uses the same layout as the best-fund row,
 * but the ranking number is always hidden. After shared data is filled, the subtype name, star
 * rating and checkbox selection are set only for entities that carry an ext map.
 */
package cn.com.dalrelix.zalnetix.productor.view.mainproductor.item;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitFundHelper;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.item.MdlPdtAbsComposedItemView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.List;

import unnamed.ViewHelper;

public class MdlPdtMainMFTypeAllOverItemView extends MdlPdtAbsComposedItemView {

	@InV(name = "product_type")
	TextView product_type;

	@InV(name = "fund_ratingBar")
	RatingBar fund_ratingBar;

	@InV(name = "product_raking")
	TextView product_raking;

	MdlPdtCommonEntityInerface entity;
	int post;


	@Override
	public void initItemViewData(int post, MdlPdtCommonEntityInerface entity) {
		this.post = post;
		this.entity = entity;
	}

	@Override
	public View onCreateView() {

		return inflater.inflate(R.layout.mdl_pdt_adapter_mainlayout_item_bestfund , null , false);
	}

	@Override
	public void onViewCreated(View contentView) {
		super.onViewCreated(contentView);

		MdlPdtInitHelper.initCommonData(this,contentView,true,entity,true);

		// Hidden on every bind, before the ext check, so the layout's ranking never shows in this
		// list.
		product_raking.setVisibility(View.GONE);
		// Without an ext map the row keeps shared data only; the subtype, stars and selection
		// setup are all skipped.
		if(entity.getExt() == null) return;

		// The subtype label comes from the ext map's subTypeName entry.
		ViewHelper.setTextOrEmpty(product_type, entity.getExt().get("subTypeName"));
		MdlPdtInitFundHelper.initStarValue(contentView,entity);

		MyCheckBoxChangedListener.initChooseSelect(contentView, manager, entity, post);
	}

	@Override
	public void onItemClickView(int post, long id1) {

		new MdlPdtProductorJumpController(attachActivity, entity).goToPage();
	}

	@Override
	public void onItemLongClick(List<MdlPdtCommonEntityInerface> items, int post, long id1) {

	}


}

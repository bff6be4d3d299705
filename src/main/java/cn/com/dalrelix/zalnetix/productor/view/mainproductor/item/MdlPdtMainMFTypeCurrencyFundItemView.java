/*
 * Renders one currency fund row. It stores the position and entity, inflates the row layout, fills
 * shared data and the star value, and restores the checkbox selection; a click opens the product
 * page. Unlike the other fund rows, it does no ext map check before these steps.
 */
package cn.com.dalrelix.zalnetix.productor.view.mainproductor.item;

import android.view.View;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitFundHelper;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.item.MdlPdtAbsComposedItemView;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class MdlPdtMainMFTypeCurrencyFundItemView extends MdlPdtAbsComposedItemView {

	MdlPdtCommonEntityInerface entity;
	int post;


	@Override
	public void initItemViewData(int post, MdlPdtCommonEntityInerface entity) {
		this.post = post;
		this.entity = entity;
	}

	@Override
	public View onCreateView() {

		// Inflated with no parent; the caller attaches the returned view.
		return inflater.inflate(R.layout.mdl_pdt_adapter_mainlayout_item_currencyfund , null , false);
	}

	@Override
	public void onViewCreated(View contentView) {
		super.onViewCreated(contentView);

		MdlPdtInitHelper.initCommonData(this,contentView,true,entity,true);
		MdlPdtInitFundHelper.initStarValue(contentView,entity);

		// Uses the position and entity stored by initItemViewData, which must run before this
		// bind.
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

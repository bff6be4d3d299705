/*
 * Binds a product row in a non-swipe layout. initItemViewData stores the position and entity, and
 * onViewCreated fills the row through the two shared helpers. A click always opens the product
 * through the jump controller. A long click offers deletion only when the manager is an
 * MdlPdtMainTypeManager whose source type is MyLibrary and the platform is FinancialPlanner; in
 * every other case it does nothing.
 */
package cn.com.dalrelix.zalnetix.productor.view.mainproductor.item;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.manager.MdlPdtMainTypeManager;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.productor.net.control.simple.MdlPdtProductorDeleteLibityController;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.item.MdlPdtAbsComposedItemView;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

import unnamed.DialogHelper;

public class MdlPdtProductorTypeDefaultItemViewOld extends MdlPdtAbsComposedItemView{

	/**
	 * Set by initItemViewData; must be set before onViewCreated runs or a click reads it.
	 */
	MdlPdtCommonEntityInerface entity;
	int position;
	@Override
	public void initItemViewData(int position, MdlPdtCommonEntityInerface entity) {
		this.position = position;
		this.entity = entity;
	}

	@Override
	public View onCreateView() {
		return inflater.inflate(R.layout.mdl_pdt_adapter_mainlayout_default, null, false);
	}

	@Override
	public void onViewCreated(View convertView) {
		super.onViewCreated(convertView);
		// Common fields are filled before the default-item fields.
		MdlPdtInitHelper.initCommonData(this, convertView, entity);
		MdlPdtInitHelper.initDefaultItemData(this, convertView, entity);

	}
	@Override
	public void onItemClickView(int position, long id) {
		new MdlPdtProductorJumpController(attachActivity, entity).goToPage();
	}

	@Override
	public void onItemLongClick(
			final List<MdlPdtCommonEntityInerface> lists, final int position,
			final long id) {
		// The instanceof check guards the cast on the next line, so other manager types get no
		// dialog.
		if(manager instanceof MdlPdtMainTypeManager){
			CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
			if(((MdlPdtMainTypeManager)manager).getSourceType().getSourceType() == MdlPdtType.MdlPdtSourceType.MyLibrary 
					&& currentPlatform == CurrentPlatformModel.FinancialPlanner){
				DialogHelper.showDeleteDialog(attachActivity, R.style.dialog_theme, new DialogResultListener() {
					@Override
					public void onResultSelect(boolean isOk) {
						super.onResultSelect(isOk);
						// Position and id come from the long-click callback, not from the fields
						// stored at bind time.
						new MdlPdtProductorDeleteLibityController(lists, position, id, attachActivity, manager.getBaseAdapter()).goToDo();
					}
				}, attachActivity.getResources().getString(R.string.fragment_delete_notify_productor));
			}
		}
	}
}

/*
 * Keeps a row's checkbox in step with a chosen-products map keyed by product id, and reports each
 * change to the adapter. initChooseSelect finds the adapter acting as
 * MdlPdtMainChooseLayoutListener and stops early if that or its map is missing. It then checks the
 * box from the map and attaches a new listener. On click, an id already in the map is removed and
 * reported with false, and an absent id is added and reported with true. When an activity is given
 * and its intent has EXTRA_KEY_BOOLEAN true, adding first asks for a recommendation text, and
 * empty text unchecks the box without adding.
 */
package cn.com.dalrelix.zalnetix.productor.view.mainproductor.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewListItemManager;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputContentsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputContentsDialog.OnResultListener;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;

public class MyCheckBoxChangedListener implements View.OnClickListener{

	int position;
	MdlPdtMainChooseLayoutListener chooseLayoutListener;
	String productId;
	/**
	 * The map returned by the adapter in initChooseSelect. This listener adds and removes entries
	 * on that same instance.
	 */
	HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors;
	/**
	 * Set only by the six-argument constructor. Listeners built by initChooseSelect have none, so
	 * they always add directly without the dialog.
	 */
	private Activity activity;
	MdlPdtCommonEntityInerface entity;

	public static void initChooseSelect(View view,
			MdlPdtPluginsViewListItemManager<MdlPdtCommonEntityInerface> manager, 
			MdlPdtCommonEntityInerface entity, final int position){
		// When the adapter is not a MdlPdtMainChooseLayoutListener, the method returns without
		// touching the checkbox, which keeps the layout's own visibility.
		MdlPdtMainChooseLayoutListener chooseLayoutListener = manager.getBaseAdapter() instanceof MdlPdtMainChooseLayoutListener ? (MdlPdtMainChooseLayoutListener)manager.getBaseAdapter() : null;		
		if (chooseLayoutListener == null){
			return;
		}
		HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors = chooseLayoutListener.getHasChooseProductors();
		if (hasChooseProductors == null){
			return;
		}
		
		CheckBox boxSelect = (CheckBox) ViewHolder.findCachedView(view, R.id.select_box);
		boxSelect.setVisibility(View.VISIBLE);

		// The checked state is rebuilt from the map on every bind, so the map, not the widget,
		// holds the selection.
		if (hasChooseProductors.containsKey(entity.getId())){
			boxSelect.setChecked(true);
		}else{
			boxSelect.setChecked(false);
		}
		// Each bind replaces the previous listener, tying the click to this row's position and
		// entity.
		boxSelect.setOnClickListener(new MyCheckBoxChangedListener(chooseLayoutListener, hasChooseProductors, position, entity.getId(), entity));
	}
	
	MyCheckBoxChangedListener(MdlPdtMainChooseLayoutListener chooseLayoutListener, 
			HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors, 
			int position, 
			String productId,
			MdlPdtCommonEntityInerface entity){
		this.position = position;
		this.entity = entity;
		this.productId = productId;
		this.chooseLayoutListener = chooseLayoutListener;
		this.hasChooseProductors = hasChooseProductors;
	}
	
	MyCheckBoxChangedListener(MdlPdtMainChooseLayoutListener chooseLayoutListener, 
			HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors, 
			int position, 
			String productId,
			MdlPdtCommonEntityInerface entity,
			Activity activity){
		this.position = position;
		this.entity = entity;
		this.productId = productId;
		this.chooseLayoutListener = chooseLayoutListener;
		this.hasChooseProductors = hasChooseProductors;
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View view) {
		// The toggle follows the map's contents, not the box's state. By the time onClick runs,
		// the CheckBox has already flipped itself.
		if (hasChooseProductors.containsKey(productId)){
			hasChooseProductors.remove(productId);
			if (chooseLayoutListener != null){
				chooseLayoutListener.doTipsHasCheck(position, productId, entity, false);
			}
		}else{
			// 判断是否需要设置推荐说明
			if (activity != null && activity.getIntent().getBooleanExtra("EXTRA_KEY_BOOLEAN", false)){
				// 显示输入框，见是否要推荐说明
				InputContentsDialog dialog = new InputContentsDialog(activity, new OnResultListener() {
					@Override
					public void onResult(String content) {
						// Null or empty text cancels the add. The click had already checked the
						// box, so it is set back to unchecked and nothing is reported.
						if (TextUtils.isEmpty(content)){
							// 去消选择
							if (view instanceof CheckBox){
								((CheckBox)view).setChecked(false);
							}
							return;
						}
						
						// The reason is stored on the entity before it goes into the map, so the
						// map entry carries it.
						entity.setRecommendReason(content);
						// 再添加
						hasChooseProductors.put(productId, entity);
						if (chooseLayoutListener != null){
							chooseLayoutListener.doTipsHasCheck(position, productId, entity, true);
						}
					}
				});
				// The add happens later in onResult. Until then the box shows as checked while the
				// id is still absent from the map.
				dialog.show();
			}else{
				hasChooseProductors.put(productId, entity);
				if (chooseLayoutListener != null){
					chooseLayoutListener.doTipsHasCheck(position, productId, entity, true);
				}
			}
		}
	}
}

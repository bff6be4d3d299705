/*
 * Turns a list of entities into editable percentage rows, keeping one inflated view per entity id
 * in viewCache instead of reusing convertView. getView sets each row's edit state, weight and
 * common data and attaches the delete, text and focus listeners, which read and change the
 * adapter's fields. doCalcPercentage sums the positive percents typed in all rows. It passes the
 * total to the fragment when the fragment implements ChangeSaveState, and hints the remaining
 * share on the field being edited.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

import unnamed.ViewHelper;

public class MdlpdtInvestTemplateInputTypeAdapter extends BaseAdapter {

	final Context mContext;
	/**
	 * 数据
	 */
	List<MdlPdtCommonEntityInerface> datas;

	/**
	 * The list is kept as given, so the delete listener's removals also change the caller's list.
	 */
	public MdlpdtInvestTemplateInputTypeAdapter(
			MdlpdtInvestTemplateTypeInputFragment fragment, Context mContext,
			List<MdlPdtCommonEntityInerface> datas) {
		super();
		this.fragment = fragment;
		this.mContext = mContext;
		this.datas = datas;
		mInflater = LayoutInflater.from(mContext);
	}

	private LayoutInflater mInflater;

	public int getCount() {
		return datas.size();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	// item views kept by entity id, rebuilt on notifyDataSetChanged
	HashMap<String, View> viewCache = new HashMap<String, View>();

	MdlpdtInvestTemplateTypeInputFragment fragment;

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// Views are looked up by entity id rather than through convertView, so each row keeps its
		// own view across scrolling until the cache is cleared.
		View contentView = viewCache.get(datas.get(position).getId());
		if (contentView == null) {
			contentView = mInflater
					.inflate(
							R.layout.mdl_pdt_fragment_product_invest_template_adapter_input,
							parent, false);
			viewCache.put(datas.get(position).getId(), contentView);
		}

		FrameLayout deleteLayout = (FrameLayout) ViewHolder.findCachedView(contentView,
				R.id.fragment_invest_template_delete);

		EditText input = (EditText) ViewHolder.findCachedView(contentView,
				R.id.edit_percent);
		// The delete area and the input both follow the edit flag, so a setEdit call only shows
		// after the rows are bound again.
		if (isEdit) {
			deleteLayout.setVisibility(View.VISIBLE);
			input.setEnabled(true);
		} else {
			deleteLayout.setVisibility(View.GONE);
			input.setEnabled(false);
		}

		String weight = MdlPdtInitHelper.getExtDomain(datas.get(position),
				"weight");

		// A weight of "37.5" is shown as 37; text that is not a number is ignored because the
		// exception is swallowed.
		if (weight != null)
			try {
				int weightInt = Double.valueOf(weight).intValue();
				ViewHelper.setAnyText(input, weightInt);
			} catch (Exception e) {
			}

		MdlPdtInitHelper.initCommonData(contentView, datas.get(position));
		deleteLayout.setOnClickListener(new MdlpdtInvestTemplateInputTypeAdapter$EditOnClickListener(this, position));
		input.addTextChangedListener(new MdlpdtInvestTemplateInputTypeAdapter$EditTextWatcher(this, input, position));
		input.setOnFocusChangeListener(new MdlpdtInvestTemplateInputTypeAdapter$EditOnFocusChangeListener(this,
				input));
		return contentView;
	}

	private boolean isEdit = false;

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public HashMap<String, View> getViewCache() {
		return viewCache;
	}

	int initTotal = 0;

	/**
	 * 获取当前现有总比例
	 * 
	 * @return int
	 */
	public int initTotal() {
		// Passing null skips the hint step, so only the total and the save state are updated.
		doCalcPercentage(null);
		return initTotal;
	}

	/**
	 * 计算总比例同时，并提示没有分配的剩余比例
	 * 
	 * @param currentEdit
	 */
	public void doCalcPercentage(EditText currentEdit) {
		initTotal = 0;
		List<MdlPdtCommonEntityInerface> commons = datas;
		for (int i = 0; i < commons.size(); i++) {
			MdlPdtCommonEntityInerface common = commons.get(i);
			EditText input = (EditText) ViewHolder.findCachedView(
					viewCache.get(common.getId()), R.id.edit_percent);
			// Empty fields are skipped and values that are not positive are not added; rows
			// holding 40, empty, 0 and 35 give 75.
			if (input.getText() == null || "".equals("" + input.getText())) {
				continue;
			}
			Integer percent = Integer.valueOf("" + input.getText());
			if (percent > 0) {
				initTotal += percent;
			}
		}
		if (fragment instanceof ChangeSaveState) {
			ChangeSaveState l = (ChangeSaveState) fragment;
			l.changeSaveState(initTotal);
		}
		// All hints are cleared before the remaining share is set on currentEdit, so at most one
		// field shows a hint.
		try {
			if (currentEdit != null) {
				for (int i = 0; i < datas.size(); i++) {
					MdlPdtCommonEntityInerface common = datas.get(i);
					EditText input = (EditText) ViewHolder.findCachedView(
							viewCache.get(common.getId()), R.id.edit_percent);
					input.setHint("");
				}
				int rest = 100 - initTotal;
				if (rest > 0) {
					currentEdit.setHint("" + rest);
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void notifyDataSetChanged() {
		// Clearing first makes getView inflate fresh views for every row, each refilled from its
		// entity's stored weight.
		viewCache.clear();
		super.notifyDataSetChanged();
	}

	/**
	 * Set by the focus listener when a field gains focus and not cleared when it loses focus.
	 */
	EditText currentEditFouceText = null;

	public EditText getCurrentEditFouceText() {
		return currentEditFouceText;
	}
}

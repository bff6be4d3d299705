/*
 * Shows one row per recipe entry, each with a percent input and a delete button. Each row view is
 * cached in corge by product id and reused instead of convertView, so typed text survives list
 * refreshes. getView applies the edit-mode switch and attaches the row's listeners.
 * doCalcPercentage adds up the percents typed into every cached row and shows what is left of 100
 * as the focused row's hint. It requires every row to have been built by getView first, because it
 * reads each product's view from corge.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.KeyboardUtils;

/**
 * 产品增删改配方adapter
 *
 */

public class ChangeProductsFomulaInputAdapter extends BaseAdapter {
	final Context mContext;
	List<TreasureRecipeEntity> datas;
	/**
	 * Maps product id to that product's inflated row view; it is pruned by notifyDataSetChanged
	 * and by delete clicks.
	 */
	HashMap<String,View> corge = new HashMap<String,View>();
	private LayoutInflater mInflater;
	private boolean isEdit = false;
	/**
	 * Sum of the positive percents found by the last doCalcPercentage run; the focus listener
	 * reads it without recalculating.
	 */
	int initTotal = 0;
	EditText currentEditFouceText = null;
	public ChangeProductsFomulaInputAdapter(Context context,List<TreasureRecipeEntity> datas){
		mContext = context;
		this.datas = datas;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each product always gets back the same view and the same
		// EditText contents.
		View view = corge.get(datas.get(position).getProductId());
		if(view == null){
			view = mInflater.inflate(R.layout.mdl_pdt_fragment_product_invest_template_adapter_input, parent,false); 
			corge.put(datas.get(position).getProductId(),view);
		}
		FrameLayout productDelLayout = (FrameLayout)ViewHolder.findCachedView(view, R.id.fragment_invest_template_delete);
		final EditText editPercentEdit = (EditText)ViewHolder.findCachedView(view, R.id.edit_percent);
		// isEdit only takes effect here, so setEdit must be followed by notifyDataSetChanged for
		// visible rows to change.
		if(isEdit){
			productDelLayout.setVisibility(View.VISIBLE);
			editPercentEdit.setEnabled(true);
		}else{
			productDelLayout.setVisibility(View.GONE);
			editPercentEdit.setEnabled(false);
		}
		// Listeners capture the position at bind time, so they act on the index the row had when
		// getView last ran.
		productDelLayout.setOnClickListener(new EditOnClickListener(position));
		editPercentEdit.addTextChangedListener(new EditTextWatcher(editPercentEdit,position));
		editPercentEdit.setOnFocusChangeListener(new EditOnFocusChangeListener(editPercentEdit));
		return view;
	}
	/**
	 * Recalculates without touching hints: with fields "30", "45" and "" it returns 75.
	 */
	public int initTotal(){
		doCalcPercentage(null);
		return initTotal;
	}
	/**
	 * 刷新列表
	 */
	@Override
	public void notifyDataSetChanged(){
		// Only cache entries of products no longer in datas are dropped, so remaining rows keep
		// their views and the text typed into them.
		List<String> ids = new ArrayList<String>();
		for (TreasureRecipeEntity data : datas) {
			ids.add(data.getProductId());
		}
		corge.keySet().retainAll(ids);
		super.notifyDataSetChanged();
	}
	/**
	 * 删除item
	 *
	 */
	private class EditOnClickListener implements View.OnClickListener{
		 private int position;
		 public EditOnClickListener(int position){
			 this.position = position;
		 }
		 @Override 
		 public void onClick(View v){
			 TreasureRecipeEntity data = datas.get(position);
			 // The view is dropped before the entry is removed, so notifyDataSetChanged cannot
			 // hand it to another product; the total is then recomputed.
			 corge.remove(data.getProductId());
			 datas.remove(position);
			 notifyDataSetChanged();
			 initTotal();
		 }
	}
	/**
	 * item输入监听可输入
	 *
	 */
	private class EditTextWatcher implements TextWatcher{
		private int position;
		private EditText editText;
		public EditTextWatcher(EditText editText,int position){
			this.editText = editText;
			this.position = position;
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			// The sum is taken before clamping; setText("100") fires this method again, which
			// recalculates with 100. Typing "150" leaves "100" with the cursor at the end.
			doCalcPercentage(editText);
			String string = s.toString();
			if("".equals(string)){
				return;
			}
			int percent = Integer.valueOf(string);
			if(percent>100){
				editText.setText("100");
				editText.setSelection("100".length());
				return;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	}
	/**
	 * 计算已填比例的总和，并在editText上提示剩余比例
	 *
	 * @param editText 需要提示剩余比例的输入框，为null时只计算总和
	 */
	public void doCalcPercentage(EditText editText) {
		initTotal = 0;
		List<TreasureRecipeEntity> datas = this.datas;
		for (int i = 0; i < datas.size(); i++) {
			TreasureRecipeEntity data = datas.get(i);
			View dataView = corge.get(data.getProductId());
			EditText et = (EditText) ViewHolder.findCachedView(dataView,R.id.edit_percent);
			// Empty fields are skipped and only values above zero count toward the total.
			if (et.getText() != null&&!"".equals("" + et.getText())) {
				Integer percent = Integer.valueOf("" + et.getText());
				if(percent>0){
					initTotal += percent;
				}
			}
		}
		if (editText != null) {
			try {
				for (int i = 0; i < datas.size(); i++) {
					TreasureRecipeEntity data = datas.get(i);
					View dataView = corge.get(data.getProductId());
					EditText et = (EditText) ViewHolder.findCachedView(dataView,R.id.edit_percent);
					// Every hint is cleared first, so only the focused field shows the remainder.
					// With a total of 70 it shows "30"; at 100 or more it shows no hint.
					et.setHint("");
				}
				if ((100 - initTotal)>0) {
					editText.setHint((100 - initTotal) + "");
				}
			} catch (Exception e) {
			}
		}

	}
	/**
	 * 输入状态变化监听
	 *
	 */
	private class EditOnFocusChangeListener implements View.OnFocusChangeListener{
		private EditText editText;
		public EditOnFocusChangeListener(EditText editText){
			this.editText = editText;
		}
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				// Stored for getCurrentEditFouceText; the hint uses the total from the last
				// calculation.
				currentEditFouceText = editText;
				KeyboardUtils.showKeyboard(editText,mContext);
				for (int i = 0; i < datas.size(); i++) {
					TreasureRecipeEntity data = datas.get(i);
					View dataView = corge.get(data.getProductId());
					EditText et = (EditText) ViewHolder.findCachedView(dataView,R.id.edit_percent);
					et.setHint("");
				}
				if ((100 - initTotal)>0) {
					editText.setHint((100 - initTotal) + "");
				}
				String percent = editText.getText().toString();
				if ("".equals(percent)) {
					return;
				}
				// A lone "0" is cleared so the user types a fresh value; otherwise the cursor
				// moves to the end of the text.
				if(percent.equals("0")){
					editText.setText("");
				}
				if (editText.getText() != null&&editText.getText().toString().length()>=1) {
					editText.setSelection(editText.getText().toString().length()); 
				}
			}
		}
	}
	public boolean isEdit() {
		return isEdit;
	}
	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}
	public EditText getCurrentEditFouceText(){
		return currentEditFouceText;
	}
	/**
	 * Returns the live cache map itself, so changes made by callers affect the adapter.
	 */
	public HashMap<String,View> getCorge(){
		return this.corge;
	}
}

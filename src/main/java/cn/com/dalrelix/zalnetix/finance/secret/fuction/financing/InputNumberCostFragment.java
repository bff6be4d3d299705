/*
 * Lets the user edit seven expense amounts taken from the host activity's examination entity,
 * shown as cells of a grid. Tapping a cell opens a popup numeric keypad bound to that cell, and
 * confirming with OK writes the typed number back into constList, which the grid adapter, the
 * keypad listener and onResult all share. onResult later copies the seven values into an entity in
 * the same fixed order they were loaded. Setup order matters: the adapter must exist before the
 * list is filled, because filling it refreshes the adapter, and the popup must exist before the
 * keypad is shown.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.input.KeyBoardFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.input.KeyboardOkListener;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ExaminationListener;
import unnamed.SelectionDialogAdapter;
import unnamed.ViewInjector2;

public class InputNumberCostFragment extends FinaceControlFragment implements ExaminationListener{
	@InV(name = "gridview")
	GridView gridview;
	@InV(name = "rootview")
	RelativeLayout rootview;
	@InV(name = "view_button")
	View view_button;
	/**
	 * Holds exactly seven entries in the order built by isCanceled, and onResult reads them back
	 * by index 0 to 6; the list stays empty when the activity has no info.
	 */
	List<FinaceBaseDataEntity> constList = new ArrayList<FinaceBaseDataEntity>();
	SelectionDialogAdapter adapt;
	private boolean isInit = false;
	/**
	 * Index of the cell to preselect and open on start, or -1 for none.
	 */
	private int posin = -1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_profre_input_number, container, false);
		return v;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// A start position is only taken when the activity's current page is 3; for any other page
		// posin stays -1 and nothing opens automatically.
		if (((WealthExamInputNumberActivity)getActivity()).getCurrent() == 3) {
			posin = ((WealthExamInputNumberActivity)getActivity()).getPosition();
		}
		
		// prev is the cell being left and curr the one just tapped; the text still in the box is
		// saved into prev (empty text becomes "0") before curr's value is loaded, so switching
		// cells acts like pressing OK.
		adapt = new SelectionDialogAdapter(rootActivity, constList, posin, new DialogResultListener() {

			@Override
			public void onResultSelect(int prev, int curr) {
				if (prev >= 0) {
					if (CommonUtils.isNotEmpty(editText.getText().toString()))
						constList.get(prev).setValue(editText.getText().toString());
					else
						constList.get(prev).setValue("0");
				}
				showKeyboard(view_button);
				// intValue drops any fraction, so the box only ever shows a whole number.
				String value = "" + constList.get(curr).getBigValue().intValue();
				// A zero amount is shown as an empty box with hint "0" so typing starts fresh;
				// otherwise, for example 1200 gives text "1200" with the cursor at 4, and longer
				// text puts the cursor at 8 at most, with setSelection errors ignored.
				if (constList.get(curr).getBigValue().intValue() == 0) {
					editText.setText("");
					editText.setHint(value);
				} else {
					editText.setText(value);
					try{
						if(value.length()<=8)
							editText.setSelection(value.length());
						else 
							editText.setSelection(8);
					}catch(Exception e){}
				}
			}
		});
		gridview.setAdapter(adapt);
		gridview.setOnItemClickListener(adapt);
		// The list is filled after the adapter exists because isCanceled refreshes it, and the
		// keypad is built before the preselect block below, which needs editText and the popup.
		isCanceled();
		initKeyboard();
		// Opens the keypad on the preselected cell, loading its value with the same rules as a
		// tap.
		if (posin >= 0&&((WealthExamInputNumberActivity)getActivity()).getCurrent() == 3) {
			showKeyboard(view_button);
			String textvalue = "" + constList.get(posin).getBigValue().intValue();
			if (constList.get(posin).getBigValue().intValue() == 0) {
				editText.setText("");
				editText.setHint(textvalue);
			} else {
				editText.setText(textvalue);
				try{
					if(textvalue.length()<=8)
						editText.setSelection(textvalue.length());
					else 
						editText.setSelection(8);
				}catch(Exception e){}
			}
		} 
		adjustRootOnKeyboard(rootview);
	}
	
	/**
	 * On every layout pass, scrolls the root up just enough that the selected cell sits above the
	 * keypad. Example: a visible frame bottom of 1920 and a keypad of 600 give keyboardY 1320; a
	 * cell bottom of 1500 gives scrollTo(0, 180), and a cell bottom at or above 1320 resets the
	 * scroll to 0.
	 */
	private void adjustRootOnKeyboard(View mainView) {
		mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				mainView.getWindowVisibleDisplayFrame(r);

				if (adapt.getSelectedView() != null && keyBoardFrameLayout != null) {
					// Measured with UNSPECIFIED so a height is available whether or not the popup
					// is showing.
					keyBoardFrameLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
					int keypadHeight = keyBoardFrameLayout.getMeasuredHeight();
					int[] pos = new int[2];
					adapt.getSelectedView().getLocationInWindow(pos);
					int viewBottomY = pos[1] + adapt.getSelectedView().getHeight();
					int keyboardY = r.bottom - keypadHeight;
					if (keyboardY < viewBottomY) {
						rootview.scrollTo(0, -(keyboardY - viewBottomY));
					} else {
						rootview.scrollTo(0, 0);
					}
				}
			}
		});
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hides the keypad when the page stops being visible, so the popup does not stay over
		// another page.
		if (!isVisibleToUser) {
			hideKeyboard();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		if (popupWindow != null) {
			popupWindow = null;
		}
		super.onDestroy();
	}
	/**
	 * Builds the seven entries in fixed order: daily expenses, fixed-term savings, mortgage, rent,
	 * insurance, other loan repayments and other expenses. Each amount is cut to a whole number
	 * and stored as its decimal string.
	 */
	private void isCanceled() {
		if (((WealthExamInputNumberActivity)getActivity()).getInfo() != null) {
			FinaceExaminationEntity entity = ((WealthExamInputNumberActivity)getActivity()).getInfo();
			constList.add(new FinaceBaseDataEntity("日常开支", "" + BigDecimal.valueOf(entity.getHepExpense().intValue()).intValue(), R.drawable.fragment_input_number_cost_speenddrawable));
			constList.add(new FinaceBaseDataEntity("定期储蓄", "" + BigDecimal.valueOf(entity.getResExpense().intValue()).intValue(), R.drawable.fragment_input_number_cost_save_drawable));
			constList.add(new FinaceBaseDataEntity("房屋按揭", "" + BigDecimal.valueOf(entity.getMpmExpense().intValue()).intValue(), R.drawable.fragment_input_number_cost_house_drawable));
			constList.add(new FinaceBaseDataEntity("租金", "" + BigDecimal.valueOf(entity.getRexExpense().intValue()).intValue(), R.drawable.fragment_input_number_cost_renst_drawable));
			constList.add(new FinaceBaseDataEntity("保险费用", "" + BigDecimal.valueOf(entity.getLieExpense().intValue()).intValue(), R.drawable.fragment_input_number_cost_safe_drawable));
			constList.add(new FinaceBaseDataEntity("其他偿还借款", "" + BigDecimal.valueOf(entity.getOlrExpense().intValue()).intValue(), R.drawable.fragment_input_number_cost_borrowen_drawable));
			constList.add(new FinaceBaseDataEntity("其他费用", "" + BigDecimal.valueOf(entity.getOexExpense().intValue()).intValue(), R.drawable.fragment_input_number_cost_other_drawable));
			adapt.notifyDataSetChanged();
		}
	}
	
	
	
	/**
	 * 键盘
	 */
	KeyBoardFrameLayout keyBoardFrameLayout;
	EditText editText;
	private PopupWindow popupWindow;
	/**
	 * The popup is created here but not shown; it fills the width and wraps the keypad's height.
	 */
	private void initKeyboard() {
		// inflate the layout of the popup window
		View popupView = rootActivity.getLayoutInflater().inflate(R.layout.sdk_keyboard_connector, null);

		// create the popup window
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		keyBoardFrameLayout = (KeyBoardFrameLayout) popupView.findViewById(R.id.keyBoardFrameLayout);
		editText = ((EditText) popupView.findViewById(R.id.candidateEditText));
		editText.setHint("0");
	}

	/**
	 * Each call replaces the keypad's OK listener. OK with text stores it into the selected cell;
	 * OK with empty text stores "0" and shows "0". Both then refresh the grid and hide the keypad,
	 * while with no selected cell OK does nothing and the keypad stays open.
	 */
	final void showKeyboard(View view) {
		if (keyBoardFrameLayout != null) {
			keyBoardFrameLayout.openKeyboard();
			keyBoardFrameLayout.setKeyboardOkListener(new KeyboardOkListener() {
				@Override
				public void onPressOk(EditText edittext, String value, int id) {
					if (adapt.getSelectedPosition() >= 0 && CommonUtils.isNotEmpty(value)) {
						constList.get(adapt.getSelectedPosition()).setValue(value);
						adapt.notifyDataSetChanged();
						hideKeyboard();
					} else if (adapt.getSelectedPosition() >= 0 && adapt.getSelectedPosition() < adapt.getCount() && !CommonUtils.isNotEmpty(value)) {
						constList.get(adapt.getSelectedPosition()).setValue("0");
						adapt.notifyDataSetChanged();
						edittext.setText("0");
						hideKeyboard();
					}
				}
			});
		}
		int[] pos = new int[2];
		view.getLocationOnScreen(pos);
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
	}

	/**
	 * Does nothing before initKeyboard has run, for example when visibility changes before the
	 * view exists. Clearing the listener first means a late OK press cannot write into the list.
	 */
	final void hideKeyboard() {
		if (popupWindow != null) {
			keyBoardFrameLayout.setKeyboardOkListener(null);
			keyBoardFrameLayout.closeKeyboard();
			popupWindow.dismiss();
		}
	}
	/**
	 * Copies the list back in the same order isCanceled read it; a number still in the box and not
	 * yet confirmed by OK or by switching cells is not included.
	 */
	@Override
	public void onResult(FinaceExaminationEntity entity) {
		entity.setHepExpense(constList.get(0).getBigValue().intValue());
		entity.setResExpense(constList.get(1).getBigValue().intValue());
		entity.setMpmExpense(constList.get(2).getBigValue().intValue());
		entity.setRexExpense(constList.get(3).getBigValue().intValue());
		entity.setLieExpense(constList.get(4).getBigValue().intValue());
		entity.setOlrExpense(constList.get(5).getBigValue().intValue());
		entity.setOexExpense(constList.get(6).getBigValue().intValue());
		hideKeyboard();
	}
	@Override
	public void updateChart() {
		
	}

	/**
	 * Always reports no change, whatever the user has edited.
	 */
	@Override
	public boolean hasInputChanged() {
		return false;
	}
}

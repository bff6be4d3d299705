/*
 * Lets the user edit two liability amounts, the outstanding mortgage balance and other loans, read
 * from the host activity's examination entity and shown as grid cells. A tap on a cell opens a
 * popup numeric keypad bound to it, and OK writes the typed number into debtlist, which the
 * adapter, the keypad listener and onResult share. onResult writes both values back to an entity
 * by index. Unlike the cost page, the root view is not scrolled to keep the selected cell above
 * the keypad.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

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

public class InputNumberDebtFragment extends FinaceControlFragment implements ExaminationListener {
	@InV(name = "gridview")
	GridView gridview;
	@InV(name = "view_button")
	View view_button;
	/**
	 * Holds exactly two entries, mortgage balance first and other loans second, which is the order
	 * onResult relies on; it stays empty when the activity has no info.
	 */
	List<FinaceBaseDataEntity> debtlist = new ArrayList<FinaceBaseDataEntity>();
	SelectionDialogAdapter adapt;
	private boolean isInit = false;
	/**
	 * Index of the cell to open on start, or -1 for none.
	 */
	private int posin = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_profre_input_number, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// A start position is only taken when the activity's current page is 1.
		if (((WealthExamInputNumberActivity)getActivity()).getCurrent() == 1) {
			posin = ((WealthExamInputNumberActivity)getActivity()).getPosition();
		}
		
		// Before loading the tapped cell curr, saves the box's text into the cell being left,
		// prev, with empty text stored as "0". A zero value shows an empty box with hint "0"; any
		// other value is shown as a whole number with the cursor at its end, capped at 8.
		adapt = new SelectionDialogAdapter(rootActivity, debtlist, posin, new DialogResultListener() {

			@Override
			public void onResultSelect(int prev, int curr) {
				if (prev >= 0) {
					if (CommonUtils.isNotEmpty(editText.getText().toString()))
						debtlist.get(prev).setValue(editText.getText().toString());
					else
						debtlist.get(prev).setValue("0");
				}
				showKeyboard(view_button);
				String textvalue = "" + debtlist.get(curr).getBigValue().intValue();
				if (debtlist.get(curr).getBigValue().intValue() == 0) {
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
		});
		gridview.setAdapter(adapt);
		gridview.setOnItemClickListener(adapt);
		// Filling the list refreshes the adapter, so the adapter must be created first; the keypad
		// popup must exist before the preselected cell can be opened.
		isCanceled();
		initKeyboard();
		// Opens the keypad on the preselected cell with the same loading rules as a tap.
		if (posin >= 0&&((WealthExamInputNumberActivity)getActivity()).getCurrent() == 1) {
			showKeyboard(view_button);
			String value = "" + debtlist.get(posin).getBigValue().intValue();
			if (debtlist.get(posin).getBigValue().intValue() == 0) {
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
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hides the keypad whenever the page is no longer visible.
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
	 * Each amount is cut to a whole number before being stored as a string, so 0 becomes "0".
	 */
	private void isCanceled() {
		if (((WealthExamInputNumberActivity)getActivity()).getInfo() != null) {
			FinaceExaminationEntity entity = ((WealthExamInputNumberActivity)getActivity()).getInfo();
			debtlist.add(new FinaceBaseDataEntity("按揭尚欠余额", "" + BigDecimal.valueOf(entity.getOmlLiability().intValue()).intValue(), R.drawable.fragment_input_number_debt_lose_drawable));
			debtlist.add(new FinaceBaseDataEntity("其他贷款", "" + BigDecimal.valueOf(entity.getOlnLiability().intValue()).intValue(), R.drawable.fragment_input_number_debt_other_drawable));
			adapt.notifyDataSetChanged();
		}
	}
	
	private KeyBoardFrameLayout keyBoardFrameLayout;
	EditText editText;
	private PopupWindow popupWindow;
	
	/**
	 * Creates the popup and the input box without showing them; later calls to show and hide
	 * depend on these fields.
	 */
	private void initKeyboard() {
		// inflate the layout of the popup window
		View popupView = rootActivity.getLayoutInflater().inflate(R.layout.sdk_keyboard_connector, null);

		// create the popup window
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		keyBoardFrameLayout = (KeyBoardFrameLayout) popupView.findViewById(R.id.keyBoardFrameLayout);
		editText = (EditText) popupView.findViewById(R.id.candidateEditText);
		editText.setHint("0");
	}

	/**
	 * Each call installs a new OK listener. OK with text stores it into the selected cell; OK with
	 * empty text stores "0" and shows "0" in the box. Both then refresh the grid and close the
	 * keypad, while OK with no selection is ignored and the keypad stays open.
	 */
	private void showKeyboard(View view) {
		if (keyBoardFrameLayout != null) {
			keyBoardFrameLayout.openKeyboard();
			keyBoardFrameLayout.setKeyboardOkListener(new KeyboardOkListener() {
				@Override
				public void onPressOk(EditText editText, String value, int id) {
					if (adapt.getSelectedPosition() >= 0 && CommonUtils.isNotEmpty(value)) {
						debtlist.get(adapt.getSelectedPosition()).setValue(value);
						adapt.notifyDataSetChanged();
						hideKeyboard();
					} else if (adapt.getSelectedPosition() >= 0 && adapt.getSelectedPosition() < adapt.getCount() && !CommonUtils.isNotEmpty(value)) {
						debtlist.get(adapt.getSelectedPosition()).setValue("0");
						adapt.notifyDataSetChanged();
						editText.setText("0");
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
	 * Has no effect until initKeyboard has set the popup; the listener is removed first so no OK
	 * press after hiding can change the list.
	 */
	final void hideKeyboard() {
		if (popupWindow != null) {
			keyBoardFrameLayout.setKeyboardOkListener(null);
			keyBoardFrameLayout.closeKeyboard();
			popupWindow.dismiss();
		}
	}
	/**
	 * Reads only the confirmed list values, so unconfirmed text in the box is not written to the
	 * entity.
	 */
	@Override
	public void onResult(FinaceExaminationEntity entity) {
		entity.setOmlLiability(debtlist.get(0).getBigValue().intValue());
		entity.setOlnLiability(debtlist.get(1).getBigValue().intValue());
		hideKeyboard();
	}
	@Override
	public void updateChart() {
		
	}

	/**
	 * Always returns false, whatever has been edited.
	 */
	@Override
	public boolean hasInputChanged() {
		return false;
	}
}

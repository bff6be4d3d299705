/*
 * Lets the user edit two income amounts, one per grid cell, through a popup number keyboard. When
 * the view is created, the list is filled from the host activity's entity, an adapter shows it in
 * the grid, and the keyboard popup is built. If the activity names a starting cell, the keyboard
 * opens on that cell. Tapping a cell saves the editor's text into the entry at the callback's
 * first index and loads the second index's value into the editor. The keyboard's OK key stores the
 * typed text into the adapter's selected entry, and onResult copies both amounts back into an
 * entity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

public class InputNumberIncomFragment extends FinaceControlFragment implements ExaminationListener{
	@InV(name = "view_button")
	View view_button;
	private PopupWindow popupWindow;
	private KeyBoardFrameLayout keyBoardFrameLayout;
	EditText editText;
	@InV(name = "gridview")
	GridView gridview;
	SelectionDialogAdapter adapt;
	/**
	 * isCanceled appends entries in the order onResult reads them back: index 0, then index 1.
	 */
	List<FinaceBaseDataEntity> incomelist = new ArrayList<FinaceBaseDataEntity>();// 收入列表实体

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private boolean isInit = false;
	/**
	 * Stays -1, which keeps the keyboard closed at start, unless the activity's getCurrent()
	 * returns 2.
	 */
	private int posin = -1;//接收标识

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_profre_input_number, container, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		ViewInjector2.getInstance().inject(this, v, R.id.class);
		if (((WealthExamInputNumberActivity) getActivity()).getCurrent() == 2) {
			posin = ((WealthExamInputNumberActivity) getActivity()).getPosition();
		}
		// The adapter must exist before isCanceled runs, because isCanceled calls
		// notifyDataSetChanged on it.
		adapt = new SelectionDialogAdapter(rootActivity,incomelist,posin,new DialogResultListener() {


			@Override
			public void onResultSelect(int position,int select) {
				// A negative first index skips the write-back. Otherwise the editor's text is
				// saved into that entry, or "0" when the text is empty.
				if(position >= 0){
					if (CommonUtils.isNotEmpty(editText.getText().toString())) {
						incomelist.get(position).setValue(editText.getText().toString());
					} else {
						incomelist.get(position).setValue("0");
					}
				}
					
				showKeyboard(view_button);
				
				// The value is shown as a whole number. Zero goes to the hint with empty text. Any
				// other value becomes the text, with the cursor at its end capped at 8: for
				// example, 12345 puts the cursor at 5 and 123456789 puts it at 8.
				String sss = incomelist.get(select).getBigValue().intValue() + "";
				if (incomelist.get(select).getBigValue().intValue() == 0) {
					editText.setText("");
					editText.setHint(sss);
				} else {
					editText.setText(sss);
					// Any exception from setSelection is swallowed, and the text stays set.
					try {
						if (sss.length() <= 8) {
							editText.setSelection(sss.length());
						} else {
							editText.setSelection(8);
						}
					} catch (Exception e) {
					}
				}
			}
		});
		gridview.setAdapter(adapt);
		gridview.setOnItemClickListener(adapt);
		
		// isCanceled needs the adapter. initKeyboard must run before the block below because
		// showKeyboard shows popupWindow and the tap callback reads editText.
		isCanceled();
		initKeyboard();
		// Opens the keyboard on the preselected entry with the same zero/non-zero display rule as
		// the tap callback.
		if (posin >= 0 && ((WealthExamInputNumberActivity) getActivity()).getCurrent() == 2) {
			showKeyboard(view_button);
			String s = incomelist.get(posin).getBigValue().intValue() + "";
			if (incomelist.get(posin).getBigValue().intValue() == 0) {
				editText.setText("");
				editText.setHint(s);
			} else {
				editText.setText(s);
				try {
					if (s.length() <= 8) {
						editText.setSelection(s.length());
					} else {
						editText.setSelection(8);
					}
				} catch (Exception e) {
				}
			}

		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Dismisses the popup whenever the fragment stops being visible to the user.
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
		// Once the field is null, hideKeyboard does nothing, since it checks popupWindow first.
		if (popupWindow != null) {
			popupWindow = null;
		}
		super.onDestroy();
	}

	@Override
	public void updateChart() {
	}

	/** 数据是否有修改 */
	@Override
	public boolean hasInputChanged() {
		// Returns false in every case, so callers never see this fragment's input as changed.
		return false;
	}

	/*
	 * 判断是否生成实体对象
	 */
	private void isCanceled() {
		// Fills the list only when the activity has an entity; otherwise the grid shows no cells.
		// intValue() truncates toward zero, so an amount such as 1234.56 is stored as "1234".
		if (((WealthExamInputNumberActivity) getActivity()).getInfo() != null) {
			FinaceExaminationEntity entity = ((WealthExamInputNumberActivity) getActivity()).getInfo();
			incomelist.add(new FinaceBaseDataEntity("薪资", BigDecimal.valueOf(entity.getSlrIncome()).intValue() + "",
					R.drawable.fragment_input_number_income_pay_drawable));
			incomelist.add(new FinaceBaseDataEntity("其他收入", BigDecimal.valueOf(entity.getOicIncome()).intValue() + "",
					R.drawable.fragment_input_number_income_other_drawable));

			adapt.notifyDataSetChanged();

		}

	}

	/*
	 * 初始化键盘
	 */
	private void initKeyboard() {
		// The popup fills the width and wraps its height. editText is the popup's own candidate
		// field, not a view from the fragment's layout.
		View v = rootActivity.getLayoutInflater().inflate(R.layout.sdk_keyboard_connector, null);
		popupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		keyBoardFrameLayout = (KeyBoardFrameLayout) v.findViewById(R.id.keyBoardFrameLayout);
		editText = (EditText) v.findViewById(R.id.candidateEditText);
		editText.setHint("0");
	}

	/*
	 * 键盘展示
	 */
	private void showKeyboard(View v) {
		// Each call reopens the keyboard and installs a fresh OK listener, which hideKeyboard
		// clears again.
		if (null != keyBoardFrameLayout) {
			keyBoardFrameLayout.openKeyboard();
			keyBoardFrameLayout.setKeyboardOkListener(new KeyboardOkListener() {
				@Override
				public void onPressOk(EditText editText, String s, int nSelectOneRow) {
					// With a selected entry and non-empty text, the text is stored. With empty
					// text and the index below the adapter's count, "0" is stored and also shown.
					// With no selection, OK does nothing and the keyboard stays open.
					if(adapt.getSelectedPosition() >= 0 &&  CommonUtils.isNotEmpty(s)) {
						

						incomelist.get(adapt.getSelectedPosition()).setValue(s);
					
						adapt.notifyDataSetChanged();
						
						hideKeyboard();
						
						
					}else if(adapt.getSelectedPosition() >= 0 && adapt.getSelectedPosition() < adapt.getCount() &&  !CommonUtils.isNotEmpty(s)){
						

						incomelist.get(adapt.getSelectedPosition()).setValue("0");
					
						adapt.notifyDataSetChanged();
						
						editText.setText("0");
						
						hideKeyboard();
					}
				}
			});
			
		}
		int loc[] = new int[2];
		v.getLocationOnScreen(loc);
		// Placed at the bottom right of the window holding v, with zero offsets.
		popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
	}

	/*
	 * 关闭键盘
	 */
	final void hideKeyboard() {
		if (popupWindow != null) {
			// keyBoardFrameLayout is set in initKeyboard alongside popupWindow, so it is non-null
			// here. Clearing the listener first stops OK presses from writing into the list once
			// the keyboard is closed.
			keyBoardFrameLayout.setKeyboardOkListener(null);
			keyBoardFrameLayout.closeKeyboard();
			popupWindow.dismiss();
		}
	}

	@Override
	public void onResult(FinaceExaminationEntity info) {
		// Reads by fixed index, so the list must have been filled by isCanceled. Values are
		// truncated to int.
		info.setSlrIncome(incomelist.get(0).getBigValue().intValue());
		info.setOicIncome(incomelist.get(1).getBigValue().intValue());
		hideKeyboard();
	}

}

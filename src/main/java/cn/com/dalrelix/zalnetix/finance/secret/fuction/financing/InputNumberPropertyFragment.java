/*
 * Lets the user edit five asset amounts, one per grid cell, through a popup number keyboard, and
 * scrolls the layout so the selected cell stays above that keyboard. onViewCreated fills the list
 * from the host activity's entity, wires the adapter to the grid, builds the popup and may open it
 * on a starting cell. It then registers a layout listener, which onDestroyView removes. Tapping a
 * cell saves the editor's text into the entry at the callback's first index and loads the second
 * index's value. The keyboard's OK key stores typed text into the adapter's selected entry, and
 * onResult writes all five amounts back to an entity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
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

public class InputNumberPropertyFragment extends FinaceControlFragment implements ExaminationListener{

    @InV(name="view_button")
    View view_button;
    private PopupWindow popupWindow;
    KeyBoardFrameLayout keyBoardFrameLayout;
    EditText editText;
    @InV(name="gridview")
    GridView gridview;
    SelectionDialogAdapter adapt;
    /**
     * isCanceled appends entries in the order onResult reads them back, indices 0 to 4.
     */
    List<FinaceBaseDataEntity> lprotertyListist = new ArrayList<FinaceBaseDataEntity>();///资产列表实体
    @InV(name = "rootview")
    RelativeLayout rootview;
    /**
     * Kept so that onDestroyView can unregister the same instance that was added.
     */
    private OnGlobalLayoutListener keyboardLayoutListener;
    
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
    }
    
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
    	return inflater.inflate(R.layout.layout_profre_input_number, container, false);
    }  
    
    private boolean isInit = false;
    /**
     * Stays -1, which keeps the keyboard closed at start, unless the activity's getCurrent()
     * returns 0.
     */
    private int posin = -1;//接收标识
    
    @Override  
    public void onViewCreated(View view, Bundle savedInstanceState) {  
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        if(((WealthExamInputNumberActivity)getActivity()).getCurrent() == 0){
        	posin = ((WealthExamInputNumberActivity)getActivity()).getPosition();
        }
        // Built before isCanceled, which calls notifyDataSetChanged on it. In the callback,
        // prevPosition is the entry whose value is loaded into the editor, not the one being
        // saved.
        adapt = new SelectionDialogAdapter(getActivity(),lprotertyListist,posin,new DialogResultListener() {


			@Override
			public void onResultSelect(int position,int prevPosition) {
				
				// A negative first index skips the write-back. Otherwise the editor's text is
				// saved into that entry, or "0" when the text is empty.
				if(position >= 0){
					if (CommonUtils.isNotEmpty(editText.getText().toString())) {
						lprotertyListist.get(position).setValue(editText.getText().toString());
					} else {
						lprotertyListist.get(position).setValue("0");
					}
				}
				
				 showKeyboard(view_button);
				 // Zero goes to the hint with empty text. Any other value becomes the text, with
				 // the cursor at its end capped at 8: for example, 500000 puts the cursor at 6.
				 String s = lprotertyListist.get(prevPosition).getBigValue().intValue() + "";
				if (lprotertyListist.get(prevPosition).getBigValue().intValue() == 0) {
					editText.setText("");
					editText.setHint(s);
				} else {
					editText.setText(s);
					// Any exception from setSelection is swallowed, and the text stays set.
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
		});
        gridview.setAdapter(adapt);
        gridview.setOnItemClickListener(adapt);
        
        
        // Order matters: isCanceled needs the adapter, and showKeyboard below needs the popup and
        // editText built by initKeyboard.
        isCanceled();
        initKeyboard();
		// Opens the keyboard on the preselected entry using the same display rule as the tap
		// callback.
		if (posin >= 0 && ((WealthExamInputNumberActivity) getActivity()).getCurrent() == 0) {
			showKeyboard(view_button);
			String s = lprotertyListist.get(posin).getBigValue().intValue() + "";
			if (lprotertyListist.get(posin).getBigValue().intValue() == 0) {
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
		
		// Registered last, once adapt and keyBoardFrameLayout exist, because every layout pass
		// reads both.
		listenKeyboardLayout(rootview);
     }
    
    
    private void listenKeyboardLayout(View layout) { 
     	// The listener is added once per onViewCreated and removed in onDestroyView. It runs on
     	// every layout pass of the root.
     	keyboardLayoutListener = new OnGlobalLayoutListener() { 
     		// An anonymous class takes no constructor arguments, so the instance initializer
     		// copies the layout into this field.
     		View view; 
     		// 参数 
     		{ 
     		   view = layout; 
     		} 
     		Rect r; 
     		 @Override
     		 public void onGlobalLayout() { 
     		 		r = new Rect(); 
     		 		// r becomes the window's visible display frame; its bottom is the lowest
     		 		// visible row used below.
     		 		view.getWindowVisibleDisplayFrame(r); 
     		 		// 选中项被键盘遮挡时上移根布局
     		 		if(adapt.getSelectedView() != null && keyBoardFrameLayout != null){
     		 			// measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight gives the
     		 			// keyboard's unconstrained height.
     		 			keyBoardFrameLayout.measure(0, 0);
     		 			int[] location = new int[2];
     		 			int ht = keyBoardFrameLayout.getMeasuredHeight();
     		 			adapt.getSelectedView().getLocationInWindow(location);
     		 			// getLocationInWindow already reflects the root's current scroll, so
     		 			// adding scrollY gives the cell's bottom as if unscrolled. This keeps
     		 			// repeated layout passes from stacking scrolls.
     		 			int selectY = adapt.getSelectedView().getHeight() + location[1] + rootview.getScrollY();
     		 			// keyboardY is where the keyboard's top would sit. For example, r.bottom
     		 			// 1920 and ht 600 give 1320. A cell at y 1200 with height 200 and scrollY
     		 			// 0 gives 1400, so the root scrolls up by 80. A cell ending at or above
     		 			// 1320 resets the scroll to 0.
     		 			int keyboardY = r.bottom - ht;
     		 			if(keyboardY < selectY){
     		 				rootview.scrollTo(0, -(keyboardY - selectY));
     		 			}else{
     		 				rootview.scrollTo(0, 0);
     		 			}
     		 		}
     		} 
     	}; 
     	layout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

    
     }
    
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // Dismisses the popup whenever the fragment stops being visible to the user.
      if( !isVisibleToUser ) {
          hideKeyboard();
      }
  }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onDestroyView() {
        // Removes the exact instance added in listenKeyboardLayout so layout passes stop reaching
        // it after the view is destroyed. Nulling the field makes a repeated call a no-op.
        if (keyboardLayoutListener != null && rootview != null) {
            rootview.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
        super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {
    	// popupWindow is not cleared here, so later hideKeyboard calls still dismiss it.
    	hideKeyboard();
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
    private void isCanceled(){
    	// Fills the list only when the activity has an entity; otherwise the grid shows no cells.
    	// intValue() truncates toward zero, so a fractional amount loses its fraction before being
    	// stored as text.
    	if(((WealthExamInputNumberActivity)getActivity()).getInfo() != null){
    		FinaceExaminationEntity entity = ((WealthExamInputNumberActivity)getActivity()).getInfo();
        	lprotertyListist.add(new FinaceBaseDataEntity("存款",BigDecimal.valueOf(entity.getDptAssets()).intValue()+"",R.drawable.fragment_input_number_property_save_drawable));
       	 	lprotertyListist.add(new FinaceBaseDataEntity("自住房产",BigDecimal.valueOf(entity.getSopAssets()).intValue()+"",R.drawable.fragment_input_number_property_house_drawable));
       	 	lprotertyListist.add(new FinaceBaseDataEntity("金融资产",BigDecimal.valueOf(entity.getFnaAssets()).intValue()+"",R.drawable.fragment_input_number_property_finance_drawable));
       	 	lprotertyListist.add(new FinaceBaseDataEntity("其他物业",BigDecimal.valueOf(entity.getPptAssets()).intValue()+"",R.drawable.fragment_input_number_property_tenement_drawable));
       	 	lprotertyListist.add(new FinaceBaseDataEntity("其他资产",BigDecimal.valueOf(entity.getOasAssets()).intValue()+"",R.drawable.fragment_input_number_property_property_drawable));
    
        	adapt.notifyDataSetChanged();
       	
    	}
       
    }
    /*
     * 初始化键盘
     */
    private void initKeyboard(){
   	 	// The popup fills the width and wraps its height. editText is the popup's own candidate
   	 	// field, not a view from the fragment's layout.
   	 	View v = getActivity().getLayoutInflater().inflate(R.layout.sdk_keyboard_connector, null);    	
	    popupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    keyBoardFrameLayout = (KeyBoardFrameLayout)v.findViewById(R.id.keyBoardFrameLayout);
	    editText = (EditText)v.findViewById(R.id.candidateEditText);
	    editText.setHint("0");
   }
  /*
   * 键盘展示
   */
    final void showKeyboard(View v) {
	    if (null != keyBoardFrameLayout) {
			// Makes the keyboard view focusable, including in touch mode, and lets it take its
			// parent's drawable state before it opens.
			keyBoardFrameLayout.setFocusable(true);
			keyBoardFrameLayout.setFocusableInTouchMode(true);
			keyBoardFrameLayout.setDuplicateParentStateEnabled(true);
			keyBoardFrameLayout.openKeyboard();
		   	// Each call installs a fresh OK listener, which hideKeyboard clears again.
		   	keyBoardFrameLayout.setKeyboardOkListener(new KeyboardOkListener() {
		        @Override
		        public void onPressOk(EditText editText, String s, int nSelectOneRow) {
	        		// Both branches need a selected index within the adapter's count. Non-empty
	        		// text is stored as typed; empty text stores "0" and also shows "0". With no
	        		// selection, OK does nothing and the keyboard stays open.
	        		if(adapt.getSelectedPosition() >= 0 && adapt.getSelectedPosition() < adapt.getCount() &&  CommonUtils.isNotEmpty(s)){

	        			lprotertyListist.get(adapt.getSelectedPosition()).setValue(s);

        				adapt.notifyDataSetChanged();
							
        				hideKeyboard();
							
						}else if(adapt.getSelectedPosition() >= 0 && adapt.getSelectedPosition() < adapt.getCount() &&  !CommonUtils.isNotEmpty(s)){

							lprotertyListist.get(adapt.getSelectedPosition()).setValue("0");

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
	    popupWindow.showAtLocation(v, Gravity.BOTTOM|Gravity.RIGHT,0, 0);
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
    	// Reads fixed indices 0 to 4, so the list must have been filled by isCanceled in that
    	// order. Values are truncated to int.
    	info.setDptAssets(lprotertyListist.get(0).getBigValue().intValue());
     	info.setSopAssets(lprotertyListist.get(1).getBigValue().intValue());
     	info.setFnaAssets(lprotertyListist.get(2).getBigValue().intValue());
     	info.setPptAssets(lprotertyListist.get(3).getBigValue().intValue());
     	info.setOasAssets(lprotertyListist.get(4).getBigValue().intValue());
    	hideKeyboard();
    }
}

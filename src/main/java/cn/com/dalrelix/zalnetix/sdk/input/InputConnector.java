/*
 * Shows the numeric keyboard inside a dialog and passes the caller's OK listener to it. The dialog
 * and its layout are built on the first open and reused by every later open.
 */
package cn.com.dalrelix.zalnetix.sdk.input;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

public class InputConnector {

    protected Context rootActivity;
    protected KeyBoardFrameLayout keyBoardFrameLayout;
    protected KeyboardOkListener listener;

    public InputConnector(Context rootActivity, KeyboardOkListener listener){
        this.rootActivity = rootActivity;
        this.listener = listener;

    }

    protected void doInput(){
        View inflate = LayoutInflater.from(rootActivity).inflate(R.layout.sdk_keyboard_connector, null);
        keyBoardFrameLayout = (KeyBoardFrameLayout) inflate.findViewById(R.id.keyBoardFrameLayout);
        // Later open and close calls test this dialog field, so the layout is inflated only once
        // per connector.
        dialog = DialogUtil.showDialogNoTranslucent(rootActivity, inflate);
    }

    Dialog dialog;

    public void openInputConnector(){
        if(dialog == null){
            doInput();
        }

        // If the layout has no keyboard frame or no listener was passed, the dialog is built but
        // never shown.
        if(keyBoardFrameLayout == null || listener == null){
            return;
        }

        // The open must come before the listener is set, because opening creates a new keyboard
        // that starts with no listener.
        keyBoardFrameLayout.openKeyboard();
        keyBoardFrameLayout.setKeyboardOkListener(listener);

        dialog.show();
    }

    public void closeInputConnector(){
        if(dialog==null){
            return;
        }
        // Clearing the listener first stops key presses made after closing from reaching the
        // caller.
        keyBoardFrameLayout.setKeyboardOkListener(null);
        keyBoardFrameLayout.closeKeyboard();
        dialog.dismiss();
    }

}

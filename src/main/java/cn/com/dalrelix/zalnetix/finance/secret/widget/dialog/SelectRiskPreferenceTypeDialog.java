/*
 * Presents a risk preference picker in a dialog and sends the selected text to a
 * DialogResultListener when confirmed. On the first show(), doSex() inflates the layout, attaches
 * a change callback to the picker and a click handler to the button, and stores the Dialog. Later
 * show() calls reopen that same Dialog, so the earlier choice survives. selectType is the shared
 * state: the picker callback writes it and the label, and the confirm handler requires it to be
 * non-empty.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.NumberPicker;

public class SelectRiskPreferenceTypeDialog {

    /**
     * Null until the first show(); afterwards, show() and dismiss() both act on it.
     */
    Dialog dialog;
    protected Context rootActivity;
    /**
     * Read on each click, so setListener works even after the dialog is built.
     */
    protected DialogResultListener listener;
    /**
     * Latest picker text; until the callback fires it is null and confirming does nothing.
     */
    protected String selectType;

    public SelectRiskPreferenceTypeDialog(Context activity, DialogResultListener l) {
        this.rootActivity = activity;
        this.listener = l;
    }

    public Context getRootActivity() {
        return rootActivity;
    }

    /**
     * The context is used only while inflating, so a change after the first show() is not applied
     * to the existing dialog.
     */
    public SelectRiskPreferenceTypeDialog setRootActivity(Context rootActivity) {
        this.rootActivity = rootActivity;
        return SelectRiskPreferenceTypeDialog.this;
    }

    public DialogResultListener getListener() {
        return listener;
    }

    public SelectRiskPreferenceTypeDialog setListener(DialogResultListener listener) {
        this.listener = listener;
        return SelectRiskPreferenceTypeDialog.this;
    }


    protected SelectRiskPreferenceTypeDialog doSex() {
        // 动态获取view
        View contentView = LayoutInflater.from(rootActivity).inflate(R.layout.dialog_choose_riskpreference, null);
        Button sure = (Button) contentView.findViewById(R.id.typepicker_sure);
        final TextView typeText = (TextView) contentView.findViewById(R.id.typepicker_text);
        final RiskPreferencePicker picker = (RiskPreferencePicker) contentView.findViewById(R.id.typepicker);
        typeText.setText("您选择的风险偏好是：");
        dialog = DialogUtil.showDialog(rootActivity, contentView);

        // Attached before initStartDefaultValues so that any change reported by the initial values
        // is already captured.
        picker.setOnRiskPreferenceTypeChangedListener(new RiskPreferencePicker.OnRiskPreferenceTypeChangedListener() {
            @Override
            public void OnYearMakeTypeChangeChanged(NumberPicker picker, int oldVal, int newVal, String type) {
                // A null type turns into the text "null" through this concatenation and passes the
                // empty check.
                selectType = type + "";
                typeText.setText("您选择的风险偏好是： " + type);
            }
        });
        picker.initStartDefaultValues();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection makes the button a no-op and keeps the dialog open.
                if (selectType == null || "".equals(selectType)) {
                    return;
                }
                if (null != listener) {
                    // Notifies the listener with the picker and the text before closing.
                    listener.onResultSelect(picker, selectType);
                }
                dismiss();
            }
        });

        return SelectRiskPreferenceTypeDialog.this;
    }


    public SelectRiskPreferenceTypeDialog show() {
        // Inflates and wires the view only when no dialog exists yet.
        if (null == dialog) doSex();
        dialog.show();
        return SelectRiskPreferenceTypeDialog.this;
    }

    public SelectRiskPreferenceTypeDialog dismiss() {
        // Safe before any show(); the dialog object is kept so it can be reopened.
        if (null != dialog) {
            dialog.dismiss();
        }
        return SelectRiskPreferenceTypeDialog.this;
    }

}

/*
 * A Dialog subclass that shows a message with two buttons and reports the user's choice as true or
 * false through DialogResultListener. The constructors only store values. onCreate inflates the
 * layout, blocks back-press and outside-touch cancel, binds both buttons to this class, and init()
 * fills in the message and any custom button labels. Each click dismisses the dialog and then
 * reports to the listener.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

public class ShowHintInfoDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private String title;

    private TextView textView;

    private Button sure;

    private Button cacle;
    private DialogResultListener listener;

    String sureTitle ;
    String cacleTitle ;


    /**
     * Leaves title, listener and the custom labels unset, so the message is empty and clicks
     * report nothing.
     */
    public ShowHintInfoDialog(Context context) {

        super(context);

    }

    public ShowHintInfoDialog(Context context, int theme, String title, DialogResultListener listener) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public ShowHintInfoDialog(Context context, int theme, String title, DialogResultListener listener, String sureTitle, String cacleTitle) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.listener = listener;
        this.sureTitle = sureTitle;
        this.cacleTitle = cacleTitle;
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // With both turned off, only the two buttons close the dialog from the user's side, so the
        // listener always gets a result.
        setCancelable(false);

        setCanceledOnTouchOutside(false);

        this.setContentView(R.layout.dialong_show_hitm_info);

        textView = (TextView) this.findViewById(R.id.commen_dialog_text);

        sure = (Button) findViewById(R.id.commen_dialog_btn_sure);

        cacle = (Button) findViewById(R.id.commen_dialog_btn_cacle);

        sure.setOnClickListener(this);

        cacle.setOnClickListener(this);

        init();
    }


    private void init() {

        textView.setText(title);
        // A null label keeps the text the layout defines for that button.
        if (sureTitle != null) {
            sure.setText(sureTitle);
        }
        if (cacleTitle != null) {
            cacle.setText(cacleTitle);
        }
    }


    @Override

    public void onClick(View v) {

        int id = v.getId();

        // Dismissed before either branch runs, so the listener is called with the dialog already
        // closed; the dismiss calls inside the branches repeat it.
        dismiss();

        if (id == R.id.commen_dialog_btn_sure) {

            doSure();

            dismiss();

        } else if (id == R.id.commen_dialog_btn_cacle) {

            dismiss();

            doCacle();

        }
    }


    /**
     * Does nothing without a listener. Reports true for the sure button.
     */
    private void doSure() {
        if (listener != null) {
            listener.onResultSelect(true);
        }
    }


    /**
     * Counterpart of doSure: reports false for the cancel button, and does nothing without a
     * listener.
     */
    private void doCacle() {
        if (listener != null) {
            listener.onResultSelect(false);
        }
    }


}

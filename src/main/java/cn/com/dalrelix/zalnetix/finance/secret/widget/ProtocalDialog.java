/*
 * Shows a modal consent dialog whose agreement text has two clickable bracketed document titles.
 * Callers build it with a listener and call show(). On first use, show() creates the view and
 * dialog through doSex() and then reuses them; dismiss() does nothing before the first show. Both
 * buttons close the dialog before reporting the choice. The link taps report without closing it,
 * so the listener decides what to open.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

/**
 * @description 用户协议对话框
 */
public class ProtocalDialog {

    protected Context mContext;
    private Dialog dialog;
    /**
     * May be null. Every callback checks it first, so with no listener the buttons only close the
     * dialog and the links do nothing.
     */
    protected OnOptListener listener;

    public ProtocalDialog(Context mContext, OnOptListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * Inflates the layout, wires both buttons and both link spans, then creates the dialog. show()
     * calls it only while dialog is null, so it runs once per instance.
     */
    protected ProtocalDialog doSex() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_protocal, null);

        TextView tvContents = rootView.findViewById(R.id.tvContents);

        rootView.findViewById(R.id.vCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already dismissed when the listener reacts, so a listener that
                // opens another screen does not have to close it.
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        rootView.findViewById(R.id.vConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.ok();
                }
            }
        });

        SpannableStringBuilder style = new SpannableStringBuilder("亲爱的用户，感谢您信任并使用示例应用！\n\n为了更好地保护您的权益，同时遵守相关监管要求，我们依据相关法律法规制定了《用户协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款，其中的重点条款特向您说明如下：\n\n" +
                "1.为向您提供基本服务，我们会遵循正当、合法、必要的原则收集和使用必要的信息；\n\n" +
                "2.基于您的授权我们可能会收集和使用您的位置信息和设备信息，您有权拒绝或取消授权；\n\n" +
                "3.未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途。\n\n" +
                "示例应用将一如既往坚守使命，为您的财富保驾护航！"
        );

        String fullString = style.toString();
        // Span offsets come from searching the built text, so they follow changes to the wording.
        // endIndex is the start of the privacy-policy title, not the end of the first one. If a
        // title were removed from the text, indexOf would give -1 and setSpan would throw.
        int startIndex = fullString.indexOf("《用户协议》");
        int endIndex = fullString.indexOf("《隐私政策》");

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.openServiceProtocol();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look so both titles draw in the same blue with an
                // underline.
                ds.setColor(Color.parseColor("#175bb8"));
                ds.setUnderlineText(true);
            }
        }, startIndex, startIndex + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.openPrivacyPolicy();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#175bb8"));
                ds.setUnderlineText(true);
            }
        }, endIndex, endIndex + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The spans only get taps once the text view has LinkMovementMethod; setText alone draws
        // them, but clicks reach nothing.
        tvContents.setText(style);

        //设置可点击
        tvContents.setMovementMethod(LinkMovementMethod.getInstance());

        dialog = DialogUtil.showMiddleIndrectDialog(mContext, rootView);
        // Sets background dimming to 0.3 on the 0 to 1 scale, lighter than full dimming.
        dialog.getWindow().setDimAmount(0.3f);
        // Back presses and outside taps cannot close it, so the dialog ends only through the
        // cancel or confirm button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    public ProtocalDialog show() {
        if (null == dialog) {
            doSex();
        }
        // After a dismiss the same dialog object is shown again, so the text and wiring are not
        // rebuilt.
        dialog.show();
        return this;
    }

    public ProtocalDialog dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
        return this;
    }


    /**
     * The first two methods fire from the title links; ok and cancel fire from the confirm and
     * cancel buttons.
     */
    public interface OnOptListener {
        void openServiceProtocol();

        void openPrivacyPolicy();

        void ok();

        void cancel();
    }
}

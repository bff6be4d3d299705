/*
 * Shows a modal dialog listing risk types, each as a name line and a description, filled from the
 * list given at construction. show() builds the view on first use through doSex() and reuses the
 * dialog afterwards. Only the confirm button closes it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetRiskTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.textview.MTextView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

import java.util.List;

import unnamed.ViewUtils;

/**
 * @description 风险类型说明对话框
 */
public class RiskTypeTipsDialog {

    protected Context mContext;
    Dialog dialog;
    /**
     * Read only when the dialog is first built, so the dialog does not show list changes made
     * after the first show().
     */
    private final List<GetRiskTypeNetRecevier.RiskType> riskTypes;

    public RiskTypeTipsDialog(Context mContext, List<GetRiskTypeNetRecevier.RiskType> riskTypes) {
        this.mContext = mContext;
        this.riskTypes = riskTypes;
    }

    protected RiskTypeTipsDialog doSex() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_of_risk_type_description, null);
        ViewGroup vItemsParent = view.findViewById(R.id.vItemsParent);
        // 每个风险类型占两个子视图：名称和说明
        for (int index = 0; index < riskTypes.size(); index++) {
            // The layout must already hold at least twice as many children as there are types, in
            // name/description order. For index 2, the name is child 4 and the description child
            // 5. An empty list leaves every child as laid out.
            TextView tvItemName = (TextView) vItemsParent.getChildAt(index * 2);
            MTextView tvDescription = (MTextView) vItemsParent.getChildAt(index * 2 + 1);
            ViewUtils.setText(tvItemName, riskTypes.get(index).getText());
            tvDescription.setMText(riskTypes.get(index).getDescription());
        }

        dialog = DialogUtil.showMiddleDialogWithouInput(mContext, view);
        // Back presses and outside taps are ignored, so tvConfirm is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return this;
    }

    public RiskTypeTipsDialog show() {
        if (null == dialog) {
            doSex();
        }
        dialog.show();
        return this;
    }

    public RiskTypeTipsDialog dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
        return this;
    }
}

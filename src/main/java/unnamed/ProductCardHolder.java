/*
 * Binds one product entity into a list row and wires its two actions. bindData first fills the
 * common fields, some of them twice so that the later write is the one shown. It then picks one of
 * three layouts (product source 2, type IS, type BP) or a default, each of which sets the
 * visibility of the row groups it relies on, so a holder bound again for another entity does not
 * keep an earlier layout. Editing the recommendation reason and the vDelete button both send a
 * request through a CommonSender. In the response callback they update the entity, change the
 * owning adapter and broadcast an UpdateWorkspaceRootEvent.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWorkspaceRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EditRecommendReasonNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SetTopSuggestProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputContentsDialog;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.Map;

public class ProductCardHolder extends BaseViewHolder<MdlPdtCommonEntity>{
    /**
     * Owning adapter. It supplies the context for dialogs and requests, and it is told to refresh,
     * to close a row or to move an entity after an action.
     */
    final SwipeableProductAdapter owner;

    private TextView titleView;
    private TextView typeView;
    private TextView subTypeView;
    private View codeParentView;
    private TextView codeView;

    private View valuesParentView;
    private TextView oneYearRateView;
    private TextView oneYearRateNameView;
    private TextView threeYearRateView;
    private TextView threeYearRateNameView;

    private View tipsParentView;
    private TextView otherTipsValueView;
    private TextView otherTipsView;

    private View isParentView;
    private TextView periodValueView;
    private TextView ageValueView;
    private TextView ageNameView;

    private View selectView;
    CheckBox selectCheck;

    private View editParentView;
    private TextView reasonsView;
    private View reasonsParentView;

    private TextView deleteView;

    public ProductCardHolder(SwipeableProductAdapter owner, View v) {
        super(owner, v);
        this.owner = owner;
    }

    @Override
    protected void initViews() {
        typeView = itemView.findViewById(R.id.tvType);
        titleView = itemView.findViewById(R.id.tvTitle);
        codeParentView=itemView.findViewById(R.id.vCodeParent);
        valuesParentView=itemView.findViewById(R.id.vValuesParent);
        tipsParentView=itemView.findViewById(R.id.vTipsParent);
        codeView = itemView.findViewById(R.id.tvCode);
        subTypeView = itemView.findViewById(R.id.tvSubType);

        oneYearRateView = itemView.findViewById(R.id.tvOneYearRewardRate);
        oneYearRateNameView = itemView.findViewById(R.id.tvOneYearRewardRateName);
        threeYearRateView = itemView.findViewById(R.id.tvThreeYearRewardRate);
        threeYearRateNameView = itemView.findViewById(R.id.tvThreeYearRewardRateName);
        otherTipsValueView=itemView.findViewById(R.id.tvOtherTipsValue);
        otherTipsView=itemView.findViewById(R.id.tvOtherTips);
        isParentView=itemView.findViewById(R.id.vIsParent);
        periodValueView=itemView.findViewById(R.id.tvPeriodOfInsuranceValue);
        ageValueView=itemView.findViewById(R.id.tvAgeValue);
        ageNameView=itemView.findViewById(R.id.tvAgeName);

        selectView=itemView.findViewById(R.id.vSelect);
        selectCheck=itemView.findViewById(R.id.cbSelect);
        reasonsView=itemView.findViewById(R.id.tvReasons);
        editParentView=itemView.findViewById(R.id.vEditParent);
        reasonsParentView=itemView.findViewById(R.id.vReasonsParent);

        selectCheck=itemView.findViewById(R.id.cbSelect);

        // The vDelete view is repurposed: it gets a fixed caption, a gray background and permanent
        // visibility, and bindData makes its click call setTop rather than remove anything.
        deleteView = itemView.findViewById(R.id.vDelete);
        deleteView.setText("置顶");
        deleteView.setVisibility(View.VISIBLE);
        deleteView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void bindData(final MdlPdtCommonEntity entity, final int position) {
        if(entity.showCheck){
            ViewUtils.setVisibility(selectCheck,View.VISIBLE);
            // Tapping anywhere on the select area flips the checkbox, which fires the change
            // listener below, so checkFlag is written by one path only.
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCheck.setChecked(!selectCheck.isChecked());
                }
            });
            // The listener is replaced before setChecked on the next line, so restoring this
            // entity's state never writes into the entity this holder showed before; writing the
            // same value back is harmless.
            selectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    entity.checkFlag=b;
                }
            });
            selectCheck.setChecked(entity.checkFlag);
        }else{
            ViewUtils.setVisibility(selectCheck,View.GONE);
        }

        // The reason block is always shown; only the edit control depends on showEditReason.
        ViewUtils.setVisibility(reasonsParentView, View.VISIBLE);
        if (entity.showEditReason) {
            ViewUtils.setVisibility(editParentView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(editParentView, View.GONE);
        }
        editParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens pre-filled with the current reason. A null or empty result is
                // dropped without a request. Otherwise productId and recommendReason are sent, and
                // in the response callback the reason is stored on the entity, the whole adapter
                // is refreshed so reasonsView shows it, and the workspace is told to update.
                new InputContentsDialog(owner.context, entity.getRecommendReason(), new InputContentsDialog.OnResultListener() {
                    @Override
                    public void onResult(final String reason) {
                        if(TextUtils.isEmpty(reason)) {
                            return;
                        }
                        final CommonSender sender = CommonSenderFactory.createCommonSender();
                        sender.setParam("productId", entity.id);
                        sender.setParam("recommendReason", reason);
                        new EditRecommendReasonNetRecevier().netDo(owner.context, sender, new NetResopnseImplListener() {
                            @Override
                            public <T> void onResponse(int statusCode, String message, T data) {
                                super.onResponse(statusCode, message, data);
                                entity.setRecommendReason(reason);
                                owner.notifyDataSetChanged();
                                //更新工作台top
                                FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateWorkspaceRootEvent());
                            }
                        });
                    }
                }).show();
            }
        });
        // setTop sends its request asynchronously, while closeItem runs at once with the position
        // captured at bind time. The row therefore closes before the server answers, and the move
        // to index 0 happens later in the callback.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTop(entity);
                owner.closeItem(position);
            }
        });
        ViewUtils.setText(reasonsView, entity.recommendReason);

        if (titleView != null) {
            ViewHelper.setTextOrEmpty(titleView, entity.getProductName());
        }

        if (codeView != null) {
            ViewUtils.setVisibility(codeView, View.VISIBLE);
            ViewHelper.setTextOrEmpty(codeView, entity.getSedolNumberOrTerm());
        }

        // The rate and rate name written here are overwritten just below by a fixed caption and
        // ext "return_12m". Only the money-fund, BP and source-2 paths write their own values over
        // those again.
        if (oneYearRateView != null) {
            MdlPdtInitHelper.doRate(oneYearRateView, entity.getRate(), true, true);
        }

        if (oneYearRateNameView != null) {
            ViewHelper.setTextOrEmpty(oneYearRateNameView, entity.getRateName());
        }

        ViewUtils.setText(oneYearRateNameView, "近一年收益");
        ViewUtils.setText(oneYearRateView, entity.getExt().get("return_12m"));
        // These ext values are read once and used by the money-fund check and the threshold row
        // below.
        Map<String, String> ext = entity.getExt();
        String return36 = ext.get("return_36m");
        String totalDistribution = ext.get("totalDistribution");
        String investmentThreshold = ext.get("investmentThreshold");

        // Default caption for the second rate slot. Money funds swap it, and it is applied to
        // threeYearRateNameView only after the threshold block.
        String threeRateValue = "近三年收益";

        if(threeYearRateView != null){
            // Money funds are flagged by the exact string "true"; any other value or a missing key
            // shows the 36-month return instead. For money funds the first slot goes back to the
            // entity's rate and rate name.
            if ("true".equals(ext.get("isMoneyFund"))) {
                ViewUtils.setText(threeYearRateView, totalDistribution);
                threeRateValue = "万份收益";
                if(oneYearRateView != null){
                    MdlPdtInitHelper.doRate(oneYearRateView, entity.getRate(), true, true);
                }
                if (oneYearRateNameView != null) {
                    ViewHelper.setTextOrEmpty(oneYearRateNameView, entity.getRateName());
                }
            }else{
                ViewUtils.setText(threeYearRateView, return36);
            }
        }

        if (typeView != null) {
            ViewHelper.setTextOrEmpty(typeView, entity.getTypeName());
        }


        if (subTypeView != null) {
            ViewUtils.setVisibility(subTypeView, View.VISIBLE);
            ViewHelper.setTextOrEmpty(subTypeView, ext.get("subTypeName"));
        }

        // The threshold row is hidden when the value is null, empty or starts with "0.00". So
        // "0.00" and "0.005" are hidden, while "10.00" and "0.5" are shown, because the pattern is
        // anchored at the start and needs both zero decimals.
        if (TextUtils.isEmpty(investmentThreshold) || investmentThreshold.matches("^0\\.00.*$")) {
            ViewUtils.setVisibility(otherTipsView, View.GONE);
            ViewUtils.setVisibility(otherTipsValueView,View.GONE);
        }else{
            ViewUtils.setVisibility(otherTipsView, View.VISIBLE);
            ViewUtils.setVisibility(otherTipsValueView,View.VISIBLE);
            ViewUtils.setText(otherTipsValueView, investmentThreshold);
            ViewUtils.setText(otherTipsView, "起购金额");
        }


        if (threeYearRateNameView != null) {
            ViewHelper.setTextOrEmpty(threeYearRateNameView, threeRateValue);
        }

        // productSource 2 takes priority over any type. Otherwise type "IS" and type "BP" get
        // their own layouts, and every other type uses the default, with the code, values and tips
        // groups shown and the insurance group hidden.
        if (entity.productSource == 2){
            doProdctSource(entity);
        }else if(TextUtils.equals(entity.getType(), "IS")){
            doTypeIS(entity, ext);
        }else if(TextUtils.equals(entity.getType(), "BP")){
            doTypeBP(entity);
        }else{
            ViewUtils.setVisibility(isParentView,View.GONE);
            ViewUtils.setVisibility(codeParentView,View.VISIBLE);
            ViewUtils.setVisibility(valuesParentView,View.VISIBLE);
            ViewUtils.setVisibility(tipsParentView,View.VISIBLE);
        }
    }

    /**
     * Hides the code row and reuses the second rate slot for getSedolNumberOrTerm. It puts the
     * entity's rate and rate name back in the first slot over the 12-month values set in bindData;
     * the second caption keeps the one chosen there.
     */
    private void doTypeBP(MdlPdtCommonEntity entity) {
        ViewUtils.setVisibility(isParentView,View.GONE);
        ViewUtils.setVisibility(codeParentView,View.GONE);
        ViewUtils.setVisibility(valuesParentView,View.VISIBLE);
        ViewUtils.setVisibility(tipsParentView,View.VISIBLE);
        ViewUtils.setText(threeYearRateView, entity.getSedolNumberOrTerm());
        if(oneYearRateView != null){
            MdlPdtInitHelper.doRate(oneYearRateView, entity.getRate(), true, true);
        }
        if (oneYearRateNameView != null) {
            ViewHelper.setTextOrEmpty(oneYearRateNameView, entity.getRateName());
        }
    }

    /**
     * Shows the insurance group and hides the rate and threshold groups. The code and sub-type
     * views are reused for the supplier name and the insurance type description, overwriting what
     * bindData put there.
     */
    private void doTypeIS(MdlPdtCommonEntity entity, Map<String, String> ext) {
        ViewUtils.setVisibility(isParentView,View.VISIBLE);
        ViewUtils.setVisibility(codeParentView,View.VISIBLE);
        ViewUtils.setVisibility(valuesParentView,View.GONE);
        ViewUtils.setVisibility(tipsParentView,View.GONE);
        ViewUtils.setText(periodValueView, ext.get("insurancePeriod"));
        ViewUtils.setText(ageValueView, ext.get("insuranceCoverage"));
        ViewUtils.setText(codeView, ext.get("insuranceSupplierName"));
        ViewUtils.setText(subTypeView,ext.get("insuranceTypeDes"));
        // For insuranceType "PRI" the age row is hidden through the age value's parent, which must
        // be a View; any other type, including a missing key, shows it.
        if(TextUtils.equals(ext.get("insuranceType"), "PRI")){
            ViewUtils.setVisibility(((View) ageValueView.getParent()),View.GONE);
        }else{
            ViewUtils.setVisibility(((View) ageValueView.getParent()),View.VISIBLE);
        }
    }

    /**
     * Shows the rate and threshold groups, makes all their views visible and hides the code and
     * sub-type text. It then fills productTerm into the second slot, investmentThreshold into the
     * tips value and expectedYearReturn into the first slot, using "--" for each missing or empty
     * value. This also overrides the 0.00 threshold hiding done in bindData.
     */
    private void doProdctSource(final MdlPdtCommonEntity entity) {
        ViewUtils.setVisibility(isParentView,View.GONE);
        ViewUtils.setVisibility(valuesParentView,View.VISIBLE);
        ViewUtils.setVisibility(tipsParentView,View.VISIBLE);
        ViewUtils.setVisibility(subTypeView,View.GONE);
        ViewUtils.setVisibility(codeView,View.GONE);
        ViewUtils.setVisibility(threeYearRateView,View.VISIBLE);
        ViewUtils.setVisibility(threeYearRateNameView,View.VISIBLE);
        ViewUtils.setVisibility(otherTipsValueView,View.VISIBLE);
        ViewUtils.setVisibility(otherTipsView,View.VISIBLE);
        ViewUtils.setVisibility(oneYearRateView,View.VISIBLE);
        ViewUtils.setVisibility(oneYearRateNameView,View.VISIBLE);
        String lsTime  = entity.getExt().get("productTerm");
        ViewUtils.setText(threeYearRateView, TextUtils.isEmpty(lsTime) ? "--" : lsTime);
        String lstime  = entity.getExt().get("investmentThreshold");
        ViewUtils.setText(otherTipsValueView, TextUtils.isEmpty(lstime) ? "--" : lstime);

        ViewUtils.setText(otherTipsView,"投资门槛");
        ViewUtils.setText(oneYearRateNameView,"预期收益");
        if(oneYearRateView!=null){
            String yearRate= entity.getExt().get("expectedYearReturn");
            ViewHelper.setTextOrEmpty(oneYearRateView, TextUtils.isEmpty(yearRate) ? "--" : yearRate);
        }
        if (oneYearRateNameView != null) {
            ViewHelper.setTextOrEmpty(oneYearRateNameView, "预期收益");
        }
        ViewHelper.setTextOrEmpty(threeYearRateNameView, "投资期限");

    }

    /**
     * Sends the product id. In the response callback it moves the entity to index 0 of the owner's
     * list and broadcasts the workspace update; the caller has already closed the row by then.
     */
    private void setTop(final MdlPdtCommonEntity entity) {
        final CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("productId", entity.getId());
        SetTopSuggestProductNetRecevier receiver = new SetTopSuggestProductNetRecevier();
        receiver.netDo(owner.context, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int statusCode, String message, T data) {
                super.onResponse(statusCode, message, data);

                // 数据转移列表
                owner.move(entity, 0);
                //更新工作台top
                FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateWorkspaceRootEvent());
            }
        });
    }
}

/*
 * Fills one product row from an MdlPdtCommonEntity and wires its selection and reason-editing
 * controls. bindData casts the object and calls bindEntity. bindEntity runs in a fixed order:
 * checkbox, reason section, shared text fields, default return columns, the threshold tip, then a
 * branch on source 2, type "IS", type "BP" or anything else. That branch picks which row sections
 * show and may overwrite earlier text. The third-column label is gathered in
 * threeYearRewardRateText along the way and written once at the end. bindEntity depends on the
 * view fields set in initViews, so those lookups must happen before any bind.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWorkspaceRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EditRecommendReasonNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputContentsDialog;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.Map;

public class ProductViewHolder extends BaseViewHolder{
    private View isParent,codeParent,valuesParent,tipsParent,vReasonsParent,editParent;
    private TextView tvType,tvTitle,tvCode,tvSubType;
    private TextView tvOneYearRewardRate,tvOneYearRewardRateName,
            tvThreeYearRewardRate,tvThreeYearRewardRateName;
    private TextView tvOtherTipsValue,tvOtherTips,tvAgeValue,tvAgeName;
    CheckBox cbSelect;

    private TextView tvPeriodOfInsuranceValue,tvReasons;
    /**
     * Kept for the dialog context and for notifyDataSetChanged after a reason is saved.
     */
    ProductAdapter parentAdpater;

    @Override
    protected void bindData(Object obj, int position) {
        bindEntity((MdlPdtCommonEntity) obj, position);
    }

    public ProductViewHolder(ProductAdapter adpater, View item){
        super(adpater, item);
        parentAdpater = adpater;
    }

    @Override
    protected void initViews() {

        tvType = (TextView)itemView.findViewById(R.id.tvType);
        tvTitle = (TextView)itemView.findViewById(R.id.tvTitle);

        codeParent = itemView.findViewById(R.id.vCodeParent);
        valuesParent = itemView.findViewById(R.id.vValuesParent);
        tipsParent = itemView.findViewById(R.id.vTipsParent);

        tvCode = (TextView)itemView.findViewById(R.id.tvCode);
        tvSubType = (TextView)itemView.findViewById(R.id.tvSubType);

        tvOneYearRewardRate = (TextView)itemView.findViewById(R.id.tvOneYearRewardRate);
        tvOneYearRewardRateName = (TextView)itemView.findViewById(R.id.tvOneYearRewardRateName);

        tvThreeYearRewardRate = (TextView)itemView.findViewById(R.id.tvThreeYearRewardRate);
        tvThreeYearRewardRateName = (TextView)itemView.findViewById(R.id.tvThreeYearRewardRateName);
        tvOtherTipsValue = (TextView)itemView.findViewById(R.id.tvOtherTipsValue);
        tvOtherTips = (TextView)itemView.findViewById(R.id.tvOtherTips);

        isParent =  itemView.findViewById(R.id.vIsParent);
        tvPeriodOfInsuranceValue = (TextView)itemView.findViewById(R.id.tvPeriodOfInsuranceValue);
        tvAgeValue = (TextView)itemView.findViewById(R.id.tvAgeValue);
        tvAgeName = (TextView)itemView.findViewById(R.id.tvAgeName);

        // Taps on selectView are forwarded to the checkbox in bindEntity, so both toggle the same
        // selection.
        selectView = itemView.findViewById(R.id.vSelect);
        cbSelect = (CheckBox)itemView.findViewById(R.id.cbSelect);

        tvReasons = (TextView)itemView.findViewById(R.id.tvReasons);
        editParent = itemView.findViewById(R.id.vEditParent);
        vReasonsParent = itemView.findViewById(R.id.vReasonsParent);

        cbSelect = (CheckBox)itemView.findViewById(R.id.cbSelect);
    }

    View selectView;


    protected void bindEntity(final MdlPdtCommonEntity entry, int position) {
        // In check mode the selection lives on entry.checkFlag, not on the recycled view, and each
        // tap on selectView flips the box.
        if(entry.showCheck){
            ViewUtils.setVisibility(cbSelect, View.VISIBLE);
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbSelect.setChecked(!cbSelect.isChecked());
                }
            });

            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    entry.checkFlag = isChecked;
                }
            });
            // The new listener is attached before setChecked, so restoring this entity's state on
            // a recycled row cannot flip checkFlag on the entity the row showed before.
            cbSelect.setChecked(entry.checkFlag);
        }else{
            ViewUtils.setVisibility(cbSelect, View.GONE);
        }


        // The reason block is shown for every entity; only its edit control depends on
        // showEditReason.
        ViewUtils.setVisibility(vReasonsParent, View.VISIBLE);
        if(entry.showEditReason)
        ViewUtils.setVisibility(editParent, View.VISIBLE);
        else
            ViewUtils.setVisibility(editParent, View.GONE);

        // The dialog receives the current reason. A non-empty result is sent with the product id
        // and is stored on the entity only when the response arrives.
        editParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InputContentsDialog(parentAdpater.context, entry.getRecommendReason(), new InputContentsDialog.OnResultListener() {
                    @Override
                    public void onResult(final String reason) {
                        // TextUtils.isEmpty also treats null as empty, so a null result sends
                        // nothing.
                        if(TextUtils.isEmpty(reason))
                            return;

                        CommonSender commonSender = CommonSenderFactory.createCommonSender();
                        commonSender.setParam("productId", entry.id);
                        commonSender.setParam("recommendReason", reason);
                        EditRecommendReasonNetRecevier netRecevier = new EditRecommendReasonNetRecevier();
                        netRecevier.netDo(parentAdpater.context, commonSender, new NetResopnseImplListener(){
                            /**
                             * 回应
                             * @param tag
                             * @param url
                             * @param t
                             */
                            @Override
                            public <T> void onResponse(int tag, String url, T t) {
                                super.onResponse(tag, url, t);
                                // After the response the entity takes the new reason, and the
                                // adapter redraws all rows before the root event goes out through
                                // the application.
                                entry.setRecommendReason(reason);
                                parentAdpater.notifyDataSetChanged();
                                //刷新工作区并且更改推荐理由
                                UpdateWorkspaceRootEvent event = new UpdateWorkspaceRootEvent();
                                FinanceSecretApplication.getmApplication().sendRootEvent(event);
                            }
                        });
                    }
                }).show();
            }
        });

        ViewUtils.setText(tvReasons, entry.recommendReason);

        if(tvTitle!=null)
            ViewHelper.setTextOrEmpty(tvTitle, entry.getProductName());

        if(tvCode!=null)
            ViewHelper.setTextOrEmpty(tvCode, entry.getSedolNumberOrTerm());

        // doRate writes the first value from the entity rate, but the fixed label and return_12m
        // set just below replace that text unless a later branch writes it again. For example, a
        // default-type row with return_12m "5.20%" ends up showing "5.20%".
        if(tvOneYearRewardRate!=null){
            MdlPdtInitHelper.doRate(tvOneYearRewardRate, entry.getRate(), true, true);
        }

        if(tvOneYearRewardRateName!=null){
            ViewHelper.setTextOrEmpty(tvOneYearRewardRateName, entry.getRateName());
        }

        ViewUtils.setText(tvOneYearRewardRateName, "近一年收益");
        ViewUtils.setText(tvOneYearRewardRate, entry.getExt().get("return_12m"));

        // ext must be non-null for every bound entity; any key it lacks reads as null.
        Map<String, String> ext = entry.getExt();
        String three = ext.get("return_36m");
        String mw = ext.get("totalDistribution");
        String minPay = ext.get("investmentThreshold");

        String threeYearRewardRateText = "近三年收益";
        // Skipped entirely when the layout lacks tvThreeYearRewardRate. Otherwise, isMoneyFund
        // equal to exactly "true" puts totalDistribution in the third column and restores the
        // entity rate and rate name in the first; any other value shows return_36m under the
        // default label.
        if(tvThreeYearRewardRate!=null){
            if("true".equals(ext.get("isMoneyFund"))){
                threeYearRewardRateText = "万份收益";
                ViewUtils.setText(tvThreeYearRewardRate, mw);

                if(tvOneYearRewardRate!=null){
                    MdlPdtInitHelper.doRate(tvOneYearRewardRate, entry.getRate(), true, true);
                }

                if(tvOneYearRewardRateName!=null){
                    ViewHelper.setTextOrEmpty(tvOneYearRewardRateName, entry.getRateName());
                }
            }else{
                ViewUtils.setText(tvThreeYearRewardRate, three);
            }
        }

        if(tvType!=null)
            ViewHelper.setTextOrEmpty(tvType, entry.getTypeName());

        if(tvSubType!=null)
            ViewHelper.setTextOrEmpty(tvSubType, ext.get("subTypeName"));

        //起购金额有值时显示
        if(!TextUtils.isEmpty(minPay) && !minPay.matches("^0\\.00.*$")){
            // Reached only when investmentThreshold is non-empty and does not start with "0.00":
            // "0.00" and "0.001" are hidden, while "100.00" is shown.
            ViewUtils.setVisibility(tvOtherTips, View.VISIBLE);
            ViewUtils.setVisibility(tvOtherTipsValue, View.VISIBLE);

            ViewUtils.setText(tvOtherTipsValue, minPay);
            ViewUtils.setText(tvOtherTips, "起购金额");
        }else{
            ViewUtils.setVisibility(tvOtherTips,View.GONE);
            ViewUtils.setVisibility(tvOtherTipsValue,View.GONE);
        }

        // Reset to visible before the branches because only the source 2 branch hides it again.
        ViewUtils.setVisibility(tvSubType, View.VISIBLE);
        // Source is tested before type, so a source 2 entity takes this layout whatever its type.
        // All value and tip views are forced visible, overriding the threshold result above, and
        // an empty productTerm, investmentThreshold or expectedYearReturn shows "--".
        if(entry.getProductSource() == 2){
            ViewUtils.setVisibility(isParent, View.GONE);
            ViewUtils.setVisibility(tvSubType, View.GONE);
            ViewUtils.setVisibility(codeParent,View.GONE);
            ViewUtils.setVisibility(valuesParent, View.VISIBLE);
            ViewUtils.setVisibility(tipsParent, View.VISIBLE);
            ViewUtils.setVisibility(tvThreeYearRewardRate,View.VISIBLE);
            ViewUtils.setVisibility(tvThreeYearRewardRateName,View.VISIBLE);
            ViewUtils.setVisibility(tvOtherTipsValue,View.VISIBLE);
            ViewUtils.setVisibility(tvOtherTips,View.VISIBLE);
            ViewUtils.setVisibility(tvOneYearRewardRate,View.VISIBLE);
            ViewUtils.setVisibility(tvOneYearRewardRateName,View.VISIBLE);

            String productTterm = entry.getExt().get("productTerm");

            ViewUtils.setText(tvThreeYearRewardRate, TextUtils.isEmpty(productTterm)?"--":productTterm);
            threeYearRewardRateText = "投资期限";
            ViewUtils.setText(tvOtherTipsValue, TextUtils.isEmpty(minPay)?"--":minPay);
            ViewUtils.setText(tvOtherTips,"投资门槛");

            ViewUtils.setText(tvOneYearRewardRateName,"预期收益");
            if(tvOneYearRewardRate!=null){
                String value = entry.getExt().get("expectedYearReturn");
                ViewHelper.setTextOrEmpty(
                        tvOneYearRewardRate,
                        TextUtils.isEmpty(value) ? "--" : value);
            }

            if(tvOneYearRewardRateName!=null)
                ViewHelper.setTextOrEmpty(tvOneYearRewardRateName, "预期收益");

            ViewHelper.setTextOrEmpty(tvThreeYearRewardRateName,"投资期限");
        }else if(TextUtils.equals(entry.getType(), "IS")){
            // Type "IS" shows the insurance section instead of the value and tip sections, and
            // reuses tvCode and tvSubType for insurance fields from ext.
            ViewUtils.setVisibility(isParent,View.VISIBLE);
            ViewUtils.setVisibility(codeParent, View.VISIBLE);
            ViewUtils.setVisibility(valuesParent, View.GONE);
            ViewUtils.setVisibility(tipsParent, View.GONE);

            //保险期限
            ViewUtils.setText(tvPeriodOfInsuranceValue, ext.get("insurancePeriod"));

            //保障范围
            ViewUtils.setText(tvAgeValue, ext.get("insuranceCoverage"));

            //保险公司
            ViewUtils.setText(tvCode, ext.get("insuranceSupplierName"));

            //保险类型
            ViewUtils.setText(tvSubType, ext.get("insuranceTypeDes"));

            // The visibility goes to the parent of tvAgeValue, not the text view itself; any
            // insuranceType other than "PRI", null included, keeps it visible.
            if(TextUtils.equals(ext.get("insuranceType"), "PRI")){
                ViewUtils.setVisibility((View)tvAgeValue.getParent(),View.GONE);
            }else{
                ViewUtils.setVisibility((View)tvAgeValue.getParent(),View.VISIBLE);
            }
        }else if(TextUtils.equals(entry.getType(), "BP")){
            // Type "BP" shows getSedolNumberOrTerm in the third column and restores the entity
            // rate and rate name in the first.
            ViewUtils.setVisibility(isParent, View.GONE);
            ViewUtils.setVisibility(codeParent,View.GONE);
            ViewUtils.setVisibility(valuesParent, View.VISIBLE);
            ViewUtils.setVisibility(tipsParent, View.VISIBLE);

            ViewUtils.setText(tvThreeYearRewardRate, entry.getSedolNumberOrTerm());
            threeYearRewardRateText = "期限";
            if(tvOneYearRewardRate!=null){
                MdlPdtInitHelper.doRate(tvOneYearRewardRate, entry.getRate(), true, true);
            }

            if(tvOneYearRewardRateName!=null){
                ViewHelper.setTextOrEmpty(tvOneYearRewardRateName, entry.getRateName());
            }
        } else{
            // Any other type keeps the code row and both value sections, with the first column
            // holding return_12m and the third as chosen above.
            ViewUtils.setVisibility(isParent, View.GONE);
            ViewUtils.setVisibility(codeParent,View.VISIBLE);
            ViewUtils.setVisibility(valuesParent, View.VISIBLE);
            ViewUtils.setVisibility(tipsParent, View.VISIBLE);
        }

        // Written last so the label matches whichever case ran. For instance, a row with
        // isMoneyFund "true" not from source 2 ends with the totalDistribution label, while a
        // source 2 row always ends with its own label.
        if(tvThreeYearRewardRateName!=null)
            ViewHelper.setTextOrEmpty(tvThreeYearRewardRateName, threeYearRewardRateText);
    }
}

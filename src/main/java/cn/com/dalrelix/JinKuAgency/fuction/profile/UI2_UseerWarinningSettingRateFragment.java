/*
 * Shows one proposal alert's two thresholds, lets the user change them and saves them to the
 * server. The alert arrives in the fragment arguments under ITEM_PRAMAS and is read once the views
 * are injected; its current values fill the greater-than and less-than labels as percentages.
 * Tapping either row opens a selection dialog whose listener rewrites that label. The save button
 * parses both labels back to integers and sends them with the alert's id and type. A matching
 * success response shows a toast and closes the host activity.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.UserWranningEntity;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.GroupWorksEditNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectReferenceHigherRateDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectReferenceLowerRateDialog;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 功能：修改报警线界面
 */
public class UI2_UseerWarinningSettingRateFragment extends FinanceSecretFragment implements View.OnClickListener {

    @InV(id = R.id.ctivity_profile_return, on = true)
    LinearLayout profole_return;

    @InV(id = R.id.title)
    TextView title;

    @InV(id = R.id.ok, on = true)
    TextView profile_ok;


    @InV(id = R.id.rl_greater_than, on = true)
    RelativeLayout rlGreaterThan;

    @InV(id = R.id.rl_less_than, on = true)
    RelativeLayout rlLessThan;

    //大于
    @InV(id = R.id.tv_greater_than)
    TextView tvGreaterThan;

    //小于
    @InV(id = R.id.tv_less_than)
    TextView tvLessThan;

    /**
     * Argument key under which the caller must store the UserWranningEntity.ProposalAlertList to
     * edit.
     */
    public static final String ITEM_PRAMAS = "item_prams";

    /**
     * Alert being edited; set in showAlertInfo and read again by submitAlert for its type and id.
     */
    private UserWranningEntity.ProposalAlertList info;

    public UI2_UseerWarinningSettingRateFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_uer_warning_setting_rate_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before showAlertInfo, which dereferences the injected views.
        ViewInjector2.getInstance().inject(this, view, true);
        showAlertInfo();
    }

    /**
     * Requires a non-null ITEM_PRAMAS argument: a missing value throws IllegalAccessError, and a
     * value of another type throws ClassCastException at the cast.
     */
    private void showAlertInfo(){
        Object object = getArguments().get(ITEM_PRAMAS);
        if (object == null){
            throw new IllegalAccessError("\u6b64\u5904\u4e0d\u53ef\u63a5\u8fd1\uff0cProposalAlertList\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a");
        }
        info = (UserWranningEntity.ProposalAlertList) object;
        profole_return.setEnabled(true);
        profole_return.setOnClickListener(this);
        title.setText(info.proposalName);
        profile_ok.setVisibility(View.VISIBLE);
        profile_ok.setText("\u4fdd\u5b58");
        profile_ok.setEnabled(true);
        rlGreaterThan.setEnabled(true);
        rlLessThan.setEnabled(true);

        // Labels hold the number with a "%" suffix, the format onClick later strips; a
        // greater-than of 5 shows as "5%".
        ViewHelper.setTextOrEmpty(tvGreaterThan, info.greaterThan + "%");
        ViewHelper.setTextOrEmpty(tvLessThan, info.lessThan + "%");
    }

    @Override
    public void onClick(View v) {
        // The branches are separate ifs, but each compares against a different id, so one click
        // runs at most one of them.
        int id = v.getId();
        if (id==R.id.ctivity_profile_return){
            rootActivity.finish();
        }
        if (id == R.id.rl_greater_than){
            showHigherRateDialog();
        }
        if (id == R.id.rl_less_than){
            showLowerRateDialog();
        }
        if (id == R.id.ok){
            // With tvGreaterThan "80%" and tvLessThan "20%", maxIndex is 20 and minIndex is 80;
            // Integer.valueOf throws NumberFormatException if a label is not an integer once "%"
            // is removed.
            String strGreaterThan = tvGreaterThan.getText().toString();
            String strLessThan = tvLessThan.getText().toString();
            int maxIndex = Integer.valueOf(strLessThan.replace("%","")) ;
            int minIndex = Integer.valueOf(strGreaterThan.replace("%","")) ;
            submitAlert(maxIndex, minIndex);
        }
    }

    private void showHigherRateDialog() {
        new SelectReferenceHigherRateDialog(rootActivity, new UI2_UseerWarinningSettingRateFragment$HigherRateSelectListener(this)).show();
    }

    private void showLowerRateDialog() {
        new SelectReferenceLowerRateDialog(rootActivity, new UI2_UseerWarinningSettingRateFragment$LowerRateSelectListener(this)).show();
    }

    /**
     * max is sent as lessThan and min as greaterThan, so each label's value goes back under its
     * own key; without a current user, userId stays 0.
     */
    private void submitAlert(int max, int min){
        String registType = ViewHelper.getRegisterTypeLabel();
        Long userId = 0l;
        UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        userId = model != null? model.getId() : userId;

        CommonSender sender = new CommonSender();
        sender.setParam("userId", userId);
        sender.setParam("userType",registType);
        sender.setParam("warningType", "proposal");
        sender.setParam("alertType", info.alertType);
        sender.setParam("lessThan", max);
        sender.setParam("greaterThan", min);
        sender.setParam("warningId", info.id);
        // The request carries the app fingerprint in its code field alongside the parameters.
        String finger = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> mlRequest = new BeanLoginedRequest<CommonSender>(sender);
        mlRequest.code = finger;
        new GroupWorksEditNetRecevier().netGetUpdateAlert(rootActivity, mlRequest, this);
    }

    @Override
    public <T> void onResponse(int callId, String notices, T t) {
        super.onResponse(callId, notices, t);
        // Only a response with this call id carrying a GroupWorksEditNetRecevier shows the toast
        // and closes the activity; other responses only reach super.
        if (callId == -804714714 &&  (t instanceof GroupWorksEditNetRecevier)){
            toast(rootActivity,"\u4fdd\u5b58\u6210\u529f",17);
            rootActivity.finish();
        }
    }

}

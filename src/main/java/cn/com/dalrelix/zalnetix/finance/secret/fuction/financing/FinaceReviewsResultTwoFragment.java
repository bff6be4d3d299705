/*
 * Shows a client's overall risk profile as an icon, a type name and a one-line description,
 * without sub-profiles or allocation data. onViewCreated reads the entity and client id under
 * FinaceReviewsResultFragment's argument keys and fills the views once through setRiskInfo. The
 * return button closes the host activity. The confirm button is labelled with the reset string; it
 * passes the entity and id to the control activity and closes the root activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class FinaceReviewsResultTwoFragment extends FinanceSecretFragment implements View.OnClickListener {

    @InV(name = "profole_return")
    LinearLayout profole_return;

    @InV(name = "title")
    TextView title;

    @InV(name = "text_type")
    TextView text_type;

    @InV(name = "text_info")
    TextView text_info;

    @InV(name = "img_icon")
    ImageView img_icon;

    @InV(name = "profile_ok")
    TextView profile_ok;

    private Long clientId = null;

    private ClientReviewsEntity clientReviewsEntity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_profile_finance_reviews_result_two, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // Same argument keys as FinaceReviewsResultFragment; a missing entity makes the check
        // below throw before any view is filled.
        clientReviewsEntity = (ClientReviewsEntity) getArguments().getSerializable(FinaceReviewsResultFragment.NESSARY_PARAMS);
        clientId = getArguments().getLong(FinaceReviewsResultFragment.NESSARY_PARAMS_ClientId);
        if (clientReviewsEntity == null) {
            throw new IllegalAccessError("clientReviewsEntity 不能为空！");
        }
        if (clientId == null) {
            throw new IllegalAccessError("clientId 不能为空！");
        }
        setupViews(view);
    }

    private void setupViews(View view) {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_fengxianpingce_title));
        profole_return.setOnClickListener(this);
        // The confirm button always carries the reset label here; there is no chat mode as in the
        // Three fragment.
        profile_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_fengxianpingce_reset));
        profile_ok.setOnClickListener(this);
        showRiskInfo();
    }

    private void showRiskInfo(){
        if(clientReviewsEntity!=null){
            String riskProfile = clientReviewsEntity.riskProfile;
            setRiskInfo(riskProfile, text_info, text_type, img_icon);
        }
    }
    /**
     * Each of the five codes sets all three views: the icon, a fixed description text and the
     * enum's type name. Matching calls equals on the enum's type, so a null riskProfile matches
     * nothing; like an unknown code, it leaves all three views as the layout defines them.
     */
    private void setRiskInfo(String riskProfile, TextView text_info, TextView text_type, ImageView img_icon) {
        if (RiskProfileType.PRS.getType().equals(riskProfile)) {
            text_info.setText("风险偏低，追求本金安全");
            text_type.setText(RiskProfileType.PRS.getDescrible());
            img_icon.setImageResource(R.drawable.fragment_risk_protected);
        }else if (RiskProfileType.CSV.getType().equals(riskProfile)) {
            img_icon.setImageResource(R.drawable.fragment_risk_steadiness);
            text_info.setText("本金风险相对较小，收益浮动相对可控");
            text_type.setText(RiskProfileType.CSV.getDescrible());
        }else if (RiskProfileType.BLC.getType().equals(riskProfile)) {
            img_icon.setImageResource(R.drawable.fragment_risk_leveling);
            text_info.setText("有一定的本金风险，收益浮动且有一定波动");
            text_type.setText(RiskProfileType.BLC.getDescrible());
        }else if (RiskProfileType.GRW.getType().equals(riskProfile)) {
            img_icon.setImageResource(R.drawable.fragment_risk_growth);
            text_info.setText("追求财富增长，收益浮动且波动较大");
            text_type.setText(RiskProfileType.GRW.getDescrible());
        }else if (RiskProfileType.AGS.getType().equals(riskProfile)) {
            img_icon.setImageResource(R.drawable.fragment_risk_accelerated);
            text_info.setText("风险承受能力很强，追求较高的收益回报");
            text_type.setText(RiskProfileType.AGS.getDescrible());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.profole_return) {
            // Back finishes the hosting activity instead of popping the fragment.
            getActivity().finish();
        }else if (id == R.id.profile_ok) {
            openControlActivity();
        }
    }

    private void openControlActivity() {
        if (clientReviewsEntity != null) {
            Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
            // Index 3128 is the same reset target the Three fragment uses; the entity and id are
            // passed under the FinaceReviewsFragment keys.
            intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", clientReviewsEntity);
            bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", clientId);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing the root activity after the start closes this result page once the reset
            // screen opens.
            rootActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

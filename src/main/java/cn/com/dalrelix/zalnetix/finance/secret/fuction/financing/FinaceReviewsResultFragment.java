/*
 * Shows a finished risk assessment for one client. The assessment entity and the client id come in
 * through the fragment arguments under the two keys declared here. onViewCreated reads both values
 * and then fills the texts once. Three sub-profile codes are turned into descriptions through
 * RiskProfileType, and the overall row comes either from the enum or from the entity's own name.
 * The return button closes the host activity, and the reset button hands the same entity and id to
 * the control activity and closes the root activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FinaceReviewsResultFragment extends FinanceSecretFragment implements View.OnClickListener {

    @InV(name = "fragment_fengxianpingce_reset")
    LinearLayout fragment_fengxianpingce_reset;

    @InV(name = "profole_return")
    LinearLayout profole_return;

    @InV(name = "title")
    TextView title;

    @InV(name = "fragment_fengxianpingce_touzi")
    TextView fragment_fengxianpingce_touzi;

    @InV(name = "fragment_fengxianpingce_caiwu")
    TextView fragment_fengxianpingce_caiwu;

    @InV(name = "fragment_fengxianpingce_xinli")
    TextView fragment_fengxianpingce_xinli;

    @InV(name = "fragment_fengxianpingce_zonghe")
    TextView fragment_fengxianpingce_zonghe;

    private Long clientId = null;

    private ClientReviewsEntity clientReviewsEntity = null;

    /**
     * Argument keys under which callers pass the serialized ClientReviewsEntity and the client id;
     * the Two and Three result fragments read their arguments with these same keys.
     */
    public static final String NESSARY_PARAMS = "FinaceReviewsResultFragment_NESSARY_PARAMS";
    public static final String NESSARY_PARAMS_ClientId = "FinaceReviewsResultFragment_NESSARY_PARAMS_ClientId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_profile_finance_reviews_result, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        clientReviewsEntity = (ClientReviewsEntity) getArguments().getSerializable(NESSARY_PARAMS);
        clientId = getArguments().getLong(NESSARY_PARAMS_ClientId);
        // A missing entity argument gives null here and this check throws, so callers must always
        // put the entity under NESSARY_PARAMS.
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
        fragment_fengxianpingce_reset.setOnClickListener(this);
        showRiskInfo();
    }

    private void showRiskInfo() {
        if (clientReviewsEntity != null) {
            // Each sub-profile code is looked up through RiskProfileType.getRiskProfileType, and
            // the description it returns is shown through setTextOrEmpty.
            ViewHelper.setTextOrEmpty(fragment_fengxianpingce_touzi, RiskProfileType.getRiskProfileType(clientReviewsEntity.touZiRiskProfile).getDescrible());
            ViewHelper.setTextOrEmpty(fragment_fengxianpingce_caiwu, RiskProfileType.getRiskProfileType(clientReviewsEntity.caiWuRiskProfile).getDescrible());
            ViewHelper.setTextOrEmpty(fragment_fengxianpingce_xinli, RiskProfileType.getRiskProfileType(clientReviewsEntity.xinLiRiskProfile).getDescrible());
            // Only the AGS overall profile takes its label from the enum; every other code shows
            // riskProfileName as sent in the entity, so a code such as BLC depends on the entity
            // carrying that name.
            if (RiskProfileType.AGS.getType().equals(clientReviewsEntity.riskProfile)) {
                ViewHelper.setTextOrEmpty(fragment_fengxianpingce_zonghe, RiskProfileType.AGS.getDescrible());
            } else {
                ViewHelper.setTextOrEmpty(fragment_fengxianpingce_zonghe, clientReviewsEntity.riskProfileName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Return finishes the hosting activity rather than popping this fragment.
        if (id == R.id.profole_return) {
            getActivity().finish();
        } else if (id == R.id.fragment_fengxianpingce_reset) {
            openControlActivity();
        }
    }

    private void openControlActivity() {
        if (clientReviewsEntity != null) {
            Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
            // Asks the control activity for fragment index 9 and passes the entity and id under
            // the FinaceReviewsFragment keys, which differ from this fragment's own NESSARY_PARAMS
            // keys.
            intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 9);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", clientReviewsEntity);
            bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", clientId);
            intent.putExtras(bundle);
            startActivity(intent);
            // The root activity is finished right after the new one is started, so this result
            // page closes once the reset screen opens.
            rootActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a fixed report screen: the title is set from a string resource and the top-right image is
 * replaced with a share icon. Click listeners are attached by hand in initViews, not through the
 * injection annotations. onClick finishes the host activity when the return view is tapped and
 * ignores all other ids.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class RiskGroupProposalFragment extends FinanceSecretFragment implements
        OnClickListener {
    public static final String REPORT_CLIEND = "report_id";

    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "profile_image_ok")
    ImageView profile_image_ok;
    @InV(name = "title")
    TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_risk_group_proposal,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be injected before initViews reads title and profile_image_ok.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initViews();
    }

    @Override
    public void onClick(View v) {
        // Only the return view triggers an action; a tap on the share image reaches this method
        // with a different id and falls through.
        int id = v.getId();
        if (id == R.id.profole_return) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_treasure_report));

        profile_image_ok.setImageResource(R.drawable.fragment_report_share);

        profile_image_ok.setOnClickListener(this);
        profole_return.setOnClickListener(this);
    }


}

/*
 * Hosts FinancePlanningFragment under a title bar with a back button and a Create button, and
 * passes on the same EXTRA_KEY_BOOLEAN choice flag it receives in its own arguments. Create opens
 * a naming dialog. onConfirm then routes the entered name to one of two activities, depending on
 * isPlannerLogin, and forwards the choice flag. When a ChoiceFinancePlanRootEvent arrives, which
 * the inner list sends after a pick, the host activity is closed.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChoiceFinancePlanRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.widget.InterPlanningNameDialog;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class FinancePlanningFragmentWrapper extends FinanceSecretFragment implements OnClickListener, InterPlanningNameDialog.OnConfirmListener{

    @InV(name = "profole_return", on = true)
    LinearLayout profole_return;

    @InV(name = "tvCreate", on = true)
    TextView tvCreate;

    @InV(name = "title")
    TextView title;

    boolean isChoiceMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_planning_base_wrapper, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initContent();
    }

    private void initContent() {
        tvCreate.setText("创建");
        title.setText("智能理财规划");
        // Planner logins get a different title; the same check in onConfirm picks which activity
        // to open.
        if(isPlannerLogin())
            title.setText("理财规划");
        // The caller must set arguments, since getArguments() returns null otherwise.
        isChoiceMode = getArguments().getBoolean("EXTRA_KEY_BOOLEAN", false);
        FinancePlanningFragment financePlanningFragment = new FinancePlanningFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("EXTRA_KEY_BOOLEAN", isChoiceMode);
        financePlanningFragment.setArguments(arg);
        // commitAllowingStateLoss lets the transaction run even after state was saved, at the cost
        // of it possibly not being restored; the class-name tag identifies the child fragment.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frameLayout,financePlanningFragment,FinancePlanningFragment.class.getCanonicalName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.profole_return) {
            getActivity().finish();
        }else if(id == R.id.tvCreate) {
            // This fragment is the dialog's confirm listener, so the entered name arrives in
            // onConfirm.
            InterPlanningNameDialog nameDialog = new InterPlanningNameDialog(rootActivity,this);
            nameDialog.show();
        }
    }

    private void openFinanceActivity(String planning_name) {
        // The client id comes from the shared request parameters; the cast throws
        // ClassCastException if that value is present but not a Long.
        Long clientId = (Long) CommonSenderFactory.createCommonSender().get("clientId");
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 6);
        intent.putExtra("FRAGMENT_CliectId", clientId);
        intent.putExtra("EXTRA_KEY_STRING", planning_name);
        intent.putExtra("EXTRA_KEY_BOOLEAN", isChoiceMode);
        startActivity(intent);
    }

    /**
     * Loads the activity class by name at run time; if the class is not found, the stack trace is
     * printed and nothing opens.
     */
    private void openGroupActivity(String planning_name) {

        try {
            Class<?> aClass = Class
                    .forName("cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity");
            Intent intent = new Intent(rootActivity,aClass);
            intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 43);
            intent.putExtra("planning_type", 0);
            intent.putExtra("EXTRA_KEY_STRING", planning_name);
            intent.putExtra("EXTRA_KEY_BOOLEAN", isChoiceMode);
            startActivity(intent);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void onConfirm(String planning_name) {
        if(isPlannerLogin())
            openGroupActivity(planning_name);
        else
            openFinanceActivity(planning_name);
    }


    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // Closes this screen once a plan has been picked in the inner list.
        if(event instanceof ChoiceFinancePlanRootEvent) {
            rootActivity.finish();
        }
    }
}

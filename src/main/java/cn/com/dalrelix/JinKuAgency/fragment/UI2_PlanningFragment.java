/*
 * Planning tab screen. It inflates its layout, binds and fills the title with the app name, and
 * places a FinancePlanningGroupFragment_UI3 into rootLayout_ui2 once the host activity has been
 * created.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FinancePlanningGroupFragment_UI3;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class UI2_PlanningFragment extends GroupFinanceSecretFragment {


    @InV(id = R.id.title)
    TextView title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ui2_plannig, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before initTitle, which uses the title field.
        ViewInjector2.getInstance().inject(this, view);
        initTitle();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            FinancePlanningGroupFragment_UI3 fragment = new FinancePlanningGroupFragment_UI3();
            // replace swaps out any child already in rootLayout_ui2, so when onActivityCreated
            // runs again after the fragment is recreated, the container holds one child rather
            // than two.
            transaction.replace(R.id.rootLayout_ui2, fragment);
            // A plain commit throws IllegalStateException if the state has already been saved; the
            // catch drops that error, so in that case the container stays empty.
            transaction.commit();
        }catch (Exception e){
            //提交失败时忽略
        }

    }

    @Override
    public boolean shouldCheckLogin() {
        return false;
    }

    /**
     * Reads app_name through the application's resources rather than the fragment's.
     */
    private void initTitle() {
        Resources res = RootApplication.getRootApplication().getResources();
        title.setText(res.getString(R.string.app_name));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Asset-management screen that lays out two child fragments: an advisor summary in the type_1
 * container and a portfolio allocation in the type_2 container. onViewCreated injects the views
 * first and only then runs initContent, because initContent writes the title and hands error_item
 * to the error container. The error container is registered with the base fragment, and hideError
 * and hideNullInfo let code outside this file switch off the error and empty-state views.
 * onDestroy and onErrorRefresh only delegate to the base class.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.adapt.NetErrorAdapt;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

/**
 *资产管理
 */
public class ManageAssetsFragment extends GroupFinanceSecretFragment implements View.OnClickListener {
    @InV(id = R.id.type_1)
    LinearLayout type_1;

    @InV(id = R.id.type_2)
    LinearLayout type_2;

    @InV(id = R.id.profole_return, on = true)
    protected LinearLayout profole_return;

    @InV(id = R.id.title)
    protected TextView title;


    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

    /**
     * Created anew in each initContent call, which happens every time the view is created.
     */
    AdvisorSummaryFragment advisorSummaryFragment;
    PortfolioAllocationFragment proAllocationFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.group_finance_secret_manage_assets, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view);
        initContent();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.profole_return) {
            rootActivity.finish();
        }
    }

    /**
     * Empty-state layout; hideNullInfo only hides it and nothing here shows it.
     */
    @InV(id = R.id.layout_null_info)
     RelativeLayout layout_null_info;

    @InV(id = R.id.error_item)
    FrameLayout error_item;

    ErrorContrainerView error;

    NetErrorAdapt adapt;

    private void initContent() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.secret_title_7_7));
        adapt = new NetErrorAdapt(getActivity());
        // Wraps the error_item frame with a NetErrorAdapt and this fragment.
        // setErrorContrainerView then registers it so the base class can show or refresh errors.
        error = new ErrorContrainerView(error_item, adapt, rootActivity, this);
        setErrorContrainerView(error);


        advisorSummaryFragment = new AdvisorSummaryFragment();
        proAllocationFragment = new PortfolioAllocationFragment();

        // The child fragment manager ties both children to this fragment's lifecycle instead of
        // the activity's.
        FragmentManager cusFragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = cusFragmentManager.beginTransaction();

        // replace clears any fragment already in each container, so recreating the view does not
        // stack duplicates.
        beginTransaction.replace(R.id.type_1, advisorSummaryFragment);
        beginTransaction.replace(R.id.type_2, proAllocationFragment);

        // commit schedules the transaction instead of running it immediately, so the children
        // attach after this method returns.
        beginTransaction.commit();
    }




    /**
     * Requires the view to have been injected; calling it earlier dereferences a null field.
     */
    public void hideNullInfo() {
        layout_null_info.setVisibility(View.GONE);
    }

    /**
     * Does nothing until initContent has created the error container.
     */
    public void hideError() {
        if (error != null)
            error.hideErrorView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onErrorRefresh() {
        super.onErrorRefresh();
    }
}

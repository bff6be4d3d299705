/*
 * Lists the financial plans (proposals) of one client, whose id comes from the fragment arguments,
 * and lets the user open a plan's report or delete it. loadProposalList fetches the list when the
 * view is first set up, on error retry, after a delete response and on every
 * ChangeFinancePlanRootEvent. Tapping a row requests that plan's report, and the report response
 * opens a new activity carrying the data; long-pressing a row offers deletion. onResponse
 * dispatches on the request code. The current platform decides whether the header section and the
 * no-data layout are visible.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeFinancePlanRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreamsureFullReportReturnType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DelectFinanceProgremNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProposalListInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetTreasureRepotNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.DialogHelper;
import unnamed.ReportInfoAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FinancialPlanFragment extends FinanceSecretFragment implements View.OnClickListener {

    /**
     * Argument and intent-extra key for the client id; initViews reads it and
     * openTopControlActivity passes it on.
     */
    public static final String FRAGMENT_CliectId = "FRAGMENT_CliectId";


    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "title")
    TextView title;
    @InV(name = "programme_list")
    ListView programme_list;
    /**
     * The plans from the last non-empty list response, or an empty list after an empty one; a
     * row's list position minus one indexes into it because of the header view.
     */
    List<FinanceReportInfoEntity> info;
    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;
    @InV(name = "error_item")
    FrameLayout error_item;

    /**
     * Set once in initViews and sent as clientId in every list request.
     */
    private Long clientId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finance_programme, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initViews();
    }

    /**
     * itempos is the index in info of the plan whose delete was last confirmed.
     */
    ReportInfoAdapter adapt = null;
    int itempos;

    private void initViews() {
        // Bundle.getLong returns 0 when the key is missing, so a missing client id is sent as 0
        // rather than failing here.
        clientId = getArguments().getLong(FRAGMENT_CliectId);
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_mannage_finace_programme));
        profole_return.setOnClickListener(this);

        // Added as a list header, which shifts every data row to list position index plus one.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_programme_head, null);
        initHeader(view);
        programme_list.addHeaderView(view);

        // Starts over an empty list so the view has an adapter before the first response arrives.
        adapt = new ReportInfoAdapter(rootActivity, new ArrayList<FinanceReportInfoEntity>());
        programme_list.setAdapter(adapt);

        programme_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position <= 0 || position > info.size()) {
                    return;
                }
                // List position 1 maps to info index 0; the plan's own client id is sent, not the
                // fragment's clientId.
                requestFinancialReport(info.get(position - 1).getId(), info.get(position - 1).getClientId());
            }
        });
        programme_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position <= 0 || position > info.size()) {
                    // Returning true consumes the long press, so no item click follows it.
                    return true;
                }
                // Plans with a user name set are refused with a toast and never reach the delete
                // dialog.
                if (CommonUtils.isNotEmpty(info.get(position - 1).getUserName())) {
                    toast(rootActivity, "该理财规划不能删除");
                    return true;
                }
                // The dialog's result callback is what records the index and calls deleteProposal
                // for the pressed row.
                DialogHelper.showDeleteDialog(rootActivity, R.style.dialog_theme, new DialogResultListener() {

                            @Override
                            public void onResultSelect(boolean result) {
                                super.onResultSelect(result);
                                // The index is recorded before the request; the delete response
                                // reloads the list from the server.
                                itempos = position - 1;
                                deleteProposal(info.get(position - 1).getId());
                            }
                        },
                        RootApplication.getRootApplication().getResources().getString(R.string.fragment_delect_program));
                return true;
            }
        });
        // Registers an error container built over the error frame and the list adapter with the
        // base fragment, then starts the first list load.
        setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
        loadProposalList();
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        // The base class handles the event first; a plan-change event then triggers a fresh list
        // load.
        super.onEventMainThread(event);
        if (event != null && event instanceof ChangeFinancePlanRootEvent) {
            loadProposalList();
        }
    }


    /**
     * proposalId clientId
     */
    final void requestFinancialReport(Long planId, Long clientId) {
        // Without a logged-in user nothing is sent; the user's id itself is not part of this
        // request.
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender createSender = new CommonSender();

        createSender.setParam("clientId", clientId);
        createSender.setParam("userType", userType);
        createSender.setParam("proposalId", planId);

        String uuid = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> bs = new BeanLoginedRequest<CommonSender>(createSender);
        bs.code = uuid;
        // The result arrives in onResponse under GetTreasureRepotNetRecevier.requestCode.
        new GetTreasureRepotNetRecevier().netGetFinancialReport(rootActivity, bs, this);
    }

    private void initHeader(View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.programme_list_headimg);
        imageView.setOnClickListener(this);
        LinearLayout layout_show_head = (LinearLayout) view.findViewById(R.id.layout_show_head);


        // Planners do not see the header section; other platforms do.
        if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
            layout_show_head.setVisibility(View.GONE);
        } else {
            layout_show_head.setVisibility(View.VISIBLE);
        }
    }

    private void deleteProposal(Long proposalId) {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) {
            return;
        }

        CommonSender createSender = new CommonSender();
        // Only the proposal id is sent; the result comes back under
        // DelectFinanceProgremNetRecevier.requestGetDeleteProposal.
        createSender.put("proposalId", proposalId);

        String uuid = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> bean = new BeanLoginedRequest<CommonSender>(createSender);
        bean.code = uuid;
        new DelectFinanceProgremNetRecevier().netGetDeleteProposal(rootActivity, bean, this);
    }

    private void loadProposalList() {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        String userType = ViewHelper.getRegisterTypeLabel();

        CommonSender createSender = new CommonSender();
        // Sends the logged-in user's id together with the client id taken from the arguments.
        createSender.put("userId", currentUser.id);
        createSender.put("userType", userType);
        createSender.put("clientId", clientId);

        String uuid = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> bs = new BeanLoginedRequest<CommonSender>(createSender);
        bs.code = uuid;

        new GetProposalListInfoNetRecevier().netGetProposalListInfo(rootActivity, bs, this);
    }

    @Override
    public void onErrorResponse(int idEvent, String uuid, VolleyError error) {
        super.onErrorResponse(idEvent, uuid, error);
        // Only a failed list load changes the no-data layout, visible for planners and hidden
        // otherwise; report and delete failures leave it as it is.
        if (idEvent == GetProposalListInfoNetRecevier.requestCode) {
            if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
                layout_null_info.setVisibility(View.VISIBLE);
            } else {
                layout_null_info.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public <T> void onResponse(int idEvent, String uuid, T model) {
        super.onResponse(idEvent, uuid, model);
        if (idEvent == GetProposalListInfoNetRecevier.requestCode && model instanceof GetProposalListInfoNetRecevier) {
            GetProposalListInfoNetRecevier reData = (GetProposalListInfoNetRecevier) model;
            // A non-empty result replaces info and the adapter items. An empty result clears the
            // earlier list.
            if (reData.datas != null && reData.datas.size() > 0) {
                layout_null_info.setVisibility(View.GONE);
                info = reData.datas;
                adapt.setItems(info);
                adapt.notifyDataSetChanged();
            } else {
                info = new ArrayList<FinanceReportInfoEntity>();
                adapt.setItems(info);
                adapt.notifyDataSetChanged();
                if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
                    layout_null_info.setVisibility(View.VISIBLE);
                } else {
                    layout_null_info.setVisibility(View.GONE);
                }
            }
        } else if (idEvent == GetTreasureRepotNetRecevier.requestCode && model instanceof GetTreasureRepotNetRecevier) {
            GetTreasureRepotNetRecevier reData = (GetTreasureRepotNetRecevier) model;
            // When the report data is null, nothing opens and no message is shown.
            if (reData != null && reData.datas != null) {
                Intent intentProgrem = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
                // Tells the target activity which screen to show by index.
                intentProgrem.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1102);
                if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
                    // The return-type extra is only added for planners, so other platforms open
                    // the report without it.
                    intentProgrem.putExtra("TreamsureFullReportFragment_ReturnType_PARAMS", TreamsureFullReportReturnType.FinanceProgammeFragment);
                }
                intentProgrem.putExtra("TreamsureFullReportFragment_NESSARY_PARAMS", reData.datas);
                startActivity(intentProgrem);
            }
        } else if (idEvent == DelectFinanceProgremNetRecevier.requestGetDeleteProposal && model instanceof DelectFinanceProgremNetRecevier) {
            // Reloads the list from the server so info and the adapter reflect the deletion.
            loadProposalList();
            // When the adapter holds no rows, the no-data layout follows the same platform rule as
            // an empty list response.
            if (adapt.getCount() == 0) {
                if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
                    layout_null_info.setVisibility(View.VISIBLE);
                } else {
                    layout_null_info.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.profole_return) {
            // Closes the hosting activity.
            getActivity().finish();
        } else if (i == R.id.programme_list_headimg) {
            openTopControlActivity();
        }
    }

    private void openTopControlActivity() {
        // Opens the top control activity at a fixed screen index and passes the client id on under
        // the same key this fragment reads.
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3126);
        intent.putExtra(FRAGMENT_CliectId, clientId);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErrorRefresh() {
        // Reloads the list before the base class runs its own retry handling.
        loadProposalList();
        super.onErrorRefresh();
    }

}

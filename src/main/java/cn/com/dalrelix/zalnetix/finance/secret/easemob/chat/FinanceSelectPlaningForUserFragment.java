/*
 * Lets a user pick one of their financial plans from a list fetched over the network, then returns
 * the chosen PlanningInfoEntity to the hosting activity as its result. After view injection,
 * initViews sets up the adapter and calls loadPlanningList. The reply arrives in onResponse or
 * onErrorResponse and fills the shared info list that the adapter shows. A plan comes back by one
 * of two paths: the commit button returns the adapter's selected item, or tapping a row opens its
 * page in CommonH5Activity and an OK result from there returns that tapped row. Both paths set
 * RESULT_OK and finish the activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FinancePlanningInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlanningSelectAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 对于客户而言：需要从理财规划的统计表中选择一个我的理财规划
 *
 * 需要返回一个理财规划的model
 */
public class FinanceSelectPlaningForUserFragment extends FinanceSecretFragment implements
        View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Argument key for the client id that initViews reads; the id is sent with the request only
     * when the current platform is FinancialPlanner.
     */
    public static final String FRAGMENT_CliectId = "FRAGMENT_CliectId";

    private Long clientId;

    /**
     * 获取选择列表的结果参数
     */
    public static final String FinanceSelectPlaningForUserFragment_result_params = "FinanceSelectPlaningFragment_result_params";

    @InV(name = "title")
    TextView title;

    @InV(name = "profole_return")
    LinearLayout profole_return;

    @InV(name = "programme_list")
    ListView programme_list;

    @InV(name = "commit" , on = true)
    Button commit;

    /**
     * Created in initViews with the shared info list and the commit button; it is null until then,
     * which is why onErrorResponse checks it.
     */
    PlanningSelectAdapter adapt = null;

    @InV(name="error_item")
    FrameLayout error_item;

    @InV(name="no_result_content")
    TextView no_result_content;

    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;

    /**
     * Backing list shared with the adapter; onResponse appends to it and then notifies the
     * adapter, so the new rows show.
     */
    private List<PlanningInfoEntity> info = new ArrayList<PlanningInfoEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finance_select_programme, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the @InV fields by their id names; it must run before initViews, which uses those
        // fields.
        ViewInjector2.getInstance().inject(this , view , R.id.class);

        initViews();
    }

    private void initViews(){
        //获取这个理财规划的参数
        clientId=getArguments().getLong(FRAGMENT_CliectId);

        title.setText(RootApplication.getRootApplication().getResources()
                .getString(R.string.fragment_mannage_finace_programme));

        profole_return.setOnClickListener(this);

        // The adapter keeps references to info and commit, so rows added to info appear after
        // notifyDataSetChanged.
        adapt = new PlanningSelectAdapter(rootActivity ,info,commit);
        programme_list.setAdapter(adapt);
        programme_list.setOnItemClickListener(this);

        loadPlanningList();

        // The button starts disabled; the network reply only comes later, through onResponse.
        commit.setEnabled(false);

        no_result_content.setText("您还没有做理财规划");

        // Gives the error container the adapter and this fragment, so a retry comes back through
        // onErrorRefresh.
        setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity,this));
    }

    private void loadPlanningList(){
        //登录才有id
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

        // With no logged-in user there is no id to send, so no request is made and the list stays
        // empty.
        if (user == null){
            return;
        }

        String type = ViewHelper.getRegisterTypeLabel();

        FinancePlanningInfoNetRecevier bean= new FinancePlanningInfoNetRecevier();

        CommonSender sender=new CommonSender();
        sender.put("userId", user.id);
        sender.put("userType", type);
        // Only a financial planner sends clientId, the value read from the arguments; other
        // platforms send just userId and userType.
        if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner){
            sender.put("clientId", clientId);
        }
        // The device fingerprint becomes the request's code, and this fragment is passed as the
        // callback for onResponse and onErrorResponse.
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest bu= new BeanLoginedRequest(sender);
        bu.code = code;
        bean.netGetProposalListInfo(rootActivity, bu, this);
    }


    @Override
    public void onErrorResponse(int requestCode, String errorCode,
                                VolleyError volleyError) {
        super.onErrorResponse(requestCode, errorCode, volleyError);

        // Shows the empty-state layout only when nothing has been loaded; rows from an earlier
        // success stay visible.
        if (adapt != null && adapt.getCount() == 0){
            layout_null_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void onResponse(int requestCode, String resCode, T response) {
        super.onResponse(requestCode, resCode, response);
        // Both the request code and the response type must match, so other replies that reach the
        // base class are ignored here.
        if (requestCode == FinancePlanningInfoNetRecevier.requestGetProposalListInfo
                && response instanceof FinancePlanningInfoNetRecevier){

            layout_null_info.setVisibility(View.GONE);

            FinancePlanningInfoNetRecevier recevier = (FinancePlanningInfoNetRecevier) response;

            // Rows are appended, not replaced, so a second successful load adds after the first; a
            // null or empty list shows the empty-state layout instead.
            if (recevier.datas != null && recevier.datas.size() > 0){
                info.addAll(recevier.datas);
                adapt.notifyDataSetChanged();
            }else{
                layout_null_info.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.profole_return){
            getActivity().finish();
        }else if (v.getId() == R.id.commit){
            //获取当前的选项，构造model信息,设置返回值
            long id = adapt.getSelectedId();
            // -1 means nothing is selected; otherwise the id is narrowed to int and used as a list
            // position, e.g. id 2 picks the third plan.
            if (id == -1){
                return;
            }

            // Any exception, such as a position outside the list, is swallowed, and the screen
            // stays open with no result.
            try {
                PlanningInfoEntity entity = adapt.getPlanList().get(Long.valueOf(id)
                        .intValue());

                Intent intent = new Intent();

                // This key's value is the same string FinanceSelectPlaningFragment uses, so a
                // caller reads either fragment's result under one extra name.
                intent.putExtra(FinanceSelectPlaningForUserFragment_result_params, entity);

                rootActivity.setResult(Activity.RESULT_OK, intent);
                rootActivity.finish();
            } catch (Exception e) { }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErrorRefresh() {
        // Reloads the list first, then lets the base class run its own refresh handling.
        loadPlanningList();
        super.onErrorRefresh();
    }

    /**
     * Set by onItemClick and read by onActivityResult; it holds the last tapped row, which can
     * differ from the adapter's commit selection.
     */
    private PlanningInfoEntity mCurrentChoiceReportEntity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position of -1 opens nothing.
        if (position == -1) {
            return;
        }

        try {
            mCurrentChoiceReportEntity = adapt.getPlanList().get(position);

            // The page URL is imageUrl with &hideRecommendAdvisor=true appended, and the numeric
            // id becomes text through +"".
            H5Bean bean = new H5Bean(mCurrentChoiceReportEntity.id+"",mCurrentChoiceReportEntity.planName,mCurrentChoiceReportEntity.imageUrl+"&hideRecommendAdvisor=true");
            bean.isFromChat=true;
            // Request code 1010 is passed here, but onActivityResult decides only on the result
            // code.
            startActivityForResult(new Intent(rootActivity, CommonH5Activity.class)
                    .putExtra("EXTRA_KEY_SERIALIZABLE",bean), 1010);
        } catch (Exception e) {}
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result returns the row tapped before the page opened; other results leave this
        // screen open.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();

            intent.putExtra(FinanceSelectPlaningForUserFragment_result_params, mCurrentChoiceReportEntity);

            rootActivity.setResult(Activity.RESULT_OK, intent);
            rootActivity.finish();
        }

    }
}

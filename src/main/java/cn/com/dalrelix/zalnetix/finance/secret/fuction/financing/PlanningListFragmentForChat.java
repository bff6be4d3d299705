/*
 * Shows one kind of planning (education, retirement or insurance, chosen by the PARAM_TYPE
 * argument) as a paged list, fetched over the network 10 rows at a time, and lets the user pick
 * one row to return to the calling activity. Requests come from the pull-to-refresh handler, the
 * load-more footer and LoadMoreRunnable, and all go through requestPlanningList, which derives the
 * page index from the adapter's row count. Results come back through onResponse, which appends
 * rows and may chain another page. The shared operationType field links these paths: Clear asks
 * for page 0 and makes the next non-empty response replace the rows, after which it returns to
 * ADD. Tapping a row opens its H5 page for a result, and a RESULT_OK from that page returns the
 * tapped entity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningCommonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetEduPlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetEduPlanningListNetRecevier.EduPlanningEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInsurancePlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInsurancePlanningListNetRecevier.InsurancePlanningEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetLivePlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetLivePlanningListNetRecevier.LivePlanningEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;

import com.android.volley.VolleyError;

import java.util.List;

import unnamed.DensityUtil2;
import unnamed.PlanningListAdapter;
import unnamed.ViewInjector2;

public class PlanningListFragmentForChat extends FinanceSecretFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Argument key for the chat partner's id. It is read as a long, with 0 when the argument is
     * absent, and sent as clientId only on the financial-planner platform.
     */
    public static final String CLIENT_ID = "client_id";
    public static final String USER_ID = "user_id";

    /**
     * Argument key for which planning list to show; initViews falls back to TYPE_EDU when it is
     * missing.
     */
    public static final String PARAM_TYPE = "planning_type";
    /**
     * Result extra key under which confirmSelection hands the chosen planning entity to the host
     * activity.
     */
    public static final String PARAM_SELECTED_ENTITY = "PARAM_SELECTED_ENTITY";
    /**
     * TYPE_PROPOSAL is 0 and the others follow as 1, 2 and 3. TYPE_PROPOSAL gets no title, and
     * requestPlanningList sends nothing for it.
     */
    public static final int TYPE_PROPOSAL = 0;
    public static final int TYPE_EDU = TYPE_PROPOSAL + 1;
    public static final int TYPE_LIVE = TYPE_PROPOSAL + 2;
    public static final int TYPE_INSURANCE = TYPE_PROPOSAL + 3;

    @InV(name = "layout_ptoducts_listview")
    ListView layout_ptoducts_listview;

    @InV(name = "rotate_header_list_view_frame")
    PtrClassicFrameLayout rotate_header_list_view_frame;

    @InV(name = "layout_null_info")
    RelativeLayout layout_null_info;

    @InV(name = "error_item")
    FrameLayout error_item;
    @InV(name = "title")
    TextView title;

    /**
     * onClick handles this view's id by finishing the host activity.
     */
    @InV(name = "profole_return", on = true)
    LinearLayout profole_return;

    /**
     * initViews hides and disables this send button, but onClick still routes its id to
     * confirmSelection.
     */
    @InV(name = "profile_ok", on = true)
    TextView profile_ok;

    /**
     * Footer that drives paging. onClick compares clicks with its operation id to request the next
     * page, and onResponse switches it between normal and load-over.
     */
    LoadMore2View loadMoreView;

    private int mType;

    // 聊窗
    private long toChatUserId;
    /**
     * The last row tapped. It stays set after the H5 page closes, so a RESULT_OK from that page or
     * the send button can still return it.
     */
    private PlanningCommonEntity mCurrentSelectItem;

    /**
     * Its row count decides the next pageIndex in requestPlanningList.
     */
    PlanningListAdapter adapt;

    /**
     * ADD appends the next page. Clear, set by RefreshHandler, requests page 0 and replaces the
     * rows on the next non-empty response.
     */
    DataOperationType operationType;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id passed to the H5 page comes from a different getter for each entity type; any
        // other type leaves it as the empty string.
        mCurrentSelectItem = adapt.getItem(position);
        String id2Open = "";
        if (mCurrentSelectItem instanceof GetInsurancePlanningListNetRecevier.InsurancePlanningEntity) {
            id2Open = ((GetInsurancePlanningListNetRecevier.InsurancePlanningEntity) mCurrentSelectItem).getId();
        } else if (mCurrentSelectItem instanceof GetEduPlanningListNetRecevier.EduPlanningEntity) {
            id2Open = ((GetEduPlanningListNetRecevier.EduPlanningEntity) mCurrentSelectItem).getEducationPlanId();
        } else if (mCurrentSelectItem instanceof GetLivePlanningListNetRecevier.LivePlanningEntity) {
            id2Open = ((GetLivePlanningListNetRecevier.LivePlanningEntity) mCurrentSelectItem).getRetirementPlanId();
        }
        // The suffix begins with '&', which assumes shareUrl already carries a query string.
        H5Bean bean = new H5Bean(id2Open, mCurrentSelectItem.shareTitle, mCurrentSelectItem.shareUrl + "&hideRecommendAdvisor=true");
        bean.isFromChat = true;
        // Request code 1010 is used here, but onActivityResult ignores the code and confirms on
        // any RESULT_OK.
        startActivityForResult(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", bean), 1010);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_planning_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initViews, which uses the bound fields at once.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initViews();
    }

    private void initViews() {
        profile_ok.setText("发送");
        profile_ok.setEnabled(false);
        profile_ok.setVisibility(View.GONE);
        mType = getArguments().getInt(PARAM_TYPE, TYPE_EDU);
        toChatUserId = getArguments().getLong(CLIENT_ID, 0);
        // TYPE_PROPOSAL and any unknown type keep the layout's own title text.
        if (mType == TYPE_INSURANCE) {
            title.setText("保险规划");
        } else if (mType == TYPE_EDU) {
            title.setText("教育规划");
        } else if (mType == TYPE_LIVE) {
            title.setText("养老规划");
        }
        // This is the initial value; with an empty adapter, the first ADD request asks for
        // pageIndex 1.
        operationType = DataOperationType.ADD;
        layout_ptoducts_listview.setDividerHeight(DensityUtil2.dipToPx(rootActivity, 1.0F));
        loadMoreView = new LoadMore2View(
                10, rootActivity,
                layout_ptoducts_listview, this);
        loadMoreView.setLayoutNoLoader();
        adapt = new PlanningListAdapter(rootActivity, null);
        // The footer is added before setAdapter because older Android versions reject
        // addFooterView once an adapter is set. The footer also makes list positions run one past
        // the adapter's last row.
        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        loadMoreView.setPtrframe(rotate_header_list_view_frame);
        // Blocking descendant focus lets row taps reach onItemClick even when a row holds
        // focusable views.
        layout_ptoducts_listview
                .setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // This replaces the 1 dp divider set above, so the rows end up with no divider.
        layout_ptoducts_listview.setDividerHeight(0);
        layout_ptoducts_listview.setAdapter(adapt);
        layout_ptoducts_listview.setOnItemClickListener(this);
        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        rotate_header_list_view_frame.setPtrHandler(new PlanningListFragmentForChat$RefreshHandler(this));
        // The first load goes through autoRefresh 200 ms later, not through a direct call to
        // requestPlanningList.
        rotate_header_list_view_frame.postDelayed(new PlanningListFragmentForChat$AutoRefreshRunnable(this), 200);
        setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
    }

    /**
     * Builds the request for the next page and sends it through the receiver for mType, with this
     * fragment as callback target. pageIndex is ceil(rows / 10) + 1: 0 rows gives 1, 10 rows gives
     * 2, and 15 rows gives ceil(1.5) + 1 = 3. When operationType is Clear, the index is
     * overwritten with 0 whatever the row count. pageSize 10 matches the full-page test in
     * onResponse.
     */
    final void requestPlanningList() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.put("pageSize", 10);
        sender.put(
                "pageIndex",
                (int) (Math.ceil(adapt.getCount() * 1.0
                        / 10.0) + 1.0));
        // clientId is added only on the financial-planner platform; without the argument its value
        // is 0.
        if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner)
            sender.setParam("clientId", toChatUserId);
        if (operationType == DataOperationType.Clear) {
            sender.put("pageIndex", 0);
        }
        // TYPE_PROPOSAL falls to the default branch, so no request is sent.
        switch (mType) {
            case TYPE_EDU:
                new GetEduPlanningListNetRecevier().netDo(rootActivity, sender, this);
                break;
            case TYPE_LIVE:
                new GetLivePlanningListNetRecevier().netDo(rootActivity, sender, this);
                break;
            case TYPE_INSURANCE:
                new GetInsurancePlanningListNetRecevier().netDo(rootActivity, sender, this);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onResponse(int id, String tag, T response) {
        super.onResponse(id, tag, response);
        // The page list is picked by receiver type. Any other response leaves datas null and is
        // handled like an empty page.
        List datas = null;
        if (response instanceof GetInsurancePlanningListNetRecevier) {
            datas = ((GetInsurancePlanningListNetRecevier) response).datas;
        } else if (response instanceof GetLivePlanningListNetRecevier) {
            datas = ((GetLivePlanningListNetRecevier) response).datas;
        } else if (response instanceof GetEduPlanningListNetRecevier) {
            datas = ((GetEduPlanningListNetRecevier) response).datas;
        }
        if (datas != null && datas.size() > 0) {
            layout_null_info.setVisibility(View.GONE);
            // Rows are cleared only here, after data has arrived. A refresh that returns nothing
            // therefore keeps the old rows, and operationType stays Clear, so the next request
            // again asks for page 0.
            if (operationType == DataOperationType.Clear) {
                operationType = DataOperationType.ADD;
                adapt.clear();
            }
            adapt.addAll(datas);
            // A full page of 10 means more may follow: the footer returns to normal, and
            // LoadMoreRunnable checks 50 ms later whether the end is visible and, if so, chains
            // another request. A shorter page, say 7 rows, marks loading as over.
            if (datas.size() >= 10) {
                loadMoreView.setLoadNormal();
                layout_ptoducts_listview.postDelayed(new PlanningListFragmentForChat$LoadMoreRunnable(this), 50);
            } else {
                loadMoreView.setLoadOver();
            }
        } else {
            // An empty page shows the placeholder only when no rows exist at all, so an empty
            // later page keeps the earlier rows.
            if (adapt.getCount() == 0) {
                layout_null_info.setVisibility(View.VISIBLE);
            }
            loadMoreView.setLoadOver();
        }
    }

    @Override
    public void onErrorResponse(int id, String tag, VolleyError error) {
        super.onErrorResponse(id, tag, error);
        // Shows the placeholder only when nothing has loaded; rows already shown stay on screen.
        if (adapt != null && adapt.getCount() == 0) {
            layout_null_info.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public <T> void onResponseCheckFailed(int id, int errorCode, String tag, T entity) {
        super.onResponseCheckFailed(id, errorCode, tag, entity);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Back finishes the host activity; this path sets no result.
        if (id == R.id.profole_return) {
            getActivity().finish();

        } else if (id == loadMoreView.getOperationId()) {
            // A footer click always appends. operationType is forced to ADD so that the page index
            // follows the row count, even right after a refresh.
            operationType = DataOperationType.ADD;
            requestPlanningList();

        }else if(id == R.id.profile_ok){
            confirmSelection();
        }
    }

    private void confirmSelection(){
        // Does nothing until a row has been tapped.
        if(mCurrentSelectItem == null){
            return;
        }
        // putExtra here needs the entity to be Serializable or Parcelable. The host activity
        // receives it under PARAM_SELECTED_ENTITY and then closes.
        rootActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(PARAM_SELECTED_ENTITY, mCurrentSelectItem));
        rootActivity.finish();
    }
    @Override
    public void onErrorRefresh() {
        // Retries through autoRefresh before the base class handles the error refresh.
        rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, and any request code, this returns the row tapped before the H5 page
        // opened.
        if(resultCode == Activity.RESULT_OK){
            confirmSelection();
        }
    }
}

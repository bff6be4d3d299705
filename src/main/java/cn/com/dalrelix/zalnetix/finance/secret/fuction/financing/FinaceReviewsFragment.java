/*
 * Runs a risk questionnaire with one question per page in a ViewPager whose swiping is turned off,
 * so only code moves between pages. The arguments must carry a ClientReviewsEntity with questions
 * and a client id. One empty ClientReviewsAnswersEntity is created per question, and the list is
 * handed out through getCurrentAnswerEntity. commitAnswer sends the client id and answers, plus
 * the user id on the financial planner platform. onResponse copies the returned risk profile into
 * the entity, broadcasts its name as a ChangeCustomerPlanOpRootEvent and replaces this screen with
 * a result screen.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsAnswersEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeCustomerPlanOpRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceReviewsView.FinaceReviewsViewOperationObject;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.viewpager.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReviewsPagerAdapter;
import unnamed.ViewInjector2;

/**
 * 风险评测选项
 */
public class FinaceReviewsFragment extends FinanceSecretFragment implements OnClickListener, FinaceReviewsViewOperationObject {

    /**
     * Argument keys under which callers must place the ClientReviewsEntity and the client id.
     */
    public static final String NESSARY_PARAMS = "FinaceReviewsFragment_NESSARY_PARAMS";
    public static final String NESSARY_PARAMS_ClientId = "FinaceReviewsFragment_NESSARY_PARAMS_ClientId";

    @InV(name = "title")
    TextView title;
    @InV(name = "pager")
    ControlScrollViewPager pager;
    @InV(name = "btn_topic")
    Button btn_topic;
    @InV(name = "profole_return")
    LinearLayout profole_return;

    ReviewsPagerAdapter adapter;

    /**
     * Read from the arguments in onViewCreated; its risk profile fields are overwritten in
     * onResponse.
     */
    private ClientReviewsEntity clientReviewsEntity = null;
    private List<ClientReviewsAnswersEntity> clientReviewsAnswersEntityList = null;
    private Long clientId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_finance_reviews, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        // getArguments() must be non-null here, or this throws NullPointerException.
        clientReviewsEntity = (ClientReviewsEntity) getArguments().getSerializable(NESSARY_PARAMS);
        // 客户ID
        clientId = getArguments().getLong(NESSARY_PARAMS_ClientId);
        if (clientReviewsEntity == null) {
            throw new IllegalAccessError("clientReviewsEntity 不能为空！");
        }
        if(clientId==null){
            throw new IllegalAccessError("clientId 不能为空！");
        }
        if (clientReviewsEntity.questions == null) {
            throw new IllegalAccessError("clientReviewsEntity.questions 不能为空！");
        }

        // Builds the pager from the questions before the answer list exists.
        initViews(view);

        // 按照问题列表生成对应的答案列表
        clientReviewsAnswersEntityList = new ArrayList<ClientReviewsAnswersEntity>(clientReviewsEntity.questions.size());
        // The answer list has one entry per question, so answer i belongs to question i.
        for (int i = 0; i < clientReviewsEntity.questions.size(); i++) {
            clientReviewsAnswersEntityList.add(new ClientReviewsAnswersEntity());
        }
    }

    private void initViews(View view) {
        // set title
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_fengxianpingce_title));
        // 向导页可返回到上一级页面
        profole_return.setOnClickListener(this);
        // set inner view
        btn_topic.setVisibility(View.GONE);
        btn_topic.setOnClickListener(this);
        setupPager(clientReviewsEntity.questions);
    }

    private void setupPager(List<ClientReviewsQuestionEntity> mBeanProfileTabTitles) {
        adapter = new ReviewsPagerAdapter(rootActivity, mBeanProfileTabTitles, this);
        pager.setAdapter(adapter);
        // Blocks user swipes, so pages change only through setCurrentItem calls in this class.
        pager.setScrollable(false);
        // Keeps two pages on each side of the current one alive.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // 返回上一页
        if (id == R.id.profole_return) {
            getActivity().finish();
        }
        // 后退答题页
        else if (id == R.id.btn_topic) {
            // On the first page the back button is just hidden.
            if (pager.getCurrentItem() == 0) {
                btn_topic.setVisibility(View.GONE);
            } else {
                // 后退一页
                if (pager.getCurrentItem() == 1) {
                    btn_topic.setVisibility(View.GONE);
                } else {
                    btn_topic.setVisibility(View.VISIBLE);
                }
                // Scrolling is enabled only around the page change and disabled again right after.
                pager.setScrollable(true);
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                pager.setScrollable(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ViewPager getViewPagerControl(int currentPager, boolean canAdd) {
        // The back button is shown only when canAdd is true and the pager is not on the first
        // page.
        if (canAdd && pager.getCurrentItem() != 0) {
            btn_topic.setVisibility(View.VISIBLE);
        } else {
            btn_topic.setVisibility(View.GONE);
        }
        return pager;
    }

    @Override
    public List<ClientReviewsAnswersEntity> getCurrentAnswerEntity() {
        // Returns the field itself, so changes made through it are the answers sent by
        // commitAnswer.
        return clientReviewsAnswersEntityList;
    }

    @Override
    public void commitAnswer() {
        UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // Without a current user nothing is sent.
        if (userModel == null) {
            return;
        }

        String code = RootApplication.getFingerPrint();

        CommonSender sender = new CommonSender();
        // The planner platform also sends the user id; clientId is sent on both branches.
        if(FinanceSecretApplication.getmApplication().getCurrentPlatform()==CurrentPlatformModel.FinancialPlanner){
            // 理财师
            sender.setParam("clientId",clientId);
            sender.setParam("userId", userModel.id);

        }else {
            sender.setParam("clientId",clientId);
        }
        sender.setParam("answers", clientReviewsAnswersEntityList);

        // The request is wrapped with the device fingerprint code.
        BeanLoginedRequest sender2 = new BeanLoginedRequest(sender);
        sender2.code = code;
        new ClientReviewsRecevier().netGetRiskQuestionReport(rootActivity, sender2, this);
    }

    // SECTION 网络相关处理
    @Override
    public <T> void onResponse(int catalog, String errorCode, T t) {
        // Other catalogs or response types are ignored.
        if (catalog == ClientReviewsRecevier.requestGetRiskQuestionReport && t instanceof ClientReviewsRecevier) {
            ClientReviewsRecevier response = (ClientReviewsRecevier) t;
            // With null datas the screen stays open and nothing is broadcast.
            if (response.datas != null) {
                clientReviewsEntity.riskProfile = response.datas.riskProfile;
                clientReviewsEntity.riskProfileName = response.datas.riskProfileName;
                clientReviewsEntity.touZiRiskProfile = response.datas.touZiRiskProfile;
                clientReviewsEntity.caiWuRiskProfile = response.datas.caiWuRiskProfile;
                clientReviewsEntity.xinLiRiskProfile = response.datas.xinLiRiskProfile;
                ChangeCustomerPlanOpRootEvent event = new ChangeCustomerPlanOpRootEvent();
                event.contents = clientReviewsEntity.riskProfileName;
                // The event carries the new risk profile name to other listeners.
                FinanceSecretApplication.getmApplication().sendRootEvent(event);
                Intent passIn = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
                passIn.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 8);

                Bundle bundle = new Bundle();
                // The updated entity and the client id are passed to the next screen under its own
                // argument keys.
                bundle.putSerializable("FinaceReviewsResultFragment_NESSARY_PARAMS", clientReviewsEntity);
                bundle.putLong("FinaceReviewsResultFragment_NESSARY_PARAMS_ClientId", clientId);
                passIn.putExtras(bundle);
                rootActivity.startActivity(passIn);
                // Finishing here means Back does not return to the questionnaire.
                rootActivity.finish();
            }
        }
    }
}

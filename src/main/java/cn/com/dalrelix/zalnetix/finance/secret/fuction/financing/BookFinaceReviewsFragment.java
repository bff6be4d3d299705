/*
 * Runs a risk-assessment questionnaire as pages in a BookLayout and submits the answers. When the
 * reply carries data, it copies the returned risk profile into the entity, announces it, opens an
 * H5 report screen and closes the host activity. The arguments must carry the review entity and
 * the client id, which onViewCreated checks before it builds the pages. It then allocates one
 * answer object per question. The adapter calls back into this fragment to move pages, to fetch
 * the shared answer list and to submit. The network reply comes back through onResponse.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsAnswersEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CommitClientReviewsAnswersEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeCustomerPlanOpRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceReviewsView.FinaceReviewsViewOperationObject;
import cn.com.dalrelix.zalnetix.finance.secret.widget.book.BookAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.widget.book.BookLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.book.BookLayout.ViewInvisiableInterface;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;
import java.util.List;

import unnamed.FinaceReviewsAdapter;
import unnamed.ViewHelper;
import unnamed.PreferenceStore;
import unnamed.ViewInjector2;

public class BookFinaceReviewsFragment extends FinanceSecretFragment implements View.OnClickListener, FinaceReviewsViewOperationObject 
{	
	/**
	 * Argument keys read in onViewCreated; onResponse puts the updated entity and client id under
	 * the same keys for the report screen.
	 */
	public static final String NESSARY_PARAMS = "FinaceReviewsFragment_NESSARY_PARAMS";
	public static final String NESSARY_PARAMS_ClientId = "FinaceReviewsFragment_NESSARY_PARAMS_ClientId";
	private ClientReviewsEntity clientReviewsEntity = null;
	private List<ClientReviewsAnswersEntity> clientReviewsAnswersEntityList = null;
	private Long clientId = null;
	/**
	 * Sent as userId on submit; it stays 0 unless a current user was found at some submit.
	 */
	private Long idLong = 0L;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_reviews_test, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// getArguments() must be non-null here, so the fragment has to be created with an
		// arguments Bundle holding both keys.
		clientReviewsEntity = (ClientReviewsEntity) getArguments().getSerializable(NESSARY_PARAMS);
		clientId = getArguments().getLong(NESSARY_PARAMS_ClientId);
		
		if(null == clientReviewsEntity)
		{
			throw new IllegalAccessError("clientReviewsEntity 不能为空！");
		}
		
		if(null == clientId)
		{
			throw new IllegalAccessError("clientId 不能为空！");
		}
		if (null == clientReviewsEntity.questions) {
			throw new IllegalAccessError("clientReviewsEntity.questions 不能为空！");
		}
		// The adapter is installed before the answer list exists, so getCurrentAnswerEntity
		// returns null until the loop below has run.
		initViews(view);
		
		// Slots are index-aligned with the questions: with 5 questions, entry i holds the answer
		// to question i, and the list is submitted as a whole in commitAnswer.
		clientReviewsAnswersEntityList = new ArrayList<ClientReviewsAnswersEntity>(clientReviewsEntity.questions.size());
		for (int i = 0; i < clientReviewsEntity.questions.size(); i++) {
			clientReviewsAnswersEntityList.add(new ClientReviewsAnswersEntity());
		}
	}
	
	private void initViews(View view)
	{
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_fengxianpingce_title));
		profole_return.setOnClickListener(this);
		// Hidden on the first page; getViewPagerControl shows it once the page index passes 0.
		btn_topic.setVisibility(View.GONE);
		btn_topic.setOnClickListener(this);	
        setupPages(clientReviewsEntity.questions);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void setupPages(List<ClientReviewsQuestionEntity> qes) {
		// The adapter gets this fragment as its callback object and the BookLayout so it can drive
		// the page turns itself.
		root_booklayout.setPageAdapter(new FinaceReviewsAdapter(rootActivity, this, clientReviewsEntity.questions, root_booklayout));
	}
	
	/**
	 * Filled by ViewInjector2 in onViewCreated, matched by name against R.id, so they are null
	 * before that call.
	 */
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "title")
	TextView title;
	@InV(name = "btn_topic")
	Button btn_topic;

	@InV(name = "layout_book")
	LinearLayout layout_book;
	@InV(name = "root_booklayout")
	BookLayout root_booklayout;
	BookAdapter adapter;
	
	
	@Override
	public void onClick(View v) {
		// Ignores repeat taps on the same view for 500 ms, so a double tap cannot finish twice or
		// turn back two pages.
		ViewHelper.disableForMillis(v, 500);
		int id = v.getId();
		if(id == R.id.profole_return)
		{
			getActivity().finish();
		}
		else if(id == R.id.btn_topic)
		{
			// BookLayout calls doInVisiable, which hides the back button with INVISIBLE, so it
			// keeps its space, unlike the GONE used elsewhere.
			root_booklayout.doUp(new ViewInvisiableInterface() {
				
				@Override
				public void doInVisiable() {
					btn_topic.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	//  FinaceReviewsAdapter 回调接口
	@Override
	public ViewPager getViewPagerControl(int cur, boolean down) {
		// Always advances one page whatever cur is, then shows the back button only past the first
		// page: cur 0 gives GONE, cur 2 gives VISIBLE; the return value is always null.
		root_booklayout.doNext();
		if(cur > 0)
		{
			btn_topic.setVisibility(View.VISIBLE);
		}
		else
		{
			btn_topic.setVisibility(View.GONE);
		}
		return null;
	}

	@Override
	public List<ClientReviewsAnswersEntity> getCurrentAnswerEntity() {
		return clientReviewsAnswersEntityList;
	}

	@Override
	public void commitAnswer() {
		
		// With no logged-in user, idLong keeps its earlier value, which starts at 0.
		UserModel m =  FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(m != null){
			idLong = m.id;
		}

		// The device fingerprint travels as the request's code rather than as a parameter.
		String code = RootApplication.getFingerPrint();
		String regType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.setParam("clientId", clientId);
		sender.setParam("userId", idLong);
		sender.setParam("userType", regType);
		sender.setParam("answers", clientReviewsAnswersEntityList);
		BeanRequest request =  new BeanRequest<CommonSender>(sender);
		request.code = code;
		// The reply is delivered to onResponse on this fragment.
		new ClientReviewsRecevier().netGetRiskQuestionReport(rootActivity, request, this);
	}

	@Override
	public <T> void onResponse(int type, String what, T t) {
		// Only the report request with a ClientReviewsRecevier payload is handled; if datas is
		// null nothing happens and the quiz stays open.
		if(type == ClientReviewsRecevier.requestGetRiskQuestionReport && t instanceof ClientReviewsRecevier)
		{
			ClientReviewsRecevier recevier = (ClientReviewsRecevier) t;
			if(recevier.datas != null)
			{
				// Two root events go out: this one with no contents, then a second carrying the
				// new risk profile name.
				FinanceSecretApplication.getmApplication().sendRootEvent(new ChangeCustomerPlanOpRootEvent());
				
				clientReviewsEntity.riskProfile = recevier.datas.riskProfile;
				clientReviewsEntity.riskProfileName = recevier.datas.riskProfileName;
				clientReviewsEntity.touZiRiskProfile = recevier.datas.touZiRiskProfile;
				clientReviewsEntity.caiWuRiskProfile = recevier.datas.caiWuRiskProfile;
				clientReviewsEntity.xinLiRiskProfile = recevier.datas.xinLiRiskProfile;
				clientReviewsEntity.modelAllocation = recevier.datas.modelAllocation;
				clientReviewsEntity.riskShareUrl = recevier.datas.riskShareUrl;
				
				ChangeCustomerPlanOpRootEvent event = new ChangeCustomerPlanOpRootEvent();
				event.contents = clientReviewsEntity.riskProfileName;
				FinanceSecretApplication.getmApplication().sendRootEvent(event);
				
				// The report screen loads riskShareUrl, offers sharing, and shows an edit action
				// labelled with a retake text.
				H5Bean bean = new H5Bean("", "风险评测报告" ,recevier.datas.riskShareUrl);
				bean.shareTitle = "风险评测报告";
				bean.shareDescription = "风险评测报告";
				bean.shareUrl = clientReviewsEntity.riskShareUrl;
				bean.isShowShare = true;
				bean.editable = true;
				bean.editText = "重新评测";
				bean.cls = FuctionsFinanceSecretTopControlActivity.class;
				Intent intent = new Intent(rootActivity, CommonH5Activity.class);
				intent.putExtra("EXTRA_KEY_SERIALIZABLE", bean);
				Bundle bundle = new Bundle();
				// The fragment index is passed as a fixed int extra next to the entity and client
				// id.
				bundle.putInt("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
				// The H5 screen receives the updated entity and clientId under the same keys this
				// fragment reads.
				bundle.putSerializable(NESSARY_PARAMS, clientReviewsEntity);
				bundle.putLong(NESSARY_PARAMS_ClientId, clientId);
				intent.putExtras(bundle);
				startActivity(intent);
				
				UserModel m =  FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
				CurrentPlatformModel plat = FinanceSecretApplication.getmApplication().getCurrentPlatform();
				// Answers are kept for later only when nobody is logged in and the platform is
				// FinancialRequirePerson; they are stored as JSON of both the answers and the
				// entity under the "ClientReviewsEntity" key.
				if(m == null && plat == CurrentPlatformModel.FinancialRequirePerson)
				{ // 先存一下 下次用
					CommitClientReviewsAnswersEntity myCommitModel = new CommitClientReviewsAnswersEntity(clientReviewsAnswersEntityList, clientReviewsEntity);
					String s = GsonFormat.getGsonInstance().toJson(myCommitModel);
					PreferenceStore.getInstance(rootActivity).putString("ClientReviewsEntity", s);
				}
				
				// Finishing after startActivity leaves the report screen on top.
				rootActivity.finish();
			}
		}
	}

}

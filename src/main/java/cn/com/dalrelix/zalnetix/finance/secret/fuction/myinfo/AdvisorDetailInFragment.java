/*
 * Shows a finance advisor's profile page. The PlanDetailInfoEntity passed in the arguments fills
 * the header, counts, certificate, rating and introduction, and child fragments show the advisor's
 * portfolio, suggested products and finance talks. After binding, the fragment requests the
 * advisor's portfolio ranking. It reloads details on resume or on an UpdateAdvisorInfoRootEvent,
 * and replies arrive through onResponse, onErrorResponse, onNetResult, onResult or onDetailLoaded,
 * which replace entity and rebind the views. Clicks for the exclusive-advisor, reservation,
 * contact and pass actions first require a logged-in user, and skipType holds a follow-up action
 * for onResult. The fragment also hands the share dialog its title, text, link and thumbnail.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoChatActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestmentPortfolioEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeAdvisorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateAdvisorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvestmentPorfoliopNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveExclusivePlanRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.PortfolioFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.location.MapViewActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.SuggestProductsWrapperFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.WorkSpaceFinanceTalkFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.SaveContactsNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.ShowPopupWindow;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import com.android.volley.VolleyError;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.preview.CommonPicturesPreviewActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdvisorAddNotifier;
import unnamed.AdvisorInfoListener;
import unnamed.AdvisorUpdateTask;
import unnamed.ApiIdProvider;
import unnamed.CommonUtils;
import unnamed.EasemobManager;
import unnamed.ImageDisplayUtils;
import unnamed.NetUtil;
import unnamed.PlanDetailCallback;
import unnamed.PortfolioAdapter;
import unnamed.ResultCallback;
import unnamed.SaveContactTask;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.SystemMsgManager;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.ViewUtils;

/**
 * Acts as its own click listener, network listener, update callback, detail callback and share
 * content source, so each async helper below is simply given this.
 */
public class AdvisorDetailInFragment extends FinanceSecretFragment implements View.OnClickListener,NetResultListener, ResultCallback, PlanDetailCallback, ShareContentProvider {

    /**
     * Share SDK handles built in initShareApis and given to ShareDialogHelper the first time the
     * user shares.
     */
    private Tencent mTencent;
    private IWXAPI api;
	/**
	 * Argument key; any non-null value under it hides the order bar.
	 */
	public final static String IS_SHOW = "is_show_button"; 
	/**
	 * Argument key for a NotReadSystemMsgEntity. When present, the pass bar replaces the order
	 * bar, and after a successful pass the message is marked agreed and stored.
	 */
	public final static String From_Sys_Message = "from_sys_message";
	@InV(name = "layout_ptoducts_listview")
	CustomListView layout_ptoducts_listview;
	@InV(name = "btn_pass")
	Button btn_pass;
	@InV(name = "title")
	TextView title;
	@InV(name = "txt_contant_name")
	TextView txt_contant_name;
	@InV(name = "text_org")
	TextView text_org;
	@InV(name = "text_people")
	TextView text_people;
	@InV(name = "text_personalized_signature")
	TextView text_personalized_signature;
	@InV(name = "text_eare")
	TextView text_eare;
	@InV(name = "text_order")
	TextView text_order;
	@InV(name = "text_counsel")
	TextView text_counsel;
	@InV(name = "text_number")
	TextView text_number;
	@InV(name = "text_invest_number")
	TextView text_invest_number;

	@InV(name = "text_invest_number_more")
	TextView text_invest_number_more;
	@InV(name = "layout_invest_parent")
	View layout_invest_parent;
	@InV(name = "layout_invest")
	RelativeLayout layout_invest;
	@InV(name = "layout_order")
	RelativeLayout layout_order;
	@InV(name = "layout_order_pass")
	RelativeLayout layout_order_pass;

	@InV(name = "accout_warn_right")
	View accout_warn_right;

	@InV(name = "view_buttom")
	View view_buttom;
	@InV(name = "null_pager")
	RelativeLayout null_pager;

	@InV(name = "profile_ok")
	TextView profile_ok;
	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "img_certificate")
	ImageView img_certificate;
	@InV(name = "img_tx")
	CircleImageView img_tx;
	@InV(name = "text_certificate")
	TextView text_certificate;

	@InV(name = "ratingBar")
	RatingBar ratingBar;
	@InV(name = "fund_ratingBar")
	RatingBar fund_ratingBar;

	@InV(name = "layout_location")
	LinearLayout layout_location;

	@InV(name = "layout_certificate")
	LinearLayout layout_certificate;
	private int attation_number = 0;

	/**
	 * Shows datas, which holds at most the first two portfolios, in layout_ptoducts_listview, and
	 * also receives that list's item clicks.
	 */
	PortfolioAdapter adapt;
	/**
	 * Argument key for the PlanDetailInfoEntity. Without it, onViewCreated stops after initViews
	 * and no data is bound or requested.
	 */
	public static final String NESSARY_PARAMS = "AdvisorDetailInFragment_NESSARY_PARAMS";
	
	@InV(name = "tvName")
	TextView tvName;
	@InV(name = "tvInstitution")
	TextView tvInstitution;
	@InV(name = "tvJob")
	TextView tvJob;
	@InV(name = "tvSkill")
	TextView tvSkill;
	@InV(name = "tvCustomerCount")
	TextView tvCustomerCount;
	@InV(name = "tvAppointmentCount")
	TextView tvAppointmentCount;
	@InV(name = "tvConsultCount")
	TextView tvConsultCount;
	@InV(name = "tvLocation", on = true)
	TextView tvLocation;
	@InV(name = "tvIntroduction", on = true)
	TextView tvIntroduction;
	@InV(name = "tvConfirm", on = true)
	View tvConfirm;
	@InV(name = "vContactPlanner", on = true)
	View vContactPlanner;

	@InV(name = "vDropdownAnchor")
	View vDropdownAnchor;

	@InV(name = "ivHeader", on = true)
	ImageView ivHeader;

	@InV(name = "ivAuthorizationV")
	ImageView ivAuthorizationV;

	@InV(name = "vShare", on = true)
	View vShare;
	
	/**
	 * Built on the first expand and reused afterwards. Its text is set only when it is built, so a
	 * later entity reload does not change what the popup shows.
	 */
	private ShowPopupWindow popupMenu;
	/**
	 * Set from the From_Sys_Message argument and updated in onNetResult after the pass succeeds.
	 */
	NotReadSystemMsgEntity sysMessage;
	/**
	 * 所有数据
	 */
	List<InvestmentPortfolioEntity> allDatas;
	/**
	 * Backing list that adapt holds. It is cleared and refilled in place on each portfolio
	 * response so the adapter keeps the same reference.
	 */
	List<InvestmentPortfolioEntity> datas = new ArrayList<InvestmentPortfolioEntity>();
	private PlanDetailInfoEntity entity;
	private String isShow;

	/**
	 * Becomes true once the pass button is pressed. From then on, each onResume on the client
	 * platform reloads the advisor info.
	 */
	private boolean isRefreshInfo = false;
    /**
     * Created lazily on the first share and reused for later shares.
     */
    private ShareDialogHelper shareControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reloads only on the FinancialRequirePerson platform and only after a pass was sent. The
     * fragment itself is passed as the PlanDetailCallback, so the reload can land in
     * onDetailLoaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        CurrentPlatformModel platform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
        if (platform == CurrentPlatformModel.FinancialRequirePerson && isRefreshInfo) {
            new AdvisorInfoListener(rootActivity, entity.id, this).load();
        }
    }

    /**
     * Requests the advisor's portfolio ranking, tagged with the device fingerprint. The reply is
     * handled in the GetInvestmentPorfoliopNetRecevier branch of onResponse, which fills datas and
     * allDatas.
     */
    private synchronized void loadPortfolioRank() {
		CommonSender commonSender = new CommonSender();
		commonSender.setParam("userId", entity.id);
		commonSender.setParam("userType", "advisor");
	    String code = RootApplication.getFingerPrint();
	    BeanRequest request = new BeanRequest<CommonSender>(commonSender);
	    request.code = code;
	    new GetInvestmentPorfoliopNetRecevier().netIndividualModelPortfolioRank(rootActivity, request, this, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_plan_info, container, false);
	}
	
	/**
	 * Order matters here. Views must be injected before initViews touches them, and entity must be
	 * set before loadPortfolioRank and bindEntity read it.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
        Bundle arguments = getArguments();
        PlanDetailInfoEntity listEntity = (PlanDetailInfoEntity) arguments.get(NESSARY_PARAMS);
        entity = listEntity;
        // With no entity argument, the page keeps the defaults from initViews and sends no
        // request.
        if (entity == null) {
            return;
        }
        isShow = arguments.getString(IS_SHOW);
		sysMessage = (NotReadSystemMsgEntity) arguments.getSerializable(From_Sys_Message);

		// Either flag hides the order bar. A system message also shows the pass bar and hides
		// profile_ok until onNetResult reports success.
		if (isShow != null) {
			layout_order.setVisibility(View.GONE);
		}
		if (sysMessage != null) {
			layout_order.setVisibility(View.GONE);
			layout_order_pass.setVisibility(View.VISIBLE);
			profile_ok.setVisibility(View.GONE);
		}

        // The portfolio comes from the argument entity itself, while the ranking list below comes
        // from a separate request.
        showPortfolio(listEntity.modelPortfolio);

        loadPortfolioRank();

        bindEntity(entity);

        // Runs last, so the share SDKs exist before any share click can be handled.
        initShareApis();
    }

    /**
     * 展示理财师产品组合
     */
    private void showPortfolio(FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity portfolio) {
        // replace keeps a single child in vProductPortfolio if this runs again.
        // commitAllowingStateLoss lets the commit happen even after state was saved, but the child
        // is then not restored with that state.
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        PortfolioFragment fragment = new PortfolioFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", portfolio);
        fragment.setArguments(bundle);
        beginTransaction.replace(R.id.vProductPortfolio, fragment);
        beginTransaction.commitAllowingStateLoss();
    }

	/**
	 * Runs before the entity is read, so it sets only listeners, fixed texts and visibility based
	 * on the platform.
	 */
	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.activity_plan_title));
		profole_return.setOnClickListener(this);
		profile_ok.setOnClickListener(this);
		layout_location.setOnClickListener(this);
		layout_invest.setOnClickListener(this);

		btn_pass.setOnClickListener(this);
		// 设置按钮显示
		profile_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.activity_plan_cacle));
		
		// On the planner platform, the order bar, the bottom view and the exclusive button are all
		// hidden, because a planner does not act on another advisor.
		if(FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner){
			layout_order.setVisibility(View.GONE);
			view_buttom.setVisibility(View.GONE);
			profile_ok.setVisibility(View.GONE);
		}

		adapt = new PortfolioAdapter(rootActivity, datas, true);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
	}

    /**
     * Ids are read only when the application implements ApiIdProvider. Otherwise both SDKs are
     * created with a null id.
     */
    private void initShareApis() {
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        String APP_ID = null;
        if (application instanceof ApiIdProvider) {
            APP_ID = ((ApiIdProvider)application).getWxApiId();
        }
        api = WXAPIFactory.createWXAPI(rootActivity, APP_ID);

        String APP_ID2 = null;
        if (application instanceof ApiIdProvider) {
            APP_ID2 = ((ApiIdProvider)application).getQQApiId();
        }
        mTencent = Tencent.createInstance(APP_ID2, rootActivity);
    }

    /**
     * Dispatches on both the request id and the result type. Each branch handles the reply to one
     * request this fragment sends.
     */
    @Override
	public <T> void onResponse(int requestId, String msg, T result) {
		super.onResponse(requestId, msg, result);

		// The exclusive advisor was removed. The flag and button text go back to the unset state,
		// listeners are told through ChangeAdvisorInfoRootEvent, and with a logged-in user the
		// stored system messages from this advisor are updated. The chat conversation is also
		// deleted together with its messages, since the second argument is true.
		if (requestId == SaveExclusivePlanRecevier.requestClientDeleteAdvisor && result instanceof SaveExclusivePlanRecevier) {
            entity.isMyExclusiveAdvisor = "N";
            profile_ok.setText("设置专属");

            String name = entity.getFullName();
            toast(rootActivity, name + "被您残忍抛弃了");

            RootApplication.getRootApplication().sendRootEvent(new ChangeAdvisorInfoRootEvent());

            JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
            UserModel user = model.getCurrentUser();
            if (user == null) {
                return;
            }
            Long userId = user.getId();
            SystemMsgManager.getInstance().updateSenderName(userId, entity.getId());
            if (entity.easemobId != null) {
                EMClient.getInstance().chatManager().deleteConversation(entity.easemobId, true);
            }
        } else if (result instanceof SaveContactsNetRecevier && requestId == SaveContactsNetRecevier.requestnetSaveContacts) {
            Intent intent = new Intent(rootActivity, EasemoChatActivity.class);
            intent.putExtra("userId", entity.easemobId);
            intent.putExtra("EasemoChatActivity_commin", AdvisorDetailInFragment.class.getCanonicalName());
            rootActivity.startActivity(intent);

		} else if (GetInvestmentPorfoliopNetRecevier.class.isInstance(result) && requestId == GetInvestmentPorfoliopNetRecevier.requestCode) {
			GetInvestmentPorfoliopNetRecevier rejevier = (GetInvestmentPorfoliopNetRecevier) result;
			if (rejevier.datas != null) {
                allDatas = rejevier.datas;
                datas.clear();
                if (rejevier.datas.size() > 2) {
                    text_invest_number_more.setVisibility(View.VISIBLE);
                    List<InvestmentPortfolioEntity> investmentPortfolioEntities = rejevier.datas.subList(0, 2);
                    datas.addAll(investmentPortfolioEntities);
                    adapt.notifyDataSetChanged();
                } else {
                    layout_invest.setOnClickListener(null);
                    accout_warn_right.setVisibility(View.INVISIBLE);
                    text_invest_number_more.setVisibility(View.INVISIBLE);
                    layout_invest.setBackgroundResource(R.drawable.nopressed_bg);
                    datas.addAll(rejevier.datas);
                    adapt.notifyDataSetChanged();
                }

				// The empty placeholder is hidden only for a non-empty list. An empty or null
				// reply leaves it visible.
				if (allDatas.size() > 0) {
					null_pager.setVisibility(View.GONE);
				}
			}
		} else if (requestId == SaveExclusivePlanRecevier.requestClientAddAdvisor && result instanceof SaveExclusivePlanRecevier) {
            SystemMsgManager sysManager = SystemMsgManager.getInstance();
            sysManager.markAgreedBySender(entity.id);

			entity.isMyExclusiveAdvisor = "Y";
			profile_ok.setText("取消专属");

			if (layout_order_pass.getVisibility() == View.VISIBLE) {
				layout_order_pass.setVisibility(View.GONE);
				layout_order.setVisibility(View.VISIBLE);
			}
			
			String name = entity.getFullName();
			toast(rootActivity, "您已正式添加" + name + "为您的专属理财师了");
			RootApplication.getRootApplication().sendRootEvent(new ChangeAdvisorInfoRootEvent());
		} else if (result instanceof GetPlanDetailInfoNetRecevier) {
			entity = ((GetPlanDetailInfoNetRecevier) result).datas;
			bindEntity(entity);
		}

	}

    /**
     * Reads both the parameter and the entity field. Every caller passes the value it has just
     * stored in the field, so the two are the same object.
     */
    private void bindEntity(PlanDetailInfoEntity entity) {
        if ("Y".equals(this.entity.getIsMyExclusiveAdvisor())) {
            profile_ok.setText("取消专属");
        } else {
            profile_ok.setText("设置专属");
        }

        ivAuthorizationV.setVisibility(this.entity.isVip() ? View.VISIBLE : View.GONE);

        ViewHelper.setTextOrEmpty(txt_contant_name, entity.getFullName());
        CommonUtils.setDistanceText(entity.getCityName(), entity.getAgencyName(), text_org, entity.distance);
        setCertificate(img_certificate, entity.getCredentials(), text_certificate);
        ViewHelper.setAnyText(text_people, entity.getClientNum());
        if (entity.getPersonalSignature() != null) {
            text_personalized_signature.setText(entity.getPersonalSignature().replace("\n", ""));
        }
        ViewHelper.setAnyText(text_order, entity.getAppointmentCount());
        ViewHelper.setAnyText(text_counsel, entity.getConsultCount());
        Integer individualModelPortfolioCount = entity.getIndividualModelPortfolioCount();
        // A zero count hides the whole portfolio section. This method never shows the section
        // again, so a later reload with a nonzero count leaves it hidden.
        if (individualModelPortfolioCount.intValue() == 0) {
            ViewUtils.setVisibility(layout_invest_parent, View.GONE);
        }
        // A count of 3, for example, gives the label "投资组合(3个)".
        ViewHelper.setTextOrEmpty(text_invest_number, "投资组合(" + individualModelPortfolioCount + "个)");
        attation_number = entity.getAttentionCount();
        // The star level is truncated to whole units by intValue.
        fund_ratingBar.setProgress(entity.getStarLevel().intValue());
        ImageDisplayUtils.displayImageFromUrl(entity.getUserPic(), img_tx, R.drawable.ui2_pic_user_circle);
		
		// fillDetails and the two child fragments below all read the entity field, not the
		// parameter.
		fillDetails();

        showSuggestProducts(this.entity.getRecommendProduct());

        showFinanceTalk(this.entity.getFinancialCase());
    }

    /**
     * Fills the second header from the entity's public fields. An empty agency name or skill shows
     * "--", a null position falls back to "理财师", and an empty position string is shown as it is.
     */
    private void fillDetails() {
        ImageDisplayUtils.displayImage2(entity.getUserPic(), ivHeader);
        ViewUtils.setText(tvName, (CharSequence)entity.fullName);
        String agencyName = entity.agencyName;
        if (TextUtils.isEmpty(agencyName)) {
            agencyName = "--";
        }
        ViewUtils.setText(tvInstitution, (CharSequence)("机构：" + agencyName));
        String introduction = entity.introduction;
        // An empty introduction hides the view, so the click toggle and the ellipsis check never
        // run for it.
        if (TextUtils.isEmpty(introduction)) {
            tvIntroduction.setVisibility(View.GONE);
        } else {
            ViewUtils.setText(tvIntroduction, (CharSequence)introduction);
            tvIntroduction.setVisibility(View.VISIBLE);
            // shows the expand icon once the text turns out to be ellipsized
            tvIntroduction.post(new AdvisorDetailInFragment$IntroductionEllipsisRunnable(this));
        }
        String position = entity.position;
        if (position == null) {
            position = "理财师";
        }
        ViewUtils.setText(tvJob, (CharSequence)("职位："+position));
        String goodAt = entity.goodAt;
        if (TextUtils.isEmpty(goodAt)) {
            goodAt = "--";
        }
        ViewUtils.setText(tvSkill, (CharSequence)("擅长：" + goodAt));
        ViewUtils.setText(tvCustomerCount, (CharSequence)String.valueOf(entity.clientNum));
        ViewUtils.setText(tvAppointmentCount, (CharSequence)String.valueOf(entity.appointmentCount));
        ViewUtils.setText(tvConsultCount, (CharSequence)String.valueOf(entity.consultCount));
        // The rating is truncated to whole stars.
        ratingBar.setRating(entity.starLevel.intValue());
        String cityName = entity.cityName;
        // A missing city hides tvLocation, which also removes the only way to open the map from
        // this page.
        if (TextUtils.isEmpty(cityName)) {
            tvLocation.setVisibility(View.GONE);
        } else {
            ViewUtils.setText(tvLocation, (CharSequence)cityName);
            tvLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the product list and the advisor id as a string, for example "42" for id 42. replace
     * keeps one child in vProducts across rebinds.
     */
    private void showSuggestProducts(ArrayList<MdlPdtCommonEntity> products) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        SuggestProductsWrapperFragment fragment = new SuggestProductsWrapperFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", products);
        bundle.putString("EXTRA_KEY_STRING", "" + entity.getId());
        fragment.setArguments(bundle);
        beginTransaction.replace(R.id.vProducts, fragment);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Passes the same kind of arguments as showSuggestProducts, but with the advisor's financial
     * cases, into vFinanceTalk.
     */
    private void showFinanceTalk(ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> cases) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        WorkSpaceFinanceTalkFragment fragment = new WorkSpaceFinanceTalkFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", cases);
        bundle.putString("EXTRA_KEY_STRING", "" + entity.getId());
        fragment.setArguments(bundle);
        beginTransaction.replace(R.id.vFinanceTalk, fragment);
        beginTransaction.commitAllowingStateLoss();
    }

	/**
	 * The codes AFP, CFP, EFP and CPB each choose an icon and a name. An unknown code leaves the
	 * layout's defaults in place, and only a null code hides the certificate section.
	 */
	private void setCertificate(ImageView certificateImg, String certificate, TextView certificateName) {

		if (certificate != null) {
			if (certificate.equals("AFP")) {
				certificateImg.setImageResource(R.drawable.fragment_adviser_afp);
				certificateName.setText(getResources().getString(R.string.fragment_finance_plan));
			} else if (certificate.equals("CFP")) {
				certificateImg.setImageResource(R.drawable.fragment_adviser_cfp);
				certificateName.setText(getResources().getString(R.string.fragment_international_finance_plan));
			} else if (certificate.equals("EFP")) {
				certificateImg.setImageResource(R.drawable.fragment_adviser_efp);
				certificateName.setText(getResources().getString(R.string.fragment_finance_mannage_olan));
			} else if (certificate.equals("CPB")) {
				certificateImg.setImageResource(R.drawable.fragment_adviser_cpb);
				certificateName.setText(getResources().getString(R.string.fragment_private_bank));
			}
		} else {
			layout_certificate.setVisibility(View.GONE);
		}

	}

	/**
	 * Add and delete failures show the same failure string. Request id 100 gets the offline
	 * message instead.
	 */
	@Override
	public void onErrorResponse(int requestId, String path, VolleyError error) {
		super.onErrorResponse(requestId, path, error);
		if (requestId == SaveExclusivePlanRecevier.requestClientAddAdvisor) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.activity_plan_cacle_failure));
		} else if (requestId == 100) {
			toast(rootActivity, "理财师暂不在线，您可以先预约！");
		} else if (requestId == SaveExclusivePlanRecevier.requestClientDeleteAdvisor) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.activity_plan_cacle_failure));
		}
	}

	/**
	 * Each click first disables its view for 500 ms. Back, introduction, location, portfolio list,
	 * avatar and share work without a login, and every other target sends a logged-out user to the
	 * login screen.
	 */
	@Override
	public void onClick(View v) {
		ViewHelper.disableForMillis(v, 500);
		int id = v.getId();
		if (id == R.id.profole_return) {
			getActivity().finish();
		} else if (id == R.id.tvIntroduction) {
			int count = tvIntroduction.getLayout().getEllipsisCount(tvIntroduction.getLineCount() - 1);
			if (count != 0) {
				Object tag = tvIntroduction.getTag();
				if (tag != null && ((Boolean)tag).booleanValue()) {
					tvIntroduction.setTag(false);
					Drawable right = getResources().getDrawable(R.drawable.icon_show_less);
					ViewUtils.setCompoundDrawables(tvIntroduction, null, null, null, right);
				} else {
					tvIntroduction.setTag(true);
					Drawable right = getResources().getDrawable(R.drawable.icon_show_more);
					ViewUtils.setCompoundDrawables(tvIntroduction, null, null, null, right);
					showIntroductionPopup();
				}
			}
		} else if (id == R.id.tvLocation) {
			openMap();
		} else if (id == R.id.layout_invest) {
			openInvestList();
        } else if (id == R.id.ivHeader) {
            String userPic = entity.getUserPic();
            if (TextUtils.isEmpty(userPic)) {
                return;
            }
            // Builds a full URL from the relative picture path and opens the preview with that
            // single picture. The zero transition removes the animation.
            URI cacheUri = NetUtil.createUri("http", "www.finance-app.example/webapi", -1, "" + userPic, null, null);
            ArrayList<String> pictureArray = new ArrayList<String>();
            pictureArray.add(cacheUri.toString());
            startActivity(new Intent(rootActivity, CommonPicturesPreviewActivity.class)
                    .putExtra("extra_select_list", pictureArray));
            rootActivity.overridePendingTransition(0, 0);
        } else if (id == R.id.vShare) {
            if (entity != null) {
                share();
            }
        } else {
            JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
            UserModel user = model.getCurrentUser();
            if (user == null) {
                gotoLogin();
                return;
            }
            // The button text decides the request: the text "设置专属" sends code 1 and any other text
            // sends code 2. The reply comes back in onResponse.
            if (id == R.id.profile_ok) {
                if ("设置专属".equals(profile_ok.getText().toString())) {
                    new AdvisorUpdateTask(getActivity(), user.id, entity.id, this, 1).start();
                } else {
                    new AdvisorUpdateTask(getActivity(), user.id, entity.id, this, 2).start();
                }
            } else if (id == R.id.tvConfirm) {
                if ("Y".equals(entity
						.getIsMyExclusiveAdvisor())) {
                    openReservation();
                } else {
                    skipType = 2;
                    openReservation();
                }
            } else if (id == R.id.vContactPlanner) {
                contactPlanner();
            } else {
                if (skipType == 2) {
                    return;
                }
                // The button stays disabled until onNetResult reports back. isRefreshInfo makes
                // later resumes reload the advisor.
                if (id == R.id.btn_pass) {
                    isRefreshInfo = true;
                    btn_pass.setEnabled(false);
                    new AdvisorAddNotifier(rootActivity, user.getId(), entity.getId(), 3, this).start();
                }
            }
        }
	}

    /**
     * contentView is inflated on every call but used only when the popup is first built. The popup
     * is focusable and resizes for the keyboard, and its dismiss listener runs onClick on
     * tvIntroduction to reset the tag and icon.
     */
    private void showIntroductionPopup() {
        final View contentView = LayoutInflater.from(rootActivity).inflate(R.layout.layout_popup_introduction, null);
        if (popupMenu == null) {
            popupMenu = new ShowPopupWindow(rootActivity, contentView);
            popupMenu.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            ViewUtils.setText((TextView) contentView.findViewById(R.id.tvIntroduction), (CharSequence)entity.introduction);
            popupMenu.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupMenu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupMenu.setFocusable(true);
            popupMenu.setOnDismissListener(new AdvisorDetailInFragment$IntroductionDismissListener(this));
        }
        popupMenu.showAsDropDown(vDropdownAnchor);
    }

    private void gotoLogin() {
        Intent intent = new Intent(getActivity(), LoginByVerifyCodeActivity.class);
        startActivity(intent);
    }

    /**
     * Follow-up action for onResult: 0 does nothing, 1 contacts the planner and 2 opens the
     * reservation. Only 2 is ever assigned in this class.
     */
    private int skipType = 0;

    /**
     * Needs a logged-in user, a Hyphenate login and the advisor's chat id. It returns silently
     * without a user and shows the offline toast for the other two cases. The saved contact
     * arrives in onResponse, which opens the chat.
     */
    private void contactPlanner() {
        JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
        UserModel user = model.getCurrentUser();
        if (user == null) {
            return;
        }
        boolean isEasemobLogined = EasemobManager.isLoggedIn();
        if (isEasemobLogined) {
            if (entity.easemobId != null) {
                new SaveContactTask(rootActivity, model.getCurrentUser().easemobId, entity.easemobId, this).run();
            } else {
                toast(rootActivity, "理财师暂不在线，您可以先预约！");
            }
        } else {
            toast(rootActivity, "理财师暂不在线，您可以先预约！");
        }
    }

	/**
	 * Opens the host activity with fragment index 3119, the advisor id and the full list. allDatas
	 * stays null until a portfolio response has arrived.
	 */
	private void openInvestList() {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3119);
		intent.putExtra("PANAMS_ID", entity.getId());
		intent.putExtra("PANAMS_list", (Serializable) allDatas);
		rootActivity.startActivity(intent);
	}

	// Make an appointment to the finance planner
	private void openReservation() {
		if (entity != null) {
			// A null address and an empty address both block the reservation.
			if (entity.officeAddress == null || "".equals(entity.officeAddress)) {
				toast(getActivity(), "该理财师没有办公地址信息,无法预约！");
				return;
			} else {
				Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
				intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 2103);
				Bundle ndBundle = new Bundle();
				// The whole entity is passed to the reservation screen, not just its id.
				ndBundle.putSerializable("ReservationAdvisorFragment_OPeration", entity);
				intent.putExtras(ndBundle);
				rootActivity.startActivity(intent);
			}
		} else {
			toast(getActivity(), "该理财师没有办公地址信息,无法预约！");
		}
	}

	private void openMap() {
		if (entity != null) {
			// Needs both coordinates, and the map screen receives the whole entity.
			if (entity.getOfficeLatitude() == null || entity.getOfficeLongitude() == null) {
				toast(rootActivity, "该理财师没有办公地址信息");
			} else {
				Intent intent = new Intent(getActivity(), MapViewActivity.class);
				intent.putExtra("planinfo", entity);
				startActivity(intent);
			}
		} else {
			toast(rootActivity, "该理财师没有办公地址信息");
		}
	}

	/**
	 * The first argument names the outcome. "onResponse" means the pass succeeded: the button is
	 * restored, the exclusive state is shown, the order bar replaces the pass bar, and any system
	 * message is marked agreed and stored. Error, cancel and check-failed replies only show a
	 * retry toast and re-enable the button.
	 */
	@Override
	public void onNetResult(Object... objs) {
		if (objs == null || objs.length < 1)
			return;
		// Concatenating with "" turns a null first argument into the string "null", which matches
		// no branch.
		final String netType = "" + objs[0];
		if ("onResponse".equals(netType)) {
			btn_pass.setEnabled(true);
			profile_ok.setText("取消专属");
			toast(rootActivity, "同意通过验证");
			layout_order_pass.setVisibility(View.GONE);
			layout_order.setVisibility(View.VISIBLE);
			profile_ok.setVisibility(View.VISIBLE);

			if (sysMessage != null) {
				sysMessage.isAgree = 1;
				sysMessage.isMarked = true;
				SystemMsgManager.getInstance().updateEntity(sysMessage);
			}
		} else if ("onErrorResponse".equals(netType) || "onCancelResponse".equals(netType) || "onResponseCheckFailed".equals(netType)) {
			try {
				toast(rootActivity, "验证失败，请重试！");
				btn_pass.setEnabled(true);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 获取详细信息回调
	 */
	@Override
	public void onDetailLoaded(PlanDetailInfoEntity result) {
		entity = result;
		bindEntity(result);
	}

	/**
	 * Entry point for ResultCallback. It shows the exclusive state and then runs whatever
	 * follow-up action skipType holds.
	 */
	@Override
	public void onResult(String resultTag) {
        profile_ok.setText("取消专属");
		switch (skipType) {
		case 0:

			break;
		case 1:
			contactPlanner();
			break;
		case 2:
			openReservation();
			break;
		default:
			break;
		}
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event instanceof UpdateAdvisorInfoRootEvent) {
            refreshAdvisorInfo();
		}
	}

    /**
     * Sends the advisor id. A logged-in user adds the client id and that user's coordinates, and
     * without a user the application's coordinates are sent. The reply is handled in the
     * GetPlanDetailInfoNetRecevier branch of onResponse.
     */
    private void refreshAdvisorInfo() {
        Long currentClientId = -1L;
        JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();
        CommonSender comminSend = new CommonSender();
        comminSend.put("userId", entity.getId());
        if (jole.getCurrentUser() != null) {
            comminSend.put("clientId", jole.getCurrentUser().getId());

            comminSend.put("currentLongitude", jole.getCurrentUser().currentLongitude);
            comminSend.put("currentLatitude", jole.getCurrentUser().currentLatitude);
        } else {
            FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
            comminSend.put("currentLongitude", application.currentLongitude);
            comminSend.put("currentLatitude", application.currentLatitude);
        }
        String code = RootApplication.getFingerPrint();
        BeanRequest request = new BeanRequest<CommonSender>(comminSend);
        request.code = code;
        new GetPlanDetailInfoNetRecevier().netGetAdvisorInfo(rootActivity, request, this);
    }

    /**
     * Builds the dialog once with the SDK handles from initShareApis, and later shares reuse it.
     */
    private void share() {
        if (shareControl == null) {
            boolean close = false;
            shareControl = new ShareDialogHelper(rootActivity, this, api, mTencent, close);
        }
        shareControl.showShareDialogAt(1, 1);
    }

    /**
     * Turns the relative thumbnail path into a full http URL, and returns an empty string when
     * there is no path.
     */
    @Override
    public String doProcessingThumbURL() {
        String url = entity.shareSmallImg;
        if (!TextUtils.isEmpty(url)) {
            URI build = NetUtil.createUri("http", "www.finance-app.example/webapi", -1, url, null, null);
            return build.toString();
        }
        return "";
    }

    /**
     * The share link, text and title below return the entity fields exactly as stored.
     */
    @Override
    public String doProcessingShareURL() {
        return entity.shareUrl;
    }

    @Override
    public String doProcessingShareContent() {
        return entity.shareDescription;
    }

    @Override
    public String doProcessingShareTitle() {
        return entity.shareTitle;
    }
}

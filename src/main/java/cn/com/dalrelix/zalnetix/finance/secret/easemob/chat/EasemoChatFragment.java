/*
 * Runs a one-to-one chat screen on the Hyphenate chat SDK, showing the conversation with the user
 * whose chat id arrives in the arguments. initChatViews wires the views, loads a first page of
 * history and registers listeners. Worker threads read the conversation and post converted lists
 * to a main-thread Handler, which fills the adapter and handles paging and scroll position. Every
 * outgoing message goes through sendEmMessage, which attaches the sender's profile JSON, sends,
 * refreshes, and may trigger an admin notice or an auto-reply. Extend-menu items open other
 * screens, and their results come back in onActivityResult as encoded card messages.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextType;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.input.EaseChatInputMenu;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.input.menu.ChatMenuType;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.input.voice.EaseVoiceRecorderView;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ConsultationContactsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningCommonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SendNoticeToAdminNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinaceReviewsResultThreeFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AdvisorDetailInFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.GroupRegisterOfficeAddressActivity;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceSubResult;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.image.selector.MultiImageSelectorActivity;

import com.zalnetix.sdk.log.logging.LogFactory;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;
import com.hyphenate.util.NetUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatAdapter;
import unnamed.ChatInputListener;
import unnamed.ConversionMessage;
import unnamed.EasemobManager;
import unnamed.FinancialDataLoader;
import unnamed.IndexedCallback;
import unnamed.PermissionHelper;
import unnamed.SendMessageTask;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * The fragment is its own input-menu listener, so typed text, push-to-talk touches and extend-menu
 * picks arrive here directly; it also takes scroll-state events for paging and edit-text focus for
 * refreshes.
 */
public class EasemoChatFragment extends FinanceSecretFragment implements View.OnClickListener, View.OnFocusChangeListener, AbsListView.OnScrollListener, ChatInputListener {

	@InV(name = "message_list") protected ListView message_list;
	/**
	 * The three load-more views sit in the header layout, not the fragment layout, and are bound
	 * by the second inject call on that header in initChatViews.
	 */
	@InV(name = "load_more_bar") ProgressBar load_more_bar;
	@InV(name = "load_more_text") TextView load_more_text;
	@InV(name = "load_more_container") FrameLayout load_more_container;

	@InV(name = "input_menu") 	protected EaseChatInputMenu inputMenu;
	@InV(name = "voice_recorder") protected EaseVoiceRecorderView voiceRecorderView;
	@InV(name = "title") TextView title;
	@InV(name = "fl_error_item")protected FrameLayout fl_error_item;
	/**
	 * onClick matches this view's id and finishes the host activity.
	 */
	@InV(name = "profole_return", on = true) protected LinearLayout profole_return;//返回按钮
	
	/**
	 * These values are Handler message codes. Init replaces the list and scrolls to the bottom,
	 * Update replaces it but keeps the reader's position after paging, and Refresh replaces it
	 * without scrolling.
	 */
	public static final int MessageDealFinal_init_Data = 1000;
	public static final int MessageDealFinal_Update_Data = 1001;
	public static final int MessageDealFinal_Refresh_Data = 1002;
	
	/**
	 * This request code is matched in onPermissionsGranted so the image picker opens once camera
	 * and storage are both granted.
	 */
	private static final int REQUEST_CAMERA_PERMISSION = 1001;
	private String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	
	/**
	 * Sets how many messages one history page loads, and the count below which the history is
	 * treated as fully loaded.
	 */
	protected int pagesize = 20;
	// 扩展信息
	String optionParams_commin = null;
	public static final String EXTRA_USER_ID = "userId";
	// 聊天人或群id
	protected String toChatUsername;// 环信ID
	/**
	 * Set only when the peer has a contacts entity, otherwise it stays null. It is passed as the
	 * client id to the planning screens.
	 */
	private Long toChatUserId;
	private TextView errorText;
	ChatAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
		fl_error_item = (FrameLayout) view.findViewById(R.id.fl_error_item);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before initChatViews, which uses message_list, title and the other
		// injected views.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initChatViews();
	}

	/**
	 * Shared with the worker threads and the greeting thread, which read it off the main thread.
	 */
	protected EMConversation conversation;
	protected ConsultationContactsEntity fromChatUserEntity;
	/**
	 * JSON of fromChatUserEntity. It is built once and attached to every outgoing message under
	 * the "user" attribute.
	 */
	protected String fromChatUserTranString;

	// 初始化聊天
	private void initChatViews() {
		// The user id argument is required; it names the conversation that loadConversation opens.
		toChatUsername = getArguments().getString(EXTRA_USER_ID);
		try {
			JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();
			// A guest has no profile to look up: fromChatUserEntity stays null, and the chat is
			// still set up below.
			if (jcm != null && jcm.getCurrentUser() != null) {
				// Any exception from this lookup is caught and logged below and leaves the entity
				// null, in which case sendEmMessage builds a profile from the current user
				// instead.
				fromChatUserEntity = EaseUser.queryByEasemobId(jcm.getCurrentUser().easemobId).get(0);
			}
			if (fromChatUserEntity != null) {
				String userName = fromChatUserEntity.userName;
				// An empty name gets a default by platform. A planner gets "理财师". A requester gets
				// "投资者" plus the last four digits of the mobile, so a mobile ending in 5678 gives
				// "投资者5678". A null mobile or one shorter than four characters throws and falls
				// back to plain "投资者".
				if (userName == null || "".equals(userName)) {
					CurrentPlatformModel currentPlatformModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();
					if (currentPlatformModel == CurrentPlatformModel.FinancialPlanner) {
						userName = "理财师";
					} else if (currentPlatformModel == CurrentPlatformModel.FinancialRequirePerson) {
						try {
							userName = "投资者" + fromChatUserEntity.mobile.substring(fromChatUserEntity.mobile.length() - 4, fromChatUserEntity.mobile.length());
						} catch (Exception e) {
							userName = "投资者";
						}
					}
					fromChatUserEntity.userName = userName;
				}
				String userPic = fromChatUserEntity.userPic;
				// An empty picture is replaced by a fixed default path so the serialized profile
				// always carries a picture value.
				if (userPic == null || "".equals(userPic)) {
					fromChatUserEntity.userPic = "abc/pl.png";
				}
				fromChatUserTranString = GsonFormat.getGsonInstance().toJson(fromChatUserEntity);
			}
		} catch (Exception e) {
			LogFactory.getLog(getClass()).error(e.getMessage());
		}

		inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
		inputMenu.setChatInputMenuListener(this);
		// Inflates the load-more header on its own and injects it so the load_more_* fields bind.
		// Because it is added as the list's header, it occupies position 0, which is why the
		// Update handler selects loadCount + 1.
		ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(rootActivity).inflate(R.layout.ease_fragment_chat_more, null);
		ViewInjector2.getInstance().inject(this, viewGroup, R.id.class);
		load_more_container.setVisibility(View.VISIBLE);
		message_list.addHeaderView(viewGroup);
		// Touching the list hides the keyboard and collapses the extend menu. Returning false
		// leaves the touch to the list, so it still scrolls.
		message_list.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				inputMenu.hideEditTextKeyboard();
				inputMenu.collapseExtendMenu();
				return false;
			}
		});
		
		message_list.setOnScrollListener(this);
		// Order matters here: loadConversation creates the conversation and the adapter that the
		// refreshMessages worker thread reads.
		loadConversation();
		refreshMessages();
		initErrorView();
		// Registered here and removed in onDestroy; it drives the error bar through
		// contentHandler.
		EMClient.getInstance().addConnectionListener(connectionListener);//失败重连

		JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();
		// Guests and users without a profile skip both the focus-driven refresh and the greeting
		// thread.
		if (jcm == null || jcm.jole == Jole.UNLOGIN) {
			return;
		}
		if (jcm.getCurrentUser() == null) {
			return;
		}
		inputMenu.getChatPrimaryMenu().getEt_sendmessage().setOnFocusChangeListener(this);
		controlThread.start();
	}

	protected void initErrorView() {
		// Adds the error bar once and hides it; it appears only when the connection listener
		// reports a disconnect.
		View view = View.inflate(getActivity(), R.layout.ease_conversation_message_error, null);
		errorText = (TextView) view.findViewById(R.id.tv_connect_errormsg);
		fl_error_item.addView(view);
		fl_error_item.setVisibility(View.GONE);
	}

	private void loadConversation() {
		// The final true makes the SDK create the conversation if none exists yet, so conversation
		// is set for the worker threads.
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversationType.Chat, true);
		optionParams_commin = getArguments().getString("EasemoChatActivity_commin");
		adapter = new ChatAdapter(rootActivity, this, conversation);
		message_list.setAdapter(adapter);

		conversation.markAllMessagesAsRead();
		List<EMMessage> allMessages = conversation.getAllMessages();
		int msgCount = allMessages != null ? allMessages.size() : 0;
		// Tops the in-memory list up to one page from the local database. For example, with 5
		// messages in memory, 40 stored and a page size of 20, it loads 15 older ones before the
		// oldest in-memory message; with none in memory, msgId stays null.
		if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
			String msgId = null;
			if (allMessages != null && allMessages.size() > 0) {
				msgId = allMessages.get(0).getMsgId();
			}
			conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
		}
		EaseUser easeUser = EasemobManager.getInstance().getChatHelper().getUser(toChatUsername);
		// A peer without a contacts entity gets the title "投资者" and leaves toChatUserId null.
		if (easeUser.getContactsEntity() == null) {
			ViewHelper.setTextOrEmpty(title, "投资者");
		} else {
			toChatUserId = easeUser.getContactsEntity().getUserId();
			ViewHelper.setTextOrEmpty(title, easeUser.getContactsEntity().userName);
		}
	}

	@Override
	public <T> void onResponse(int type, String msg, T data) {
		super.onResponse(type, msg, data);
	}

	@Override
	public void onSendText(String content) {
		EasemobConversionTextEntity bean = new EasemobConversionTextEntity();
		bean.type = EasemobConversionTextType.Text.getType();
		bean.content = content;
		sendConversionMessage(bean);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 验证权限并录音
		if (!PermissionHelper.hasPermissions(rootActivity, EaseChatInputMenu.requiredPermissions)) {
			TextView tv_press_to_speak = (TextView) inputMenu.findViewById(R.id.btn_press_to_speak_text);
			if (tv_press_to_speak != null) {
				tv_press_to_speak.setText(getResources().getString(R.string.button_pushtotalk));
			}
			PermissionHelper.requestPermissions(this, "", 1201, EaseChatInputMenu.requiredPermissions);
			return false;
		}
		// The recorder reports the finished file and its length in seconds, and these become a
		// voice message.
		return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new IndexedCallback() {
			@Override
			public void onResult(String filePath, int seconds) {
				sendVoiceMessage(filePath, seconds);
			}
		});
	}

	private final static int REQUEST_IMAGE = 3000;

	@Override
	public void onMenuItemSelected(ChatMenuType type) {
		if (type == ChatMenuType.GuiHua) {
			openPlanningPicker();
		} else if (type == ChatMenuType.Picture) {
			if (PermissionHelper.hasPermissions(getActivity(), permission)) {
				pickImages();
			} else {
				PermissionHelper.requestPermissions(this,
						"我们需要获取存储权限和拍照权限，以方便您正常、安全的使用软件功能",
						REQUEST_CAMERA_PERMISSION, permission);
			}
		} else if (type == ChatMenuType.Location) {
			openLocationPicker();
		} else if (type == ChatMenuType.WealthExam) {
			requestWealthExam();
		} else if (type == ChatMenuType.Risk) {
			startRiskAssessment();
		} else if (type == ChatMenuType.Insurance) {
			startInsurancePlanning();
		} else if (type == ChatMenuType.Edu) {
			startEduPlanning();
		} else if (type == ChatMenuType.Live) {
			startLivePlanning();
		}
	}

	private void startRiskAssessment() {
		requestRiskQuestions();
	}

	private void startInsurancePlanning() {
		startPlanningActivity(3, REQUEST_Insurance);
	}

	private void startEduPlanning() {
		startPlanningActivity(1, REQUEST_Edu);
	}

	private void startLivePlanning() {
		startPlanningActivity(2, REQUEST_Live);
	}

	/**
	 * The planning type is 1 for education, 2 for retirement and 3 for insurance, as the three
	 * callers pass. The request code picks the matching branch in onActivityResult.
	 */
	private void startPlanningActivity(int planningType, int requestcode) {
		Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3142);
		intent.putExtra("planning_type", planningType);
		intent.putExtra("client_id", toChatUserId);
		startActivityForResult(intent, requestcode);
	}

	/**
	 * Acts only for a logged-in requester; for planners it does nothing. The loader's result shape
	 * picks the path. No params shows a toast. One param opens another screen with no result. Two
	 * params whose receiver holds both financial data and a report open the report screen for
	 * REQUEST_WealthExam.
	 */
	private void requestWealthExam() {

		final JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (jcm == null || jcm.jole == Jole.UNLOGIN) {
			return;
		}
		final UserModel userModel = jcm.getCurrentUser();
		if (userModel == null) {
			return;
		}

		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialRequirePerson) {
			new FinancialDataLoader(rootActivity, userModel.id, new NetResultListener() {

				@Override
				public void onNetResult(Object... params) {
					// The loader answers asynchronously, so the callback may arrive after the
					// fragment is detached; it stops here if so.
					if (!isAdded()) {
						return;
					}
					if (params == null || params.length == 0) {
						toast(rootActivity, "理财师暂不在线，您可以先预约！");
					} else if (params.length == 1) {
						Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
						intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3118);
						startActivity(intent);
					} else if (params.length == 2) {
						Object obj = params[1];
						if (obj instanceof FianceExaminatiosGetInfoNetRecevier) {
							FianceExaminatiosGetInfoNetRecevier netRecevier = (FianceExaminatiosGetInfoNetRecevier) obj;
							if (netRecevier.datas != null && netRecevier.datas.financialData != null && netRecevier.datas.financialReport != null) {
								Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
								intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
								intent.putExtra("request_Commin_params", true);
								intent.putExtra("Report_Key", netRecevier.datas);
								intent.putExtra("request_Commin_Chat_clientId", userModel.id);
								startActivityForResult(intent, REQUEST_WealthExam);
							}
						}
					}
				}
			}).start();
		}
	}

	// 需要区别来自用户还是理财师
	private void openPlanningPicker() {
		JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (jcm == null || jcm.jole == Jole.UNLOGIN) {
			return;
		}
		if (jcm.getCurrentUser() == null) {
			return;
		}
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		if (currentPlatform == CurrentPlatformModel.FinancialPlanner) {
			Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3117);
			intent.putExtra("FRAGMENT_CliectId", toChatUserId);
			startActivityForResult(intent, REQUEST_GuiHua_user);
		} else if (currentPlatform == CurrentPlatformModel.FinancialRequirePerson) {
			Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3116);
			intent.putExtra("FRAGMENT_CliectId", toChatUserId);
			startActivityForResult(intent, REQUEST_GuiHua_person);
		}
	}

	private void openLocationPicker() {
		Intent intent = new Intent(rootActivity, GroupRegisterOfficeAddressActivity.class);
		intent.putExtra("isComeFromEasemoChatFragment", true);
		startActivityForResult(intent, REQUEST_Location);
	}

	private void pickImages() {
		// mSelectPath is reset to a new empty list before the intent is built. The picker allows
		// up to three images, with the camera shown.
		mSelectPath = new ArrayList<String>();
		Intent intent = new Intent(rootActivity, MultiImageSelectorActivity.class);
		// 是否显示调用相机拍照
		intent.putExtra("show_camera", true);

		// 最大可选择图片数量
		intent.putExtra("max_select_count", 3);
		// 选择模式
		intent.putExtra("select_count_mode", 1);
		// 默认选择
		if (mSelectPath != null && mSelectPath.size() > 0) {
			intent.putExtra("default_list", mSelectPath);
		}
		startActivityForResult(intent, REQUEST_IMAGE);
	}

	private final static int REQUEST_Location = 3001;
	private final static int REQUEST_WealthExam = 3002;
	private final static int REQUEST_GuiHua_person = 3003;
	private final static int REQUEST_GuiHua_user = 3004;
	private final static int REQUEST_Risk = 3005;
	private final static int REQUEST_Insurance = 3006;
	private final static int REQUEST_Edu = 3007;
	private final static int REQUEST_Live = 3008;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each picker's result becomes one outgoing message. Every shared url gets "&share=1"
		// appended with an ampersand, so it extends an existing query string: "…?id=9" becomes
		// "…?id=9&share=1".
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_IMAGE) {
			if (resultCode == Activity.RESULT_OK) {
				mSelectPath = data.getStringArrayListExtra("select_result");
				if (mSelectPath == null || mSelectPath.size() < 1) {
					return;
				}
				for (int i = 0; i < mSelectPath.size(); i++) {
					final int _k = i;
					// Images are sent one after another, 200 ms apart: three picks are sent at 0,
					// 200 and 400 ms. Each Runnable reads mSelectPath by index when it runs.
					profole_return.postDelayed(new Runnable() {

						@Override
						public void run() {
							sendImageMessage(mSelectPath.get(_k));
						}
					}, i * 200);
				}
			}
		} else if (requestCode == REQUEST_Location) {
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					return;
				}
				LocationPlaceSubResult info = (LocationPlaceSubResult) data
						.getSerializableExtra("GroupRegisterOfficeAddressActivity_result_params");
				if (info == null) {
					return;
				}
				// The location picker returns the coordinates and the address, and these go
				// straight into a location message.
				sendLocationMessage(info.location.lat, info.location.lng, info.address);
			}
		} else if (requestCode == REQUEST_GuiHua_person) {
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					return;
				}
				FinanceReportInfoEntity info = (FinanceReportInfoEntity) data
						.getSerializableExtra("FinanceSelectPlaningFragment_result_params");
				if (info == null) {
					return;
				}
				EasemobConversionTextEntity bean = new EasemobConversionTextEntity();
				bean.type = EasemobConversionTextType.TreamsureReport.getType();
				bean.content = info.planName;
				bean.url = info.imageUrl + "&share=1";
				sendConversionMessage(bean);
			}
		} else if (requestCode == REQUEST_GuiHua_user) {
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					return;
				}
				PlanningInfoEntity info = (PlanningInfoEntity) data
						.getSerializableExtra("FinanceSelectPlaningFragment_result_params");
				if (info == null) {
					return;
				}
				EasemobConversionTextEntity bean = new EasemobConversionTextEntity();
				bean.type = EasemobConversionTextType.TreamsureReport.getType();
				bean.content = info.planName;
				bean.url = info.imageUrl + "&share=1";
				sendConversionMessage(bean);
			}
		} else if (requestCode == REQUEST_WealthExam) {
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					return;
				}
				FinaceExminaAllInfoEntity info = (FinaceExminaAllInfoEntity) data
						.getSerializableExtra("WealthExamReportFragment_result_params");
				if (info == null) {
					return;
				}
				EasemobConversionTextEntity bean = new EasemobConversionTextEntity();
				bean.type = EasemobConversionTextType.WealthExam.getType();
				bean.content = "财富体检";
				bean.url = info.financialReport.healthReportUrl + "&share=1";
				sendConversionMessage(bean);
			}
		} else if (requestCode == REQUEST_Risk) {
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					return;
				}
				ClientReviewsEntity entity = (ClientReviewsEntity) data.getExtras()
						.getSerializable("FinaceReviewsResultFragment_NESSARY_PARAMS");
				if (entity == null) {
					return;
				}
				EasemobConversionTextEntity bean = new EasemobConversionTextEntity();
				bean.type = EasemobConversionTextType.Risk.getType();
				bean.content = "风险评测";
				bean.url = entity.riskShareUrl + "&share=1";
				sendConversionMessage(bean);
			}
		} else if (requestCode == REQUEST_Insurance) {
			if (resultCode == Activity.RESULT_OK) {

				if (data == null) {
					return;
				}
				PlanningCommonEntity info = (PlanningCommonEntity) data
						.getSerializableExtra("PARAM_SELECTED_ENTITY");
				if (info == null) {
					return;
				}
				EasemobConversionTextEntity bean = new EasemobConversionTextEntity();
				bean.type = EasemobConversionTextType.Insurance.getType();
				bean.content = "保险规划";
				bean.url = info.getShareUrl() + "&share=1";

				sendConversionMessage(bean);
			}
		} else if (requestCode == REQUEST_Edu) {
			if (resultCode == Activity.RESULT_OK) {

				if (data == null) {
					return;
				}
				PlanningCommonEntity info = (PlanningCommonEntity) data
						.getSerializableExtra("PARAM_SELECTED_ENTITY");
				if (info == null) {
					return;
				}
				EasemobConversionTextEntity bean = new EasemobConversionTextEntity();
				bean.type = EasemobConversionTextType.Edu.getType();
				bean.content = "教育规划";
				bean.url = info.getShareUrl() + "&share=1";

				sendConversionMessage(bean);
			}
		} else if (requestCode == REQUEST_Live) {
			if (resultCode == Activity.RESULT_OK) {

				if (data == null) {
					return;
				}
				PlanningCommonEntity info = (PlanningCommonEntity) data
						.getSerializableExtra("PARAM_SELECTED_ENTITY");
				if (info == null) {
					return;
				}
				EasemobConversionTextEntity bean = new EasemobConversionTextEntity();
				bean.type = EasemobConversionTextType.Live.getType();
				bean.content = "养老规划";
				bean.url = info.getShareUrl() + "&share=1";

				sendConversionMessage(bean);
			}
		}
	}

	private void requestRiskQuestions() {
		// Without a current user the client id stays 0. The same id is sent as both clientId and
		// userId, and the device fingerprint goes in the request code field.
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		Long clientId = 0L;
		if (userModel != null)
			clientId = userModel.id;
		String userType = ViewHelper.getRegisterTypeLabel();
		String fingerPrint = RootApplication.getFingerPrint();
		CommonSender commonSender = new CommonSender();
		commonSender.setParam("clientId", clientId);
		commonSender.setParam("userId", clientId);
		commonSender.setParam("userType", userType);

		BeanRequest<CommonSender> beanRequest = new BeanRequest<CommonSender>(commonSender);
		beanRequest.code = fingerPrint;

		new ClientReviewsRecevier().netGetRiskQuestions(rootActivity, beanRequest, new NetResopnseImplListener() {

			@Override
			public <T> void onResponse(int type, String msg, T data) {
				super.onResponse(type, msg, data);
				// The response data is cast to the receiver type and its entity is handed to
				// openRiskReport.
				ClientReviewsRecevier recevier = (ClientReviewsRecevier) data;
				openRiskReport(recevier.datas);
			}

		});
	}

	private void openRiskReport(ClientReviewsEntity clientReviewsEntity) {
		JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();
		Long clientUserId = jcm.getCurrentUser().id;
		// A missing or empty risk profile shows a "not yet assessed" toast and opens nothing.
		if (clientReviewsEntity.riskProfile == null || "".equals(clientReviewsEntity.riskProfile)) {
			toast(rootActivity, "尚未进行风险评测！");
			return;
		}
		// Opens the result screen for REQUEST_Risk with the entity, the current user's id and the
		// from-chat flag; the entity comes back in the result under the same key.
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretSingleTaskControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3136);
		Bundle bundle = new Bundle();
		bundle.putSerializable("FinaceReviewsResultFragment_NESSARY_PARAMS", clientReviewsEntity);
		bundle.putLong("FinaceReviewsResultFragment_NESSARY_PARAMS_ClientId", clientUserId.longValue());
		bundle.putBoolean(FinaceReviewsResultThreeFragment.PARAMS_KEY_IS_FROM_CHAT, true);
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_Risk);
	}

	protected void sendConversionMessage(EasemobConversionTextEntity bean) {
		// The entity is encoded into the text body, so a card travels as an ordinary text message
		// carrying its type, content and url.
		String tranString = new BeanRequest<EasemobConversionTextEntity>(bean).toEncodeParams();
		EMMessage message = EMMessage.createTxtSendMessage(tranString, toChatUsername);
		sendEmMessage(message);
	}

	/**
	 * Cleared only when the admin notice gets a response; until then every send tries the notice
	 * again.
	 */
	boolean isFirstChat = true;

	/**
	 * Each send follows the same steps: notify the admin on the first chat, make sure a sender
	 * profile exists, attach it, send, refresh the list, and send an auto-reply when the
	 * conversation holds exactly two messages after the send.
	 */
	private void sendEmMessage(EMMessage message) {
		if (isFirstChat) {
			notifyAdminOfChat();
		}
		if (this.fromChatUserEntity == null) {
			JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();
			// With no current user the message is dropped silently, because no profile can be
			// attached.
			if (jcm == null || jcm.getCurrentUser() == null) {
				return;
			}
			String userName = jcm.getCurrentUser().fullName;
			if (jcm.getCurrentUser().fullName == null || "".equals(jcm.getCurrentUser().fullName)) {
				CurrentPlatformModel currentPlatformModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();
				if (currentPlatformModel == CurrentPlatformModel.FinancialPlanner) {
					userName = "理财师";
				} else if (currentPlatformModel == CurrentPlatformModel.FinancialRequirePerson) {
					try {
						userName = "投资者" + jcm.getCurrentUser().mobile.substring(jcm.getCurrentUser().mobile.length() - 4, jcm.getCurrentUser().mobile.length());
					} catch (Exception e) {
						userName = "投资者";
					}
				} else {
					// Only the planner and requester platforms are handled; any other platform
					// reaching this point throws.
					throw new IllegalAccessError("应该是永远不可调用的代码处");
				}
			}
			String userPic = jcm.getCurrentUser().headImageUrl;
			if (jcm.getCurrentUser().headImageUrl == null || "".equals(jcm.getCurrentUser().headImageUrl)) {
				userPic = "abc/pl.png";
			}
			// Builds the profile from the current user with the same name and picture defaults as
			// initChatViews, then caches its JSON so later sends reuse it.
			fromChatUserEntity = new ConsultationContactsEntity(null, jcm.getCurrentUser().id, ViewHelper.getRegisterTypeLabel(), jcm.getCurrentUser().easemobId, userName,
					userPic, jcm.getCurrentUser().mobile, null, null);
			fromChatUserTranString = GsonFormat.getGsonInstance().toJson(fromChatUserEntity);
		}
		if (fromChatUserTranString != null) {
			message.setAttribute("user", fromChatUserTranString);
		}
		EMClient.getInstance().chatManager().sendMessage(message);
		refreshMessages();
		if (conversation.getAllMsgCount() == 2) {// 自动回复
			sendAutoReply();
		}
	}

	private void notifyAdminOfChat() {
		// Called before sendEmMessage builds a missing profile, so when fromChatUserEntity is
		// still null the notice is skipped for this send. isFirstChat stays true, and a later send
		// tries again.
		if (this.fromChatUserEntity == null) {
			return;
		}
		CommonSender commonSender = CommonSenderFactory.createCommonSender();
		commonSender.put("fromEasemobId", fromChatUserEntity.easemobId);
		commonSender.put("toEasemobId", toChatUsername);
		// Removes any clientId param so the request carries only the two chat ids.
		commonSender.removeParam("clientId");
		SendNoticeToAdminNetRecevier recevier = new SendNoticeToAdminNetRecevier();
		recevier.netDo(rootActivity, commonSender, new NetResopnseImplListener() {

			@Override
			public <T> void onResponse(int type, String msg, T data) {
				super.onResponse(type, msg, data);
				isFirstChat = false;
			}

		});
	}

	protected void sendVoiceMessage(String filePath, int length) {
		// Voice, image and location messages take the same path as text, so each of them gets the
		// profile attribute and the first-chat handling.
		EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
		sendEmMessage(message);
	}

	protected void sendImageMessage(String imagePath) {
		EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
		sendEmMessage(message);
	}

	protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
		EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername);
		sendEmMessage(message);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case ListView.OnScrollListener.SCROLL_STATE_FLING:
			break;
		case ListView.OnScrollListener.SCROLL_STATE_IDLE:
			int visibleItemCount = message_list.getAdapter().getCount() - message_list.getFooterViewsCount()
					- message_list.getHeaderViewsCount();
			int firstVisiblePosition = message_list.getFirstVisiblePosition();
			// Older history is fetched only when the list is idle with the header row at the top,
			// nothing is already loading, and more history remains. isLoading is set here and
			// cleared by the Update handler.
			if (!isLoading && haveMoreData && firstVisiblePosition == 0) {
				isLoading = true;
				loadMoreMessages();
			}
			break;
		case ListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Handler() binds to the looper of the thread that constructs the fragment, so the adapter and
	 * list changes below run there, not on the worker threads.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MessageDealFinal_init_Data:// 从数据库获得初始的记录
				if (msg.obj == null) {
					return;
				}
				List<ConversionMessage> list = (List<ConversionMessage>) msg.obj;
				// For a planner, every converted message's entity title is replaced with the
				// peer's contact name. Messages without an entity, or a peer without a contact,
				// keep their title.
				boolean isPlannerLogin = isPlannerLogin();
				if (isPlannerLogin) {
					for (ConversionMessage conversionMessage : list) {//转变title
						EaseUser easeUser = EasemobManager.getInstance().getChatHelper().getUser(toChatUsername);

						if (conversionMessage.entity == null)
							continue;
						if (easeUser.getContactsEntity() == null)
							continue;
						
						conversionMessage.entity.title =easeUser.getContactsEntity().userName;
					}
				}
				adapter.getMessages().clear();
				adapter.getMessages().addAll(list);
				adapter.notifyDataSetChanged();
				// Jumps to the last row right away. scrollToBottom then retries after a second in
				// case the rows had not yet been laid out.
				if (adapter.getMessages().size() > 0) {
					message_list.setSelection(adapter.getMessages().size() - 1);
					scrollToBottom();
				}
				// Fewer messages than a page means there is no older history. For example, 12
				// messages with a page size of 20 hide the load-more header for good.
				if (adapter.getMessages().size() < pagesize) {
					haveMoreData = false;
					load_more_container.setVisibility(View.GONE);
				}
				break;
			case MessageDealFinal_Update_Data:// 从数据库获得更多的记录
				synchronized (this) {
					if (msg.obj == null) {
						return;
					}
					// Records the first visible row's offset so the view stays put after older
					// messages are prepended.
					View v = message_list.getChildAt(0);
					int top = (v == null) ? 0 : v.getTop();
					int h = v.getHeight() - top;

					int loadCount = msg.arg1;
					List<ConversionMessage> list0 = (List<ConversionMessage>) msg.obj;
					adapter.getMessages().clear();
					adapter.getMessages().addAll(list0);
					adapter.notifyDataSetChanged();
					if (loadCount > 0) {
						// The header is at position 0 and the new older messages fill positions 1
						// to loadCount, so loadCount + 1 is the message that was at the top
						// before. With 20 loaded, that is position 21.
						message_list.setSelectionFromTop(loadCount + 1, h);
					}
					if (!haveMoreData) {
						load_more_container.setVisibility(View.GONE);
					}
					isLoading = false;
				}
				break;
			case MessageDealFinal_Refresh_Data:// 重新加载全部记录
				if (msg.obj == null) {
					return;
				}
				List<ConversionMessage> list1 = (List<ConversionMessage>) msg.obj;
				adapter.getMessages().clear();
				adapter.getMessages().addAll(list1);
				adapter.notifyDataSetChanged();
				if (adapter.getMessages().size() < pagesize) {
					haveMoreData = false;
					load_more_container.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};
	boolean isLoading = false;

	protected boolean haveMoreData = true;

	final void refreshMessages() {
		// Reads and converts on a worker thread, then posts as init data, so the list is replaced
		// and scrolled to the bottom.
		new Thread() {
			@Override
			public void run() {
				List<EMMessage> tmp = conversation.getAllMessages();
				Message msg = Message.obtain();
				msg.what = MessageDealFinal_init_Data;
				msg.obj = ConversionMessage.fromMessages(tmp);
				handler.sendMessage(msg);
			}
		}.start();
	}

	public void reloadMessages() {
		// Same as refreshMessages but posted as refresh data, so the list is replaced without
		// scrolling; this method is public.
		new Thread() {
			@Override
			public void run() {
				List<EMMessage> tmp = conversation.getAllMessages();
				Message msg = Message.obtain();
				msg.what = MessageDealFinal_Refresh_Data;
				msg.obj = ConversionMessage.fromMessages(tmp);
				handler.sendMessage(msg);
			}
		}.start();
	}

	private void loadMoreMessages() {
		new Thread() {
			@Override
			public void run() {
				synchronized (EasemoChatFragment.this) {
					List<EMMessage> loadList = new ArrayList<EMMessage>();
					try {
						// Loads one page older than the oldest message in the adapter. Any
						// failure, such as an empty adapter, leaves the list empty, which marks
						// the history as exhausted.
						loadList = conversation.loadMoreMsgFromDB(adapter.getMessage(0).message.getMsgId(),
								pagesize);
					} catch (Exception e) {
					}
					if (loadList.size() > 0) {
						// A short page means the history is exhausted: loading 7 when 20 were
						// asked for sets haveMoreData to false. arg1 carries the count for
						// restoring the scroll position.
						if (loadList.size() != pagesize) {
							haveMoreData = false;
						}
					} else {
						haveMoreData = false;
					}
					List<EMMessage> tmp = conversation.getAllMessages();
					Message msg = Message.obtain();
					msg.what = MessageDealFinal_Update_Data;
					msg.obj = ConversionMessage.fromMessages(tmp);
					msg.arg1 = loadList.size();
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		EasemobManager.getInstance().addActivity(getActivity());
		// The message listener is attached in onResume and removed in onStop, so while the screen
		// is stopped incoming messages do not refresh this list.
		EMClient.getInstance().chatManager().addMessageListener(eMEventListener);
	}

	@Override
	public void onStop() {
		super.onStop();
		EMClient.getInstance().chatManager().removeMessageListener(eMEventListener);
		EasemobManager.getInstance().removeActivity(getActivity());
	}

	EMMessageListener eMEventListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			for (EMMessage message : messages) {
				String fromUser;
				// For group and chat-room messages the conversation key is the target, not the
				// sender. A match on the sender, target or conversation id refreshes the list and
				// marks the message read.
				if (message.getChatType() == ChatType.GroupChat || message.getChatType() == ChatType.ChatRoom) {
					fromUser = message.getTo();
				} else {
					fromUser = message.getFrom();
				}
				if (fromUser.equals(toChatUsername) || message.getTo().equals(toChatUsername)
						|| message.conversationId().equals(toChatUsername)) {
					refreshMessages();
					conversation.markMessageAsRead(message.getMsgId());
				}
				// Every received message is handed to the manager's notifier, including messages
				// from other conversations.
				EasemobManager.getInstance().getMessageHandler().notifyNewMessage(message);
			}
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {

		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {

		}

		@Override
		public void onMessageDelivered(List<EMMessage> messages) {

		}

		@Override
		public void onMessageRead(List<EMMessage> messages) {

		}

		@Override
		public void onMessageRecalled(List<EMMessage> messages) {

		}
	};

	@Override
	public void onDestroy() {
		try {
			if (controlThread != null) {
				// An interrupt wakes the greeting thread from sleep; the resulting exception is
				// caught inside run, and the thread ends.
				controlThread.interrupt();
				controlThread = null;
			}
		} catch (Exception e) {
		}
		super.onDestroy();
		EMClient.getInstance().removeConnectionListener(connectionListener);
	}

	protected boolean isConflict;
	protected EMConnectionListener connectionListener = new EMConnectionListener() {

		@Override
		public void onDisconnected(int error) {
			// Codes 207 and 803 only set isConflict and leave the error bar alone. Any other
			// disconnect posts 0 to show it, and a reconnect posts 1 to hide it.
			if (error == 207 || error == 803) {
				isConflict = true;
			} else {
				contentHandler.sendEmptyMessage(0);
			}

		}

		@Override
		public void onConnected() {
			contentHandler.sendEmptyMessage(1);
		}
	};

	protected void hideErrorItem() {
		fl_error_item.setVisibility(View.GONE);
	}

	protected void showErrorItem() {
		fl_error_item.setVisibility(View.VISIBLE);
		// The error text depends on the network: with a network it reports that the chat server
		// cannot be reached, without one it reports the network state.
		if (NetUtils.hasNetwork(getActivity())) {
			errorText.setText(R.string.can_not_connect_chat_server_connection);
		} else {
			errorText.setText(R.string.the_current_network);
		}
	}

	/**
	 * Connection callbacks change view visibility through this handler, so the change runs on the
	 * handler's looper thread.
	 */
	protected Handler contentHandler = new Handler() {

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {

			case 0:
				showErrorItem();
				break;
			case 1:
				hideErrorItem();
				break;
			}
		}
	};

	public boolean isListAtBottom(ListView list) {
		boolean isBottom = false;
		// The list is at the bottom only when its last row is visible and that row's bottom edge
		// fits inside the list. getChildAt takes an index among the visible children, hence last
		// minus first.
		if (list.getLastVisiblePosition() == list.getCount() - 1) {
			View v = list.getChildAt(list.getLastVisiblePosition() - list.getFirstVisiblePosition());
			isBottom = (v.getBottom() <= list.getHeight());
		}
		return isBottom;
	}

	final void scrollToBottom() {
		try {
			// If the list is not yet at the bottom, selection is retried after 1000 ms. Any
			// throwable here is swallowed.
			if (!isListAtBottom(message_list)) {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						message_list.setSelection(adapter.getMessages().size() - 1);
					}
				}, 1000);
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focusing the text box reloads the list and scrolls it to the bottom.
		if (hasFocus) {
			refreshMessages();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.profole_return) {// 对话框返回
			rootActivity.finish();
		}
	}

	final void sendGreetingIfNeeded() {
		// Planners never send the greeting. It goes out only for chats opened from the advisor
		// detail screen, and it is sent through the app's executor from the current user's chat
		// id.
		if (platformModle == CurrentPlatformModel.FinancialPlanner) {
			return;
		}
		/**
		 * 经纪人详情进入的聊天
		 * */
		if (optionParams_commin != null && optionParams_commin.equals(AdvisorDetailInFragment.class.getCanonicalName())) {
			try {
				String fromEasemobId = FinanceSecretApplication.getmApplication().getJoleControlModel()
						.getCurrentUser().easemobId;
				RootApplication.getRootApplication()
						.getExecuter()
						.execute(
								new SendMessageTask(rootActivity, toChatUsername, fromEasemobId, "您好，请问有什么可帮助到您？"));
			} catch (Exception e) {
			}
		}
	}
	
	protected void sendAutoReply(){
		// Uses the same conditions as the greeting but a different text. sendEmMessage calls it
		// when the conversation count reaches two.
		if (platformModle == CurrentPlatformModel.FinancialPlanner) {
			return;
		}
		if (optionParams_commin != null && optionParams_commin.equals(AdvisorDetailInFragment.class.getCanonicalName())) {
			try {
				String fromEasemobId = FinanceSecretApplication.getmApplication().getJoleControlModel()
						.getCurrentUser().easemobId;
				RootApplication.getRootApplication()
						.getExecuter()
						.execute(
								new SendMessageTask(rootActivity, toChatUsername, fromEasemobId, "收到您的消息啦，我将尽快给您回复。"));
			} catch (Exception e) {
			}
		}
	}

	Thread controlThread = new Thread() {
		public void run() {

			try {
				// Checks once a minute. While the conversation is empty, each pass calls
				// sendGreetingIfNeeded. If the last message is from the peer, it keeps waiting.
				// Once the last message is from anyone else, the thread ends.
				while (!isInterrupted()) {
					if (conversation != null) {
						EMMessage lastMessage = conversation.getLastMessage();
						if (lastMessage == null) {// 还没发任何消息
							sendGreetingIfNeeded();
						} else {
							String from = lastMessage.getFrom();
							if (!toChatUsername.equals(from)) {// 最后一条消息不是对方发的

								return;
							}
						}
					}
					sleep(60000 );
				}
			} catch (Exception e) {
			}
		}
	};

	ArrayList<String> mSelectPath;

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		super.onPermissionsDenied(requestCode, perms);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		// For the recording request, the keyboard is hidden only if every requested permission was
		// granted. For the camera request, the picker reopens only when both camera and storage
		// were granted.
		if (requestCode == 1201) {
			// 验证权限并录音
			if (perms.size() == EaseChatInputMenu.requiredPermissions.length) {
				inputMenu.hideKeyboard(null);
			}
		}else if (requestCode == REQUEST_CAMERA_PERMISSION) {
			if (perms.size() == permission.length)
				pickImages();
		}
	}

}

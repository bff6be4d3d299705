/*
 * Holds the app-wide Easemob (Hyphenate) chat setup and serves as its message listener.
 * getInstance creates one instance bound to the root application. setup, guarded by an initialized
 * flag, runs only in the main process: there it configures the SDK, installs default helpers,
 * builds the MessageNotifier and registers the connection and message listeners. Activities
 * register through addActivity and removeActivity, and incoming messages raise notifications only
 * while none are registered. The static isLoggedIn joins the app's role model with the SDK's own
 * session state.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.event.EasemobAccountRemovedRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.event.EasemobConnectionConflictRootEvent;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.zalnetix.sdk.log.logging.LogFactory;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信SDK帮助类
 */
public class EasemobManager implements EMMessageListener {

	/**
	 * Created lazily under the class lock in getInstance.
	 */
	private static EasemobManager instance;
	private Context context = null;

	private boolean initialized = false;
	private MessageNotifier messageHandler = null;

	private EaseUserCache2 chatHelper;
	private NotifyConfig contactHelper;
	/**
	 * Newest activity first; onMessageReceived only checks whether the list is empty.
	 */
	private List<Activity> activities = new ArrayList<Activity>();

	private EMConnectionListener connectionListener;


	private EasemobManager(Context context) {
		this.context = context;
	}

	public void addActivity(Activity activity) {
		// A second add of the same activity is ignored, so it keeps its first position.
		if (!activities.contains(activity)) {
			activities.add(0, activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public boolean hasActivities() {
		return activities.size() != 0;

	}

	public synchronized static EasemobManager getInstance() {
		if (instance == null) {
			instance = new EasemobManager(RootApplication.getRootApplication());
		}
		return instance;
	}

	public void initialize() {
		setup(this.context);
	}

	/**
	 * Returns true when the SDK is set up, whether by this call or an earlier one. Outside the
	 * main process it returns false without setting initialized, so a later call runs the checks
	 * again. context is replaced before the process check, so getProcessName works from
	 * appContext.
	 */
	public synchronized boolean setup(Context appContext) {
		if (initialized) {
			return true;
		}
		context = appContext;

		// pid
		int pid = android.os.Process.myPid();
		// process name
		String processAppName = getProcessName(pid);

		// The process name is compared to the package name ignoring case. A null name from a
		// failed lookup counts as not the main process.
		if (processAppName == null
				|| !processAppName.equalsIgnoreCase(this.context
				.getPackageName())) {
			// not the main application process
			return false;
		}

		// init Easemob
		initEasemobOptions(appContext);

		// init contact policy
		if (contactHelper == null) {
			// Helpers already set are kept; defaults fill only null slots.
			contactHelper = new DefaultChatPolicy();
		}

		// init data storage
		if (chatHelper == null) {
			chatHelper = new EaseUserCache();
		}

		// The notifier is rebuilt on each full setup and given the context before the listeners
		// can route messages to it.
		messageHandler = createMessageHandler();
		messageHandler.init(context);

		//注册环信相关listener
		registerListeners();

		// Set only after every step above has finished, so an exception leaves the manager
		// uninitialised and a later setup retries.
		initialized = true;

		return true;
	}

	/**
	 * 注册一些环信用到的监听
	 * connection监听
	 */
	protected void registerListeners() {
		connectionListener = new EMConnectionListener() {

			@Override
			public void onDisconnected(int error) {
				// Only codes 207 and 803 are acted on, each by sending a root event; any other
				// disconnect code is ignored.
				if (error == 207) {
					//被删除
					notifyAccountRemoved();
				} else if (error == 803) {
					//被挤下线
					notifyConnectionConflict();
				}
			}

			@Override
			public void onConnected() {
			}
		};

		EMClient.getInstance().addConnectionListener(connectionListener);
		// This manager is itself the message listener, so its onMessage callbacks begin once this
		// registration is made.
		EMClient.getInstance().chatManager().addMessageListener(this);
	}

	private void unregisterMessageListener(){
		EMClient.getInstance().chatManager().removeMessageListener(this);
	}

	/**
	 * 工厂方法，建立消息处理类实例
	 */
	protected MessageNotifier createMessageHandler() {
		//消息类
		return new MessageNotifier();
	}

	/**
	 * 获取消息处理类
	 */
	public MessageNotifier getMessageHandler() {
		return messageHandler;
	}

	/**
	 * 设置环信相关的options
	 */
	protected void initEasemobOptions(Context appContext) {
		EMOptions options = new EMOptions();
		// 是否自动应答
		options.setAcceptInvitationAlways(false);
		// 是否需要已读回执
		options.setRequireAck(false);
		// 是否需要已送达回执
		options.setRequireDeliveryAck(false);
		// 自动下载缩略图
		options.setAutoDownloadThumbnail(true);
		//设置自动登录
		options.setAutoLogin(true);
		//初始化
		EMClient.getInstance().init(appContext, options);
	}

	/**
	 * 获取进程名称
	 */
	private String getProcessName(int pid) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		final PackageManager pm = context.getPackageManager();
		// Walks the running processes looking for the given pid. The application-info lookup runs
		// before the return, so if it throws for the matching entry, the exception is swallowed
		// and the loop moves on. That gives null when no other entry matches.
		List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo info : l) {
			try {
				if (info.pid == pid) {
					CharSequence c = pm.getApplicationLabel(pm
							.getApplicationInfo(info.processName,
									PackageManager.GET_META_DATA));
					return info.processName;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	public EaseUserCache2 getChatHelper() {
		return chatHelper;
	}

	public NotifyConfig getContactHelper() {
		return contactHelper;
	}


	/**
	 * 判断是否已经登录，如果在线，则返回true,否则，返回false
	 */
	public static boolean isLoggedIn() {
		// Each failed precondition returns false. The role model must exist, have a role other
		// than UNLOGIN and a current user, and be marked Easemob-logged-in. The SDK user name must
		// be non-empty and equal currentUser.easemobId ignoring case, and the connection must be
		// up.
		FinanceSecretApplication application = FinanceSecretApplication.getmApplication();

		if (application == null) {
			LogFactory.getLog(EasemobManager.class).error("application is null");
			return false;
		}

		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();

		if (joleControlModel == null) {
			LogFactory.getLog(EasemobManager.class).error("用户角色 is null");
			return false;
		}

		if (joleControlModel.jole == null) {
			LogFactory.getLog(EasemobManager.class).error("joleControlModel.jole is null");
			return false;
		}

		if (joleControlModel.jole == JoleControlModel.Jole.UNLOGIN) {
			LogFactory.getLog(EasemobManager.class).error("joleControlModel.jole==Jole.UNLOGIN is error");
			return false;
		}

		UserModel currentUser = joleControlModel.getCurrentUser();

		if (currentUser == null) {
			LogFactory.getLog(EasemobManager.class).error("UserModel is null");
			return false;
		}

		if (!joleControlModel.isEasemobLogined()) {
			return false;
		}

		String currentUsername = EMClient.getInstance().getCurrentUser();

		if (currentUsername == null || "".equals(currentUsername)) {
			return false;
		}

		if (!currentUsername.equalsIgnoreCase(currentUser.easemobId)) {
			return false;
		}

		if (!EMClient.getInstance().isConnected()) {
			return false;
		}

		return true;
	}

	/**
	 * 通知UI显示连接冲突，被挤下线
	 */
	protected void notifyConnectionConflict() {
		RootApplication.getRootApplication().sendRootEvent(new EasemobConnectionConflictRootEvent());
	}

	/**
	 * 通知UI用户帐号被删除
	 */
	protected void notifyAccountRemoved() {

		RootApplication.getRootApplication().sendRootEvent(new EasemobAccountRemovedRootEvent());

	}


	@Override
	public void onMessageReceived(List<EMMessage> messages) {
		// A message raises a notification only when no activity is registered; with any activity
		// present, nothing is notified here.
		for (EMMessage message : messages) {
			if (!hasActivities()) {
				getMessageHandler().notifyNewMessage(message);
			}

		}
	}


	@Override
	public void onMessageRead(List<EMMessage> messages) {
		// Read and delivery reports only set flags on the message objects passed in; no event is
		// sent.
		for (EMMessage message : messages) {
			message.setAcked(true);
		}
	}

	@Override
	public void onMessageDelivered(List<EMMessage> messages) {
		for (EMMessage message : messages) {
			message.setDeliverAcked(true);
		}
	}


	@Override
	public void onCmdMessageReceived(List<EMMessage> messages) {

	}

	@Override
	public void onMessageChanged(EMMessage message, Object change) {

	}

	@Override
	public void onMessageRecalled(List<EMMessage> list) {

	}
}

/*
 * Logs the user out in a background task. It ends the chat session, empties the local tables of a
 * fixed set of entity classes and blanks two preference entries. It then runs the base cleanup,
 * resets to a logged-out JoleControlModel and posts a LoginOutRootEvent. clearFileAndCache reports
 * true or false, and showResult turns that into a success or failure toast and finishes the
 * activity given to the constructor. Both constructors turn off the base task's showToast.
 */
package cn.com.dalrelix.JinKuAgency.control;

import android.app.Activity;
import android.content.Context;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.FinancialPlannerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.control.AutoClearTask;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientTempEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ConsultationContactsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NetCacheEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.LoginOutRootEvent;
import cn.com.dalrelix.zalnetix.sdk.downloader.MainDownLoadFileInfo;
import cn.com.dalrelix.zalnetix.sdk.downloader.SubDownLoadFileInfo;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.zalnetix.sdk.log.logging.LogFactory;

import de.greenrobot.dao.db.DaoSession;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.EasemobLogoutTask;
import unnamed.EasemobManager;
import unnamed.PreferenceStore;

/**
 * 退出登陆task
 */
public class ExitLoginTask extends AutoClearTask {

	/**
	 * Set only by the Activity constructor; showResult uses it for the toast and to finish it.
	 */
	Activity activity;

	public ExitLoginTask(Context context) {
		super(context);
		showToast = false;
	}

	public ExitLoginTask(Activity context) {
		super(context);
		this.activity = context;
		showToast = false;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public Boolean clearFileAndCache(List<String>... params) {

		// run() is called directly, so the chat logout runs on this task's thread before any
		// clearing starts.
		new EasemobLogoutTask().run();

		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		UserModel configInfo = null;
		
		try {
			configInfo = joleControlModel.getCurrentUser();
			// The entity classes whose tables are emptied; a HashSet, so the deletion order is not
			// fixed.
			Set<Class<? extends Object>> clazzs = new HashSet<Class<? extends Object>>();
			clazzs.add(MainDownLoadFileInfo.class);
			clazzs.add(SubDownLoadFileInfo.class);
			clazzs.add(UserModel.class);
			clazzs.add(FinancialPlannerEntity.class);

			clazzs.add(ClientCustomerEntity.class);
			clazzs.add(ClientTempEntity.class);
			clazzs.add(NetCacheEntity.class);
			clazzs.add(ConsultationContactsEntity.class);
			try {
				// Chat helper reset errors are swallowed so they cannot stop the database
				// clearing.
				EasemobManager.getInstance().getChatHelper().reset();
			} catch (Exception exception) {
			}
			
			clearLocalDatabase(clazzs);
			PreferenceStore.getInstance(context).putString("FinaceExminaAllInfoEntity", "");
			PreferenceStore.getInstance(context).putString("ClientReviewsEntity", "");

			configInfo = joleControlModel.getCurrentUser();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception up to here returns false and skips the base cleanup, the model reset
			// and the logout event.
			return false;
		}
		super.clearFileAndCache(params);
		FinanceSecretApplication.getmApplication().reSetUnloginJoleControlModel();
		// The event carries the JoleControlModel obtained at the start, before
		// reSetUnloginJoleControlModel ran.
		FinanceSecretApplication.mApplication.sendRootEvent(new LoginOutRootEvent(ExitLoginTask.class.getCanonicalName(), joleControlModel));
		return true;
	}

	@Override
	public void showResult(Boolean isSuccess) {
		super.showResult(isSuccess);
		if (!isSuccess) {
			new ToastView(activity, activity.getResources().getString(R.string.logout_exit_fail)).show();
		} else {
			new ToastView(activity, activity.getResources().getString(R.string.logout_exit_success)).show();
		}

		if (activity != null) {
			activity.finish();
		}

	}

	/**
	 * 清除指定类的数据库数据
	 * 
	 * @param clazzs 需要清除数据的类
	 */
	@SuppressWarnings("rawtypes")
	protected void clearLocalDatabase(Set<Class<? extends Object>> clazzs) {
		DaoSession daoSession = FinanceSecretApplication.getMainSqlService().openConnect();
		Iterator<Class<? extends Object>> iter = clazzs.iterator();
		while (iter.hasNext()) {
			try {
				Class clazz = iter.next();
				// Each table is deleted on its own; a failure is logged and the loop goes on, and
				// the connection opened once is closed after all classes.
				daoSession.getDao(clazz).deleteAll();
			} catch (Exception e) {
				LogFactory.getLog(getClass()).error(e.getMessage());
			}
		}
		FinanceSecretApplication.getMainSqlService().closeConnect();
	}

}

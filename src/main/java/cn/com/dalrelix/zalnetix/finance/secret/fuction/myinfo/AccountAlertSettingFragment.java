/*
 * Shows and edits one client's account alert, which is a return-rate period plus an upper and a
 * lower percentage threshold. Once the view exists, the rows are wired to selection dialogs. If
 * the arguments hold a nonzero client id, the stored alert is fetched and its first record is
 * shown. Dialog picks come back through mHandler, which updates the text views. When the fragment
 * pauses, the displayed values are read back and checked, and they are submitted for the current
 * platform only if a pick was made.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AccoutSetWaernEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AccoutSetWranNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SetWeanNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.DialogHelper;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 账户预警设置
 */
public class AccountAlertSettingFragment extends FinanceSecretFragment implements View.OnClickListener {
	public static final String FRAGMENT_Fund_Info = "My_accout_warn";
	@InV(name = "layout_type")
	RelativeLayout layout_type;
	@InV(name = "layout_exceed")
	RelativeLayout layout_exceed;
	@InV(name = "layout_under")
	RelativeLayout layout_under;
	@InV(name = "text_complete_time")
	TextView text_complete_time;

	String typeString;
	@InV(name = "text_exceed")
	TextView text_exceed;
	String exceedString;
	@InV(name = "text_under")
	TextView text_under;
	String underString;
	@InV(name = "layout_type_indicator")
	View layout_type_indicator;

	/**
	 * Client whose alert is shown; 0 means no id was passed, and then nothing is fetched.
	 */
	private Long clienId;

	/**
	 * Dialog choices, built in initViews: seven period labels ending in "(%)", then 50 exceed
	 * items ("1%" to "50%") and 50 under items ("-1%" to "-50%"), with value n at index n-1.
	 */
	private String[] typeitems;
	private String[] underitems;
	private String[] exceeditems;
	private String initTypeString;
	private String initExceedString;
	private String initUnderString;

	/**
	 * Codes passed to each selection dialog and matched in mHandler to tell which row a picked
	 * value belongs to.
	 */
	private static final int TYPE_WHAT = 1;
	private static final int TYPE_EXCEED = 2;
	private static final int TYPE_UNDER = 3;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_part_accout_warn, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// Listeners and dialog items are set up before the client id check, so the rows still open
		// dialogs when no id was passed.
		initViews();
		clienId = getArguments().getLong(FRAGMENT_Fund_Info, 0);
		if (clienId == 0) {
			return;
		}
		requestAccountWarning();
	}

	/**
	 * Opens the dialog for the tapped row, preselecting the entry that matches the current text,
	 * with mHandler and the row's code handed along.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.layout_type) {

			DialogHelper.showSelectEarningsDialog(rootActivity, R.style.dialog_theme, mHandler, TYPE_WHAT, typeitems,
					findTypeIndex(text_complete_time));
		} else if (id == R.id.layout_exceed) {

			DialogHelper.showSelectEarningsDialog(rootActivity, R.style.dialog_theme, mHandler, TYPE_EXCEED, exceeditems,
					findThresholdIndex(text_exceed));
		} else if (id == R.id.layout_under) {

			DialogHelper.showSelectEarningsDialog(rootActivity, R.style.dialog_theme, mHandler, TYPE_UNDER, underitems,
					findThresholdIndex(text_under));
		}
	}

	/**
	 * Index of the period label equal to the displayed text, e.g. "1周回报率(%)" gives 1; empty or
	 * unmatched text falls back to 3, the fourth label.
	 */
	private int findTypeIndex(TextView view) {
		int selectIndex = 3;
		if (CommonUtils.isNotEmpty(view.getText().toString())) {
			String type = view.getText().toString();
			for (int i = 0; i < typeitems.length; i++) {
				if (type.equals(typeitems[i])) {
					selectIndex = i;
				}
			}
		}
		return selectIndex;
	}

	/**
	 * Drops the trailing '%', truncates to int, makes it positive and subtracts one, because value
	 * n sits at index n-1: "-12%" gives 12 and index 11, and empty text uses the default 5, giving
	 * index 4.
	 */
	private int findThresholdIndex(TextView view) {
		int selectIndex = 5;
		if (CommonUtils.isNotEmpty(view.getText().toString())) {
			selectIndex = (int) Double.parseDouble(removeLastChar(view.getText().toString()));
			if (selectIndex < 0) {
				selectIndex = Math.abs(selectIndex);
			}
		}
		selectIndex = selectIndex - 1;
		return selectIndex;
	}

	/**
	 * Fetches one record, starting at 0, for clienId as a client; nothing is sent without a
	 * logged-in user. This fragment is passed to the receiver, and the reply is handled in
	 * onResponse.
	 */
	private void requestAccountWarning() {
		UserModel u = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (u == null) {
			return;
		}
		CommonSender sender = new CommonSender();
		sender.put("userId", clienId);
		sender.put("userType", RegisterType.CLIENT.getDescrible());
		sender.put("recordNum", 1);
		sender.put("startNum", 0);
		String code = RootApplication.getFingerPrint();
		// 发送请求
		BeanLoginedRequest<CommonSender> test = new BeanLoginedRequest<CommonSender>(sender);
		test.code = code;
		AccoutSetWranNetRecevier recevier = new AccoutSetWranNetRecevier();
		recevier.netGetAccountAlertInfo(rootActivity, test, this);
	}

	/**
	 * 提交账户预警信息
	 * 
	 * **/
	private void submitWarning(double excceedDouble, double underDouble) {
		UserModel u = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (u == null) {
			return;
		}
		Long userId = u.getId();
		CurrentPlatformModel cpm = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		String registerType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();

		// The branches differ only in userId: a planner sends the logged-in user's id, a
		// requesting person sends clienId; warningId is clienId in both.
		if (cpm == CurrentPlatformModel.FinancialPlanner) {
			sender.put("userId", userId);
			sender.put("userType", registerType);
			sender.put("warningId", clienId);
			sender.put("warningType", "account");
			sender.put("alertType", typeString);
			sender.put("greaterThan", excceedDouble);
			sender.put("lessThan", underDouble);
		} else if (cpm == CurrentPlatformModel.FinancialRequirePerson) {
			sender.put("userId", clienId);
			sender.put("userType", registerType);
			sender.put("warningId", clienId);
			sender.put("warningType", "account");
			sender.put("alertType", typeString);
			sender.put("greaterThan", excceedDouble);
			sender.put("lessThan", underDouble);
		}

		String code = RootApplication.getFingerPrint();
		// 发送请求
		BeanLoginedRequest<CommonSender> test = new BeanLoginedRequest<CommonSender>(sender);
		test.code = code;
		new SetWeanNetRecevier().netGetEditMyWarning(rootActivity, test, this);
	}

	@Override
	public <T> void onResponse(int whichCommand, String errorMessage, T t) {
		super.onResponse(whichCommand, errorMessage, t);
		// Only the alert fetch is handled here; other commands reach just the superclass. The
		// reply object is the receiver itself, with the records in datas.
		if (whichCommand == AccoutSetWranNetRecevier.requestGetAccountAlertInfo) {
			if (t instanceof AccoutSetWranNetRecevier) {
				AccoutSetWranNetRecevier recevier = (AccoutSetWranNetRecevier) t;
				if (recevier.datas != null) {
					showWarning(recevier.datas);
				}
			}
		}
	}

	/**
	 * Uses the first record only; an empty list leaves the fields unchanged. The '%' appended to
	 * the thresholds is what findThresholdIndex and onPause strip off again.
	 */
	private void showWarning(List<AccoutSetWaernEntity> datas) {
		if (datas.size() > 0) {
			AccoutSetWaernEntity accoutSet = datas.get(0);
			text_complete_time.setText(accoutSet.getAlertType());
			text_exceed.setText(accoutSet.getGreaterThan() + "%");
			text_under.setText(accoutSet.getLessThan() + "%");
			initTypeString = accoutSet.getAlertType();
			initExceedString = accoutSet.getGreaterThan() + "%";
			initUnderString = accoutSet.getLessThan() + "%";
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// isInputValid also refreshes exceedString and underString from the text views;
		// removeLastChar then strips the '%', so "8%" is sent as 8.0.
		if (isInputValid()) {
			submitWarning(Double.parseDouble(removeLastChar(exceedString)), Double.parseDouble(removeLastChar(underString)));
		}
	}

	/**
	 * Reads the three text views into the string fields and strips the unit from the period.
	 * Returns false while no dialog pick has set type, or when any value is empty.
	 */
	public boolean isInputValid() {
		typeString = text_complete_time.getText().toString().trim();
		exceedString = text_exceed.getText().toString().trim();
		underString = text_under.getText().toString().trim();
		typeString = stripUnit(typeString);
		if (type == 0 || !CommonUtils.isNotEmpty(typeString) || !CommonUtils.isNotEmpty(exceedString) || !CommonUtils.isNotEmpty(underString)) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Drops the last three characters, the "(%)" of a period label, so "1周回报率(%)" becomes "1周回报率";
	 * text of three characters or fewer becomes empty.
	 */
	private String stripUnit(String string) {
		String raw = "";
		if (string.length() > 3) {
			raw = string.substring(0, string.length() - 3);
		}
		return raw;
	}

	/**
	 * Drops the final character, the '%' of a threshold; an empty string would throw here.
	 */
	private String removeLastChar(String s) {
		return s.substring(0, s.length() - 1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		layout_exceed.setOnClickListener(this);
		layout_type.setOnClickListener(this);
		layout_under.setOnClickListener(this);

		typeitems = new String[] { "1天回报率(%)", "1周回报率(%)", "1个月回报率(%)", "3个月回报率(%)", "6个月回报率(%)", "1年回报率(%)", "2年回报率(%)" };
		exceeditems = new String[50];
		underitems = new String[50];
		for (int i = 1; i <= 50; i++) {
			exceeditems[i - 1] = i + "%";
			underitems[i - 1] = -i + "%";
		}
		CurrentPlatformModel cpm = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		if (cpm == CurrentPlatformModel.FinancialPlanner) {
			layout_type_indicator.setVisibility(View.INVISIBLE);
		} else if (cpm == CurrentPlatformModel.FinancialRequirePerson) {
			layout_type_indicator.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Set to 1 by the first dialog pick and not reset in this class; while it is 0, isInputValid
	 * refuses, so an untouched form is never submitted.
	 */
	private int type = 0;
	/**
	 * msg.what is the row code and msg.obj the chosen item string, which replaces both the row's
	 * text view and its string field.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			type = 1;
			String result = (String) msg.obj;
			switch (msg.what) {
			case TYPE_WHAT:
				text_complete_time.setText("" + result);
				typeString = result;
				break;
			case TYPE_EXCEED:
				exceedString = result;
				text_exceed.setText("" + result);
				break;
			case TYPE_UNDER:
				underString = result;
				text_under.setText("" + result);
				break;

			}
		};
	};

}

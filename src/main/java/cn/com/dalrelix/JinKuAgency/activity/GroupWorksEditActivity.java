package cn.com.dalrelix.JinKuAgency.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretActivity;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretApplication;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.event.ChangeReservationRootEvent;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.GroupWorksEditNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectLaterTimeDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectReservationTypeDialog;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

/**
 * 日程列表的“+”：为自己添加一项工作安排（/api/Appointment/GetAddAppointment）。
 * 调用者在 GroupWorksEditActivity 里放当天的 Calendar，开始时间默认取那一天的 9 点。
 */
public class GroupWorksEditActivity extends GroupFinanceSecretActivity implements View.OnClickListener {

	@InV(id = R.id.title)
	TextView title;
	@InV(id = R.id.theme)
	EditText theme;
	@InV(id = R.id.start_time, on = true)
	TextView start_time;
	@InV(id = R.id.end_time, on = true)
	TextView end_time;
	@InV(id = R.id.type, on = true)
	TextView type;
	@InV(id = R.id.planner)
	EditText planner;
	@InV(id = R.id.profole_return, on = true)
	LinearLayout profole_return;
	@InV(id = R.id.profile_ok, on = true)
	TextView profile_ok;

	private String typeEn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.activity_resercation_view, null);
		setContentView(view);
		ViewInjector2.getInstance().inject(this, view);
		title.setText("添加日程");
		profile_ok.setText("保存");
		Calendar day = (Calendar) getIntent().getSerializableExtra("GroupWorksEditActivity");
		if (day != null) {
			day.set(Calendar.HOUR_OF_DAY, 9);
			start_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(day.getTime()));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.start_time:
			case R.id.end_time:
				pickTime((TextView) v);
				break;
			case R.id.type:
				new SelectReservationTypeDialog(this, new DialogResultListener() {
					@Override
					public void onResultSelect(View view, String... result) {
						if (result != null && result.length > 1) {
							type.setText(result[0]);
							typeEn = result[1];
						}
					}
				}).show();
				break;
			case R.id.profile_ok:
				submit();
				break;
			case R.id.profole_return:
				finish();
				break;
			default:
				break;
		}
	}

	private void pickTime(final TextView target) {
		new SelectLaterTimeDialog(this, new DialogResultListener() {
			@Override
			public void onResultSelect(View view, String time) {
				if (time != null && !"".equals(time)) {
					target.setText(time);
				}
			}
		}).show();
	}

	private void submit() {
		String subject = "" + theme.getText();
		String startTime = "" + start_time.getText();
		String endTime = "" + end_time.getText();
		if (subject.length() == 0 || startTime.length() == 0 || endTime.length() == 0) {
			toast(this, "请填写主题、开始时间和结束时间");
			return;
		}
		if (startTime.compareTo(endTime) >= 0) {
			toast(this, "开始时间应该小于结束时间");
			return;
		}
		UserModel userModel = GroupFinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (userModel == null) {
			return;
		}
		CommonSender sender = new CommonSender();
		sender.setParam("userId", userModel.getId());
		sender.setParam("subject", subject);
		sender.setParam("startTime", startTime);
		sender.setParam("endTime", endTime);
		sender.setParam("callType", typeEn);
		sender.setParam("callTypeName", "" + type.getText());
		sender.setParam("planDetails", "" + planner.getText());
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		new GroupWorksEditNetRecevier().netGetAddAppointment(this, request, this);
	}

	@Override
	public <T> void onResponse(int requestCode, String url, T response) {
		super.onResponse(requestCode, url, response);
		if (requestCode == GroupWorksEditNetRecevier.requestGetAddAppointment) {
			GroupFinanceSecretApplication.getmApplication().sendRootEvent(new ChangeReservationRootEvent());
			finish();
		}
	}
}

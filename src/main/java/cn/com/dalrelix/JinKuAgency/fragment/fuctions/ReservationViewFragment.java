/*
 * Shows one reservation, passed in the arguments, in a detail form. initData checks the argument
 * and fills the title. fillFields copies the entity's fields into the views. Clicks on start_time
 * and end_time open a time dialog. Each dialog gets a listener that writes the chosen value back
 * into that view. The type dialog's listener writes the label into type and the code into typeEn.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ReserAppointmentInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectLaterTimeDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectReservationTypeDialog;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class ReservationViewFragment extends GroupFinanceSecretFragment
		implements View.OnClickListener {
	/**
	 * Argument key under which the caller stores the ReserAppointmentInfoEntity to display.
	 */
	public static final String ITEM_PRAMAS = "ReservationViewFragment_OPeration";

	@InV(id = R.id.theme)
	private EditText theme;
	@InV(id = R.id.theme_desc)
	private TextView theme_desc;
	@InV(id = R.id.title)
	TextView title;
	@InV(id = R.id.start_time, on = true)
	private TextView start_time;
	@InV(id = R.id.start_time_desc)
	private TextView start_time_desc;
	@InV(id = R.id.end_time_desc)
	private TextView end_time_desc;
	@InV(id = R.id.end_time, on = true)
	private TextView end_time;
	@InV(id = R.id.planner)
	private EditText planner;
	@InV(id = R.id.planner_desc)
	private TextView planner_desc;
	@InV(id = R.id.type_desc)
	private TextView type_desc;
	@InV(id = R.id.type, on = true)
	TextView type;
	@InV(id = R.id.profole_return, on = true)
	LinearLayout profole_return;
	@InV(id = R.id.profile_ok, on = true)
	TextView profile_ok;

	private ReserAppointmentInfoEntity info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_resercation_view, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, true);
		initData();
	}

	/**
	 * 
	 * 方法说明：初始化数据
	 */
	private void initData() {
		ReserAppointmentInfoEntity itemPram = (ReserAppointmentInfoEntity) getArguments().get(ITEM_PRAMAS);
		// A missing argument fails at once with an IllegalAccessError rather than showing an empty
		// form.
		if (itemPram == null) {
			throw new IllegalAccessError("此处不可接近，ClientCustomerEntity类型不能为空");
		}

		else {
			info = itemPram;
			// Uses the subject as the title, or the fallback string when the subject is null or
			// empty.
			if(info.subject != null && !"".equals(info.subject))
			{
				title.setText(info.subject);
			}
			else {
				title.setText(RootApplication.getRootApplication().getResources().getString(R.string.subject_null));
			}
			profole_return.setEnabled(true);
			profole_return.setOnClickListener(this);
			// The confirm button is hidden, so this view offers no save action.
			profile_ok.setVisibility(View.GONE);
			
			fillFields();
		}
	}

	/**
	 * 
	 * 方法说明：设置有无数据时的情况
	 */
	private void fillFields() {
		// Clears each hint before setting text. Title is set again here from clientName, after the
		// subject set in initData.
		title.setHint("");
		ViewHelper.setTextOrEmpty(title, info.clientName);
		theme.setHint("");
		ViewHelper.setTextOrEmpty(theme, info.subject);
		type.setHint("");
		ViewHelper.setTextOrEmpty(type, info.callTypeName);
		start_time.setHint("");
		ViewHelper.setAnyText(start_time, info.startTime);
		end_time.setHint("");
		ViewHelper.setAnyText(end_time, info.endTime);
		planner.setHint("");
		ViewHelper.setTextOrEmpty(planner, info.planDetails);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();

		// IDs not listed fall through with no action.
		switch (viewId) {
		case R.id.start_time:
			pickStartTime();
			break;
		case R.id.end_time:
			pickEndTime();
			break;
		case R.id.profole_return:
			closePage();
			break;
		case R.id.type:
			showTypeDialog();
			break;
		default:
			break;
		}
	}

	private void showTypeDialog() {
		new SelectReservationTypeDialog(rootActivity,
				new ReservationViewFragment$TypeSelectListener(this)).show();
	}

	Dialog datepickerdialog;

	private void pickEndTime() {
		pickTime(end_time);
	}

	/**
	 * Code of the chosen reservation type, set from the second string the type dialog returns.
	 */
	String typeEn;

	private void pickStartTime() {
		pickTime(start_time);
	}

	/**
	 * Both time pickers use one dialog type. The target view travels inside the listener, so one
	 * method serves start and end.
	 */
	private void pickTime(final TextView textView) {
		new SelectLaterTimeDialog(rootActivity,
				new ReservationViewFragment$TimeSelectListener(this, textView)).show();
	}

	private void closePage() {
		rootActivity.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

}

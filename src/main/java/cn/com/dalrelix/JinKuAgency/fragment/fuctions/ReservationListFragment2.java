/*
 * Shows the current user's reservations in a pull-to-refresh list. The list loads for the calendar
 * day passed in the arguments, or loads all reservations when none is given. Every reload goes
 * through the pull-to-refresh frame. Its handler sets operationType to Clear and calls
 * requestAppointments, and the network receiver then calls onResponse or one of the error
 * callbacks. operationType and datasList are shared between these steps: Clear empties the list
 * once, then it switches back to ADD.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.event.ChangeReservationRootEvent;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.ReservationListNetRecevier;
import cn.com.dalrelix.JinKuAgency.fuction.push.PushTypeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ReserAppointmentInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ReservationListAdapter;
import unnamed.PreferenceStore;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class ReservationListFragment2 extends GroupFinanceSecretFragment
		implements View.OnClickListener {
	/**
	 * Argument key under which the caller stores a Calendar; onViewCreated reads it into
	 * currentCalendar.
	 */
	public static String Option_PRAMAS = "ReservationListFragment_Option_PRAMAS";

	@InV(id = R.id.profole_return, on = true)
	LinearLayout profole_return;

	@InV(id = R.id.profile_image_ok, on = true)
	FrameLayout profile_image_ok;

	@InV(id = R.id.title)
	TextView title;

	@InV(id = R.id.rotate_header_list_view_frame)
	PtrClassicFrameLayout rotate_header_list_view_frame;

	@InV(id = R.id.content_list)
	ListView listview;

	@InV(id = R.id.layout_null_info)
	RelativeLayout layout_null_info;
	private ReservationListAdapter adapt;

	/**
	 * Backing list handed to the adapter. onResponse changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	List<ReserAppointmentInfoEntity> datasList = new ArrayList<>();
	@InV(id = R.id.error_item)
	FrameLayout error_item;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_resercation_list,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		// May be null. requestAppointments then takes the fetch-all branch.
		currentCalendar = (Calendar) getArguments().getSerializable(
				Option_PRAMAS);
		initView();
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event == null) {
			return;
		}
		// Both event types lead to a delayed autoRefresh rather than a direct request, so the
		// frame shows its header and the handler sets Clear first.
		if (event instanceof ChangeReservationRootEvent || event instanceof PushTypeRootEvent)
		{
			profole_return.postDelayed(new ReservationListFragment2$EventRefreshRunnable(this), 500);
		}
	}

	private void initView() {
		title.setText(RootApplication.getRootApplication().getResources()
				.getString(R.string.reservation_finance_secret));
		FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
		// With no application object, the adapter, handler and first refresh are never set up.
		if (app == null) {
			return;
		}
		JoleControlModel jcm = app.getJoleControlModel();
		UserModel mode = jcm.getCurrentUser();
		if (mode != null) {
			// Stores true under the user id joined with the push type's description, one
			// preference entry per user.
			PreferenceStore.getInstance(rootActivity).put(mode.id + PushType.CustomerReversion.getDescrible(), true);
		}
		app.sendRootEvent(new PushTypeRootEvent(PushType.CustomerReversion, true));
		// ADD is the starting mode. Only a pull-to-refresh switches to Clear.
		operationType = DataOperationType.ADD;
		adapt = new ReservationListAdapter(rootActivity, datasList);
		listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		listview.setAdapter(adapt);
		listview.setOnItemClickListener(adapt);
		rotate_header_list_view_frame
				.setLastUpdateTimeRelateObject(ReservationListFragment2.this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new ReservationListFragment2$RefreshHandler(this));
		// onResume also posts an autoRefresh 200 ms later, so on first display two are queued.
		rotate_header_list_view_frame.postDelayed(new ReservationListFragment2$FirstRefreshRunnable(this), 200);
		this.setErrorContrainerView(new ErrorContrainerView(error_item, adapt,
				rootActivity, this));
	}

	/**
	 * 
	 * 方法说明：预约信息
	 */
	final synchronized void requestAppointments() {
			// Runs synchronized on the fragment. Returns without a request when there is no
			// current user, so no refresh-stop callback follows from it.
			UserModel mode = FinanceSecretApplication.getmApplication()
					.getJoleControlModel().getCurrentUser();
			if (mode == null) {
				return;
			}
			Long userid = mode.getId();
			CommonSender sender = new CommonSender();
			sender.setParam("userId", userid);
			if (currentCalendar != null) {

				// Edits the shared currentCalendar in place, so these fields stay changed for
				// later requests.
				currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
				currentCalendar.set(Calendar.MINUTE, 0);
				currentCalendar.set(Calendar.MILLISECOND, 0);
				sender.setParam("startTime", currentCalendar.getTime());

			}
			
			String dateys = RootApplication.getFingerPrint();

			BeanLoginedRequest<CommonSender> bean = new BeanLoginedRequest<CommonSender>(sender);
			bean.code = dateys;
			// The same bean goes to one of two endpoints: a dated list when a calendar exists,
			// otherwise every appointment.
			if (currentCalendar != null) {
				new ReservationListNetRecevier().netGetAppointmentsList(
						rootActivity, bean, this);
			} else {

				new ReservationListNetRecevier().netGetAllAppointmentsList(
						rootActivity, bean, this);
			}
	}

	@Override
	public void onErrorResponse(int tag, String errMes, VolleyError err) {
		super.onErrorResponse(tag, errMes, err);
		// The empty placeholder appears only when nothing is already shown. Rows from an earlier
		// load stay visible after a failed reload.
		if (adapt.getCount() == 0) {
			layout_null_info.setVisibility(View.VISIBLE);
		}
		// Only a failure tagged as the appointments-list request stops the refresh spinner.
		if (tag == ReservationListNetRecevier.requestGetAppointmentsList) {
			ViewHelper.stopRefresh(rotate_header_list_view_frame);
		}
	}


	@Override
	public <T> void onResponseCheckFailed(int tag, int errorId, String mes,
			T data) {
		super.onResponseCheckFailed(tag, errorId, mes, data);
		if (data instanceof ReservationListNetRecevier) {
			ViewHelper.stopRefresh(rotate_header_list_view_frame);
		}
	}

	@Override
	public <T> void onResponse(int reponseTag, String resultString, T mode) {
		super.onResponse(reponseTag, resultString, mode);
		if (mode instanceof ReservationListNetRecevier) {
			layout_null_info.setVisibility(View.GONE);
			ReservationListNetRecevier rn = (ReservationListNetRecevier) mode;
			// Example: three rows shown and a pull-to-refresh returns two. Clear empties the list
			// and the two are added, giving two rows. In ADD mode the result would be five.
			if (operationType == DataOperationType.Clear) {
				operationType = DataOperationType.ADD;
				datasList.clear();
			}

			// A null or empty result stops the refresh. The placeholder shows only if the list is
			// also empty after any clearing.
			if (rn.datas == null || rn.datas.size() < 1) {
				if (datasList.size() == 0) {
					layout_null_info.setVisibility(View.VISIBLE);
				}
				ViewHelper.stopRefresh(rotate_header_list_view_frame);
			} else {
				ViewHelper.stopRefresh(rotate_header_list_view_frame);
				datasList.addAll(rn.datas);
			}

			adapt.notifyDataSetChanged();
		}

	}

	/**
	 * Set to Clear by the refresh handler. onResponse resets it to ADD after clearing the list.
	 */
	DataOperationType operationType;
	Calendar currentCalendar;

	@Override
	public void onResume() {
		super.onResume();
		// Queues a reload each time the fragment resumes, including the first time it is shown.
		rotate_header_list_view_frame.postDelayed(new ReservationListFragment2$ResumeRefreshRunnable(this), 200);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();

		ViewHelper.disableBriefly(view);
		switch (viewId) {
		case R.id.profole_return:
			closePage();
			break;
		}
		// After any click, the login screen opens when the role model is null or its role is
		// UNLOGIN.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null && FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {
			return;
		}
		startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void closePage() {
		rootActivity.finish();
	}

	@Override
	public void onErrorRefresh() {
		// Reissues the request before the base class handles its own error-view refresh.
		requestAppointments();
		super.onErrorRefresh();
	}

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

}

/*
 * Shows the signed-in user's appointment schedule in a pull-to-refresh list, either from one start
 * day passed as a Calendar argument or for all dates when none is given. Each refresh sets
 * operationType to Clear and calls requestAppointmentList. The reply arrives in onResponse, which
 * empties datasList on the first list reply after a clear, appends the received entries and
 * notifies the adapter that shares that list. Refreshes are triggered on view setup, on resume, on
 * error retry and on ChangeReservationRootEvent or PushTypeRootEvent. Tapping a row either fetches
 * fresh client details and opens a view screen, or hands the appointment id to
 * ReservationClientJumpController, depending on the row's view type.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst.Operation;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupWorksEditActivity;
import cn.com.dalrelix.JinKuAgency.control.ReservationClientJumpController;
import cn.com.dalrelix.JinKuAgency.entity.event.ChangeReservationRootEvent;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.ReservationClientNetRecevier;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.ReservationListNetRecevier;
import cn.com.dalrelix.JinKuAgency.fuction.push.PushTypeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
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
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.ReservationListAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 预约列表页面
 */
public class ReservationListFragment extends GroupFinanceSecretFragment implements View.OnClickListener, AdapterView.OnItemClickListener{

	@InV(id = R.id.title)
	TextView title;// title
	@InV(id = R.id.profole_return, on = true)
	LinearLayout profole_return;// 返回
	@InV(id = R.id.profile_image_resource)
	ImageView profile_image_resource;
	@InV(id = R.id.profile_image_ok, on = true)
	FrameLayout profile_image_ok;

	@InV(id = R.id.rotate_header_list_view_frame)
	PtrClassicFrameLayout rotate_header_list_view_frame;

	@InV(id = R.id.listview)
	ListView listview;

	@InV(id = R.id.layout_null_info)
	RelativeLayout layout_null_info;

	@InV(id = R.id.error_item)
	FrameLayout error_item;

	// 参数 类型的传递
	public static String Option_PRAMAS = "ReservationListFragment_Option_PRAMAS";

	/**
	 * Backing list handed to the adapter; onResponse is the only place it is changed, and each
	 * change is followed by notifyDataSetChanged.
	 */
	List<ReserAppointmentInfoEntity> datasList = new ArrayList<ReserAppointmentInfoEntity>();

	private ReservationListAdapter adapt;

	/**
	 * Taken from the arguments in onViewCreated; when null, requestAppointmentList asks for all
	 * appointments instead of a dated list.
	 */
	Calendar currentCalendar;

	/**
	 * Set to Clear when a refresh begins and reset to ADD by the first list reply, so only that
	 * reply wipes the old rows.
	 */
	DataOperationType operationType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fuctions_list_appointment, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);

		// Needs an arguments Bundle to exist; a missing Option_PRAMAS entry just leaves
		// currentCalendar null.
		currentCalendar = (Calendar) getArguments().getSerializable(Option_PRAMAS);

		initView();
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);

		if (event == null) {
			return;
		}

		// Posting with a 100 ms delay defers the pull-to-refresh animation and request until after
		// the event has been dispatched.
		if (event instanceof ChangeReservationRootEvent || event instanceof PushTypeRootEvent) {
			//app的预约信息变更了
			// 预约列表刷新事件
			profole_return.postDelayed(new Runnable() {
				public void run() {
					rotate_header_list_view_frame.autoRefresh();
				}
			}, 100);
		}
	}

	private void initView() {

		title.setText("工作日程");
		profile_image_resource.setImageResource(R.drawable.profile_image_add);

		FinanceSecretApplication mApplication = FinanceSecretApplication.getmApplication();
		if (mApplication == null) {
			return;
		}
		UserModel userModel = mApplication.getJoleControlModel().getCurrentUser();
		// Stores a flag under a key made of the user id plus the push type description, then
		// broadcasts the same push type so other listeners see it as handled.
		PreferenceStore.of(rootActivity).put(userModel.id + PushType.CustomerReversion.getDescrible(), true);
		mApplication.sendRootEvent(new PushTypeRootEvent(PushType.CustomerReversion, true));

		operationType = DataOperationType.ADD;

		adapt = new ReservationListAdapter(rootActivity, datasList);

		// Blocking descendant focus keeps focusable views inside rows from taking the touch, so
		// onItemClick still fires.
		listview.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);

		listview.setAdapter(adapt);
		listview.setOnItemClickListener(this);

		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(ReservationListFragment.this);
		// Horizontal drags do not start a pull, which avoids refreshing while swiping sideways.
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Must be set before the request so the reply replaces the rows instead of
				// appending to them.
				operationType = DataOperationType.Clear;
				requestAppointmentList();
				// 防止因为网络问题而没有结束刷新，重复获取数据
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					public void run() {
						ViewHelper.stopRefresh(rotate_header_list_view_frame);
					}
				}, 3000);
			}
		});

		// Initial load. onResume also posts an auto refresh after 200 ms, so both run when the
		// fragment first appears.
		rotate_header_list_view_frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				rotate_header_list_view_frame.autoRefresh();
			}
		}, 200);

		setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
	}

	// 请求网络数据
	final synchronized void requestAppointmentList() {
		// Builds a logged-in request with the user id and optional start time and sends it. The
		// result comes back to this fragment through onResponse, onErrorResponse or
		// onResponseCheckFailed. It returns without sending when there is no current user.
		FinanceSecretApplication mApplication = FinanceSecretApplication.getmApplication();

		UserModel userModel = mApplication.getJoleControlModel().getCurrentUser();
		if (userModel == null) {
			return;
		}
		Long userId = userModel.getId();

		CommonSender sender = new CommonSender();
		sender.setParam("userId", userId);
		if (currentCalendar != null) {
			// Resets the hour, minute and millisecond fields on currentCalendar itself, so the
			// time of day is cut back before it is sent as startTime.
			currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
			currentCalendar.set(Calendar.MINUTE, 0);
			currentCalendar.set(Calendar.MILLISECOND, 0);

			sender.setParam("startTime", currentCalendar.getTime());
		}

		// The device fingerprint goes out as the request code on every call.
		String code = RootApplication.getFingerPrint();

		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = code;

		// The dated endpoint is used only when a start day exists; otherwise the all-appointments
		// endpoint is used.
		if (currentCalendar != null) {
			ReservationListNetRecevier reservationListNetRecevier = new ReservationListNetRecevier();
			reservationListNetRecevier.netGetAppointmentsList(rootActivity, request, this);
		} else {
			ReservationListNetRecevier reservationListNetRecevier = new ReservationListNetRecevier();
			reservationListNetRecevier.netGetAllAppointmentsList(rootActivity, request, this);
		}
	}

	// onError
	@Override
	public void onErrorResponse(int requestId, String code, VolleyError error) {
		super.onErrorResponse(requestId, code, error);

		// The empty placeholder appears on error only if no rows are shown, so earlier data stays
		// visible when a later refresh fails.
		if (adapt.getCount() == 0) {
			layout_null_info.setVisibility(View.VISIBLE);
		}

		// 预约列表请求
		if (requestId == ReservationListNetRecevier.requestGetAppointmentsList) {
			// Only the list request's error closes the refresh header; errors from the client-info
			// request leave it as it is.
			ViewHelper.stopRefresh(rotate_header_list_view_frame);
		}
	}

	// 校验是否成功
	@Override
	public <T> void onResponseCheckFailed(int requestId, int requestIdH, String message, T obj) {
		super.onResponseCheckFailed(requestId, requestIdH, message, obj);

		// The type check limits the header stop to failed list requests.
		if (obj instanceof ReservationListNetRecevier) {
			ViewHelper.stopRefresh(rotate_header_list_view_frame);
		}
	}

	// onResponse
	@Override
	public <T> void onResponse(int requestId, String code, T obj) {
		super.onResponse(requestId, code, obj);

		if (obj instanceof ReservationListNetRecevier) {
			// 展示
			layout_null_info.setVisibility(View.GONE);

			ReservationListNetRecevier recevier = (ReservationListNetRecevier) obj;

			// Example: 5 rows are shown, a pull sets Clear, and the reply holds 3 entries, so the
			// list ends with 3. A second reply with no new pull appends.
			if (operationType == DataOperationType.Clear)// 清空数据后，再添加数据
			{
				operationType = DataOperationType.ADD;
				datasList.clear();
			}

			// An empty reply right after a refresh leaves the list empty and the placeholder
			// visible.
			if (recevier.datas == null || recevier.datas.size() < 1) {
				if (datasList.size() == 0) {
					layout_null_info.setVisibility(View.VISIBLE);
				}

				ViewHelper.stopRefresh(rotate_header_list_view_frame);

			} else {
				ViewHelper.stopRefresh(rotate_header_list_view_frame);
				datasList.addAll(recevier.datas);
			}

			adapt.notifyDataSetChanged();
		}

		// 预约客户信息请求
		if (requestId == ReservationClientNetRecevier.requestGetAppointmentClientInfo //
				&& (obj instanceof ReservationClientNetRecevier)) {
			// When details arrive, the view screen opens and a ChangeReservationRootEvent is sent.
			// That is one of the events onEventMainThread answers with a refresh.
			ReservationClientNetRecevier clientNetReservation = (ReservationClientNetRecevier) obj;
			if (clientNetReservation.datas != null) {
				openAppointmentView(clientNetReservation.datas);

				RootApplication rootApplication = RootApplication.getRootApplication();
				rootApplication.sendRootEvent(new ChangeReservationRootEvent());
			}
		}
	}

	private void openAppointmentView(ReserAppointmentInfoEntity appointment) {
		// The extras use fixed literal key strings and a fixed index, so the started activity
		// receives the appointment and Operation.VIEW only under exactly these names.
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",//
				63);

		Bundle bundle = new Bundle();
		bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", Operation.VIEW);
		bundle.putSerializable("ReservationClientViewFragment2_OPeration", appointment);
		intent.putExtras(bundle);

		rootActivity.startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the list each time the fragment returns to the foreground, so edits made in the
		// opened screens appear.
		rotate_header_list_view_frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				rotate_header_list_view_frame.autoRefresh();

			}
		}, 200);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		ViewHelper.disableBriefly(v);//防抖动

		// Finishing does not return from this method, so the login check below still runs for the
		// back button.
		if (id == R.id.profole_return) {
			finishActivity();
		}

		// With no role model or a not-logged-in role, the login screen opens and the add action is
		// skipped.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null//
				|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN) {
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}

		if (id == R.id.profile_image_ok) {
			openWorksEdit();
		}

	}

	// 打开编辑页面
	private void openWorksEdit() {
		Intent intent = new Intent(rootActivity, GroupWorksEditActivity.class);

		// Reads the calendar again from the arguments; it can be null, and then null is passed to
		// the edit screen under the same key.
		Calendar mCalendar = (Calendar) getArguments().getSerializable(Option_PRAMAS);

		if (mCalendar != null) {
			mCalendar.set(Calendar.HOUR_OF_DAY, 0);
			mCalendar.set(Calendar.MINUTE, 0);
			mCalendar.set(Calendar.MILLISECOND, 0);

		}

		Bundle bundle = new Bundle();
		bundle.putSerializable("GroupWorksEditActivity", mCalendar);
		intent.putExtras(bundle);

		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	private void finishActivity() {
		this.rootActivity.finish();
	}

	@Override
	public void onErrorRefresh() {

		// Does not set Clear. If the failed refresh left operationType at Clear, the reply still
		// replaces the rows; otherwise it appends.
		requestAppointmentList();
		super.onErrorRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View pView, int position, final long id) {
		// The position indexes datasList directly, so the adapter's rows must map one-to-one onto
		// that list. Type 1 re-fetches details from the server, type 0 goes through the jump
		// controller, and other types are ignored.
		int type = adapt.getItemViewType(position);

		Log.e("itemClick", "type"+type);

		switch (type) {
			case 1:

				Log.e("itemClick", "Type_Schedule:1");

				//1.类型正确，再次网络请求，实时获取最新数据

				ReserAppointmentInfoEntity  mInfoEntity = datasList.get(position);

				UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
				if (userModel == null) {
					return;
				}

				CommonSender sender = new CommonSender();
				// The id is sent as a string, built by concatenating it with an empty string.
				sender.put("appointmentId",mInfoEntity.appointmentId+"");

				String code = RootApplication.getFingerPrint();

				BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
				request.code = code;

				ReservationClientNetRecevier reservationListNetRecevier = new ReservationClientNetRecevier();
				reservationListNetRecevier.netGetAppointmentClientInfo(rootActivity, request, this);

				break;
			case 0:

				ReserAppointmentInfoEntity  entitys = datasList.get(position);
				ReservationClientJumpController mController = new ReservationClientJumpController(rootActivity);
				mController.requestAppointmentClient(entitys.appointmentId + "");

				break;

			default:

				break;
		}
	}

	/**
	 * 添加此方法来控制是否需要验证：false为不需要,true需要
	 */
	@Override
	public boolean shouldCheckLogin() {
		return true;
	}
}

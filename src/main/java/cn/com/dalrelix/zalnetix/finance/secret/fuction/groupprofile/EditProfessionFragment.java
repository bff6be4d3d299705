/*
 * Lets a logged-in user pick an occupation from a server-loaded list, then either hands the choice
 * back to the calling screen or saves it to the user's profile. After view injection, initViews
 * wires the list to an OccupationAdapter over infoList and starts a pull-to-refresh, whose handler
 * calls loadOccupationList; onResponse then fills infoList. Pressing confirm reads the adapter's
 * selection. On the FinancialPlanner platform that selection becomes the activity result;
 * otherwise saveOccupation sends it and keeps the joined name in post, which onResponse copies
 * into the current user before closing the activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.OccupationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOccupationListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.OccupationAdapter;
import unnamed.UserInfoUpdater;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class EditProfessionFragment extends FinanceSecretFragment implements OnClickListener {
	@InV(name = "rotate_header_list_view_frame")
	PtrClassicFrameLayout rotate_header_list_view_frame;
	@InV(name = "title")
	TextView title;
	@InV(name = "profile_ok")
	TextView profile_ok;
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	private OccupationAdapter adapter;
	@InV(name = "layout_null_info")
	RelativeLayout layout_null_info;
	/**
	 * Backing list shared with the adapter; onResponse clears and refills it in place so the
	 * adapter keeps the same reference.
	 */
	List<OccupationEntity> infoList = new ArrayList<OccupationEntity>();
	private int stary = 1;
	/**
	 * Title text built by saveOccupation and kept until the save reply arrives, because onResponse
	 * writes this value, not anything from the reply, into the current user.
	 */
	private String post;
	public static final String USER_ID = "user_id";
	/**
	 * Bundle key under which the selected OccupationEntity is returned to the calling screen.
	 */
	public static final String RESUELT_INFO_PROFESSION = "RESUELT_INFO_PROFESSION";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_edit_profession, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before initViews, which dereferences the @InV fields.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
	}

	private void initViews() {
		profole_return.setOnClickListener(this);
		profile_ok.setOnClickListener(this);
		title.setText("职业");
		profile_ok.setText("确定");
		adapter = new OccupationAdapter(rootActivity, infoList);
		// Blocking descendant focus keeps row children from taking focus, so taps on a row reach
		// the adapter registered as the item-click listener.
		layout_ptoducts_listview.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		layout_ptoducts_listview.setAdapter(adapter);
		layout_ptoducts_listview.setOnItemClickListener(adapter);
		layout_ptoducts_listview.setDivider(null);
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		// Each pull calls loadOccupationList. onResponse stops the header when the list arrives;
		// otherwise the 5-second timer stops it, since neither onErrorResponse nor the no-user
		// early return does.
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadOccupationList();
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						ViewHelper.stopRefresh(rotate_header_list_view_frame);
					}
				}, 5000);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		// Starts the first refresh 200 ms after setup, which runs onRefreshBegin and so performs
		// the first load.
		rotate_header_list_view_frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				rotate_header_list_view_frame.autoRefresh();
			}
		}, 200);
	}

	/**
	 * Sends the user id, registration type label and device fingerprint; the reply comes back
	 * through onResponse under GetOccupationListRecevier.requestCode. Without a logged-in user
	 * nothing is sent.
	 */
	final void loadOccupationList() {
		UserModel loginedUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (loginedUser == null)
			return;
		final String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender commonSender = new CommonSender();
		commonSender.put("userId", loginedUser.id);
		commonSender.put("userType", userType);

		String fingerPrintCode = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> impl = new BeanLoginedRequest<CommonSender>(commonSender);
		impl.code = fingerPrintCode;
		GetOccupationListRecevier netRequest = new GetOccupationListRecevier();
		netRequest.netGetOccupationList(rootActivity, impl, this);
	}

	@Override
	public <T> void onResponse(int requestCode, String url, T t) {
		super.onResponse(requestCode, url, t);
		if (requestCode == GetOccupationListRecevier.requestCode && t instanceof GetOccupationListRecevier) {
			GetOccupationListRecevier recevierT = (GetOccupationListRecevier) t;
			// A null or empty reply keeps the previous rows and only shows the empty-state layout.
			if (recevierT.datas != null && recevierT.datas.size() >= 1) {
				layout_null_info.setVisibility(View.GONE);
				infoList.clear();
				infoList.addAll(recevierT.datas);
				adapter.notifyDataSetChanged();
			} else {
				layout_null_info.setVisibility(View.VISIBLE);
			}
			ViewHelper.stopRefresh(rotate_header_list_view_frame);
		} else if (requestCode == EmptyCommonLoginedNetRecevier.requestSaveUserTitle
				&& t instanceof EmptyCommonLoginedNetRecevier) {

			JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
			// A save reply that arrives after logout, or with no current user, changes nothing and
			// leaves the page open.
			if (joleControlModel == null || joleControlModel.jole == Jole.UNLOGIN) {// 用户已注销
				return;
			}

			UserModel loginedUser = joleControlModel.getCurrentUser();
			if (loginedUser == null)
				return;
			loginedUser.title = post;// 修改已登录用户 的我的职业
			UserInfoUpdater.updateCachedUser();
			getActivity().finish();// 关闭当前页
		}
	}

	@Override
	public void onErrorResponse(int requestCode, String url, VolleyError volleyError) {
		super.onErrorResponse(requestCode, url, volleyError);
		// Any failed request, including a failed save, shows the empty-state layout; the pull
		// header is left to the 5-second timer.
		layout_null_info.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

		final int id = v.getId();
		if (id == R.id.profole_return) {
			getActivity().finish();
		} else if (id == R.id.profile_ok) {
			// With no selection the user is told to choose first and nothing is sent.
			if (adapter == null || adapter.getSelectedOccupation() == null) {
				toast(getActivity(), "请选择职业后再确定");
				return;
			}
			// On the FinancialPlanner platform nothing is saved here: the selection is returned
			// with result code 2 under RESUELT_INFO_PROFESSION and the activity closes.
			if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
				Intent result = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable(RESUELT_INFO_PROFESSION, adapter.getSelectedOccupation());// 把信息返回给来处
				result.putExtras(bundle);
				rootActivity.setResult(2, result);
				rootActivity.finish();
			} else {
				saveOccupation(adapter.getSelectedOccupation());
			}

		}
	}

	/**
	 * 保存用户职业
	 */
	private void saveOccupation(OccupationEntity occupationEntity) {
		post = "";
		// When a parent name exists the title joins parent and child with a comma, e.g. parent
		// "Finance" and child "Planner" give "Finance,Planner"; otherwise it is just the child
		// name.
		if (CommonUtils.isNotEmpty(occupationEntity.parentOccupationName)) {
			post = occupationEntity.parentOccupationName + "," + occupationEntity.childOccupationName;
		} else {
			post = occupationEntity.childOccupationName;
		}
		// An empty resulting title shows the input-post prompt and skips the request.
		if (occupationEntity == null || !CommonUtils.isNotEmpty(post)) {
			toast(rootActivity, RootApplication.getRootApplication().getResources()
					.getString(R.string.fragment_person_input_post));
			return;
		}
		UserModel loginedUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (loginedUser == null)
			return;

		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		// Unlike loadOccupationList, which sends "userId", the save sends the user id under "id",
		// together with the type label and the new title.
		sender.setParam("id", loginedUser.getId());
		sender.setParam("userType", userType);
		sender.setParam("title", post);

		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> impl = new BeanLoginedRequest<CommonSender>(sender);
		impl.code = fingerPrint;
		EmptyCommonLoginedNetRecevier netRequest = new EmptyCommonLoginedNetRecevier();
		// The reply is handled in onResponse under
		// EmptyCommonLoginedNetRecevier.requestSaveUserTitle.
		netRequest.netSaveUserTitle(rootActivity, impl, this);
	}
}

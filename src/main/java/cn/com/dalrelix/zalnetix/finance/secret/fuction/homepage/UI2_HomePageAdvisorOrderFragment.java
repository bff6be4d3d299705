/*
 * Shows a horizontal row of advisor cards and opens an advisor's details when a card is tapped.
 * After injection, the row gets its own touch handling. The advisor list comes from the "advisors"
 * argument, or from a network request when the fragment has no arguments at all. showAdvisors
 * rebuilds the row from that list. The same list, kept in lists, is read again by each card's
 * click listener. Clicks on the "find more" divider or a more-layout start other screens.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2.BestAdvisorsBean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BestPlanInfoRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider.OnViewClickListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvisorDetailLoader;
import unnamed.BestAdvisorAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 登陆主页之投顾排名
 */
public class UI2_HomePageAdvisorOrderFragment extends FinanceSecretFragment implements OnClickListener, OnViewClickListener {
	/**
	 * Filled by ViewInjector2 in onViewCreated from the view id named here, so it is null before
	 * that call.
	 */
	@InV(name="horizonta_list")
	LinearLayout horizonta_list;
	@InV(name="vFindMoreAdvisors")
	ColumnDivider vFindMoreAdvisors;

	/**
	 * Rebuilt on every showAdvisors call; the row's views come from its getView.
	 */
	BestAdvisorAdapter adapt;
	/**
	 * Set only when a non-empty argument list is accepted; AdvisorOnclickListener indexes into it
	 * by card position.
	 */
	List<BestAdvisorsBean> lists;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui2_layout_homepage_plan, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before initData, which touches horizonta_list and vFindMoreAdvisors.
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		initData();

		vFindMoreAdvisors.setOnViewClickListener(UI2_HomePageAdvisorOrderFragment.this);


	}

	private void initData() {
		horizonta_list.setOnTouchListener(touchListener);

		// If arguments exist but hold a null or empty list, the row stays empty and no request is
		// sent; the network path runs only when there are no arguments.
		if(getArguments()!=null){
			// getSerializable returns a Serializable, so a stored value that is not an ArrayList
			// throws ClassCastException here.
			List<BestAdvisorsBean> paramLists = (ArrayList<BestAdvisorsBean>)getArguments().getSerializable("advisors");
			if(paramLists!=null&&paramLists.size()>=1){
				lists = paramLists;
				showAdvisors(lists);
			}
		}else{
			requestAdvisors();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 请求投顾
	 */
	private void requestAdvisors(){
		ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();
		// Asks for accountNum 10 starting at startNum 0.
		sender.put("accountNum", 10);
		sender.put("startNum", 0);

		String fingerPrint = RootApplication.getFingerPrint();

		BeanRequest request = new BeanRequest<CommonSender>(sender);
		// The request carries the application's fingerprint as its code.
		request.code = fingerPrint;

		BestPlanInfoRecevier recevier = new BestPlanInfoRecevier();
		// The receiver reports back through this fragment's onResponse, keyed by
		// requestGetBestAdvisors.
		recevier.netGetBestAdvisors(rootActivity, request, UI2_HomePageAdvisorOrderFragment.this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public <T> void onResponse(int action, String msg, T entity) {
		super.onResponse(action, msg, entity);
		switch (action) {
		case BestPlanInfoRecevier.requestGetBestAdvisors:
			if(entity instanceof BestPlanInfoRecevier){
				//投顾获取成功
				BestPlanInfoRecevier recevier = (BestPlanInfoRecevier)entity;
			}
			break;
		}
	}

	private OnTouchListener touchListener = new OnTouchListener() {
		// Per-gesture start point, overwritten on each ACTION_DOWN.
		private double downX,downY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX=event.getX();
				downY=event.getY();
				break;
			case MotionEvent.ACTION_UP:
				// Lifts the block set during MOVE so the parent can intercept the next gesture
				// again.
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_MOVE:
				double moveX=event.getX()-downX;
				double moveY=event.getY()-downY;
				// A drag counts as horizontal once it moves more than 10 px right and its x change
				// exceeds its y change. For example, moveX 30 with moveY 5 blocks the parent,
				// while moveX 8 does not.
				if(moveX>10 && moveX>moveY){
					if (v.getParent() != null)
						v.getParent().requestDisallowInterceptTouchEvent(true);// 具备父视图就可以切换，禁止父类的onTouch处理
				}
				break;
			}
			// Forwards the event so the row still runs its own touch handling. Returning true
			// keeps MOVE and UP events coming to this listener.
			v.onTouchEvent(event);
			return true;

		}
	};

	private int startPosition = 0;

	/**
	 * 显示投顾列表
	 */
	private void showAdvisors(List<BestAdvisorsBean> lists) {
		// show data
		horizonta_list.setOrientation(LinearLayout.HORIZONTAL);
		horizonta_list.removeAllViews();

		adapt = new BestAdvisorAdapter(rootActivity, lists);

		try{
			// The loop body runs inside a try whose catch ignores any exception, so a failure
			// stops adding cards and leaves the row partly built.
			for (int i = 0; i < adapt.getCount(); i++) {
				View view = adapt.getView(i, null, null);
				view.setOnClickListener(new AdvisorOnclickListener(i));
				final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				FrameLayout framelayout = new FrameLayout(rootActivity);
				FrameLayout.LayoutParams frameParams = null;
				// Gravity inside each card's frame depends on position: 0 hugs the left, 3 hugs
				// the right, and 1 and 2 are centred. Positions above 3 pass null params to
				// addView.
				if(i==0){
					frameParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					frameParams.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
				}else if(i==3){
					frameParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					frameParams.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
				}else if(i==2||i==1){
					frameParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					frameParams.gravity = Gravity.CENTER;
				}
				framelayout.addView(view, frameParams);

				horizonta_list.addView(framelayout, params);

				// 只在前三项之后添加分隔空白
				if (i < 3) {
					// Zero width with weight 1 lets the spacers share the row's spare width
					// equally, so four cards get three equal gaps, each 120 px tall.
					LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, 120, 1f);
					View space = new View(rootActivity);
					horizonta_list.addView(space, spaceParams);
				}
			}
		}catch(Exception e){}
	}

	/**
	 * Remembers a card's index so a click can look the advisor up in lists.
	 */
	class AdvisorOnclickListener implements OnClickListener {
		int position = 0;

		public AdvisorOnclickListener(int p) {
			position = p;
		}

		@Override
		public void onClick(View v) {
			// The bean's id must parse as a long; otherwise parseLong throws
			// NumberFormatException.
			long id1 = Long.parseLong(lists.get(position).getId());

			new AdvisorDetailLoader(rootActivity, id1).start();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only views that have this fragment set as their click listener reach here; layout_more
		// opens the top-control screen with fragment index 1119.
		if (id == R.id.layout_more) {
			Intent mIntent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
			mIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1119);
			startActivity(mIntent);
		} else if (id == R.id.vFindMoreAdvisors) {
			startActivity(new Intent(getActivity(), FindAdvisorActivity.class));
		}
	}

	@Override
	public void onClicked(int id) {
		startActivity(new Intent(getActivity(), FindAdvisorActivity.class));
	}
}

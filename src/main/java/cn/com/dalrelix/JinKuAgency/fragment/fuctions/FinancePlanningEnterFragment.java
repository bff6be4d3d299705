/*
 * Collects a client and a planning goal, then starts a financial plan for them. initView places a
 * FinancePlanningMessageFragment in the licaifragment container and starts a thread that posts to
 * handler every 200 ms. The handler copies that fragment's input result into liCaiContent and
 * enables the create button only when the thread saw both liCaiContent and select as non-null. The
 * add control opens a client picker whose result onActivityResult stores, and the delete control
 * clears it. onDestroy interrupts the polling thread.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector;

public class FinancePlanningEnterFragment extends GroupFinanceSecretFragment
		implements OnClickListener {

	////顶部查询布局
	@InV(id=R.id.title)
	TextView title;
	@InV(id=R.id.profole_return, on=true)
	LinearLayout profole_return;
	////客户信息
	@InV(id=R.id.client_add, on=true)
	ImageView client_add;
	@InV(id=R.id.client_del, on=true)
	ImageView client_del;
	@InV(id=R.id.client_content)
	TextView client_content;
	@InV(id=R.id.client_desc)
	TextView client_desc;
	///内容Fragment
	@InV(id=R.id.licaifragment)
	FrameLayout licaiFragment;
	@InV(id=R.id.fragment_creat, on=true)
	Button fragment_creat;
	
	/**
	 * Null until the picker returns a client, reset by clearClient, and read by the polling thread
	 * each tick.
	 */
	ClientCustomerEntity select = null;
	FinancePlanningMessageFragment message = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ui2_financial_planning_enter_fragment,
				container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view);
		initView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {
		title.setText("智能理财规划");
		// The title changes when the base class reports a planner login.
		if(isPlannerLogin()){
			title.setText("理财规划");
		}
			
		// Stays disabled until the handler sees both a client and a goal.
		fragment_creat.setEnabled(false);
		
		// A Thread object can be started only once, so this relies on initView running once per
		// fragment instance.
		thread.start();		
		// The message fragment is kept across calls and told through requestFrom which screen
		// embeds it.
		if (message == null) {
			message = new FinancePlanningMessageFragment();
			Bundle b = new Bundle();
			b.putSerializable("requestFrom", FinancePlanningEnterFragment.class.getSimpleName());
			message.setArguments(b);
		}
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.licaifragment, message);
		transaction.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any exception from hideTitleView is ignored so resuming goes on.
		try {
			if(message != null){
				message.hideTitleView();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profole_return:
			closeFragment();
			break;
		case R.id.client_add:
			selectClient();
			break;
		case R.id.client_del:
			clearClient();
			break;
		case R.id.fragment_creat:
			startPlanning();
			break;
		default:
			break;
		}

	}
	
	private void startPlanning(){
		// The same two values the poller checks are checked again, with a toast naming whichever
		// is missing.
		if(select == null){
			toast(rootActivity, "请选择客户");
			return;
		}
		if(liCaiContent == null){
			toast(rootActivity, "请选择理财目标");
			return;
		}
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
				59);
		Bundle bundle = new Bundle();
		// The selected client travels under NESSARY_PRAMAS, and this activity finishes after
		// starting the next one.
		bundle.putSerializable(UI2_FinancialPlanFuctionFragment.NESSARY_PRAMAS, select);
		intent.putExtras(bundle);
		rootActivity.startActivity(intent);
		rootActivity.finish();
	}
	
	private void selectClient(){
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
				43);
		// Request code 100 is the one onActivityResult matches to read the chosen client.
		startActivityForResult(intent, 100);
	}
	
	private void clearClient(){
		select = null;
		client_content.setText("");
		client_del.setVisibility(View.GONE);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	private void closeFragment() {
		rootActivity.finish();
	}

	
	///检查理财目标
	String liCaiContent = null;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			
			// Both branches refresh liCaiContent; only the button state differs. Because the
			// thread decides from the previous value, the button follows a changed goal about one
			// 200 ms tick later.
			if (msg.what == 0) {
				if (message != null) {
					liCaiContent = message.getInputResult();
				} else {
					liCaiContent = null;
				}
				fragment_creat.setEnabled(false);
			} else if (msg.what == 1) {
				if (message != null) {
					liCaiContent = message.getInputResult();
				} else {
					liCaiContent = null;
				}
				fragment_creat.setEnabled(true);
			}
		};
	};

	private Thread thread = new Thread() {
		public void run() {
			// The loop ends when the thread is interrupted, either through the isInterrupted check
			// or through the InterruptedException thrown by sleep; any other exception is ignored
			// and polling continues.
			while (true && !isInterrupted()) {
				try {
					Thread.sleep(200);
					if (liCaiContent != null && select != null) {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 0;
						handler.sendMessage(message);
					}
				} catch (InterruptedException e) {
					// interrupted while sleeping: stop polling
					break;
				} catch (Exception e) {
				}
			}
		};
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored.
		if (data == null) {
			return;
		}
		
		// Only RESULT_OK for request 100 is handled; the inner break falls into the outer default,
		// which only breaks.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 100:
				ClientCustomerEntity entity = (ClientCustomerEntity) data.getSerializableExtra("FinanceCustomerSelectFragment_Option_result");
				if(entity != null){
					select = entity;
					// Once select is set, the next poll can enable the create button if a goal is
					// also present.
					client_content.setText(entity.fullName);
				}
				break;
			default:
				break;
			}
		default:
			break;
		}
	}
	
	@Override
	public boolean shouldCheckLogin() {
		return true;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Interrupting stops the poller, which would otherwise keep posting to handler after the
		// fragment is gone.
		if (thread != null) {
			thread.interrupt();
		}
	}
}

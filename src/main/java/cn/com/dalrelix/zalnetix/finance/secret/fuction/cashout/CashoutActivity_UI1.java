/*
 * Provides a withdrawal screen where the user types an amount, checks it against the available
 * balance on every edit, and submits it. The balance comes from a double extra when that extra is
 * zero or more; otherwise it is fetched over the network. The edit-text watcher keeps the submit
 * button's enabled state and the warning label in step with the typed amount. A successful submit
 * posts a user-info update event, opens the result screen with the amount and finishes this
 * screen. initData and initListeners use the views found in initView, so initView must run first.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ApplyWithdrawNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetWithdrawAvailabeMoneyNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * 提现界面
 * **/
public class CashoutActivity_UI1 extends CommonFinanceSecretActivity implements View.OnClickListener {
	TextView tvCashout;
	TextView tvCashoutWarning;
	
	private LinearLayout vUsefulMoney;
	TextView tvUsefulMoney;
	
	private EditText etCashoutMoney;
	private TextView tvMoneyPlaceholder;

	/**
	 * Available balance, starting at 0 until the extra or the network reply sets it, so any
	 * positive input counts as exceeding it before then.
	 */
	float usefulMoney = 0;
	/**
	 * Recomputed on every text change and mirrored into the enabled state of tvCashout.
	 */
	boolean canCashout = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashout_ui1);
		showTitle("提现");
	}

	@Override
	public void initView() {
		tvCashout = (TextView) findViewById(R.id.tvCashout);
		tvCashoutWarning = (TextView) findViewById(R.id.tvCashoutWarning);
		
		vUsefulMoney = (LinearLayout) findViewById(R.id.vUsefulMoney);
		tvUsefulMoney = (TextView) findViewById(R.id.tvUsefulMoney);
		
		etCashoutMoney = (EditText) findViewById(R.id.etCashoutMoney);
		tvMoneyPlaceholder = (TextView) findViewById(R.id.tvMoneyPlaceholder);
		
	}

	@Override
	public void initData() {
		// A missing extra yields -1 and triggers a network load; any value of 0 or more, including
		// 0, is used directly.
		double money = getIntent().getDoubleExtra("EXTRA_KEY_DOUBLE", -1);
		if(money >= 0) {
			this.usefulMoney = (float) money;
			// String.valueOf on a float gives, for example, "￥ 12.5" for 12.5 and "￥ 100.0" for
			// 100.
			final String _usefulMoney = String.valueOf(usefulMoney);
			tvUsefulMoney.setText("￥ " +"" +_usefulMoney);
		}else {
			loadUsefulMoney();
		}
	}

	@Override
	public void initListeners() {
		tvCashout.setOnClickListener(this);
		etCashoutMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String money = s.toString().trim();
				// Empty text and any text starting with "." count as 0, so both "." and ".5" hide
				// the warning and disable the button.
				if(TextUtils.isEmpty(money) || money.startsWith(".")) {
					money = "0";
				}
				final float _money = Float.parseFloat(money);
				// With a balance of 50: an input of 0.5 gives false (below 1), 60 gives false
				// (over the balance), and 20 gives true.
				canCashout = (usefulMoney >= _money) && (_money >= 1.0f);
				tvCashout.setEnabled(canCashout);
				
				// The over-balance check comes first, so with a balance of 0.5 an input of 0.8
				// shows this warning and not the minimum-amount one.
				if(usefulMoney < _money) {//提现金额超过
					if(tvCashoutWarning.getVisibility()!=View.VISIBLE) {
						tvCashoutWarning.setVisibility(View.VISIBLE);
					}
					tvCashoutWarning.setText("输入金额不可超过可提现金额");
				}else if(_money == 0.0f) {
					if(tvCashoutWarning.getVisibility()!=View.INVISIBLE) {
						tvCashoutWarning.setVisibility(View.INVISIBLE);
					}
				}else{
					// Only amounts strictly between 0 and 1 reach this branch, and they show the
					// minimum-amount warning.
					if(_money < 1.0f) {
						if(tvCashoutWarning.getVisibility()!=View.VISIBLE) {
							tvCashoutWarning.setVisibility(View.VISIBLE);
						}
						tvCashoutWarning.setText("输入金额不能小于1元");
					}else {
						if(tvCashoutWarning.getVisibility()!=View.INVISIBLE) {
							tvCashoutWarning.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		});
	}
	
	private void loadUsefulMoney() {
		CommonSender commsender = CommonSenderFactory.createCommonSender();
		new GetWithdrawAvailabeMoneyNetRecevier().netDo(rootActivity, commsender,
				new NetResopnseImplListener() {
					
					@Override
					public <T> void onResponse(int pTag, String pMsg, T pT) {
						super.onResponse(pTag, pMsg, pT);
						
						// The response object is cast back to the receiver type, whose datas field
						// holds the balance.
						GetWithdrawAvailabeMoneyNetRecevier reciver = (GetWithdrawAvailabeMoneyNetRecevier) pT;
						usefulMoney = reciver.datas;
						
						final String _usefulMoney = String.valueOf(usefulMoney);
						tvUsefulMoney.setText("￥ " +"" +_usefulMoney);
					}
				});
	}
	
	private void submitCashout() {
		// The trimmed text is sent exactly as typed, not the parsed float value.
		final String amount = etCashoutMoney.getText().toString().trim();
		CommonSender commsender = CommonSenderFactory.createCommonSender();
		commsender.setParam("amount", amount + "");
		new ApplyWithdrawNetRecevier().netDo(rootActivity, commsender,
				new NetResopnseImplListener() {
					
					@Override
					public <T> void onResponse(int pTag, String pMsg, T pT) {
						super.onResponse(pTag, pMsg, pT);
						
						// The incoming intent is reused, so its extras carry over to the result
						// screen along with the amount and a true flag; finishing removes this
						// screen from the back stack.
						postRootEvent(new UpdateUserInfoRootEvent(rootActivity.getClass().getCanonicalName()));
						startActivity(getIntent().setClass(rootActivity, CashoutResultActivity.class)
								.putExtra("EXTRA_KEY_STRING2", amount)
								.putExtra("EXTRA_KEY_BOOLEAN", true));
						finish();
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Only tvCashout is registered with this listener, and a disabled view dispatches no
		// clicks, so submission happens only while canCashout is true.
		submitCashout();
	}
}

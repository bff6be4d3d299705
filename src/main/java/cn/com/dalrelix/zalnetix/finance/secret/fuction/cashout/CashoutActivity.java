/*
 * Withdraws red packet money: it shows the withdrawable balance, offers fixed amounts as radio
 * buttons and a free amount field, and submits the chosen whole amount. The balance comes from a
 * double intent extra, or from a network request when that extra is absent or negative; the fixed
 * amounts come from an AllowWithdrawalAmount extra. The radio listener and the text watcher both
 * enable tvCashout and set mChooseAmount only for amounts within the balance, and the tvCashout
 * click sends mChooseAmount. On success it posts an UpdateUserInfoRootEvent and opens
 * CashoutResultActivity in this screen's place.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ApplyWithdrawNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionalWithdrawalAmountNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetWithdrawAvailabeMoneyNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class CashoutActivity extends CommonFinanceSecretActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout);
        showTitle("红包提现");
    }

    TextView tvCashout;
    TextView tvCashoutWarning;
    TextView tvUsefulMoney;
    private LinearLayout vUsefulMoney;

    @Override
    public void initView() {
        tvCashout = (TextView) findViewById(R.id.tvCashout);
        tvCashoutWarning = (TextView) findViewById(R.id.tvCashoutWarning);

        vUsefulMoney = (LinearLayout) findViewById(R.id.vUsefulMoney);
        tvUsefulMoney = (TextView) findViewById(R.id.tvUsefulMoney);

        etCashoutMoney = (EditText) findViewById(R.id.etCashoutMoney);
        tvMoneyPlaceholder = (TextView) findViewById(R.id.tvMoneyPlaceholder);
        rg = (RadioGroup) findViewById(R.id.rg);

    }

    private EditText etCashoutMoney;
    private TextView tvMoneyPlaceholder;
    private RadioGroup rg;

    /**
     * Withdrawable balance; while it is 0, before the intent value or the fetch arrives, every
     * amount of 1 or more is refused.
     */
    float usefulMoney = 0;
    boolean canCashout = false;
    private GetOptionalWithdrawalAmountNetRecevier.AllowWithdrawalAmount mAllowWithdrawalAmount;

    @Override
    public void initData() {
        // -1 is the default when the extra is missing, so any value of 0 or more is taken as the
        // balance, and only a missing or negative one triggers the fetch.
        double doubleExtra = getIntent().getDoubleExtra("EXTRA_KEY_DOUBLE", -1);
        if (doubleExtra >= 0) {
            usefulMoney = (float) doubleExtra;
            // String.valueOf on a float keeps at least one decimal, so 100 shows as ￥ 100.0 and
            // 12.5 as ￥ 12.5.
            String s = String.valueOf(usefulMoney);
            tvUsefulMoney.setText("￥ " + s);
        } else {
            initRefreshView();
        }

        mAllowWithdrawalAmount = (GetOptionalWithdrawalAmountNetRecevier.AllowWithdrawalAmount) getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE1");

        // Label each radio button with an amount, cycling through the allowed amounts
        for (int i = 0; i < rg.getChildCount(); i++) {
            List<Integer> allowWithdrawalAmounts = mAllowWithdrawalAmount.allowWithdrawalAmount;
            // Example: with 4 buttons and allowed amounts [10, 50, 100], indexes 0 to 3 get 10元,
            // 50元, 100元, 10元; onCheckedChanged maps a checked button back to its amount through
            // the same index modulo.
            Integer integer = allowWithdrawalAmounts.get(i % allowWithdrawalAmounts.size());
            RadioButton rgChildAt = (RadioButton) rg.getChildAt(i);
            rgChildAt.setText(integer + "元");
        }
    }

    /**
     * Stays 0 until an affordable radio choice or typed amount is made; the last one decides.
     */
    int mChooseAmount = 0;

    @Override
    public void initListeners() {
        rg.setOnCheckedChangeListener(this);
        tvCashout.setOnClickListener(this);
        etCashoutMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                // An empty field, or one starting with '.', counts as 0 so parseFloat gets a
                // number; for example .5 reads as 0 and only hides the warning.
                if (TextUtils.isEmpty(trim) || trim.startsWith(".")) {
                    trim = "0";
                }
                float v = Float.parseFloat(trim);

                // The allowed range is 1 to usefulMoney inclusive. With a balance of 20, typing 25
                // disables the button and shows the over-balance warning, 0.5 shows the below-1
                // warning, and 12.8 enables it.
                canCashout = usefulMoney >= v && v >= 1;

                tvCashout.setEnabled(canCashout);
                if (canCashout) {
                    // The cast drops the fraction, so a typed 12.8 sends 12.
                    mChooseAmount = (int) v;
                }
                // The over-balance case is checked first, so with a balance of 0 a typed 0.5 shows
                // that warning rather than the below-1 one.
                if (usefulMoney < v) {
                    if (tvCashoutWarning.getVisibility() != View.VISIBLE) {
                        tvCashoutWarning.setVisibility(View.VISIBLE);
                    }
                    tvCashoutWarning.setText("输入金额不可超过可提现金额");
                } else if (v == 0) {
                    if (tvCashoutWarning.getVisibility() != View.INVISIBLE) {
                        tvCashoutWarning.setVisibility(View.INVISIBLE);
                    }
                } else if (v < 1) {
                    if (tvCashoutWarning.getVisibility() != View.VISIBLE) {
                        tvCashoutWarning.setVisibility(View.VISIBLE);
                    }
                    tvCashoutWarning.setText("输入金额不能小于1元");
                } else {
                    if (tvCashoutWarning.getVisibility() != View.INVISIBLE) {
                        tvCashoutWarning.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

    }

    private void initRefreshView() {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();

        new GetWithdrawAvailabeMoneyNetRecevier().netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int apiId, String message, T response) {
                super.onResponse(apiId, message, response);

                GetWithdrawAvailabeMoneyNetRecevier availabeMoneyNetRecevier = (GetWithdrawAvailabeMoneyNetRecevier) response;

                // Only the balance and its label change here; tvCashout's state is recomputed on
                // the next edit or radio check.
                usefulMoney = availabeMoneyNetRecevier.datas;
                String s = String.valueOf(usefulMoney);
                tvUsefulMoney.setText("￥ " + s);
            }
        });
    }

    /**
     * Sends mChooseAmount, the last affordable choice or typed amount. On success, the same intent and its extras are
     * reused to open the result screen.
     */
    private void hideEmptyView() {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        // The amount is sent as a whole-number string, which is 0 if no affordable choice or typed
        // amount was ever made.
        commonSender.setParam("amount", "" + mChooseAmount);
        new ApplyWithdrawNetRecevier().netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int apiId, String message, T response) {
                super.onResponse(apiId, message, response);

                // The event carries this activity's canonical class name.
                postRootEvent(new UpdateUserInfoRootEvent(rootActivity.getClass().getCanonicalName()));
                startActivity(getIntent().setClass(rootActivity, CashoutResultActivity.class).putExtra("EXTRA_KEY_STRING2", "" + mChooseAmount).putExtra("EXTRA_KEY_BOOLEAN", true));
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only tvCashout is registered with this listener.
        hideEmptyView();
    }

    /**
     * Both this listener and the amount field's watcher set tvCashout's enabled state and
     * mChooseAmount, and whichever ran last decides.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
        int indexOfChild = group.indexOfChild(checkedRadioButton);

        List<Integer> allowWithdrawalAmounts = mAllowWithdrawalAmount.allowWithdrawalAmount;
        Integer integer = allowWithdrawalAmounts.get(indexOfChild % allowWithdrawalAmounts.size());

        // With a balance of 30, choosing 50 disables tvCashout and leaves mChooseAmount at its
        // earlier value.
        boolean canBeUse = usefulMoney >= integer;

        tvCashout.setEnabled(canBeUse);
        if (canBeUse) {
            mChooseAmount = integer;
        }
    }
}

/*
 * Result screen shown after a finance product is created: it loads its layout with an empty title
 * and looks up the confirm button and result views. Clicking confirm or going through
 * closeActivity both post a CreateProductFinishRootEvent and then finish, so listeners of that
 * event are told either way.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.CreateProductFinishRootEvent;
import cn.com.dalrelix.zalnetix.sdk.R;

public class CreateFinanceProductResultActivity extends CommonFinanceSecretActivity implements View.OnClickListener {
    private TextView tvConfirm , tvResultTips, tvResult;
    private ImageView ivResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_finance_product_result);

        showTitle("");

    }

    @Override
    public void initView() {
        tvConfirm = findViewById(R.id.tvConfirm);
        tvResultTips = findViewById(R.id.tvResultTips);
        tvResult = findViewById(R.id.tvResult);
        ivResult = findViewById(R.id.ivResult);
    }

    @Override
    public void initListeners() {
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Only tvConfirm registers this listener, so any click here is a confirm and no view id check
     * is needed.
     */
    @Override
    public void onClick(View v) {
        postRootEvent(new CreateProductFinishRootEvent());
        finish();
    }

    /**
     * Same steps as onClick, so leaving through closeActivity still posts the finish event.
     */
    @Override
    public void closeActivity() {
        postRootEvent(new CreateProductFinishRootEvent());
        finish();
    }
}

/*
 * Lets the user edit a product description and hands it back to the host activity. The starting
 * text comes from the "EXTRA_KEY_STRING" argument, and the confirm button is enabled only while
 * the box holds text. Confirming sets RESULT_OK with the text under that same key and finishes the
 * activity. Back finishes without setting a result.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.TextWatcherImpl;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 编辑产品描述界面
 */
public class EditProductDescriptionFragment extends FinanceSecretFragment implements View.OnClickListener {

    @InV(name = "profole_return", on = true)
    LinearLayout profole_return;// 页面左上角返回标志

    @InV(name = "title")
    TextView title;// 页面标题

    @InV(name = "tvConfirm", on = true)
    TextView tvConfirm;

    @InV(name = "etDescription")
    EditText etDescription;

    public String mDescription = "";// 理财产品描述信息

    public EditProductDescriptionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_product_description, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to run before initViews, because initViews dereferences the injected
        // fields. The fields marked on = true are the ones onClick handles.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {

        title.setText("产品描述");
        // The confirm button starts disabled and only the text watcher turns it on. The setText
        // call below fires that watcher, so a prefilled description arrives with confirm already
        // enabled.
        tvConfirm.setEnabled(false);

        etDescription.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The button tracks mAfterText from TextWatcherImpl. Clearing the box disables
                // confirm again.
                tvConfirm.setEnabled(!TextUtils.isEmpty(mAfterText));
            }
        });

        Bundle args = getArguments();
        // If there are no arguments, mDescription keeps its "" default and the box stays empty.
        if (args != null) {
            mDescription = args.getString("EXTRA_KEY_STRING", "");
        }
        if (!TextUtils.isEmpty(mDescription)) {
            etDescription.setText(mDescription);
            // Puts the caret after the last character so typing continues the existing text.
            etDescription.setSelection(mDescription.length());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.profole_return) {// 点击返回，直接关闭界面
            goBack();
        } else {
            // The back tap is handled above this call, so only other clicks pass through
            // disableBriefly before they are dispatched.
            ViewHelper.disableBriefly(v);
            switch (id) {
                case R.id.tvConfirm:// 确认提交
                    submitDescription();
                    break;
            }
        }
    }

    /**
     * 提交描述信息
     */
    private void submitDescription() {
        mDescription = etDescription.getText().toString();
        // An empty box sets no result and leaves the page open. The caller's previous value is
        // therefore never replaced by "".
        if (!TextUtils.isEmpty(mDescription)) {
            Intent data = new Intent();
            data.putExtra("EXTRA_KEY_STRING", mDescription);
            rootActivity.setResult(Activity.RESULT_OK, data);
            rootActivity.finish();
        }
    }

    /**
     * 点击返回不修改，直接关闭当前界面
     */
    private void goBack() {
        rootActivity.finish();
    }
}

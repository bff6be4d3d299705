/*
 * Creates a new work-schedule entry or edits an existing one, then sends it to the server. The
 * first intent extra is the calendar day. The second, when present, is an existing appointment:
 * its presence switches saving to edit mode, and its fields prefill the form. Client and address
 * come from child screens opened for a result (request codes 100 and 10086). Those results set
 * selectClient, the address text and tag, and the coordinates. Saving checks the time and the
 * contents. On success it posts UpdateWorkspaceRootEvent and finishes.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWorkspaceRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AddAppointmentNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EditAppointmentNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.GroupRegisterOfficeAddressActivity;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceSubResult;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectLaterTimeDialog;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.haibin.calendarview.Calendar;

import java.io.Serializable;

import unnamed.ViewUtils;

public class AddScheduleActivity extends CommonFinanceSecretActivity implements View.OnClickListener {


    /**
     * Day the entry belongs to; saving calls toString on it, so the first extra must be present
     * before save is tapped.
     */
    private Calendar mCurrentCalendar;
    /**
     * Non-null only in edit mode; it also supplies the id and the fallback client id.
     */
    private GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean.AppointmentDetailListBean scheme;

    //Views
    private LinearLayout vBottomLayout;
    private TextView tvSave, tvCancel;
    private EditText etContents;
    private TextView tvClient, tvAddress;
    TextView tvTime;

    //data
    private ClientCustomerEntity selectClient;
    /**
     * Kept as strings from scheme or the address picker and sent as they are; both stay null if
     * neither source set them.
     */
    private String longitude;
    private String latitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_schedule);
    }

    @Override
    public void initView() {
        vBottomLayout = (LinearLayout) findViewById(R.id.vBottomLayout);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvCancel = (TextView) findViewById(R.id.tvCancel);

        etContents = (EditText) findViewById(R.id.etContents);
        tvClient = (TextView) findViewById(R.id.tvClient);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvTime = (TextView) findViewById(R.id.tvTime);
    }

    @Override
    public void initData() {
        showTitle("我的工作日程");
        Intent intent = getIntent();
        mCurrentCalendar = (Calendar) intent.getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        Serializable serializable = intent.getSerializableExtra("EXTRA_KEY_SERIALIZABLE1");
        if (serializable != null) {
            scheme = (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean.AppointmentDetailListBean) serializable;
            longitude = scheme.getLongitude();
            latitude = scheme.getLatitude();
            ViewUtils.setText( tvTime, scheme.getTime());
            String val = scheme.getLocation();
            if (!TextUtils.isEmpty(val)) {
                // The label shows only the text before the first space, while the tag keeps the
                // full string that save sends. For example, "A B" shows "A" but sends "A B".
                ViewUtils.setText( tvAddress, val.split(" ")[0]);
                tvAddress.setTag(val);
            }
            ViewUtils.setText(tvClient, scheme.getClientName());
            ViewUtils.setText(etContents, scheme.getPlanDetails());
        }
    }

    @Override
    public void initListeners() {
        tvTime.setOnClickListener(this);
        tvClient.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The three picker actions open a dialog or a child screen; their results land in tvTime
        // or in onActivityResult.
        if (id == R.id.tvClient) {//选择客户
            hideEmptyView();
        } else if (id == R.id.tvAddress) {//选择地址
            hideErrorView();
        } else if (id == R.id.tvTime) {//选择时间
            new SelectLaterTimeDialog(rootActivity, new DialogResultListener() {
                @Override
                public void onResultSelect(View resultView, String result) {
                    // The picked time is written straight into tvTime, which save later reads and
                    // checks.
                    tvTime.setText(result);
                }
            }).show();
        } else if (id == R.id.tvSave) {
            // Save runs through initRefreshView, which validates the form and sends the request.
            initRefreshView();
        } else if (id == R.id.tvCancel) {
            closeActivity();
        }
    }

    private void initRefreshView() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        String startTime = mCurrentCalendar.toString();
        String time = ViewUtils.getText(tvTime);
        // Time is checked before contents; the address is optional and defaults to an empty
        // string.
        if (TextUtils.isEmpty(time)) {
            toast(rootActivity, "请选择时间！");
            return;
        }

        String address = "";
        // The tag is read only when the label has text; every shown path sets the label and the
        // tag together.
        if (!TextUtils.isEmpty(ViewUtils.getText(tvAddress))) {
            address = tvAddress.getTag().toString();
        }

        String contents = ViewUtils.getInputText(etContents);
        if (TextUtils.isEmpty(contents)) {
            toast(rootActivity, "请输入工作事项！！");
            return;
        }
        // startTime joins the calendar's text and the time with a space, so a calendar string X
        // and time T give "X T". The time is also sent on its own.
        sender.setParam("startTime", startTime + " " + time);
        sender.setParam("time", time);
        sender.setParam("location", address);
        sender.setParam("planDetails", contents);
        sender.setParam("longitude", longitude);
        sender.setParam("latitude", latitude);
        // In edit mode the client id starts as the appointment's own and is replaced only by a
        // newly picked client.
        if (scheme != null) {//更新
            String datasClientId = scheme.getClientId();
            if (selectClient != null) {
                datasClientId = selectClient.id + "";
            }
            // An empty id or "0" means no client, so the key is removed and the request leaves it
            // out.
            if (TextUtils.isEmpty(datasClientId) || TextUtils.equals(datasClientId, "0")) {
                sender.removeParam("clientId");
            } else {
                sender.setParam("clientId", datasClientId);
            }
            // The id tells the edit request which appointment to change.
            sender.setParam("id", scheme.getId());
            new EditAppointmentNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {
                @Override
                public <T> void onResponse(int requestCode, String memo, T datas) {
                    super.onResponse(requestCode, memo, datas);
                    // The event is posted before finish so listeners can refresh the workspace
                    // with the change.
                    postRootEvent(new UpdateWorkspaceRootEvent());
                    toast(rootActivity, "更新成功");
                    finish();
                }
            });
        } else {//新建
            // For a new entry, only a client picked in this screen adds a clientId.
            String clientId = "";
            if (selectClient != null) {
                clientId = selectClient.id + "";
            }
            if (TextUtils.isEmpty(clientId) || TextUtils.equals(clientId, "0")) {
                sender.removeParam("clientId");
            } else {
                sender.setParam("clientId", clientId);
            }
            new AddAppointmentNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {
                @Override
                public <T> void onResponse(int requestCode, String memo, T datas) {
                    super.onResponse(requestCode, memo, datas);
                    postRootEvent(new UpdateWorkspaceRootEvent());
                    toast(rootActivity, "添加成功");
                    finish();
                }
            });
        }
    }

    /**
     * Opens the client picker in the host activity with the fragment-index extra set to 43; the
     * chosen client comes back under request code 100.
     */
    private void hideEmptyView() {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 43);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or missing data leaves the current selections unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 100) {
                Serializable serializable = data.getSerializableExtra("FinanceCustomerSelectFragment_Option_result");
                if (serializable != null) {
                    selectClient = (ClientCustomerEntity) serializable;
                    tvClient.setText(selectClient.fullName);
                }
            } else if (requestCode == 10086) {
                String city = data.getStringExtra("GroupRegisterOfficeAddressActivity_result_city_params");
                Serializable serializable = data.getSerializableExtra("GroupRegisterOfficeAddressActivity_result_params");
                if (serializable != null) {
                    LocationPlaceSubResult result = (LocationPlaceSubResult) serializable;
                    // The address applies only when the city extra is non-empty.
                    if (result != null && city != null && !"".equals(city)) {
                        // Uses the same label and tag split as initData, so save sends the full
                        // address.
                        tvAddress.setText(result.address.split(" ")[0]);
                        tvAddress.setTag(result.address);
                        // Joining with an empty string turns the numeric coordinates into the
                        // strings that save sends.
                        longitude = "" + result.location.lng;
                        latitude = "" + result.location.lat;
                    }
                }
            }
        }
    }

    /**
     * Opens the address picker; its result comes back under request code 10086.
     */
    private void hideErrorView() {
        startActivityForResult(new Intent(rootActivity, GroupRegisterOfficeAddressActivity.class), 10086);
    }
}

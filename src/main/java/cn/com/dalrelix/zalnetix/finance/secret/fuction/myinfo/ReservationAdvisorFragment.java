/*
 * Books an appointment with the advisor described by the PlanDetailInfoEntity that the arguments
 * must carry. The user fills in a name (hidden when the logged-in user already has one), a time
 * from SelectWeekTimeDialog, an address from an address-picker activity and an optional message
 * from a message activity. Results from both pickers arrive in onActivityResult. A background
 * thread posts to handler every 200 ms so the submit button is enabled only while name, time and
 * address are non-empty and no request is pending; the requesting flag coordinates this with the
 * network callbacks. A successful send stores a newly typed name on the cached user, broadcasts
 * UpdateAdvisorInfoRootEvent and closes the activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateAdvisorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.GroupRegisterOfficeAddressActivity;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceSubResult;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectWeekTimeDialog;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.editview.NullClearEditView;

import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.UserInfoUpdater;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**预约理顾fragment
 */
public class ReservationAdvisorFragment extends FinanceSecretFragment implements View.OnClickListener {
    /**
     * Argument key under which the caller must put the PlanDetailInfoEntity; initData throws when
     * it is missing.
     */
    public static final String NESSARY_PRAMAS = "ReservationAdvisorFragment_OPeration";

    @InV(name = "profole_return", on = true)
    LinearLayout profole_return;
    @InV(name = "fragment_advisor_sure", on = true)
    Button fragment_advisor_sure;
    @InV(name = "input_time", on = true)
    TextView input_time;
    @InV(name = "address", on = true)
    TextView address;
    @InV(name = "input_message", on = true)
    TextView input_message;
    @InV(name = "title")
    TextView title;
    @InV(name = "name")
    NullClearEditView name;


    @InV(name = "name_layout")
    LinearLayout name_layout;
    @InV(name = "name_line")
    View name_line;

    /**
     * Coordinates are kept as strings; they start as the advisor's office location and are
     * replaced by an address-picker result.
     */
    private String longitude = null;
    private String latitude = null;

    /**
     * Selections exchanged with the message activity: both arrays are sent to it when it is
     * reopened and replaced by its result, and targetslove holds indices into targetsloves that
     * sendReservation turns into labels.
     */
    int[] targets = null;
    int[] targetslove = null;
    String[] targetsloves = { "股票", "债券", "基金", "银行理财", "保险", "贵金属", "房地产", "期货", "外汇", "P2P", "艺术品" ,"其他"};

    /**
     * Advisor data from the arguments; it supplies the title, the office address and coordinates,
     * and the userId sent with the request.
     */
    PlanDetailInfoEntity info;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ) {

        View view = inflater.inflate(R.layout.fragment_reservation_advisor, container, false);
        return view;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before initData, which reads and writes the views.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initData();
    }

    /**
     * 上个页面传递过来的参数
     */
    private void initData() {

        info = (PlanDetailInfoEntity) getArguments().get(NESSARY_PRAMAS);
        if (info == null) {
            // Thrown when the arguments lack the entity, which aborts view setup.
            throw new IllegalAccessError("此处不可接近，ClientCustomerEntity类型不能为空");
        }
        // String concatenation turns the values into text whatever they hold, and these strings
        // are sent as they are.
        longitude = info.officeLongitude + "";
        latitude = info.officeLatitude + "";
        // The button starts disabled; the polling handler enables it once the required fields are
        // filled.
        fragment_advisor_sure.setEnabled(false);
        String versition = RootApplication.getRootApplication().getResources()
                .getString(R.string.fragment_advisor_versition);
        if (info.fullName != null) {
            versition += info.fullName;
        }
        title.setText(versition);

        String string = info.officeAddress;
        if (info.officeAddress != null) {
            string = info.officeAddress;
            // Only the part before the first space is shown; the full address is kept in the tag
            // and later sent as location.
            String[] strings1 = string.split(" ");
            address.setText(strings1[0]);
            address.setTag(string);
        }

        // For an empty address, split gives one empty part, so the text is first set empty and
        // then replaced here with the no-address message.
        if (info.officeAddress == null || "".equals(info.officeAddress)) {
            address.setText(RootApplication.getRootApplication().getResources()
                    .getString(R.string.fragment_advisor_no_address));
        }

        UserModel currentUser = FinanceSecretApplication.getmApplication()
                .getJoleControlModel().getCurrentUser();

        // Without a logged-in user, initData stops here, so the polling thread never starts and
        // the button stays disabled.
        if (currentUser == null) {
            return;
        }
        // When the name is known, the field is hidden but still filled, so the required-field
        // checks pass and that name is sent.
        if (null != currentUser.fullName && !"".equals(currentUser.fullName)) {
            name.setVisibility(View.GONE);
            name_line.setVisibility(View.GONE);
            name_layout.setVisibility(View.GONE);
            name.setText(currentUser.fullName);
        } else {
            name.setVisibility(View.VISIBLE);
            name_line.setVisibility(View.VISIBLE);
            name_layout.setVisibility(View.VISIBLE);
        }

        // Polling runs until onDestroy interrupts the thread.
        thread.start();
    }

    @Override
    public void onClick( View v ) {
        ViewHelper.disableForMillis(v, 1000);
        int id = v.getId();
        if (id == R.id.profole_return) {
            finishActivity();
        } else if (id == R.id.fragment_advisor_sure) {
            checkAndSubmit();
        } else if (id == R.id.input_message) {
            startMessagePicker();
        } else if (id == R.id.input_time) {
            showTimePicker();
        } else if (id == R.id.address) {
            startAddressPicker();
        }
    }

    /**地址选择
     */
    private void startAddressPicker() {
        // Request code 10086 routes the result to the address branch of onActivityResult.
        startActivityForResult(new Intent(rootActivity, GroupRegisterOfficeAddressActivity.class),
                GroupRegisterAddressResult);
    }

    /**留言内容
     */
    private void startMessagePicker() {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        // Passes index 2014 to the host activity; request code 1 routes its result to the message
        // branch of onActivityResult.
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 2014);
        // Earlier choices are passed back so the message page can start from them.
        if (targets != null) {
            intent.putExtra("ReservationAdvisorMessageFragment_Option_result_targets", targets);
        }
        if (targetslove != null) {
            intent.putExtra("ReservationAdvisorMessageFragment_Option_result_targetslove", targetslove);
        }
        startActivityForResult(intent, 1);
    }

    private static final int GroupRegisterAddressResult = 10086;

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The arrays are cleared first, so a result without them leaves them null and
                // sendReservation omits productInterest.
                targets = null;
                targetslove = null;
                String message = data
                        .getStringExtra("ReservationAdvisorMessageFragment_Option_result");
                int[] temptargets = (int[]) data
                        .getSerializableExtra("ReservationAdvisorMessageFragment_Option_result_targets");
                int[] temptargetslove = (int[]) data
                        .getSerializableExtra("ReservationAdvisorMessageFragment_Option_result_targetslove");
                if (temptargets != null) {
                    targets = temptargets;
                }
                if (temptargetslove != null) {
                    targetslove = temptargetslove;
                }
                // A null message leaves the text as it was, an empty one clears it, and any other
                // is shown with "我的" in front.
                if (message != null) {
                    if ("".equals(message)) {
                        input_message.setText("");
                    } else {
                        input_message.setText("我的" + message);
                    }
                }

            } else if (requestCode == GroupRegisterAddressResult) {
                String params = data.getStringExtra("GroupRegisterOfficeAddressActivity_result_city_params");
                LocationPlaceSubResult addressResult = (LocationPlaceSubResult) data
                        .getSerializableExtra("GroupRegisterOfficeAddressActivity_result_params");
                // Needs both the place result and a non-empty city string; otherwise the previous
                // address and coordinates stay.
                if (addressResult != null && params != null && !"".equals(params)) {
                    longitude = addressResult.location.lng + "";
                    latitude = addressResult.location.lat + "";
                    // Same display rule as initData: the first space-separated part is shown and
                    // the full text goes in the tag.
                    String[] strings = addressResult.address.split(" ");
                    address.setText(strings[0]);
                    address.setTag(addressResult.address);
                }
            }

        }
    }

    /**时间选择
     */
    private void showTimePicker() {
        SelectWeekTimeDialog selectWeekTimeDialog = new SelectWeekTimeDialog(rootActivity,
                new DialogResultListener() {
                    @Override
                    public void onResultSelect( View v, String value ) {
                        // A null or empty selection keeps the previous time.
                        if (value == null || "".equals(value)) {
                            return;
                        }
                        input_time.setText(value);
                    }
                });
        selectWeekTimeDialog.show();
    }

    /**检测输入合法
     */
    private void checkAndSubmit() {
        // Checks the same three required fields as the polling handler; the message is optional.
        if (("" + name.getText()).equals("") || ("" + input_time.getText()).equals("")
                || ("" + address.getText()).equals("")) {
            toast(rootActivity, RootApplication.getRootApplication().getResources()
                    .getString(R.string.fragment_advisor_input_reservation));
            return;
        }

        // Disabling blocks repeat taps; if sendReservation returns without a request, requesting
        // stays false and the next polling round enables the button again.
        fragment_advisor_sure.setEnabled(false);

        sendReservation();

    }

    /**发送预约
     */
    private void sendReservation() {
        UserModel currentUser = FinanceSecretApplication.getmApplication()
                .getJoleControlModel().getCurrentUser();

        if (currentUser == null) {
            return;
        }

        // The request is sent only on the FinancialRequirePerson platform; otherwise this returns
        // silently.
        if (FinanceSecretApplication.getmApplication().getCurrentPlatform() != CurrentPlatformModel.FinancialRequirePerson) {
            return;
        }

        Long joleId = currentUser.getId();

        CommonSender requestData = new CommonSender();
        requestData.put("clientId", joleId);
        // At most two interests are sent: one index gives its label, and two or more give the
        // first two joined by a comma, e.g. {0, 2} gives "股票,基金".
        if (targetslove != null && targetslove.length > 0) {
            if (targetslove.length == 1) {
                requestData.put("productInterest", targetsloves[targetslove[0]]);
            } else {
                requestData.put("productInterest", targetsloves[targetslove[0]] + ","
                        + targetsloves[targetslove[1]]);
            }
        }
        // The advisor's id from the arguments goes in userId, and the current user's id in
        // clientId.
        requestData.put("userId", info.id);
        String time1 = "" + input_time.getText();
        try {
            // The time text must match yyyy-MM-dd HH:mm; any parse failure returns without
            // sending.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time1) ;
            requestData.put("startTime", date);
        } catch (Exception e) {
            return;
        }
        requestData.put("planDetails", input_message.getText() + "");
        requestData.put("clientName", name.getText() + "");
        // Sends the full address from the tag rather than the shortened text.
        requestData.put("location", address.getTag() + "");
        requestData.put("longitude", longitude);
        requestData.put("latitude", latitude);

        final String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> requestBean = new BeanLoginedRequest<CommonSender>(
                requestData);
        requestBean.code = code;
        EmptyCommonLoginedNetRecevier netRecevier = new EmptyCommonLoginedNetRecevier();

        // Set before sending so the polling handler stops enabling the button while the request is
        // pending.
        requesting = true;
        netRecevier.netGetAddAppointment(rootActivity, requestBean, this);

    }

    @Override
    public <T> void onResponse( int flag, String netTag, T t ) {
        super.onResponse(flag, netTag, t);
        // Only the add-appointment response of the expected type is handled.
        if (flag == EmptyCommonLoginedNetRecevier.requestGetAddAppointment && t instanceof EmptyCommonLoginedNetRecevier) {
            requesting = false;
            fragment_advisor_sure.setEnabled(true);

            JoleControlModel jodel = FinanceSecretApplication.getmApplication()
                    .getJoleControlModel();
            // The name is stored on the cached user only when someone is logged in and the name
            // was typed here, which is when the field is visible.
            if (jodel != null && jodel.jole != JoleControlModel.Jole.UNLOGIN) {
                UserModel model = jodel.getCurrentUser();
                // A null user returns before the event, the toast and finish, so the screen stays
                // open.
                if (model == null)
                    return;
                if (name.getVisibility() == View.VISIBLE) {
                    model.fullName = name.getText() + "";
                    UserInfoUpdater.updateCachedUser();
                }

            }

            // The event is sent only after a successful booking, before the success toast and
            // closing.
            FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateAdvisorInfoRootEvent());
            toast(rootActivity, RootApplication.getRootApplication().getResources()
                    .getString(R.string.fragment_advisor_reservation_success_tips));
            finishActivity();
        }

    }

    @Override
    public void onErrorResponse( int flag, String netTag, VolleyError error ) {
        super.onErrorResponse(flag, netTag, error);
        // Errors from other requests leave the flag and the button as they are.
        if (flag == EmptyCommonLoginedNetRecevier.requestGetAddAppointment) {
            requesting = false;
            fragment_advisor_sure.setEnabled(true);
        }
    }

    @Override
    public void onCancelResponse( int flag, String netTag ) {
        super.onCancelResponse(flag, netTag);
        // Unlike the error path, any cancelled request resets the flag and the button.
        requesting = false;
        fragment_advisor_sure.setEnabled(true);
    }

    /**
     * True from sending until a response, error or cancel; while it is set, the polling handler
     * leaves the button alone.
     */
    private boolean requesting = false;

    /**
     * Created with the fragment but started only by initData; it runs off the main thread and only
     * posts messages.
     */
    private Thread thread = new Thread() {
        @Override
        public void run() {
            // Every 200 ms asks handler to check the fields on the UI thread. An interrupted sleep
            // ends the loop; other exceptions are swallowed.
            while (!isInterrupted()) {
                try {
                    Thread.sleep(200);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {

                }

            }

        }
    };


    /**
     * Uses the looper of the thread that constructs the fragment, and handleMessage touches the
     * views on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg ) {
            super.handleMessage(msg);
            // Triggered only by the polling thread. Rounds where view fields are still null, or a
            // request is in flight, are skipped.
            if (requesting || name == null || input_time == null || address == null) {
                return;
            }
            if (("" + name.getText()).equals("") || ("" + input_time.getText()).equals("")
                    || ("" + address.getText()).equals("")) {
                // The button follows the fields every round, so a disable made elsewhere lasts
                // only until the next round unless requesting is set.
                fragment_advisor_sure.setEnabled(false);
            } else {
                fragment_advisor_sure.setEnabled(true);
            }
        }
    };

    /**
     * Closes the host activity without setting a result.
     */
    private void finishActivity() {
        rootActivity.finish();
    }

    @Override
    public void onDestroy() {
        // Interrupting a thread that initData never started has no effect; a running one leaves
        // its loop.
        if (thread != null) {
            thread.interrupt();
        }
        // Drops messages already posted so no field check runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}

/*
 * Implements a screen for booking an appointment with one client, who is passed in through the
 * fragment arguments under NESSARY_PRAMAS. On view creation the annotated views are injected, then
 * default start and end times and a default type are filled in, and an option list is fetched in
 * the background. Clicks go through onClick to dialogs that rewrite the start time, end time and
 * type text fields. Submitting validates the form, checks that start is before end, builds an
 * appointment entity from the fields and sends it. A successful reply broadcasts a
 * reservation-changed event and closes the host activity.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretApplication;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.event.ChangeReservationRootEvent;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.GroupEmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ReserAppointmentInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListByTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectItemCommonDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectLaterTimeDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectReservationTypeDialog;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.FormValidator;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 预约（新增）
 */
public class ReservationAddFragment extends GroupFinanceSecretFragment
        implements View.OnClickListener {

    /**
     * Argument key under which the caller must store the ClientCustomerEntity; initData throws if
     * nothing is found under it.
     */
    public static final String NESSARY_PRAMAS = "ReservationAddFragment_OPeration";
    @InV(id = R.id.title)
    TextView title;

    // 预约参数提示
    @InV(id = R.id.start_time_desc)
    private TextView start_time_desc;
    @InV(id = R.id.end_time_desc)
    private TextView end_time_desc;
    @InV(id = R.id.type_desc)
    private TextView type_desc;
    @InV(id = R.id.theme_desc)
    private TextView theme_desc;
    @InV(id = R.id.planner_desc)
    private TextView planner_desc;

    /**
     * Fields marked on = true are the views whose ids onClick dispatches on; the start and end
     * fields hold text in yyyy-MM-dd HH:mm:ss form, which every later parse relies on.
     */
    @InV(id = R.id.start_time, on = true)
    TextView start_time;
    @InV(id = R.id.end_time, on = true)
    TextView end_time;
    @InV(id = R.id.type, on = true)
    TextView type;
    @InV(id = R.id.theme)
    private EditText theme;
    @InV(id = R.id.planner)
    private EditText planner;

    @InV(id = R.id.profile_ok, on = true)
    TextView profile_ok;
    //整个LinearLayout为点击对象，方便返回
    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;

    Dialog datepickerdialog;

    /**
     * Option list received from the server. It is only checked for being empty, to decide whether
     * pickEndTime must fetch it before opening the duration dialog.
     */
    List<String> mRiskProfileValues;

    /**
     * Code value that goes with the display name shown in type; the two are always written
     * together so they stay a matching pair.
     */
    String typeEn;
    /**
     * Client the appointment is for; its id and full name are copied into the entity when
     * submitting.
     */
    private ClientCustomerEntity info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.group_reservation_add, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before initData, because initData writes to the injected views and
        // would hit null fields otherwise.
        ViewInjector2.getInstance().inject(this, view);
        initData();
    }

    private void initData() {

        //获取传递过来的对象
        ClientCustomerEntity info = (ClientCustomerEntity) getArguments().get(NESSARY_PRAMAS);
        // A missing client argument is treated as a programming error and aborts the screen, since
        // the request cannot be built without a client id.
        if (info != null) {
            this.info = info;
        } else {
            throw new IllegalAccessError("此处不可接近，ClientCustomerEntity类型不能为空");
        }

        //设置标题名称
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.str_make_reservation));

        //开始时间默认为当天的9:00
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Calendar.getInstance is the current moment; only the time of day is reset, so the date
        // stays today, giving for example 09:00:00 today as the start.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        start_time.setText(sdf.format(calendar.getTime()));

        //结束时间默认为当天的11:00
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        end_time.setText(sdf.format(calendar.getTime()));

        //设置默认类型
        String[] typeCns = RootApplication.getRootApplication().getResources().getStringArray(R.array.common_reservation_type);
        String[] types = RootApplication.getRootApplication().getResources().getStringArray(R.array.common_reservation_type_en);
        // Takes the entry at index 9 from two parallel arrays, one of display names and one of
        // codes, so both arrays must have at least ten entries in the same order.
        int index = 9;
        String typeCn = typeCns[index];
        String type = types[index];
        this.type.setText(typeCn);
        typeEn = type;

        // 预加载选项列表
        loadOptionList(GetOptionListByTypeNetRecevier.TYPE_REFERENCE_ASSETS, false);

    }

    /**
     * Sends an option-list request for the given type and stores the returned list. When
     * showDialog is true the duration dialog opens once the reply arrives, so the list is already
     * filled when the user picks.
     */
    private void loadOptionList(String type, final boolean showDialog) {
        CommonSender commonSender = new CommonSender();
        commonSender.setParam("optionListType", type);
        new GetOptionListByTypeNetRecevier().netDo(rootActivity,
                commonSender, new NetResopnseImplListener() {
                    @Override
                    public <T extends Object> void onResponse(int resultCode,
                                                              String msg, T userTag) {
                        super.onResponse(resultCode, msg, userTag);
                        GetOptionListByTypeNetRecevier recevier = (GetOptionListByTypeNetRecevier) userTag;
                        mRiskProfileValues = recevier.datas;
                        if (showDialog) {
                            showDurationDialog(end_time);
                        }
                    }
                });
    }

    //监听器
    @Override
    public void onClick(View v) {
        // Disables the tapped view for 1000 ms so that a double tap cannot open two dialogs or
        // send two submissions.
        ViewHelper.disableForMillis(v,1000);
        switch (v.getId()) {
            case R.id.profile_ok:
                checkTimeAndSubmit();
                break;
            case R.id.start_time:
                pickStartTime();
                break;
            case R.id.end_time:
                pickEndTime();
                break;
            case R.id.type:
                showTypeDialog();
                break;
            case R.id.profole_return:
                finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 显示类型选择对话框
     */
    private void showTypeDialog() {
        // The listener receives the display name as the first value and the code as the second;
        // both are copied so the shown type and typeEn stay paired.
        new SelectReservationTypeDialog(rootActivity, new DialogResultListener() {
            @Override
            public void onResultSelect(View view, String... type) {
                if(type!=null && !"".equals(type)){
                    ReservationAddFragment.this.type.setText(type[0]);
                    typeEn = type[1];
                }
            }
        }).show();
    }

    /**
     * 选取结束时间（参考）
     */
    private void pickEndTime() {
        // An end time is only offered after a start time exists, because the duration is added to
        // the start time.
        if (start_time.getText() == null || "".equals(start_time.getText())) {
            toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.group_input_reservationStartTime_please));
        } else {

            // If the option list has not arrived yet, fetch it with showDialog true, so the dialog
            // opens from the network callback rather than right away.
            if (mRiskProfileValues == null || mRiskProfileValues.size() == 0) {
                loadOptionList(GetOptionListByTypeNetRecevier.TYPE_REFERENCE_ASSETS, true);
            } else {
                showDurationDialog(end_time);
            }
        }
    }

    /**
     * 显示周期选择对话框（参考）
     */
    final void showDurationDialog(final TextView target) {
        String[] datas = rootActivity.getResources().getStringArray(R.array.common_reservation_duration);
        List<String> stringlist = new ArrayList<String>(Arrays.asList(datas));
        final String[] values = rootActivity.getResources().getStringArray(R.array.common_reservation_duration_hours);
        final List<String> stringlist2 = stringlist;
        new SelectItemCommonDialog(rootActivity, stringlist, new DialogResultListener() {
            @Override
            public void onResultSelect(String riskProfile) {
                try {
                    String start_time_Str = "" + start_time.getText();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Date startTime = sdf.parse(start_time_Str);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startTime);
                    // Position of the chosen label; the hours array must hold the same number of
                    // entries in the same order as the labels.
                    int position = stringlist2.indexOf(riskProfile);
                    String duration = values[position];
                    startCalendar.add(Calendar.HOUR_OF_DAY, Integer.valueOf(duration));
                    int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(startTime);
                    // Only the day of month is compared. For example start 22:00 plus 3 hours
                    // gives 01:00 on the next day, the day differs, and the end becomes the start
                    // day at 23:59:59; start 09:00 plus 2 hours stays the same day and gives
                    // 11:00.
                    if (startDay != endCalendar.get(Calendar.DAY_OF_MONTH)) {
                        //如果跨天，则限制在当天23:59:59
                        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        endCalendar.set(Calendar.MINUTE, 59);
                        endCalendar.set(Calendar.MILLISECOND, 59);
                        endCalendar.set(Calendar.SECOND, 59);
                        target.setText(sdf.format(endCalendar.getTime()));
                    } else {
                        target.setText(sdf.format(startCalendar.getTime()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * 点击选择开始时间
     */
    private void pickStartTime() {
        showLaterTimeDialog(start_time);
    }

    /**
     * 显示时间选择对话框（参考）
     */
    private void showLaterTimeDialog(final TextView target) {
        // The chosen time goes into target, and the end field is then always reset to two hours
        // later, limited to the same day. For example 22:30 gives 23:59:59 instead of 00:30 on the
        // next day, and 14:00 gives 16:00.
        new SelectLaterTimeDialog(rootActivity, new DialogResultListener() {
            @Override
            public void onResultSelect(View view, String time) {
                try {
                    // An empty or null choice leaves both start and end as they were.
                    if(time==null || "".equals(time)){
                        return;
                    }
                    target.setText(time);
                    String strTime = "" + time;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Date startTime = sdf.parse(strTime);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startTime);
                    startCalendar.add(Calendar.HOUR_OF_DAY, 2);
                    int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(startTime);
                    if (startDay != endCalendar.get(Calendar.DAY_OF_MONTH)) {
                        //如果跨天，则限制在当天23:59:59
                        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        endCalendar.set(Calendar.MINUTE, 59);
                        endCalendar.set(Calendar.MILLISECOND, 59);
                        endCalendar.set(Calendar.SECOND, 59);
                        end_time.setText(sdf.format(endCalendar.getTime()));
                    } else {
                        end_time.setText(sdf.format(startCalendar.getTime()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * 验证输入是否合法
     *
     * @return 是否合法，预约开始时间、结束时间、主题均不能为空
     */
    private boolean validateInput() {
        // Each VerifyModel pairs a view with the message shown when it is empty; the planner field
        // and the type are not checked.
        List<VerifyModel> verifyModels = new ArrayList<>();
        verifyModels.add(new VerifyModel(start_time, getString(R.string.str_reseration_start_time_is_null), VerifyModel.VerifyType.Null));
        verifyModels.add(new VerifyModel(end_time, getString(R.string.str_reseration_end_time_is_null), VerifyModel.VerifyType.Null));
        verifyModels.add(new VerifyModel(theme, getString(R.string.str_reseration_theme_is_null), VerifyModel.VerifyType.Null));
        return FormValidator.validate(rootActivity, verifyModels);
    }

    /**
     * 检查时间并提交预约请求
     */
    private void checkTimeAndSubmit() {
        // 合法校验
        if (!validateInput()) return;

        // 检查开始时间不能大于结束时间
        try {
            String startTimeStr = "" + start_time.getText();
            String endTimeStr = "" + end_time.getText();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date startTime = sdf.parse(startTimeStr);
            Date endTime = sdf.parse(endTimeStr);
            // Submits only when start is strictly earlier than end, so equal times are rejected
            // with a toast.
            if (startTime.compareTo(endTime) < 0) {
                submitAppointment();
            } else {
                toast(rootActivity, "预约开始时间应该小于预约结束时间");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the appointment built from the form, with the device fingerprint as the request code.
     * The reply arrives in this fragment's onResponse because the fragment itself is passed as the
     * listener.
     */
    private void submitAppointment() {

        UserModel userModel = FinanceSecretApplication.getmApplication()
                .getJoleControlModel().getCurrentUser();

        //检查是否登录
        if (userModel == null) {
            return;
        }

        ReserAppointmentInfoEntity appointment = buildAppointmentEntity();
        String fingerPrint = RootApplication.getFingerPrint();
        CommonSender commonSender = new CommonSender();
        commonSender.setParam("clientId", appointment.clientId);
        commonSender.setParam("userId", appointment.userId);
        commonSender.setParam("subject", appointment.subject);
        commonSender.setParam("startTime", appointment.startTime);
        commonSender.setParam("endTime", appointment.endTime);
        commonSender.setParam("callType", appointment.callType);
        commonSender.setParam("callTypeName", appointment.callTypeName);
        commonSender.setParam("planDetails", appointment.planDetails);
        commonSender.setParam("location", appointment.officeAddress);
        BeanLoginedRequest emtity = new BeanLoginedRequest(commonSender);
        emtity.code = fingerPrint;
        new GroupEmptyCommonLoginedNetRecevier().netGetAddAppointment(rootActivity,
                emtity, this);

    }

    /**
     * Acts only on result code 102 from the add-appointment receiver: it broadcasts
     * ChangeReservationRootEvent and closes the activity. Any other code or tag leaves the screen
     * open.
     */
    @Override
    public <T extends Object> void onResponse(int resultCode, String msg,
                                              T userTag) {
        if (resultCode == 102 && userTag instanceof GroupEmptyCommonLoginedNetRecevier) {// 正常取得
            GroupFinanceSecretApplication.getmApplication().sendRootEvent(new ChangeReservationRootEvent());
            finishActivity();
        }
    }

    /**
     * Copies the form fields, the current user and the client into a new entity. If no user is
     * logged in the entity is returned with none of these fields set.
     */
    private ReserAppointmentInfoEntity buildAppointmentEntity() {
        ReserAppointmentInfoEntity appointment = new ReserAppointmentInfoEntity();

        UserModel model = FinanceSecretApplication.getmApplication()
                .getJoleControlModel().getCurrentUser();
        if (model == null) return appointment;
        //用户id
        appointment.userId = Long.valueOf(model.id).intValue();
        //客户id
        appointment.clientId = Long.valueOf(info.id).intValue();
        appointment.clientName = info.fullName;
        //主题
        String subject = theme.getText() + "";
        if (subject != null) {
            appointment.subject = subject;
        }
        //类型
        String type = this.type.getText().toString();
        if (type != null) {
            appointment.callTypeName = type;
            appointment.callType = typeEn;
            // When no code has been set, falls back to index 7 of the same name and code arrays
            // and stores that code in typeEn, so later submits reuse it.
            if (typeEn == null) {//未选择类型时使用默认值
                appointment.callTypeName = RootApplication.getRootApplication().getResources().getStringArray(R.array.common_reservation_type)[7];
                appointment.callType = RootApplication.getRootApplication().getResources().getStringArray(R.array.common_reservation_type_en)[7];
                typeEn = appointment.callType;
            }
        }
        //开始时间
        String startTime = start_time.getText().toString();
        if (startTime != null) {
            appointment.startTime = ViewHelper.parseDateTime(startTime, true);
        }
        //结束时间
        String endTime = end_time.getText().toString();
        if (endTime != null) {
            appointment.endTime = ViewHelper.parseDateTime(endTime, true);
        }
        //计划
        String plan = planner.getText().toString();
        if (plan != null) {
            appointment.planDetails = plan;
        }
        return appointment;
    }

    /**
     * Closes the whole host activity, used both by the return button and after a successful
     * submit.
     */
    private void finishActivity() {
        rootActivity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true marks this screen as one that requires a logged-in user.
     */
    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

}

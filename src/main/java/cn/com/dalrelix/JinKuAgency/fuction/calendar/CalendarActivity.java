/*
 * Shows a month calendar that marks the days holding appointments, with a list under it of the
 * selected day's appointment details. initData asks the server for the appointment list;
 * applySchemes turns each appointment into a marked day and, through buildDayCalendar, fills the
 * list for the day in mCurrentCalendar. Picking a date rebuilds that list from the cached
 * mAppointmentBeans, and a long press on a row opens its edit and delete tab. A delete or an
 * UpdateWorkspaceRootEvent clears the cached data and reloads it from the server. initView must
 * run before initData, since the adapter is set on the ListView that initView looks up.
 */
package cn.com.dalrelix.JinKuAgency.fuction.calendar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWorkspaceRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DeleteAppointmentNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetAppointmentListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.AddScheduleActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectYeaMonthDayDialog;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DateFormats;
import unnamed.DialogHelper;
import unnamed.OnCalendarSelectListener;
import unnamed.OnYearChangeListener;

public class CalendarActivity extends CommonFinanceSecretActivity implements OnCalendarSelectListener, OnYearChangeListener {

    TextView mTextMonthDay;

    TextView mTextYear;

    TextView mTextLunar;

    TextView mTextCurrentDay;

    CalendarView mCalendarView;

    RelativeLayout mRelativeTool;

    ListView mListView;

    private int mYear;

    /**
     * Last appointment list from the server; null until the first reply arrives, and cleared in
     * place before a reload.
     */
    ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean> mAppointmentBeans;
    /**
     * Backs the schedule list adapter, holding the detail rows of the selected day; the adapter
     * reads it on every getCount and getView.
     */
    ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean.AppointmentDetailListBean> mCurrentSelectSchemes = new ArrayList<>();
    /**
     * The selected day, set to today in initData and replaced on each date selection; it is passed
     * to the schedule editor as the day to work on.
     */
    Calendar mCurrentCalendar = new Calendar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_calendar);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        mTextMonthDay = findViewById(R.id.tv_month_day);
        mTextYear = findViewById(R.id.tv_year);
        mTextLunar = findViewById(R.id.tv_lunar);
        mRelativeTool = findViewById(R.id.rl_tool);
        mCalendarView = findViewById(R.id.calendarView);
        mTextCurrentDay = findViewById(R.id.tv_current_day);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // The labels start on today's date as the calendar view reports it, before any selection
        // arrives.
        mTextYear.setText(mCalendarView.getCurYear() + "年");
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        mListView = findViewById(R.id.lv_schedule_list);

    }

    @Override
    public void initData() {
        showTitle("我的工作日程");
        // java.util.Calendar months count from zero, so its month index is raised by one to match
        // the calendar view's one-based months; March, index 2, is stored as 3.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        mCurrentCalendar.setYear(calendar.get(java.util.Calendar.YEAR));
        mCurrentCalendar.setMonth(calendar.get(java.util.Calendar.MONTH) + 1);
        mCurrentCalendar.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
        // The reply arrives later through a callback, so the list is empty until applySchemes
        // fills it.
        initRefreshView();

        mListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mCurrentSelectSchemes.size();
            }

            @Override
            public Object getItem(int position) {
                return mCurrentSelectSchemes.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row view is inflated on every call, so the listeners below are bound to
                // this position's bean each time.
                @SuppressLint("ViewHolder") View view = View.inflate(rootActivity, R.layout.list_item_layout_schedule, null);
                String time = mCurrentSelectSchemes.get(position).getTime();
                String planDetails = mCurrentSelectSchemes.get(position).getPlanDetails();
                ((TextView) view.findViewById(R.id.tv_content)).setText((time == null ? "" : time) + " " + (planDetails == null ? "" : planDetails));
                final GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean.AppointmentDetailListBean bean = mCurrentSelectSchemes.get(position);

                View rl_tab = view.findViewById(R.id.rl_tab);

                // The edit flag lives on the bean itself, so the open tab survives redraws
                // triggered by notifyDataSetChanged.
                if (bean.isCurrentEdit()) {
                    rl_tab.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tab is closed before the editor opens, so the row is no longer
                            // in edit mode when the user comes back.
                            bean.setCurrentEdit(false);
                            rl_tab.setVisibility(View.GONE);
                            openEditor(bean);
                        }
                    });
                    view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion goes ahead only when the dialog reports true, so cancelling
                            // leaves the row and its tab as they were.
                            DialogHelper.showHintDialog(rootActivity, R.style.dialog, "确定要删除吗？", new DialogResultListener() {
                                @Override
                                public void onResultSelect(boolean result) {
                                    if (result) {
                                        bean.setCurrentEdit(false);
                                        rl_tab.setVisibility(View.GONE);
                                        deleteSchedule(bean);
                                    }
                                }
                            }, "确定", "取消");
                        }
                    });
                } else {
                    rl_tab.setVisibility(View.GONE);
                }

                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Clears the edit flag on every other row and sets it on the pressed row,
                        // so at most one tab is open; if rows 0 to 2 exist and row 1 is open, a
                        // long press on row 2 leaves only row 2 open. Pressing a row that is
                        // already open keeps it open.
                        for (int i = 0; i < mCurrentSelectSchemes.size(); i++) {
                            GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean.AppointmentDetailListBean bean1 = mCurrentSelectSchemes.get(i);
                            if (bean1.isCurrentEdit() && i != position) {
                                bean1.setCurrentEdit(false);
                            } else if (!bean1.isCurrentEdit() && i == position) {
                                bean1.setCurrentEdit(true);
                            }
                        }
                        notifyDataSetChanged();
                        // Returning true reports the long press as consumed, so no row click follows.
                        return true;
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A plain tap opens the editor with the selected day and this bean, just
                        // as the edit tab does.
                        Intent intent = new Intent(rootActivity, AddScheduleActivity.class);
                        intent.putExtra("EXTRA_KEY_SERIALIZABLE", mCurrentCalendar);
                        intent.putExtra("EXTRA_KEY_SERIALIZABLE1", bean);
                        startActivity(intent);
                    }
                });

                return view;
            }

            void openEditor(GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean.AppointmentDetailListBean bean) {
                Intent intent = new Intent(rootActivity, AddScheduleActivity.class);
                intent.putExtra("EXTRA_KEY_SERIALIZABLE", mCurrentCalendar);
                intent.putExtra("EXTRA_KEY_SERIALIZABLE1", bean);
                startActivity(intent);
            }

            // Sends the row's id to the delete endpoint; the list changes only in the success
            // callback, so on failure the row stays.
            void deleteSchedule(final GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean.AppointmentDetailListBean bean) {
                CommonSender commonSender = CommonSenderFactory.createCommonSender();
                commonSender.setParam("id", bean.getId());
                new DeleteAppointmentNetRecevier().netDo(rootActivity, commonSender, new NetResopnseImplListener() {
                    @Override
                    public <T> void onResponse(int successCode, String msg, T t) {
                        super.onResponse(successCode, msg, t);
                        // Removes the row at once, then posts UpdateWorkspaceRootEvent, which this
                        // screen also handles by clearing and reloading everything from the
                        // server.
                        mCurrentSelectSchemes.remove(bean);
                        notifyDataSetChanged();
                        postRootEvent(new UpdateWorkspaceRootEvent());
                    }
                });
            }
        });
    }

    /**
     * Builds one marked Calendar per appointment, keyed by its string form, and gives the whole
     * map to the calendar view in one call. Two appointments on the same day give the same key, so
     * the later one replaces the earlier mark. The list is refreshed because buildDayCalendar may
     * have added the selected day's rows.
     */
    private void applySchemes(List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean> list) {
        Map<String, Calendar> map = new HashMap<>();
        for (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean appointmentBean : list) {
            // The start time is parsed with the shared date format to get year, month and day; the
            // zero-based month is raised by one as in initData.
            java.util.Calendar c = DateFormats.parseCalendar(appointmentBean.getStartTime(), DateFormats.dateFormat);
            Calendar calendar = buildDayCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH), appointmentBean.getAppointmentDetailList());
            map.put(calendar.toString(), calendar);
        }
        mCalendarView.setSchemeDate(map);
        ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
    }


    /**
     * Fetches the full appointment list with no parameters and stores it in mAppointmentBeans for
     * later date selections.
     */
    private void initRefreshView() {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        new GetAppointmentListNetRecevier().netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int successCode, String msg, T t) {
                super.onResponse(successCode, msg, t);
                // The response object is cast to the list receiver to read its datas field.
                mAppointmentBeans = ((GetAppointmentListNetRecevier) t).datas;
                // When the reply is null or empty, applySchemes is skipped. The marks on the
                // calendar are cleared instead, and the list stays as it was last cleared.
                if (mAppointmentBeans != null && mAppointmentBeans.size() > 0) {
                    applySchemes(mAppointmentBeans);
                } else {
                    mCalendarView.setSchemeDate(new HashMap<String, Calendar>());
                }
            }
        });
    }

    @Override
    public void initListeners() {
        findViewById(R.id.rl_title_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(rootActivity, AddScheduleActivity.class);
                intent.putExtra("EXTRA_KEY_SERIALIZABLE", mCurrentCalendar);
                startActivity(intent);
            }
        });

        findViewById(R.id.rl_title_header_center_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a year, month and day picker bounded by the calendar view's range and
                // starting on the selected day.
                SelectYeaMonthDayDialog selectYeaMonthDayDialog = new SelectYeaMonthDayDialog(rootActivity, mCalendarView.getMaxRangeCalendar().getTimeInMillis(), mCalendarView.getMinRangeCalendar().getTimeInMillis(), mCalendarView.getSelectedCalendar().getTimeInMillis(), new DialogResultListener() {
                    @Override
                    public void onResultSelect(View view, String result) {
                        super.onResultSelect(view, result);
                        // The picker reports its choice as year, month and day joined by dashes;
                        // the three parts are parsed as integers in that order.
                        String[] strs = result.split("-");
                        // jump the calendar to the picked year, month and day
                        mCalendarView.scrollToCalendar(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]), Integer.parseInt(strs[2]));
                    }
                });
                selectYeaMonthDayDialog.show();

            }
        });

    }

    /**
     * Makes a Calendar for one day carrying one mark per detail row. As a side effect, when the
     * day equals mCurrentCalendar the rows are appended to mCurrentSelectSchemes, so the selected
     * day's list is filled while the marks are built. It appends without clearing;
     * onEventMainThread clears the list before a reload.
     */
    private Calendar buildDayCalendar(int year, int month, int day, ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean.AppointmentDetailListBean> list) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        for (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean.AppointmentDetailListBean schemObject : list) {
            // Each mark is opaque green, and its text joins time and plan details with no
            // separator; a null part becomes the text "null" through string concatenation.
            calendar.addScheme(0xFF008800, schemObject.getTime() + schemObject.getPlanDetails());
        }
        // Matching compares year, month and day one by one, so it does not depend on how either
        // Calendar formats itself.
        if (mCurrentCalendar.getYear() == year && mCurrentCalendar.getMonth() == month && mCurrentCalendar.getDay() == day) {
            mCurrentSelectSchemes.addAll(list);
        }

        return calendar;
    }

    /**
     * Called by the calendar view when a date is selected, by a click or otherwise as isClick
     * tells; it makes that date current and rebuilds the list from the cache without any network
     * call.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {

        this.mCurrentCalendar = calendar;

        // Cleared first so rows of the previous day never remain; if the cache is null or empty
        // the list stays empty.
        mCurrentSelectSchemes.clear();
        if (mAppointmentBeans != null && mAppointmentBeans.size() > 0) {
            for (int i = 0; i < mAppointmentBeans.size(); i++) {
                GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean appointmentBean = mAppointmentBeans.get(i);
                // An appointment matches only when its start time string equals the Calendar's
                // string form exactly, the same form applySchemes uses as its map key. Each
                // matching appointment adds its rows, so several appointments on one day all
                // appear.
                if (TextUtils.equals(appointmentBean.getStartTime(), calendar.toString())) {
                    ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean.AppointmentDetailListBean> list = appointmentBean.getAppointmentDetailList();
                    if (list != null && list.size() > 0) {
                        mCurrentSelectSchemes.addAll(list);
                    }
                }
            }
        }
        ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();

        // The header labels follow the selected date; the year label is made visible again in case
        // it was hidden.
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月");
        mTextYear.setText(calendar.getYear() + "年");
        mYear = calendar.getYear();
        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() +
                "  --  " + isClick + "  --   " + calendar.getScheme());
    }

    @Override
    public void onYearChange(int year) {
        // Writes the bare year number into the month label, without the 月 suffix used elsewhere.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Reacts to workspace updates, including the one this screen posts after a delete, by dropping
     * the cached appointments and the current list and fetching again.
     */
    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        if (event instanceof UpdateWorkspaceRootEvent) {
            // Before the first reply the cache is still null, so it is cleared only when it
            // exists; the reply later replaces the field with a new list.
            if (mAppointmentBeans != null) {
                mAppointmentBeans.clear();
            }
            mCurrentSelectSchemes.clear();
            initRefreshView();
        }
    }
}

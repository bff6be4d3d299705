/*
 * Binds one appointment day into a list row. initViews looks up the container, date and weekday
 * views, and bindAppointment depends on those fields having been set. bindAppointment fills the
 * container with one inflated line per appointment detail, then sets the date text and a weekday
 * label. Tapping a line opens AddScheduleActivity with the day as a calendar-view Calendar and the
 * tapped detail bean.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.AddScheduleActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.Calendar;

public class ScheduleViewHolder extends BaseViewHolder {

    private LinearLayout scheduleContainer;
    private TextView dateView;
    private TextView weekView;
    final ScheduleAdapter scheduleAdapter;

    public ScheduleViewHolder(ScheduleAdapter adapter, View convertView) {
        super(adapter, convertView);
        scheduleAdapter = adapter;
    }

    @Override
    protected void bindData(Object data, int position) {
        bindAppointment((AppointmentBean) data, position);
    }


    @Override
    protected void initViews() {
        scheduleContainer = (LinearLayout) itemView.findViewById(R.id.llSchedules);
        dateView = (TextView) itemView.findViewById(R.id.tvDate);
        weekView = (TextView) itemView.findViewById(R.id.tvDateOfWeek);
    }

    protected void bindAppointment(AppointmentBean bean, int position) {
        // The holder is reused across rows, so lines from the previous binding are cleared before
        // new ones are added.
        scheduleContainer.removeAllViews();
        final String startTime = bean.getStartTime();
        // With an empty detail list the container stays empty, but the date and weekday are still
        // set.
        for (final AppointmentBean.AppointmentDetailListBean scheduleBean : bean.getAppointmentDetailList()) {
            String time = scheduleBean.getTime();
            // A null time or detail becomes an empty string so the line never shows "null"; e.g.
            // time "09:00" with no detail gives "09:00 ".
            if (time == null) {
                time = "";
            }
            String detail = scheduleBean.getPlanDetails();
            if (detail == null) {
                detail = "";
            }
            // Inflated without a parent and then added to the container below.
            final View scheuleView = View.inflate(scheduleAdapter.context, R.layout.item_schedules_simple, null);
            ViewUtils.setText((TextView) scheuleView.findViewById(R.id.tv), (CharSequence) (time + " " + detail));
            scheduleContainer.addView(scheuleView);
            scheuleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startTime is parsed on each tap, not during binding.
                    Calendar calendar = DateFormats.parseCalendar(startTime,DateFormats.dateFormat);
                    com.haibin.calendarview.Calendar calendar1 = new com.haibin.calendarview.Calendar();
                    calendar1.setYear(calendar.get(Calendar.YEAR));
                    // java.util.Calendar months count from 0, so March comes back as 2 and is
                    // stored as 3.
                    calendar1.setMonth(calendar.get(Calendar.MONTH) + 1);
                    calendar1.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                    Intent intent = new Intent(scheduleAdapter.context,AddScheduleActivity.class);
                    intent.putExtra("EXTRA_KEY_SERIALIZABLE",calendar1);
                    intent.putExtra("EXTRA_KEY_SERIALIZABLE1",scheduleBean);
                    scheduleAdapter.context.startActivity(intent);
                }
            });
        }

        ViewUtils.setText(dateView, (CharSequence) startTime);
        String weekOfDate = "";
        // If startTime falls on the current day the label is 今天 ("today"); otherwise it is the
        // weekday name of startTime.
        if(DateUtils3.isSameDay(DateUtils3.parseTimestamp(startTime,"yyyy-MM-dd"))){
            weekOfDate = "今天";
        } else{
            weekOfDate = DateFormats.getWeekdayName(startTime,DateFormats.dateFormat);
        }
        ViewUtils.setText(weekView, (CharSequence) weekOfDate);
    }

}

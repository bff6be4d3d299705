/*
 * Lists appointment days. Each row inflates item_work_space_schedules and is bound by a
 * ScheduleViewHolder created with this adapter. Clicks on a whole list item do nothing; taps are
 * handled on each schedule line inside the holder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier.GetFinanceStudioEntity.AppointmentBean;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class ScheduleAdapter extends BaseListAdapter<AppointmentBean> implements AdapterView.OnItemClickListener {
    public ScheduleAdapter(Context context, List<AppointmentBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_work_space_schedules;
    }

    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return new ScheduleViewHolder(this,convertView);
    }

    /**
     * Left empty, because each schedule line sets its own click listener in ScheduleViewHolder.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}

/*
 * Binds one read-only financial case row with a title, a date string and a read count. The date
 * comes from createdDate, which is formatted with DateFormats.dateFormat and then passed with the
 * same pattern to DateFormats.getWeekdayName, so the text shown is whatever that helper builds. No
 * click listeners are set here; FinanceTalkAdapter handles row taps.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

public class FinanceTalkViewHolder extends BaseViewHolder<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> {
    private TextView titleView;//标题
    private TextView timeView;//日期
    private TextView readCountView;//浏览次数
    final FinanceTalkAdapter adapter;

    public FinanceTalkViewHolder(FinanceTalkAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        readCountView = (TextView) itemView.findViewById(R.id.tvReadCount);
    }

    @Override
    protected void bindData(GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data, int position) {
        String time = DateFormats.getWeekdayName(DateFormats.formatDate(data.getCreatedDate(), DateFormats.dateFormat), DateFormats.dateFormat);
        ViewUtils.setText(titleView, data.getTitle());
        ViewUtils.setText(timeView, time);
        ViewUtils.setText(readCountView, data.getReadCount());
    }
}

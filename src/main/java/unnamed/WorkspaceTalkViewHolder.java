/*
 * Binds one workspace case row in a PreviewTalkAdapter and sends its server requests. initViews
 * relabels the left swipe button as a visible light gray set-top button. bindData fills title,
 * date and read count and attaches fresh top and delete listeners. Each request sends the case id
 * as the "id" parameter through a new CommonSender; when its reply arrives, set-top moves the bean
 * to the front and delete removes it.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DeleteFinancialCaseNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SetTopFinancialCaseNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;

public class WorkspaceTalkViewHolder extends BaseViewHolder<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> {
    private TextView titleView;
    private TextView timeView;
    private TextView deleteView;
    private TextView viewsView;//观看人数
    private TextView topView;//菜单栏左边置顶
    private TextView menuRightView;
    /**
     * Concrete PreviewTalkAdapter so listeners can call closeItem, move and remove, and so
     * requests can use its context.
     */
    final PreviewTalkAdapter adapter;

    public WorkspaceTalkViewHolder(PreviewTalkAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        viewsView = (TextView) itemView.findViewById(R.id.tvViews);
        deleteView = (TextView) itemView.findViewById(R.id.vDelete);
        topView = (TextView) itemView.findViewById(R.id.vMenuLeft);
        menuRightView = (TextView) itemView.findViewById(R.id.vMenuRight);
        topView.setText("置顶");
        topView.setVisibility(View.VISIBLE);
        topView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void bindData(GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data, int position) {
        ViewUtils.setText(titleView, data.getTitle());

        // Same date steps as FinanceTalkViewHolder: createdDate is formatted with
        // DateFormats.dateFormat, and the result is passed with that pattern to getWeekdayName.
        String time = DateFormats.getWeekdayName(DateFormats.formatDate(data.getCreatedDate(), DateFormats.dateFormat), DateFormats.dateFormat);
        ViewUtils.setText(timeView, time);
        ViewUtils.setText(viewsView, data.getReadCount());
        // Listeners are recreated on every bind, so a reused view always acts on its current bean
        // and position.
        topView.setOnClickListener(new TopClickListener(this, data, position));
        deleteView.setOnClickListener(new WorkspaceDeleteClickListener(this, data, position));
    }

    void setTop(GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data) {
        requestSetTop(data);
    }

    private void requestSetTop(final GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("id", data.getId());
        // The listener keeps both this holder and the bean, so the reply can be applied to the
        // same entry in the adapter.
        new SetTopFinancialCaseNetRecevier().netDo(adapter.context, sender, new SetTopResponseListener(this, data));
    }

    final void requestDelete(final GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean data) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("id", data.getId());
        // Nothing is removed here; the bean leaves the list only in DeleteResponseListener once
        // the server replies.
        new DeleteFinancialCaseNetRecevier().netDo(adapter.context, sender, new DeleteResponseListener(this, data));
    }
}

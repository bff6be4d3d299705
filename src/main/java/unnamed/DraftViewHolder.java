/*
 * Binds one draft row and owns its deletion. initViews looks up the row's views once and turns the
 * left swipe button into a light gray edit label. bindData fills title and date, hides the
 * view-count views, and attaches a DraftDeleteListener for the row's position. deleteDraft removes
 * the record through the draft DAO and then drops it from the adapter.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.dao.FinanceTalkDraftEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceTalkDraftEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.image.selector.utils.TimeUtils;

public class DraftViewHolder extends BaseViewHolder<FinanceTalkDraftEntity> {
    private TextView titleView;
    private TextView timeView;
    private TextView deleteView;
    private TextView viewsView;//观看人数
    private TextView viewsTipsView;//观看人数
    private TextView menuLeftView;//菜单栏左边编辑
    /**
     * Kept as the concrete DraftListAdapter so listeners can call closeItem and remove.
     */
    final DraftListAdapter adapter;

    public DraftViewHolder(DraftListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        viewsView = (TextView) itemView.findViewById(R.id.tvViews);
        viewsTipsView = (TextView) itemView.findViewById(R.id.tvViewsTips);
        deleteView = (TextView) itemView.findViewById(R.id.vDelete);
        menuLeftView = (TextView) itemView.findViewById(R.id.vMenuLeft);
        menuLeftView.setText("编辑");
        menuLeftView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void bindData(FinanceTalkDraftEntity data, int position) {
        ViewUtils.setText(titleView, data.getTitle());
        ViewUtils.setText(timeView, TimeUtils.timeFormat(data.time, "yyyy年MM月dd日"));
        // Drafts have no view counts, so both the count and its label are hidden on every bind.
        ViewUtils.setVisibility(viewsTipsView, View.GONE);
        ViewUtils.setVisibility(viewsView, View.GONE);
        // A new listener is attached on every bind, so a reused view always deletes the entity and
        // position it currently shows.
        deleteView.setOnClickListener(new DraftDeleteListener(this, position, data));
    }

    void deleteDraft(FinanceTalkDraftEntity data) {
        // The main SQL connection is opened only for this single delete by id and is closed right
        // after it.
        FinanceTalkDraftEntityDao financeTalkDraftEntityDao = ((FinanceTalkDraftEntityDao)RootApplication.getMainSqlService().openConnect().getDao(FinanceTalkDraftEntity.class));
        financeTalkDraftEntityDao.deleteByKey(data.getId());
        RootApplication.getMainSqlService().closeConnect();
        // The entity leaves the adapter only after the database delete has run, so the list
        // follows storage.
        adapter.remove(data);
    }
}

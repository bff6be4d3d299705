/*
 * Shows the current user's saved talk drafts, read synchronously from the local SQL database
 * rather than from the network. initData creates the adapter, which also handles item clicks, and
 * then runs the query. The same query runs again whenever an UpdateFinanceTalkDraftRootEvent
 * arrives on the main thread, and each run replaces the whole list.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.view.View;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.FinanceTalkDraftEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceTalkDraftEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinanceTalkDraftRootEvent;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.List;

import unnamed.DraftListAdapter;

public class DraftListFragment extends CommonFinanceSecretFragment implements
		View.OnClickListener {
	private ListView mListView;
	private DraftListAdapter mAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_layout_finance_talk_draft_list;
	}

	@Override
	public void initViews(View rootView) {
		mListView = (ListView) rootView.findViewById(R.id.vListView);
		mListView.setDividerHeight(0);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		// The adapter starts with no data. initRefreshView fills it afterwards, so the adapter
		// must exist before that call.
		mAdapter = new DraftListAdapter(rootActivity, null);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mAdapter);
		showContentView();
		initRefreshView();
	}

	private void initRefreshView() {
		// When needLogin() is true the query is skipped and the adapter keeps its current rows,
		// which are empty on the first load.
		if (this.needLogin())
			return;
		// The connection opened here is closed only after list() has read the rows, so the query
		// must finish before closeConnect.
		final FinanceTalkDraftEntityDao mEntityDao = (FinanceTalkDraftEntityDao) RootApplication.getMainSqlService().openConnect().getDao(FinanceTalkDraftEntity.class);
		// The current user's id becomes the AGENCY_ID filter. For example, id 42 is passed as the
		// selection argument "42".
		final long carId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().getId();
		NativeQueryBuilder query = mEntityDao.queryBuilderNative();
		// Rows come newest first by the TIME column.
		String sql = "select * from "+mEntityDao.getTablename() + " where AGENCY_ID = ? order by TIME desc ";
		query.setRealSql(sql);
		query.setSelectionArgs(new String[]{""+carId});
		// forCurrentThread().list() runs on the calling thread, which is the main thread from both
		// initData and onEventMainThread.
		List<FinanceTalkDraftEntity> list = query.nativeBuild().forCurrentThread().list();
		RootApplication.getMainSqlService().closeConnect();
		mAdapter.replaceAll(list);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event instanceof UpdateFinanceTalkDraftRootEvent) {
			initRefreshView();
		}
	}

}

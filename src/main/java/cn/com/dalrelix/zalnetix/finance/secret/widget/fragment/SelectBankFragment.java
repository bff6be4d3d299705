/*
 * Lets the user pick a bank or other agency and returns it to the hosting activity as an
 * AgencyInfoEntity under SelectBankFragment_Result with RESULT_OK. Fields are bound by
 * ViewInjector2 from their @InV names. A header layout is inflated, injected the same way and
 * added above a sticky-header bank list. initDatas gives the hot-bank grid and the list their
 * adapters. If the list starts empty, an AgencyInfoSyncTask is run whose callback calls initDatas
 * again. Tapping the search bar opens a search screen for a result, and a returned entity is
 * passed on to the caller.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.control.SearchType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectBankSortAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectHotBankAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputContentsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputContentsDialog.OnResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.expandlistview.stickylist.StickyListHeadersListView;
import cn.com.dalrelix.zalnetix.sdk.widget.gridview.CustomGridView;

import unnamed.AgencyInfoSyncTask;
import unnamed.LocalDataSyncTask;
import unnamed.ViewInjector2;

public class SelectBankFragment extends FinanceSecretFragment implements OnClickListener {
    /**
     * Extra key for the chosen AgencyInfoEntity in every result intent this fragment sets,
     * including one passed on from search.
     */
    public static final String SelectBankFragment_Result = "Select_SelectBankFragment_Result";
    /**
     * Request code for the search screen; onActivityResult acts only on this code.
     */
    public static final int SelectBankFragment_Request = 102;

    @InV(name = "profole_return")
    LinearLayout profole_return;

    @InV(name = "stickyList")
    StickyListHeadersListView stickyList;

    @InV(name = "single_gistView")
    CustomGridView single_gistView;

    @InV(name = "title")
    TextView title;

    @InV(name = "searchLayout")
    LinearLayout searchLayout;

    SelectBankSortAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_choose_selectbank, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @InV fields by looking up the same-named ids in R.id; must run before init,
        // which dereferences them.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        init();
    }

    private void init() {
        title.setText(getResources(R.string.fragment_selectbank_title));
        profole_return.setOnClickListener(this);

        View top = LayoutInflater.from(rootActivity).inflate(R.layout.fragment_choose_selectbank_top, null);
        // Second injection pass over the header layout, which is not part of the fragment's own
        // inflated view.
        ViewInjector2.getInstance().inject(this, top, R.id.class);

        searchLayout.setOnClickListener(this);
        stickyList.addHeaderView(top);
        stickyList.setDrawingListUnderStickyHeader(true);
        stickyList.setAreHeadersSticky(true);

        initDatas();

        // Only an empty list starts the sync. Its callback calls initDatas, which builds new
        // adapters for both grid and list rather than refreshing the existing ones.
        if (mAdapter.getCount() == 0)
            new AgencyInfoSyncTask(new NetResultListener() {

                @Override
                public void onNetResult(Object... results) {
                    initDatas();
                }
            }).run();
    }

    final void initDatas() {
        final SelectHotBankAdapter adapter = new SelectHotBankAdapter(rootActivity);
        single_gistView.setAdapter(adapter);
        single_gistView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click id, not the position, indexes the grid adapter.
                final AgencyInfoEntity item = (AgencyInfoEntity) adapter.getItem(Long.valueOf(id).intValue());
                // An item whose name contains this text has its agencyId cleared in place, and the
                // user is asked to type a name. A non-null answer replaces agencyName and is
                // returned; a null answer leaves the screen open.
                if (item.agencyName.contains("其他机构")) {
                    // 点击弹出框让用户填写其他机构名称。
                    item.agencyId = null;
                    new InputContentsDialog(rootActivity, "填写机构名称", "请在此输入", "", "确定", new OnResultListener() {

                        @Override
                        public void onResult(String contents) {
                            if (contents == null)
                                return;
                            item.agencyName = contents;
                            Intent it = new Intent();
                            it.putExtra(SelectBankFragment_Result, item);
                            rootActivity.setResult(Activity.RESULT_OK, it);
                            rootActivity.finish();
                        }
                    }).show();
                    return;
                }
                Intent it = new Intent();
                it.putExtra(SelectBankFragment_Result, item);
                rootActivity.setResult(Activity.RESULT_OK, it);
                rootActivity.finish();
            }

        });
        mAdapter = new SelectBankSortAdapter(rootActivity);
        stickyList.setAdapter(mAdapter);
        // 进行事件处理
        stickyList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A negative id is ignored. Otherwise the id, not the position, indexes mAdapter,
                // so the header view added in init does not offset the index.
                if (id < 0)
                    return;
                AgencyInfoEntity item = (AgencyInfoEntity) mAdapter.getItem(Long.valueOf(id).intValue());
                Intent it = new Intent();
                it.putExtra(SelectBankFragment_Result, item);
                rootActivity.setResult(Activity.RESULT_OK, it);
                rootActivity.finish();
            }
        });

        // Every initDatas call also submits a LocalDataSyncTask to the application's executor; it
        // is not awaited here.
        RootApplication.getRootApplication().getExecuter().submit(new LocalDataSyncTask());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.profole_return) {
            doReturn();
            return;
        }
        if (id == R.id.searchLayout) {
            doSearch();
            return;
        }
    }

    private void doSearch() {
        Intent it = new Intent(this.rootActivity, SearchFragmentControlActivity.class);
        it.putExtra(SearchFragmentControlActivity.FRAGMENT_INDEX, SearchFragmentControlActivity.searchFragment);
        Bundle bundle = new Bundle();
        // Tells the search screen, through the intent extras, to search with SearchType.Bank.
        bundle.putSerializable("DatasRefreshFragment_OPeration", SearchType.Bank);
        it.putExtras(bundle);
        // Started from the fragment, so the result returns to this fragment's onActivityResult
        // with this request code.
        startActivityForResult(it, SelectBankFragment_Request);
    }

    private void doReturn() {
        rootActivity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectBankFragment_Request) {
            // A missing data intent or missing entity leaves this screen open; otherwise the
            // entity from search is put into a new intent and returned to the caller.
            if (data == null)
                return;
            AgencyInfoEntity infoEntity = (AgencyInfoEntity) data.getSerializableExtra(SelectBankFragment_Result);
            if (infoEntity == null || "".equals(infoEntity))
                return;
            Intent it = new Intent();
            it.putExtra(SelectBankFragment_Result, infoEntity);
            rootActivity.setResult(Activity.RESULT_OK, it);
            rootActivity.finish();
        }
    }

}

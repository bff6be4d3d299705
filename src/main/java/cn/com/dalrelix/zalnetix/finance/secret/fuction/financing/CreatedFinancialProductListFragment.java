/*
 * Fetches products page by page from the server, lists them in a ListView and opens a detail
 * screen when a row is tapped. initData sets up the empty-state tip, the hidden menu button and an
 * empty adapter, then sends the first page request. startClearLoad and startAddLoad each send
 * another request, and onResponse either replaces or appends the rows depending on
 * mLoadDataOperationType. The menu button and the empty-state tip both route to onClick, and a
 * CreateProductFinishRootEvent triggers a clear reload.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.adapt.CreatedProductListAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.CreateProductFinishRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseProductByPageNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseProductByPageNetRecevier.CreatedProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import java.util.List;

import unnamed.BaseListAdapter;

public class CreatedFinancialProductListFragment extends CommonFinanceSecretFragment implements
        OnClickListener {

    private ListView mListView;
    /**
     * The page request and the response handler share this adapter, and the next page index is
     * derived from its row count.
     */
    BaseListAdapter<CreatedProductEntity> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_product_list;
    }

    @Override
    public void initViews(View view) {
        mListView = (ListView) view.findViewById(R.id.vListView);
    }

    @Override
    public void initData() {
        showTitle("发布产品");

        TextView tv = (TextView) vEmptyDataView.findViewById(R.id.vEmptyViewTips);
        vEmptyDataView.findViewById(R.id.vEmptyViewTipsBottomLine).setVisibility(View.VISIBLE);
        tv.setText("点击新增");
        tv.setTextColor(getResources().getColor(R.color.text_4d75f2));
        ((ImageView) vEmptyDataView.findViewById(R.id.vEmptyViewIcon))
                .setImageResource(R.drawable.icon_empty_product_detail);
        vEmptyDataView.findViewById(R.id.vEmptyViewTipsParent).setOnClickListener(this);

        // Kept hidden until onResponse sees at least one row.
        vMenu.setVisibility(View.GONE);
        vMenu.setText("新增");
        vMenu.setOnClickListener(this);

        mListView.setDividerHeight(0);

        // Starts with no data; rows arrive only through addAll in onResponse.
        mAdapter = new CreatedProductListAdapter(rootActivity, null);
        mListView.setAdapter(mAdapter);

        // Despite its name, hideEmptyView sends the page request, so this starts the first load.
        hideEmptyView();
    }

    @Override
    public void initListeners() {
        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openProductDetail(mAdapter.getItem(position));
            }
        });
    }

    private void initRefreshView() {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        // The host activity reads this index to choose which fragment to show.
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3144);
        rootActivity.startActivity(intent);
    }

    private void openProductDetail(CreatedProductEntity entity) {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3145);
        // The tapped row's entity travels as a Serializable extra, so the detail screen gets it
        // without another request.
        intent.putExtra("EXTRA_KEY_SERIALIZABLE", entity);
        rootActivity.startActivity(intent);
    }

    @Override
    public void startClearLoad() {
        super.startClearLoad();

        // Sent after the base-class work; hideEmptyView reads mLoadDataOperationType to choose
        // page 0 or the next page.
        hideEmptyView();
    }

    @Override
    public void startAddLoad() {
        super.startAddLoad();

        hideEmptyView();
    }

    // requests a page of released products
    private void hideEmptyView() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.put("pageSize", 10);
        // Next index is the row count over the page size, rounded up, plus one; with 20 rows and a
        // page size of 10 this is ceil(2.0)+1 = 3.0, and with 15 rows ceil(1.5)+1 = 3.0. The value
        // is a double.
        sender.put("pageIndex", Math.ceil((1.0 * mAdapter.getCount()) / getPageSize()) + 1.0);
        // A clear load (type 0) overwrites the computed index with 0.
        if (mLoadDataOperationType == 0) {
            sender.put("pageIndex", 0);
        }

        // This fragment is the callback, so the result arrives in onResponse.
        new GetReleaseProductByPageNetRecevier().netDo(rootActivity, sender, this);
    }

    @Override
    public <T> void onResponse(int catalog, String errorMsg, T object) {
        super.onResponse(catalog, errorMsg, object);

        // The response object is cast without a check, so any other type throws
        // ClassCastException.
        GetReleaseProductByPageNetRecevier rev = (GetReleaseProductByPageNetRecevier) object;

        // Old rows are dropped only when the response arrives, so the previous list stays visible
        // while waiting.
        if (mLoadDataOperationType == 0) {
            mAdapter.clear();
        }

        List<CreatedProductEntity> datas = rev.datas;
        mAdapter.addAll(datas);

        // The menu button is shown only when the list has rows.
        if (mAdapter.getCount() == 0) {
            vMenu.setVisibility(View.GONE);
        } else {
            vMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ListView getListView() {
        return mListView;
    }

    @Override
    public void onClick(View v) {
        // Every click source opens the same screen.
        initRefreshView();
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);

        // Other events get only the base-class handling.
        if (event instanceof CreateProductFinishRootEvent) {
            this.startClearLoad();
        }
    }
}

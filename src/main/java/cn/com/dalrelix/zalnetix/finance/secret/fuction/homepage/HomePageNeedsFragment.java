/*
 * Shows a list of financial demands handed in through the fragment arguments, and hides the whole
 * fragment when there are none. onViewCreated injects the views and then initList binds the
 * adapter, fills it from the "EXTRA_KEY_SERIALIZABLE" list and wires item clicks to the adapter.
 * Both the "more" divider and the tvMore/vMore click path open FinanceDemandListActivity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FinanceDemandListActivity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.FinanceDemandAdapter;
import unnamed.ViewInjector2;

/**
 * 理财师 我的理财需求 列表 开关业务
 */
public class HomePageNeedsFragment extends FinanceSecretFragment implements OnClickListener {

    @InV(name = "lv")
	ListView listView;
    @InV(name = "tvMore", on = true)
    TextView tvMore;
    @InV(name = "vMore")
    ColumnDivider vMore;

    /**
     * Holds the same list object that came from the arguments, cast without any per-element check.
     */
    List<GetFinancialNeedsListRecevier.FinanceDemandEntity> lists;
	FinanceDemandAdapter adapt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_homepage_needs, container, false);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // view注入
        ViewInjector2.getInstance().inject(this, view, R.id.class);
		initList();
	}

	private void initList() {
		// The adapter starts with null data and is filled only when showNeeds runs.
		adapt = new FinanceDemandAdapter(rootActivity, null);
		listView.setAdapter(adapt);
        if (getArguments() != null) {
            ArrayList<Serializable> serializables = (ArrayList<Serializable>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
            // A null or empty argument list hides the fragment's root view instead of showing an
            // empty list.
            if (serializables != null && serializables.size() > 0) {
                showNeeds(serializables);
            } else {
                getView().setVisibility(View.GONE);
            }
        } else {
            getView().setVisibility(View.GONE);
        }
        // The adapter itself handles item taps.
        listView.setOnItemClickListener(adapt);
        // The divider's own click callback opens the same screen that onClick opens for the tvMore
        // and vMore ids.
        vMore.setOnViewClickListener(new ColumnDivider.OnViewClickListener() {
            @Override
            public void onClicked(int position) {
                startActivity(new Intent(rootActivity, FinanceDemandListActivity.class));
            }
        });
	}

    private void showNeeds(ArrayList<Serializable> serializables) {
        // A raw cast: elements are taken to be FinanceDemandEntity, and a wrong element type only
        // fails when it is read as one.
        lists = (List)serializables;
        adapt.replaceAll(lists);
        getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvMore || v.getId() == R.id.vMore) {
            startActivity(new Intent(rootActivity, FinanceDemandListActivity.class));
        }
    }
}

/*
 * Shows a horizontally scrolling list of new customers. The list comes from the fragment arguments
 * and uses an auto-poll recycler view and NewCustomerListAdapter. A ColumnDivider above the list
 * opens the full new-customer screen in GroupFinanceSecretTopControlActivity, using a fixed
 * fragment index, title and int extra.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.HorizontalAutoPollRecyclerView;

import java.util.ArrayList;

import unnamed.NewCustomerListAdapter;

public class NewCustomerHorizontalScrollFragment extends FinanceSecretFragment {

    private HorizontalAutoPollRecyclerView mRecyclerView;
    private ColumnDivider vToClientsList;

    /**
     * Static wrapper that only returns the given fragment's needLogin result.
     */
    public static boolean isLoginNeeded(NewCustomerHorizontalScrollFragment fragment) {
        return fragment.needLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_customer_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up directly here instead of through ViewInjector2.
        mRecyclerView = view.findViewById(R.id.recycle_v);
        vToClientsList = view.findViewById(R.id.v_position);
        // The click type is ignored; every click starts the same activity with the same extras.
        vToClientsList.setOnViewClickListener(new ColumnDivider.OnViewClickListener() {
            @Override
            public void onClicked(int type) {
                Intent securaty = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
                securaty.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
                        53);
                securaty.putExtra("EXTRA_KEY_STRING",
                        "发现新客户");
                securaty.putExtra("EXTRA_KEY_INT",
                        100);
                rootActivity.startActivity(securaty);
            }
        });
        initList();
    }

    private void initList() {
        Bundle arguments = getArguments();
        // The arguments must be set and must carry this list. A missing bundle or list fails when
        // it is dereferenced below.
        ArrayList<Parcelable>  data = arguments.getParcelableArrayList("EXTRA_KEY_PARCELABLE_LIST");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootActivity, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(new NewCustomerListAdapter(this, rootActivity, data));
        // start near the middle of the range, aligned to the first item
        int middle = 0x3FFFFFFF - 0x3FFFFFFF % data.size();
        mRecyclerView.scrollToPosition(middle);
    }
}

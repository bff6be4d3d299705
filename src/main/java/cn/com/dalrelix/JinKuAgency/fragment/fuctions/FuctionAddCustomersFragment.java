/*
 * Entry screen for adding customers by search, radar or manual creation; each option opens the
 * shared hosting activity at a different fragment index. Views are injected by id after the layout
 * inflates. Then the title is set and either the verified or the not-verified block is shown for
 * the current user. The fields marked on = true are exactly the views that onClick handles.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class FuctionAddCustomersFragment extends GroupFinanceSecretFragment implements
        View.OnClickListener {

    @InV(id = R.id.layout_search_add, on = true)
    LinearLayout layout_search_add;
    @InV(id = R.id.layout_rader_add, on = true)
    LinearLayout layout_rader_add;
    @InV(id = R.id.layout_hand_create, on = true)
    LinearLayout layout_hand_create;
    @InV(id = R.id.title)
    TextView title;
    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;
    @InV(id = R.id.verfiyed)
    LinearLayout verfiyed;
    @InV(id = R.id.notverfiyed)
    LinearLayout notverfiyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(2131427552, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before updateVerifyState, which dereferences the injected title and
        // blocks.
        ViewInjector2.getInstance().inject(this, view);
        updateVerifyState();
    }

    private void updateVerifyState() {
        title.setText(getResources().getString(R.string.customers_add));
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel()
                .getCurrentUser();
        // With no current user, both blocks keep their layout visibility; only the title has been
        // set.
        if (user == null) {
            return;
        }
        // isVerfied is nullable, and only exactly 1 counts as verified; null or any other value
        // shows the not-verified block.
        if (user.isVerfied != null && user.isVerfied == 1) {
            verfiyed.setVisibility(View.VISIBLE);
            notverfiyed.setVisibility(View.GONE);
        } else {
            verfiyed.setVisibility(View.GONE);
            notverfiyed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_search_add) {
            // 查询添加
            openSearchAdd();

        } else if (i == R.id.layout_rader_add) {
            // 雷达添加
            openRadarAdd();

        } else if (i == R.id.layout_hand_create) {
            // 手动创建
            openHandCreate();

        } else if (i == R.id.profole_return) {
            getActivity().finish();

        }
    }

    /**
     * The three openers differ only in the fragment index handed to the hosting activity: 55 for
     * radar, 51 for search and 38 for manual creation.
     */
    private void openRadarAdd() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 55);
        rootActivity.startActivity(intent);
    }

    private void openSearchAdd() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 51);
        rootActivity.startActivity(intent);

    }

    private void openHandCreate() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 38);
        rootActivity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

}

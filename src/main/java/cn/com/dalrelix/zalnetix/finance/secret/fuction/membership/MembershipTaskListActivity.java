/*
 * Shows the user's growth tasks in a vertical list, grouped by task type. The list comes from the
 * intent's serializable extra when there is one, and otherwise from a network fetch through
 * GetMemberTaskListNetRecevier. Before any list reaches the adapter, markGroupHeaders flags which
 * tasks start a group. A fetch that returns tasks posts a RefreshTaskListRootEvent. A received
 * event with a null or empty list starts another fetch, and so does every onRestart.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.membership;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.RefreshTaskListRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberTaskListNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.TaskListAdapter;

public class MembershipTaskListActivity extends CommonFinanceSecretActivity
{
    /**
     * view
     */
    private RecyclerView mRecyclerView;

    /**
     * data
     */
    TaskListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
    }

    @Override
    public void initListeners()
    {

    }

    @Override
    public void initView()
    {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    public void initData()
    {
        showTitle("我的成长任务");

        Serializable serializable = getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");

        // The adapter starts with null data and is attached at once, and setData fills it later
        // from the intent or the fetch.
        mAdapter = new TaskListAdapter(rootActivity, null, R.layout.item_rv_membership_task_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(rootActivity));
        mRecyclerView.setAdapter(mAdapter);

        if (serializable != null)
        {
            ArrayList<UserTasksBean> datas = (ArrayList<UserTasksBean>) serializable;
            markGroupHeaders(datas);
            mAdapter.setData(datas);
        }
        else
        {
            initRefreshView();
        }

    }

    /**
     * Sets showGroup on a task when it is first or when its type differs from the one before it,
     * so types A, A, B, A give true, false, true, true. Only neighbours are compared, so a type
     * that comes back later starts a new group, and TextUtils.equals counts two null types as
     * equal.
     */
    private void markGroupHeaders(ArrayList<UserTasksBean> datas)
    {
        for (int i = 0; i < datas.size(); i++) {
            UserTasksBean userTasksBean = datas.get(i);

            userTasksBean.showGroup = 0 == i || !TextUtils.equals(userTasksBean.getTaskType(), datas.get(i-1).getTaskType());
        }
    }

    public void initRefreshView()
    {
        GetMemberTaskListNetRecevier netRecevier = new GetMemberTaskListNetRecevier();
        netRecevier.netDo(rootActivity, CommonSenderFactory.createCommonSender(), (new NetResopnseImplListener(){
            @Override
            public <T> void onResponse(int retCode, String retMsg, T data) {
                super.onResponse(retCode, retMsg, data);

                // The response data is the receiver object itself, and its datas field holds the
                // fetched tasks.
                GetMemberTaskListNetRecevier taskListNetRecevier = (GetMemberTaskListNetRecevier) data;
                ArrayList<UserTasksBean> datas = taskListNetRecevier.datas;
                markGroupHeaders(datas);
                mAdapter.setData(datas);

                // The fetched list is sent to other listeners when it has tasks. A
                // RefreshTaskListRootEvent with a null or empty list makes this screen fetch again.
                if (datas != null && datas.size() > 0)
                {
                    RefreshTaskListRootEvent event = new RefreshTaskListRootEvent();
                    event.setUserTasksBeans(datas);
                    postRootEvent(event);
                }
            }
        }));
    }

    @Override
    public void onEventMainThread(RootEvent eve) {
        // Other event types are left to the superclass.
        super.onEventMainThread(eve);

        if (eve instanceof RefreshTaskListRootEvent)
        {
            RefreshTaskListRootEvent event = (RefreshTaskListRootEvent) eve;
            ArrayList<UserTasksBean> userTasksBeans = event.getUserTasksBeans();

            // Lists with tasks, including the one this screen posts after its own fetch, are
            // ignored here, so posting does not start another fetch.
            if (userTasksBeans == null || userTasksBeans.size() == 0) {
                initRefreshView();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Fetches again every time the activity comes back from being stopped, and the result
        // replaces a list that came from the intent.
        initRefreshView();
    }
}

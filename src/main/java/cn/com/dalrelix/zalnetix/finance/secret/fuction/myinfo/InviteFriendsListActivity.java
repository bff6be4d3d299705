/*
 * Lists the users the current user has invited. initView gives the list an adapter with no items.
 * The first load and each clear-load send a GetInvitedUsersNetRecevier request, and onResponse
 * passes its datas to bindInvitedUsers. That method clears the adapter first only when the base
 * class marks the load as a refresh.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetInvitedUsersEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvitedUsersNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.InvitedFriendsAdapter;

/**已邀请用户*/
public class InviteFriendsListActivity extends CommonFinanceSecretActivity {
	private ListView mListView;
	private BaseListAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gold);
		showTitle("我的邀请奖励");
	}
	
	@Override
	public void initView() {
		mListView = (ListView) findViewById(R.id.lv);
		// The adapter starts with a null item list and is filled only by bindInvitedUsers.
		mAdapter = new InvitedFriendsAdapter(this, null);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		
		initRefreshView();
		
	}

	private void initRefreshView() {
		GetInvitedUsersNetRecevier getInvitedUsersNetRecevier = new GetInvitedUsersNetRecevier();
		getInvitedUsersNetRecevier.netDo(rootActivity, this);
	}
	
	@Override
	public void startClearLoad() {
		super.startClearLoad();
		// Any clear-load, such as a pull to refresh, resends the same request after the base class
		// has reset its own state.
		initRefreshView();
	}

	@Override
	public void initListeners() {
		
	}
	
	@Override
	public <T> void onResponse(int requestCode, String url, T response) {
		super.onResponse(requestCode, url, response);
		// Any reply of this receiver type is accepted, whatever its request code.
		if(response instanceof GetInvitedUsersNetRecevier){
			// 获取已经邀请的用户
			bindInvitedUsers(((GetInvitedUsersNetRecevier)response).datas);
		}
	}
	
	private void bindInvitedUsers(List<GetInvitedUsersEntity> datas) {
		// 0 表示刷新，先清空旧数据
		if (mLoadDataOperationType == 0) {
			mAdapter.getItems().clear();
		}
		// For other operation types the rows are appended. For example, a second page of 10 after
		// a first page of 10 leaves 20 rows.
		mAdapter.addAll(datas);
	}
	
}

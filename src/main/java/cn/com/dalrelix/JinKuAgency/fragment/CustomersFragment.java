package cn.com.dalrelix.JinKuAgency.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersFuctionFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;

import unnamed.ClientCustomerManager;

/**
 * 登录后的客户标签：全部客户的列表。它是主界面的一页，所以没有返回键。
 */
public class CustomersFragment extends CustomersFuctionFragment {

	public CustomersFragment() {
		Bundle bundle = new Bundle();
		bundle.putSerializable(NESSARY_PRAMAS, SearchClientType.clientTypeAll);
		setArguments(bundle);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.profole_return).setVisibility(View.GONE);
	}

	/**
	 * 客户标签的全部客户经客户管理取得，它同时把客户存在本地（转为正式客户等操作在本地查找客户）
	 */
	@Override
	public void loadClients() {
		UserModel activeUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (activeUser != null) {
			ClientCustomerManager.getInstance().refreshClients(rootActivity, activeUser.id, this, false);
		}
	}

	/**
	 * 理财师资料是否已完善：姓名、头像和所属机构都已填写
	 */
	public static boolean isProfileComplete(UserModel userModel) {
		return !TextUtils.isEmpty(userModel.fullName) && !TextUtils.isEmpty(userModel.headImageUrl)
				&& !TextUtils.isEmpty(userModel.agencyName);
	}
}

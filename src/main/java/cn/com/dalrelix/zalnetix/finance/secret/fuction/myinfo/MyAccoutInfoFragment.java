/*
 * Shows one client's account: a list header with daily earnings, cumulative earnings and total
 * assets, and below it a list of that client's products. onViewCreated binds the views, builds the
 * title and header, and reads the client id from the arguments. If the id is non-zero it sends two
 * requests whose replies come back through onResponse and fill the header and the list. A long
 * press on a product asks for confirmation and sends a delete request; the delete reply removes
 * the row at itempos, broadcasts an account-update event and reloads the header. That event,
 * received while logged in, reloads both the header and the list.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AccoutInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductEaryEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateCilentAccountRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SelectProductResourceType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AccoutInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DelectAccoutProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ProductEaryNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.DialogHelper;
import unnamed.MyAccountAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class MyAccoutInfoFragment extends FinanceSecretFragment implements
		View.OnClickListener {

	/**
	 * Argument key for the client's display name, used in the title only on the financial-planner
	 * platform.
	 */
	public static final String Options_params = "MyAccoutInfoFragment_Options_params";
	/**
	 * Argument key for the client id as a long; when it is absent the id reads as 0 and nothing is
	 * loaded.
	 */
	public static final String MY_ACCOUT_INFO = "My_accout_Info";
	@InV(name = "layout_all_earying")
	RelativeLayout layout_all_earying;
	@InV(name = "layout_all_property")
	RelativeLayout layout_all_property;
	@InV(name = "text_all_earying")
	TextView text_all_earying;
	@InV(name = "text_all_property")
	TextView text_all_property;
	@InV(name = "text_everday_eary_time")
	TextView text_everday_eary_time;
	@InV(name = "text_everday_eary_monney")
	TextView text_everday_eary_monney;

	

	@InV(name = "profile_image_ok")
	RelativeLayout profile_image_ok;
	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "title")
	TextView title;

	private MyAccountAdapter adapt;
	/**
	 * Sent as "clientId" in every request; 0 means no client was given.
	 */
	Long clientId;
	/**
	 * Last product list received; because the list has one header row, list position p shows
	 * info.get(p - 1).
	 */
	List<ProductEaryEntity> info;
	/**
	 * Index into info of the product being deleted, set before the delete request and used when
	 * its reply arrives.
	 */
	int itempos;

	/**
	 * Set to 1 after the add-products screen is opened and to 0 after either detail screen.
	 */
	private int type = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_account, container,
				false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before setupViews, which dereferences the injected views.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		setupViews();
		// getArguments() is dereferenced directly, so the fragment must be created with an
		// arguments bundle.
		clientId =  getArguments().getLong(MY_ACCOUT_INFO, 0);

		if (clientId != 0) {
			requestAccountInfo();
			requestProductList();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event != null) {

			if (event instanceof UpdateCilentAccountRootEvent) {
				boolean isLoggedIn = (FinanceSecretApplication.getmApplication().getJoleControlModel() != null
						&& FinanceSecretApplication.getmApplication()
								.getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN);
				if (isLoggedIn) {
					// The reload is posted on profole_return with a 100 ms delay rather than run
					// inside the event callback.
					ViewHelper.postDelayedSafely(profole_return, new Runnable() {
						@Override
						public void run() {
							requestAccountInfo();
							requestProductList();
						}
					}, 100);
				}
			}
		}
	}

	private void setupViews() {

		// On the planner platform a non-empty name gives name + fragment_oy_accout, for example
		// "X" + suffix; a null or empty name falls back to fragment_him_accout.
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			String name = getArguments().getString(Options_params);
			String str = "";
			if (name != null && !"".equals(name)) {
				str = name
						+ RootApplication.getRootApplication().getResources()
								.getString(R.string.fragment_oy_accout);
			} else {
				str = RootApplication.getRootApplication().getResources()
						.getString(R.string.fragment_him_accout);
			}
			title.setText(str);
		} else {

			title.setText(RootApplication.getRootApplication().getResources()
					.getString(R.string.fragment_my_accout));

		}

		profole_return.setOnClickListener(this);
		profile_image_ok.setOnClickListener(this);

		// The header gets no parent at inflation time; it is attached to the ListView by
		// addHeaderView below.
		View header = LayoutInflater.from(rootActivity).inflate(
				R.layout.layout_part_account, null, false);
		ViewInjector2.getInstance().inject(this, header, R.id.class);

		layout_all_earying.setOnClickListener(this);
		layout_all_property.setOnClickListener(this);

		// The header is added as non-selectable and before any adapter is set, which older
		// ListView versions require. The null adapter leaves only the header visible until the
		// product list arrives.
		layout_ptoducts_listview.addHeaderView(header, null, false);
		layout_ptoducts_listview.setAdapter(null);

		// INVISIBLE keeps the add-products button's layout space while hiding it.
		profile_image_ok.setVisibility(View.INVISIBLE);
	}



	/**
	 * 获取客户账户信息
	 * */
	final void requestAccountInfo() {
		// getJoleControlModel() is dereferenced without a check, so it must be set; with no
		// current user no request is sent.
		UserModel user = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (user == null) {
			return;
		}

		String userType = ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();
		sender.put("clientId", clientId);
		sender.put("userId", user.id);
		sender.put("userType", userType);
		// The device fingerprint goes on the request as its code, the same way in all three
		// requests.
		String codes = RootApplication.getFingerPrint();

		BeanLoginedRequest request = new BeanLoginedRequest<CommonSender>(
				sender);
		request.code = codes;

		AccoutInfoNetRecevier receiver = new AccoutInfoNetRecevier();
		// The reply reaches onResponse with AccoutInfoNetRecevier.requestGetClientAccountInfo as
		// the request code.
		receiver.netGetClientAccountInfo(rootActivity, request, this);
	}

	/**
	 * 获取产品列表
	 * 
	 * */
	final void requestProductList() {
		UserModel user = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (user == null) {
			return;
		}

		String userType = ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();
		sender.put("clientId", clientId);
		sender.put("userId", user.id);
		sender.put("userType", userType);
		String codes = RootApplication.getFingerPrint();

		BeanLoginedRequest request = new BeanLoginedRequest<CommonSender>(
				sender);
		request.code = codes;

		ProductEaryNetRecevier reciver = new ProductEaryNetRecevier();
		reciver.netGetClientProductList(rootActivity, request, this);

	}

	@Override
	public <T> void onResponse(int requestCode, String msg, T responseObject) {
		super.onResponse(requestCode, msg, responseObject);
		// Replies are matched by both request code and receiver type; a reply whose datas is null
		// leaves the screen unchanged.
		if (requestCode == ProductEaryNetRecevier.requestGetClientProductList
				&& responseObject instanceof ProductEaryNetRecevier) {

			ProductEaryNetRecevier receiver = (ProductEaryNetRecevier) responseObject;
			if (receiver.datas != null) {
				info = receiver.datas;
				bindProductList();
			}

		} else if (requestCode == AccoutInfoNetRecevier.requestGetClientAccountInfo
				&& responseObject instanceof AccoutInfoNetRecevier) {
			AccoutInfoNetRecevier receiver = (AccoutInfoNetRecevier) responseObject;
			if (receiver.datas != null) {
				AccoutInfoEntity model = receiver.datas;
				showAccountInfo(model);
			}
		} else if (requestCode == DelectAccoutProductNetRecevier.requestGetDeleteAccount
				&& responseObject instanceof DelectAccoutProductNetRecevier) {

			// Delete succeeded: the row is dropped locally rather than refetched.
			info.remove(itempos);
			adapt.notifyDataSetChanged();
			FinanceSecretApplication
					.getmApplication()
					.sendRootEvent(
							new UpdateCilentAccountRootEvent(
									MyAccoutInfoFragment.class.getCanonicalName()));
			// Only the header totals are reloaded here, since the list was already updated in
			// place.
			requestAccountInfo();

		}
	}

	/**
	 * 显示账户信息总页面
	 * */
	private void showAccountInfo(AccoutInfoEntity entity) {
		// Maps value to the daily figure, allValue to cumulative earnings and allAssets to total
		// property, each formatted by CommonUtils.formatMoney.
		ViewHelper.setTextOrEmpty(text_everday_eary_monney,
				CommonUtils.formatMoney(entity.getValue()));
		ViewHelper.setTextOrEmpty(text_all_earying,
				CommonUtils.formatMoney(entity.getAllValue()));
		ViewHelper.setTextOrEmpty(text_all_property,
				CommonUtils.formatMoney(entity.getAllAssets()));
	}

	private void bindProductList() {

		// A new adapter over info is built on every product-list reply; the adapter also handles
		// item clicks.
		adapt = new MyAccountAdapter(rootActivity, info);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		adapt.notifyDataSetChanged();

		layout_ptoducts_listview
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						DialogHelper.showDeleteDialog(rootActivity, R.style.dialog_theme, new DialogResultListener() {
                            @Override
                            public void onResultSelect(boolean okSelect) {
                                super.onResultSelect(okSelect);
                                if (position > 0 || position < info.size()) {
                                    // Converts the list position to an info index by skipping the
                                    // header row, so position 3 gives itempos 2. itempos must be
                                    // set before the request so that onResponse removes the same
                                    // entry.
                                    itempos = position - 1;
                                    deleteProduct(info.get(position - 1).getProductId());
                                }
                            }
                        },
                        RootApplication.getRootApplication().getResources().getString(R.string.fragment_delect_product));
						// Returning true consumes the long press, so no ordinary item click
						// follows it.
						return true;
					}
				});

	}

	/**
	 * 删除产品
	 * 
	 * */
	private void deleteProduct(String productId) {
		// Same user and fingerprint preconditions as the two load requests; the payload adds
		// productId to identify the product to remove.
		UserModel user = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (user == null) {
			return;
		}

		user.getId();

		CommonSender sender = new CommonSender();
		String userType = ViewHelper.getRegisterTypeLabel();
		sender.put("userId", user.id);
		sender.put("userType", userType);

		sender.put("clientId", clientId);
		sender.put("productId", productId);
		String codes = RootApplication.getFingerPrint();

		BeanLoginedRequest request = new BeanLoginedRequest<CommonSender>(
				sender);
		request.code = codes;

		DelectAccoutProductNetRecevier recevier = new DelectAccoutProductNetRecevier();
		recevier.netGetDeleteAccount(rootActivity, request, this);

	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id to the back button, the two header rows and the add-products
		// button.
		int viewId = v.getId();
		if (viewId == R.id.profole_return) {
			getActivity().finish();
		} else if (viewId == R.id.layout_all_earying) {
			openEarningDetail();
		} else if (viewId == R.id.layout_all_property) {
			openPropertyDetail();
		} else if (viewId == R.id.profile_image_ok) {
			openAddProducts();
		}

	}

	// 打开累计收益信息
	private void openEarningDetail() {
		type = 0;
		// All three screens open in the same host activity; only the FRAGMENT_INDEX extra (1110,
		// 1111 or 1112) chooses which content it shows.
		Intent intent = new Intent(getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				1110);
		// The detail screens receive the client id under "client_id".
		intent.putExtra("client_id", clientId);
		startActivity(intent);
	}

	// 打开总资产信息
	private void openPropertyDetail() {
		type = 0;
		Intent intent = new Intent(getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				1111);
		intent.putExtra("client_id", clientId);
		startActivity(intent);
	}

	private void openAddProducts() {

		Intent intent = new Intent(getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				1112);
		// The add-products screen takes the client id under its own key, plus ClientAccount as the
		// product source type.
		intent.putExtra("AddAllProductsActivity_accout_Info", clientId);
		intent.putExtra("AddAllProductsActivity_OPTIONS_PARAMS_1",
				SelectProductResourceType.ClientAccount);
		startActivity(intent);
		type = 1;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}

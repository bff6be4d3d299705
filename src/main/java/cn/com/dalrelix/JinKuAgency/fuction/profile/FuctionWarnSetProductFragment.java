/*
 * Fragment showing a paged list of product warnings held in listDatas, with pull-to-refresh, a
 * load-more footer, tap to open a product's settings and long press to delete. requestWarnList
 * fetches pages of 10. operationType decides whether onResponse appends a page (ADD) or replaces
 * the list (Clear), and the refresh handler and the footer click set it before each request.
 * Deletes pass through a confirm dialog and deleteWarn, then a separate listener removes the row
 * on success. Returning with data from the add or settings screen schedules an automatic refresh.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.helper.WarningType;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.GroupEmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.ProductWarningSetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductWarnSetAdapter;
import unnamed.DialogHelper;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 风险提醒页面
 */
public class FuctionWarnSetProductFragment extends GroupFinanceSecretFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * The views below are filled by ViewInjector2 from the inflated layout in onViewCreated, so
	 * they are null before that call.
	 */
	@InV(id = R.id.list)
	ListView list;

	@InV(id = R.id.rotate_header_list_view_frame)
	PtrClassicFrameLayout rotate_header_list_view_frame;

	@InV(id = R.id.error_item)
	FrameLayout error_item;

	@InV(id = R.id.layout_null_info)
	RelativeLayout layout_null_info;

	@InV(id = R.id.fragment_add_product, on = true)
	Button fragment_add_product;

	/**
	 * Shared with the adapter and with DeleteWarnListener, which removes entries by index, so
	 * indices must match adapter rows.
	 */
	List<ProductWeanInfoEntity> listDatas = new ArrayList<ProductWeanInfoEntity>();
	ProductWarnSetAdapter adapt;
	LoadMore2View loadMoreView;
	/**
	 * Request codes for startActivityForResult; onActivityResult compares them to choose which
	 * refresh task to post.
	 */
	public static final int requestSetProduct = 0x4e5;
	public static final int requestSelectProduct = 0x4e6;
	/**
	 * ADD appends the next page. Clear makes the next request start at 0 and the next non-empty
	 * reply replace listDatas, after which onResponse resets it to ADD.
	 */
	DataOperationType operationType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.financesecretnet_fuction_set_warn_product, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must come before initList, which uses every injected view.
		ViewInjector2.getInstance().inject(this, view);
		initList();
	}

	private void initList() {
		operationType = DataOperationType.ADD;
		// The footer pages by 10 to match recordNum, and this fragment is its click listener, so
		// its operation id arrives in onClick.
		loadMoreView = new LoadMore2View(10, rootActivity, list, this);
		list.setDivider(null);
		adapt = new ProductWarnSetAdapter(rootActivity, listDatas);
		// Because the footer is added before setAdapter, ListView wraps the adapter and the footer
		// row reports id -1, which both item handlers skip.
		list.addFooterView(loadMoreView.loadRealView());
		loadMoreView.setPtrframe(rotate_header_list_view_frame);
		// Child views cannot take focus, so taps reach the row's item click and long-click
		// listeners.
		list.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		list.setAdapter(adapt);
		list.setOnItemClickListener(this);
		list.setOnItemLongClickListener(this);
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new FuctionWarnSetProductFragment$RefreshHandler(this));
		// First load: after 200 ms autoRefresh runs RefreshHandler.onRefreshBegin, which overrides
		// the ADD set above with Clear.
		rotate_header_list_view_frame.postDelayed(new FuctionWarnSetProductFragment$FirstRefreshRunnable(this), 200);
		setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
	}

	/**
	 * Sends one request for up to 10 records. The reply arrives in onResponse or in one of the
	 * failure callbacks of this fragment. With no current user, nothing is sent.
	 */
	final synchronized void requestWarnList() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (user == null)
			return;
		Long userId = user.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.setParam("userId", userId);
		sender.setParam("userType", userType);
		sender.setParam("recordNum", 10);
		// The offset for appending is the number of rows already loaded; for example, with 20 rows
		// startNum is 20, while Clear overrides it to 0 just below.
		sender.setParam("startNum", adapt.getCount());
		if (operationType == DataOperationType.Clear) {
			sender.setParam("startNum", 0);
		}

		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<>(sender);
		request.code = fingerPrint;

		ProductWarningSetInfoNetRecevier recevier = new ProductWarningSetInfoNetRecevier();
		recevier.netGetSecurityAlertInfo(rootActivity, request, this);
	}

	// 异常处理
	public void onErrorResponse(int requestCode, String url, VolleyError error) {
		super.onErrorResponse(requestCode, url, error);
		// For 101, the empty view appears only when no rows are loaded, so existing rows stay
		// visible, and the footer is marked failed. For 103, an operation-failed toast is shown.
		if (requestCode == 101) {
			if (adapt.getCount() == 0) {
				layout_null_info.setVisibility(View.VISIBLE);
			}
			loadMoreView.setLoadFailed();
		} else if (requestCode == 103) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.finance_secret_operation_failed));
		}
	};

	// 异常处理
	public <T> void onResponseCheckFailed(int requestCode, int status, String message, T entity) {
		super.onResponseCheckFailed(requestCode, status, message, entity);
		// A list reply that fails the response check marks the footer failed and leaves the loaded
		// rows in place.
		if (requestCode == ProductWarningSetInfoNetRecevier.requestGetSecurityAlertInfo && entity instanceof ProductWarningSetInfoNetRecevier) {
			loadMoreView.setLoadFailed();
		} else if (requestCode == 103 && entity instanceof GroupEmptyCommonLoginedNetRecevier) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.finance_secret_operation_failed));
		}
	};

	public <T> void onResponse(int requestCode, String url, T entity) {
		super.onResponse(requestCode, url, entity);
		// Only list replies are handled here; delete replies go to DeleteWarnListener instead.
		if (requestCode == ProductWarningSetInfoNetRecevier.requestGetSecurityAlertInfo && entity instanceof ProductWarningSetInfoNetRecevier) {
			layout_null_info.setVisibility(View.GONE);
			ProductWarningSetInfoNetRecevier recevier = (ProductWarningSetInfoNetRecevier) entity;
			if (recevier.datas != null && recevier.datas.size() >= 1) {
				// A clear is applied only when the reply has rows. An empty reply after a pull
				// keeps the old rows, and operationType stays Clear.
				if (operationType == DataOperationType.Clear) {
					operationType = DataOperationType.ADD;
					listDatas.clear();
				}
				listDatas.addAll(recevier.datas);
				adapt.notifyDataSetChanged();
				// A full page of 10 keeps the footer loadable for more. A short page, for example
				// 7 rows, marks the list complete.
				if (recevier.datas.size() >= 10) {
					loadMoreView.setLoadNormal();
				} else {
					loadMoreView.setLoadOver();
				}
			} else {
				// With an empty reply, the empty view shows only if no rows exist at all, and
				// paging stops either way.
				if (listDatas.size() == 0) {
					layout_null_info.setVisibility(View.VISIBLE);
				}
				loadMoreView.setLoadOver();
			}

		}
	}

	@Override
	public void onClick(View v) {
		// A missing role model or a signed-out user opens the login screen instead of running any
		// action.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
				|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}

		int id = v.getId();
		ViewHelper.disableBriefly(v);
		// The load-more footer asks for the next page in append mode, starting at the current row
		// count.
		if (id == loadMoreView.getOperationId()) {
			operationType = DataOperationType.ADD;
			requestWarnList();
		} else if (id == R.id.fragment_add_product) {
			openAddProduct();
		}
	}

	private void openAddProduct() {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretSecondControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1104);
		// On return with data, onActivityResult schedules a refresh so a newly added product can
		// appear.
		startActivityForResult(intent, requestSelectProduct);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Footer rows have id -1 and are ignored. The row id, not the position, is what indexes
		// listDatas.
		if (listDatas == null || position > listDatas.size())
			return;

		if (id == -1)
			return;

		// The entity is passed as a serializable extra under product_info, and requestSetProduct
		// marks the result for onActivityResult.
		final ProductWeanInfoEntity productInfo = listDatas.get(Long.valueOf(id).intValue());
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1109);
		Bundle bundle = new Bundle();
		bundle.putSerializable("product_info", productInfo);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestSetProduct);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
		// The footer's long press is left unhandled; returning true below marks a row's long press
		// as handled.
		if (id == -1)
			return false;
		// The entity is looked up now and captured with position and id in the dialog listener,
		// which uses them later for the delete.
		final ProductWeanInfoEntity productInfo = listDatas.get(Long.valueOf(id).intValue());
		DialogHelper.showDeleteDialog(rootActivity, 2131689905,
				new FuctionWarnSetProductFragment$DeleteConfirmListener(this, productInfo, position, id),
				RootApplication.getRootApplication().getResources().getString(2131624348));
		return true;
	}

	/**
	 * Sends the delete for productInfo.productId as a PRODUCT warning. The row is removed locally
	 * only in the DeleteWarnListener callback.
	 */
	final void deleteWarn(final ProductWeanInfoEntity productInfo, final int position, final long id) {
		// With no current user, no request is sent and the row stays.
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (user == null)
			return;
		Long userId = user.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.setParam("userId", userId);
		sender.setParam("userType", userType);
		sender.setParam("warningIds", productInfo.productId);
		sender.setParam("warningType", WarningType.PRODUCT);

		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<>(sender);
		request.code = fingerPrint;

		GroupEmptyCommonLoginedNetRecevier recevier = new GroupEmptyCommonLoginedNetRecevier();
		// The reply goes to DeleteWarnListener, which carries only the row id, not to this
		// fragment's onResponse.
		recevier.netGetDeleteAlert(rootActivity, request, new FuctionWarnSetProductFragment$DeleteWarnListener(this, id));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each screen returning with data schedules an autoRefresh after 200 ms, reloading from
		// the first page through RefreshHandler. A result with null data leaves the list
		// unchanged.
		if (requestCode == requestSetProduct && data != null) {
			rotate_header_list_view_frame.postDelayed(new FuctionWarnSetProductFragment$SetProductRefreshRunnable(this), 200);
		} else if (requestCode == requestSelectProduct && data != null) {
			rotate_header_list_view_frame.postDelayed(new FuctionWarnSetProductFragment$SelectProductRefreshRunnable(this), 200);
		}
	}

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onErrorRefresh() {
		// Retries the list request with the current operationType and offset before the base class
		// handles the error view.
		requestWarnList();
		super.onErrorRefresh();
	}
}

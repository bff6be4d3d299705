/*
 * Lists product search results, opens a product's detail page on tap, and deletes a product after
 * a long press and a confirm dialog. getView fills each row's name and divider, clears the type,
 * figure and code, and then refills them by product type. A tap is gated on login state. A long
 * press shows the delete dialog, and its callback calls deleteProduct. deleteProduct sends a
 * delete request for the entity at the pressed index. The entity leaves the list only when the
 * response arrives, and the empty view is shown once the list is empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.control.ProductorJumpController;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

/**
 * 搜索产品适配器
 *
 */
public class SearchProductAdapter extends BaseAdapter implements
		OnItemClickListener, OnItemLongClickListener {

	private Context context;
	/**
	 * Shared with the network callback in deleteProduct, which removes entries from it.
	 */
	List<SearchProductEntity> entities;
	/**
	 * Optional, set through setEmptyView. If it is never set, an emptied list shows nothing extra.
	 */
	RelativeLayout emptyView;

	public SearchProductAdapter(Context context,
								List<SearchProductEntity> entities) {
		this.context = context;
		this.entities = entities;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null)
			view = LayoutInflater.from(context).inflate(
					R.layout.item_product_warn, null);

		//提示文本
		TextView text_product_name = ViewHolder.findCachedView(view,
				R.id.product_name);
		TextView text_text_type = ViewHolder.findCachedView(view,
				R.id.text_type);
		TextView text_coding = ViewHolder.findCachedView(view,
				R.id.text_coding);
		TextView text_number = ViewHolder.findCachedView(view,
				R.id.text_number);


		ViewHelper.setTextOrEmpty(text_product_name, entities.get(position).getProductName());
		View viewLine = ViewHolder.findCachedView(view,
				R.id.view);
		int max = entities.size() - 1;
		// The last row hides its divider line.
		if (position == max) {
			viewLine.setVisibility(View.GONE);
		} else {
			viewLine.setVisibility(View.VISIBLE);
		}


		SearchProductEntity entity = entities.get(position);
		// Unlike the collected-products list, the type label is also cleared here, so a row whose
		// product type is null or unmatched keeps no stale label.
		text_number.setText("");
		text_text_type.setText("");
		text_coding.setText("");
		if (entity.getProductType() != null) {
			ProductType productType = ProductType.getProductType(entity.getProductType());
			switch (productType) {
				case BP:
					YieldTextUtils.setRateText(context,text_number,entities.get(position).getAnnualRate());
					text_text_type.setText(this.context.getResources().getString(R.string.fragment_fund_year_earning));
					// For example, a term of 90 is shown as "90天".
					ViewHelper.setTextOrEmpty(text_coding, entities.get(position).getProductTerm() + "天");
					break;
				case MF:
					YieldTextUtils.setYieldColoredText(context, text_number, text_text_type, entities.get(position).getAnnualRate(), entities.get(position).getReturn_3m(), entities.get(position).getAssetType(), entities.get(position).getAnnualRate(), entities.get(position).getReturn_3m_text());
					ViewHelper.setTextOrEmpty(text_coding, entities.get(position).getProductId());
					break;
			}
		}
		return view;
	}

	/**
	 * 当点击每一个Item 跳转到产品详细页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// A user without a login model, or one marked UNLOGIN, is sent to the verify-code login
		// screen, and the tapped row is ignored.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
				|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
			Intent intent = new Intent(context, LoginByVerifyCodeActivity.class);
			context.startActivity(intent);
			return;
		}

		// An id of -1 marks a non-row click. For rows, the id is the index into entities.
		if (id == -1) {
			return;
		}
		SearchProductEntity entity = entities.get(Long.valueOf(id).intValue());

		// 产品不命中时不能进入详情页面
		if (entity.productType == null) {
			return;
		}

		new ProductorJumpController(context).jumpToProductDetail(entity.productType, entity.productId);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
								   final int position, final long id) {
		// The dialog needs an Activity, so with any other context the long press does nothing. It
		// still returns true, which consumes the press so no item click follows.
		if (context instanceof Activity) {
			DialogHelper.showDeleteDialog((Activity) context, R.style.dialog_theme, new DialogResultListener() {
				@Override
				public void onResultSelect(boolean value) {
					super.onResultSelect(value);
					// The position and id are captured as final so the dialog callback can pass
					// them on after the long press.
					deleteProduct(position, id);
				}
			}, context.getResources().getString(R.string.fragment_delete_notify_productor));
		}
		return true;
	}

	/**
	 * Sends a delete request for one product. It returns silently when there is no login model or
	 * no current user.
	 */
	protected void deleteProduct(final int position, final long id) {
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (joleControlModel == null) {
			return;
		}
		UserModel userModel = joleControlModel.getCurrentUser();

		if (userModel == null) {
			return;
		}

		// The id captured at long-press time is the index of the entity to delete. The entity
		// itself is removed when the response arrives.
		final SearchProductEntity entity = entities.get(Long.valueOf(id).intValue());

		Long userId = userModel.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		// Only one product's id is sent, even though the parameter name is plural.
		String productIds = entity.productId;

		CommonSender req = new CommonSender();
		req.put("userId", userId);
		req.put("userType", userType);
		req.put("productIds", productIds);

		// The application fingerprint travels on the request's code field, alongside the user id
		// and user type parameters.
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest<CommonSender>(req);
		request.code = code;

		EmptyCommonLoginedNetRecevier emptyCommonNetRecevier = new EmptyCommonLoginedNetRecevier();
		emptyCommonNetRecevier.netDeleteLibilaryProductl(context, request,
				new NetResopnseImplListener() {
					@Override
					public <T> void onResponse(int state, String result, T info) {
						// The row is removed only when the info is a receiver of the expected type
						// and the state equals the delete-request constant. Any other response
						// leaves the list unchanged.
						if (info != null && info instanceof EmptyCommonLoginedNetRecevier) {
							EmptyCommonLoginedNetRecevier emptyResult = (EmptyCommonLoginedNetRecevier) info;
							if (emptyResult != null
									&& state == EmptyCommonLoginedNetRecevier.requestDeleteLibilaryProduct) {
								// The entity is removed by object rather than by index, so the
								// right row goes even if the list's indexes changed while the
								// request was in flight.
								entities.remove(entity);
								notifyDataSetChanged();
								// The empty view appears only when the last entry has been deleted
								// and an empty view was supplied.
								if (getCount() == 0 && emptyView != null) {
									emptyView.setVisibility(View.VISIBLE);
								}
							}
						}
					}

				});
	}

	public void setEmptyView(RelativeLayout emptyView) {
		this.emptyView = emptyView;
	}

}

/*
 * Drives the collect / add-to-library toggle icon for one list row and the request behind it.
 * initCollectImg shows one of two image views depending on the current platform, draws its on or
 * off image from the entity flag, and stores the row position and current flag as view tags. A
 * click from a logged-in user sends a collect request on the FinancialRequirePerson platform and
 * an add-to-library request otherwise; a user who is not logged in is sent to the login screen
 * instead. On a response the controller posts a ChangeProductorInfoRootEvent, flips the entity
 * flag based on the tag read at click time, and refreshes the adapter if one was set.
 */
package cn.com.dalrelix.zalnetix.productor.net.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import unnamed.ViewHelper;

public class MdlPdtProductorCollectController extends NetResopnseImplListener implements OnClickListener {
	/**
	 * Row position, written to the clicked view under the position tag key.
	 */
	int post;
	MdlPdtCommonEntityInerface entity;
	/**
	 * Optional; while it is null a successful toggle updates the entity but no list refresh
	 * happens.
	 */
	BaseAdapter baseAdapter;
	Activity context;

	public MdlPdtProductorCollectController(Activity context, int post, MdlPdtCommonEntityInerface entity) {
		super();
		this.post = post;
		this.entity = entity;
		this.context = context;
	}

	/**
	 * Must run before any click can reach this controller, since it is the only place the click
	 * listener is attached.
	 */
	public void initCollectImg(View viewParent) {
		ImageView add_library = ViewHolder.findCachedView(viewParent, R.id.select_add_img);
		ImageView collect_img = ViewHolder.findCachedView(viewParent, R.id.select_img);

		// The platform decides which icon is shown and, in onClick, which request a click sends.
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialRequirePerson) {
			collect_img.setVisibility(View.VISIBLE);
			add_library.setVisibility(View.GONE);
			setCollectImg(entity.getIsCollectionProduct(), collect_img);

			collect_img.setTag(R.string.search_key_colloect_position, post);

			// A null flag sets no tag, so any tag already on the view stays in place.
			if (entity.getIsCollectionProduct() != null) {
				collect_img.setTag(R.string.search_key_colloect, entity.getIsCollectionProduct());
			}
		}

		else {
			collect_img.setVisibility(View.GONE);
			add_library.setVisibility(View.VISIBLE);
			setAddImg(entity.getIsLibilityProduct(), add_library);
			add_library.setTag(R.string.search_key_colloect_position, post);
			if (entity.getIsLibilityProduct() != null) {
				add_library.setTag(R.string.search_key_colloect, entity.getIsLibilityProduct());
			}
		}

		// Both views get the listener, but the one set to GONE cannot receive clicks.
		collect_img.setOnClickListener(this);
		add_library.setOnClickListener(this);
	}

	/**
	 * A null flag draws the off image, the same as false.
	 */
	private void setCollectImg(Boolean isCollectionProduct, ImageView imageView) {
		if(isCollectionProduct!=null && isCollectionProduct)
		{
			imageView.setImageResource(R.drawable.fragmnet_select_product_notice_press);
		}else
		{
			imageView.setImageResource(R.drawable.fragmnet_select_product_notice_nomerl);
		}

	}

	/**
	 * Same on/off rule as setCollectImg, using the library drawables.
	 */
	private void setAddImg(Boolean isLibilityProduct, ImageView imageView) {
		if(isLibilityProduct!=null && isLibilityProduct)
		{
			imageView.setImageResource(R.drawable.fragment_add_to_library_list_onclic);
		}else
		{
			imageView.setImageResource(R.drawable.fragment_add_to_library_list_nomerl);
		}

	}

	/**
	 * Returns without sending anything when there is no current user, so the click has no visible
	 * effect.
	 */
	private void netGetAddTolibrary(final View view) {
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (userModel == null)
			return;
		Long userId = userModel.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender request = new CommonSender();
		request.put("userId", userId);
		request.put("userType", userType);
		request.put("awbProductId", entity.getId());
		// The app fingerprint travels as the sender code beside the user id, user type and product
		// id.
		String token = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> sender = new BeanLoginedRequest<>(request);
		sender.code = token;
		new CollectProductNetRecevier().netAddToProductLibilary(context, sender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int what, String message, T data) {
				// The event carrying the product id is posted before the flag changes, for every
				// response delivered here.
				RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(entity.getId()));
				// The concatenation turns a missing tag into the text "null"; that is not "true",
				// so the flag becomes true. A tag of true becomes false.
				String tag = "" + view.getTag(R.string.search_key_colloect);
				if (tag != null && view instanceof ImageView) {

					if ("true".equals(tag)) {
						entity.setIsLibilityProduct(false);
					} else {
						entity.setIsLibilityProduct(true);
					}
					if (baseAdapter != null)
						baseAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Same flow as netGetAddTolibrary, but it calls the collection endpoint and flips the
	 * collection flag.
	 */
	private void netGetColloct(final View view) {
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (userModel == null)
			return;
		Long userId = userModel.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender request = new CommonSender();
		request.put("userId", userId);
		request.put("userType", userType);
		request.put("awbProductId", entity.getId());
		String token = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> sender = new BeanLoginedRequest<>(request);
		sender.code = token;
		new CollectProductNetRecevier().netGetProductCollection(context, sender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int what, String message, T data) {
				RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(entity.getId()));
				String tag = "" + view.getTag(R.string.search_key_colloect);
				if (tag != null && view instanceof ImageView) {

					if ("true".equals(tag)) {
						entity.setIsCollectionProduct(false);

					} else {
						entity.setIsCollectionProduct(true);
					}
					if (baseAdapter != null)
						baseAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// A null role model counts as not logged in, as does UNLOGIN.
		if(FinanceSecretApplication.getmApplication().getJoleControlModel()!=null && FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN )
		{
			if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialRequirePerson) {
				netGetColloct(v);

			} else {
				netGetAddTolibrary(v);

			}
		}else
		{
			context.startActivity(new Intent(context, LoginByVerifyCodeActivity.class));
		}

	}

	/**
	 * Call this to have rows redrawn after a toggle; without it the new icon state is not shown
	 * right away.
	 */
	public void setBaseAdapter(BaseAdapter baseAdapter) {
		this.baseAdapter = baseAdapter;
	}
}

/*
 * Deletes one product from the user's product library on the server, then drops the same entry
 * from the in-memory list and refreshes the adapter once the reply arrives. goToDo starts the
 * request, and the controller passes itself as the listener, so its own onResponse handles the
 * reply. Both the send and the removal index the shared list with currentId narrowed to an int.
 * The list must therefore keep its order and length between sending and receiving, or another
 * entry would be removed.
 */
package cn.com.dalrelix.zalnetix.productor.net.control.simple;

import android.content.Context;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.MdlPdtGoToDo;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.List;

import unnamed.ViewHelper;

public class MdlPdtProductorDeleteLibityController extends NetResopnseImplListener implements MdlPdtGoToDo {

	List<MdlPdtCommonEntityInerface> lists;
	int currentPosition;
	long currentId;
	Context attachActivity;
	BaseAdapter baseAdapter;

	public MdlPdtProductorDeleteLibityController(List<MdlPdtCommonEntityInerface> lists, int currentPosition, long currentId, Context attachActivity, BaseAdapter baseAdapter) {
		super();
		this.lists = lists;
		this.currentPosition = currentPosition;
		this.currentId = currentId;
		this.attachActivity = attachActivity;
		this.baseAdapter = baseAdapter;
	}

	@Override
	public void goToDo() {
		netDelect();
	}

	protected void netDelect() {
		// With no current user the method returns before anything is built or sent, and the list
		// and adapter stay untouched.
		UserModel me = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (me == null)
			return;
		// currentId is used as the list position, not as a product id: with currentId 3,
		// lists.get(3) is read and its getId() is sent as productIds.
		MdlPdtCommonEntityInerface collection = lists.get(Long.valueOf(currentId).intValue());
		Long userId = me.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.put("userId", userId);
		sender.put("userType", userType);
		sender.put("productIds", collection.getId());

		// The device fingerprint is sent as the request code next to the sender fields, and the
		// reply comes back to this object's onResponse.
		String token = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(sender);
		request.code = token;
		new EmptyCommonLoginedNetRecevier().netDeleteLibilaryProductl(attachActivity, request, this);

	}

	@Override
	public <T> void onResponse(int id, String requestParam, T resultData) {
		// 1017: response id of the delete-library-product request
		if (resultData != null && resultData instanceof EmptyCommonLoginedNetRecevier && id == EmptyCommonLoginedNetRecevier.requestDeleteLibilaryProduct) {
			// This removes by int position, not by object: with currentId 3 the element at index 3
			// goes and every later row shifts up by one before the adapter redraws.
			this.lists.remove(Long.valueOf(currentId).intValue());
			baseAdapter.notifyDataSetChanged();
		}
	}

}

/*
 * Saves consultation contacts by POST. It builds a URI with no query and passes the request's
 * encoded parameters to either postDo or the dialog variant postDialogDo, both under request code
 * 1021.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ConsultationContactsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;

import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

public class SaveContactsNetRecevier extends AbstractUnLoginNetRecevier {

	private static final long serialVersionUID = 8943717484509944958L;

	/**
	 * Holds the contact entities returned for the save call when a reply is parsed into this
	 * class.
	 */
	public List<ConsultationContactsEntity> datas;

	public final static transient int requestnetSaveContacts = 1021;

	/**
	 * 保存联系人（post方式）
	 * @param context
	 * @param request
	 * @param listener
	 */
	public void netSaveContactsPost(Context context, EncodeRequest request , NetResopnseListener listener) {
        URI uri = NetUtil.createUri("http", "www.portal.example/webapi", -1, "/api/CommonInfo/SaveContacts", null, null);

        // Any EncodeRequest works here, not only a CommonSender wrapper; its toEncodeParams output
        // is the whole payload.
        postDo(requestnetSaveContacts, context, uri, listener, request.toEncodeParams());
	}

	public void netDialogSaveContactsPost(Context context, EncodeRequest request , NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "www.portal.example/webapi", -1, "/api/CommonInfo/SaveContacts", null, null);
		postDialogDo(requestnetSaveContacts, context, uri, listener, request.toEncodeParams());
	}
}

/*
 * Uploads a modified insurance product to /api/ProductManager/ModifyInsuranceProduct as a
 * multipart request under request code 2012. netDo wraps the CommonSender in a fingerprint-stamped
 * BeanLoginedRequest and URL-encodes its toString() as a "param" form field. It hands that field,
 * the caller's stream map and the bean's encoded query to the inherited netHttpDialogUpload.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.zalnetix.UploadTypeStreamMatchs;
import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import unnamed.NetUtil;

public class UpdateInsuranceProductNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    public static final transient int requestCode = 2012;

    public String datas;

    public void netDo(Context context, CommonSender obj, HashMap<String, UploadTypeStreamMatchs> map,
                      NetResopnseListener listener) {

        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> bean = new BeanLoginedRequest<CommonSender>(obj);
        bean.code = fingerPrint;

        // Starts as an empty string, so if encoding throws, an empty "param" value is sent rather
        // than null.
        String param = "";
        try {
            // The same bean is sent twice: its URL-encoded toString() here as a form field, and
            // its toEncodeRequest() in the URI query below.
            param = URLEncoder.encode(bean.toString(), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogFactory.getLog(this.getClass()).error(e.getMessage(), e);

        }

        HashMap<String, String> stringMaps = new HashMap<String, String>();

        stringMaps.put("param", param);

        netHttpDialogUpload(requestCode, context, NetUtil.createUri("https",
                "www.finance.example/webapi", -1,
                "/api/ProductManager/ModifyInsuranceProduct", bean.toEncodeRequest(), null), listener, map, stringMaps);

    }

}

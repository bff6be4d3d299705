/*
 * Loads the logged-in user's coin history. netGetGetCoinsHistory takes an EncodeRequest the caller
 * has already built, puts its encoded form into the query string and calls netDialogDo with
 * request code 2004. Unlike the fingerprint-stamping receivers, it adds nothing to the caller's
 * params.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GoldRecordEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

/**
 * 获取金币记录返回实体
 *
 */

public class GoldRecordRecevier extends AbstractLoginedNetRecevier implements Serializable {
    public static final transient int requestCode = 2004;
    private static final transient long serialVersionUID = -3446480845934577797L;
    /**
     * List of coin records carried by this response.
     */
    public List<GoldRecordEntity> datas;

    /**
     * 请求得到金币记录
     */
    public void netGetGetCoinsHistory(Context context, EncodeRequest params, NetResopnseListener listener) {

        netDialogDo(requestCode, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api//Coin/GetCoinsHistory", params.toEncodeRequest(), null), listener, false);

    }
}

/*
 * Fetches one set of financial data from /api/FinancialData/GetFinancialDataByID over https into a
 * FinaceExaminationEntity. Unlike the CommonSender-based receivers, netGetFinancialDataByClientId
 * takes a ready-built EncodeRequest and sets no fingerprint code itself. It only encodes that
 * request into the URI query and calls the inherited netDialogDo with request code 210.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

public class GetFinancialDataByIDNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    public static final transient int requestGetFinancialDataByClientId = 210;

    private static final transient long serialVersionUID = -3446480845934577798L;

    /**
     * Not assigned in this class; null until set from outside.
     */
    public FinaceExaminationEntity datas;

    /**
     * The caller must fill xco before the call; a null xco throws NullPointerException at
     * xco.toEncodeRequest().
     */
    public void netGetFinancialDataByClientId(Context context, EncodeRequest xco, NetResopnseListener netListener) {
        netDialogDo(requestGetFinancialDataByClientId, context, NetUtil.createUri("https", "www.finance.example/webapi", -1,
                "/api/FinancialData/GetFinancialDataByID", xco.toEncodeRequest(), null), netListener, false);
    }

}

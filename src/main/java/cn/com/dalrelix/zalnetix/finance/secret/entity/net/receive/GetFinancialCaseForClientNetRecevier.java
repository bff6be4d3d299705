/*
 * Loads or searches financial cases through two endpoints that share one request shape, both over
 * http. netDo targets /api/Users/GetFinancialCase and netDoSearch targets
 * /api/Users/SearchFinancialCase. Each wraps the CommonSender in a BeanRequest, sets the
 * fingerprint code and encodes the request into the URI query. Both send request code 2008, and
 * the result is typed as an ArrayList of FinancialCaseBean.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.NetUtil;

public class GetFinancialCaseForClientNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

    public static final transient int requestCode = 2008;

    /**
     * Not assigned in this class; it stays null until set from outside.
     */
    public ArrayList<FinancialCaseBean> datas;

    public void netDo(Context context, CommonSender comm, NetResopnseListener netListener) {
        String code = RootApplication.getFingerPrint();
        BeanRequest xco = new BeanRequest(comm);
        xco.code = code;
        netDialogDo(
                requestCode,
                context,
                NetUtil.createUri("http", "www.finance.example/webapi", -1,
                        "/api/Users/GetFinancialCase", xco.toEncodeRequest(), null),
                netListener, false);
    }

    /**
     * Differs from netDo in its endpoint and in calling the inherited netDo instead of
     * netDialogDo; because both methods send code 2008, the code alone does not separate a search
     * from a plain load.
     */
    public void netDoSearch(Context context, CommonSender comm, NetResopnseListener netListener) {
        String code = RootApplication.getFingerPrint();
        BeanRequest xco = new BeanRequest(comm);
        xco.code = code;
        netDo(
                requestCode,
                context,
                NetUtil.createUri("http", "www.finance.example/webapi", -1,
                        "/api/Users/SearchFinancialCase", xco.toEncodeRequest(), null),
                netListener, false);
    }

}

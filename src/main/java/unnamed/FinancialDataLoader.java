/*
 * Fetches a client's financial examination data by client id and reports through different
 * onNetResult overloads. It passes the flow id and the result when both the financial data and the
 * report are present, the flow id alone when either is missing, and no arguments on a network
 * error. Callers construct it and call start. Responses for other flows are ignored after the base
 * handling.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.request.PersonInfoSend;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

public class FinancialDataLoader extends NetResopnseImplListener{

    Context context;
    Long clientId;//客户id

    NetResultListener listener;

    public FinancialDataLoader(Context context,Long clientId,NetResultListener listener){
        this.context = context;
        this.clientId = clientId;
        this.listener = listener;
    }

    public void start(){
        requestFinancialData();
    }

    private void requestFinancialData() {

        // Only the client id goes into the request; unlike the advisor tasks, no logged-in check
        // is made.
        PersonInfoSend mSender = new PersonInfoSend(clientId);
        String tempMark = RootApplication.getFingerPrint();
        BeanRequest<?> request = new BeanRequest<PersonInfoSend>(mSender);
        request.code = tempMark;
        FianceExaminatiosGetInfoNetRecevier mRecevier = new FianceExaminatiosGetInfoNetRecevier();

        mRecevier.netGetFinancialDataByClientId(this.context, request, this);

    }

    @Override
    public <T> void onResponse(int flowId, String hint, T result) {

        super.onResponse(flowId, hint, result);
        if (flowId == FianceExaminatiosGetInfoNetRecevier.requestGetFinancialDataByClientId && result instanceof FianceExaminatiosGetInfoNetRecevier) {
            FianceExaminatiosGetInfoNetRecevier mRecevier = (FianceExaminatiosGetInfoNetRecevier) result;
            // Both parts must be present; for example, data with a null report takes the
            // flow-id-only path.
            if (mRecevier.datas != null && mRecevier.datas.financialData != null && mRecevier.datas.financialReport != null) {//有财务数据和报告
                if(listener!=null)listener.onNetResult(flowId,result);
            } else {//缺少财务数据或报告
                if(listener !=null)listener.onNetResult(flowId);
            }
        }
    }

    @Override
    public void onErrorResponse(int flowId, String hint, VolleyError error) {
        super.onErrorResponse(flowId, hint, error);
        // The call with no arguments is the only error signal; neither the flow id nor the error
        // is passed on.
        if(listener != null)listener.onNetResult();
    }
}

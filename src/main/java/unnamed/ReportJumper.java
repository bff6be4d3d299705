/*
 * Opens the third-level control activity with fragment index 3115 for one report. It packs a
 * report entity, built from the id, plan name and client id, into the extras together with two
 * display flags. open and onClick do the same thing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;

public class ReportJumper {

    boolean shouldLabelRead;
    boolean shouldShowImport = false;
    Context context;
    String reportId;//报告id
    String planName;//计划名称
    Long clientId;//客户id

    public ReportJumper(Context context, String reportId, String planName, Long clientId){
        this.context = context;
        this.reportId = reportId;
        this.planName = planName;
        this.clientId = clientId;
    }

    public void onClick() {

        FinanceReportInfoEntity mEntity = new FinanceReportInfoEntity();
        // reportId must be a decimal number; otherwise parseLong throws NumberFormatException
        // before any screen opens.
        mEntity.id = Long.parseLong(reportId);
        mEntity.planName = planName;
        mEntity.clientId = clientId;
        Intent mIntent = new Intent(context,
                FuctionsFinanceSecretThirdControlActivity.class);
        mIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                3115);
        Bundle bundle = new Bundle();
        // The flags are read at launch time, so setShouldLabelRead must be called before open.
        bundle.putSerializable("FinancePlanHistorySimuklateFragment_NESSARY_PARAMS", mEntity);
        bundle.putBoolean("shouldShowImport",shouldShowImport);
        bundle.putBoolean("shouldLabelRead",shouldLabelRead);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    public void open(){
        onClick();
    }

    public void setShouldLabelRead(boolean shouldLabelRead) {
        this.shouldLabelRead = shouldLabelRead;
    }
}

/*
 * Opens EasemoChatActivity for the demand's publisher when the consult button of a
 * FinanceDemandViewHolder2 row is tapped. It passes the entity's clientEasemobId as "userId" and
 * AdvisorDetailInFragment's canonical class name under a second key. It reaches a Context through
 * the holder's adapter, and the holder shows the button only when that id is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoChatActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AdvisorDetailInFragment;

class ConsultClickListener implements View.OnClickListener {
    ConsultClickListener(FinanceDemandViewHolder2 financedemandviewholder,
                         GetFinancialNeedsListRecevier.FinanceDemandEntity entity1) {
        this.owner = financedemandviewholder;
        this.entity = entity1;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.demandAdapter.context, EasemoChatActivity.class);
        intent.putExtra("userId", entity.clientEasemobId);
        intent.putExtra("EasemoChatActivity_commin", AdvisorDetailInFragment.class.getCanonicalName());
        owner.demandAdapter.context.startActivity(intent);
    }

    final FinanceDemandViewHolder2 owner;
    final GetFinancialNeedsListRecevier.FinanceDemandEntity entity;
}

/*
 * Handles taps on an advisor card. A tap on the consult view asks for a login prompt and opens the
 * consult target. A tap on any other view, such as the card itself, opens the advisor detail with
 * no prompt.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl.NavTarget;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.AdvisorInfoBean;

class AdvisorCardClickListener implements OnClickListener
{
    final AdvisorInfoBean advisorInfo;
    final View            vConsult;
    final AdvisorCardPagerAdapter   adapter;

    AdvisorCardClickListener(AdvisorCardPagerAdapter adapter, View vConsult,
            AdvisorInfoBean advisorInfo)
    {
        this.adapter = adapter;
        this.vConsult = vConsult;
        this.advisorInfo = advisorInfo;
    }

    @Override
    public void onClick(View v)
    {
        boolean promptLogin = false;
        NavTarget target = NavTarget.DETAIL;
        // Comparing by identity works because the same listener is attached to both the consult
        // view and the whole card.
        if (v == vConsult) {
            promptLogin = true;
            target = NavTarget.CONSULT;
        }

        new AdvisorInfoGoToControl(adapter.fragment.rootActivity, advisorInfo.getUserId(),
                promptLogin, target).start();
    }
}

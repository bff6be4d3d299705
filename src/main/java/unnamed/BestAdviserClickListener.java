/*
 * Click handler for one best adviser page: it reads the adviser at its position in the fragment's
 * params list and starts an AdvisorDetailLoader with the fragment's activity and that adviser's
 * id.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.BestAdviserBannerFragment;

class BestAdviserClickListener implements View.OnClickListener {
    final BestAdviserPagerAdapter owner;
    final int position;

    BestAdviserClickListener(BestAdviserPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Long.parseLong throws NumberFormatException if getId returns a string that is not a
        // number.
        new AdvisorDetailLoader(owner.fragment.rootActivity, Long.parseLong(((HomePersonEntity_UI2.BestAdvisorsBean) BestAdviserBannerFragment.getParams(owner.fragment).get(position)).getId())).start();
    }
}

package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.FuctionInvestTemplateProtectedActivity;

/**
 * Exposes a tag, a FuctionInvestTemplateProtectedActivity.SaveState, and a reset.
 */
public interface SaveStateSource {
     String getTag();

     FuctionInvestTemplateProtectedActivity.SaveState getSaveState();

     void reset();
}

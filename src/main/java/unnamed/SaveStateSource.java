package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.FuctionInvestTemplateProtectedActivity;

/**
 * Exposes a tag, a FuctionInvestTemplateProtectedActivity.SaveState, a reset and the template type.
 */
public interface SaveStateSource {
     String getTag();

     FuctionInvestTemplateProtectedActivity.SaveState getSaveState();

     void reset();

     /** The template's risk type; a source gives it under this name or as getRiskProfileName. */
     default String getTemplateType() {
          return getRiskProfileName();
     }

     default String getRiskProfileName() {
          return getTemplateType();
     }
}

/*
 * Dialog callback for the discard prompt that handleBack shows in Save mode. A confirming choice
 * closes the host activity; any other choice does nothing, so the screen stays in edit mode.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class AdvisorInvestTemplateTypeInputFragment$DiscardEditsListener extends DialogResultListener
{

    final AdvisorInvestTemplateTypeInputFragment fragment;

    AdvisorInvestTemplateTypeInputFragment$DiscardEditsListener(AdvisorInvestTemplateTypeInputFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResultSelect(boolean isClicked)
    {
        if(isClicked)
            fragment.rootActivity.finish();
    }
}

package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class AdvisorInvestTemplateTypeInputFragment$3 extends DialogResultListener
{

    final AdvisorInvestTemplateTypeInputFragment fragment;

    AdvisorInvestTemplateTypeInputFragment$3(AdvisorInvestTemplateTypeInputFragment owner)
    {
        super();
        fragment = owner;
    }

    @Override
    public void onResultSelect(boolean isClicked)
    {
        // Only the confirm choice finishes the activity and drops unsaved edits. Cancel leaves the
        // screen in Save mode.
        if(isClicked)
            fragment.rootActivity.finish();
    }
}

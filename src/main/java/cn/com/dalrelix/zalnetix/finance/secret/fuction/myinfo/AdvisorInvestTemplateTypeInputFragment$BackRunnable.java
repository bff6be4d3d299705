package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

/**
 * Posted with a delay from the back tap so the keyboard is gone before handleBack runs.
 */
class AdvisorInvestTemplateTypeInputFragment$1 implements Runnable
{
    
    @Override
    public void run()
    {
        fragment.handleBack();
    }

    final AdvisorInvestTemplateTypeInputFragment fragment;

    AdvisorInvestTemplateTypeInputFragment$1(AdvisorInvestTemplateTypeInputFragment owner)
    {
        fragment = owner;
    }
}

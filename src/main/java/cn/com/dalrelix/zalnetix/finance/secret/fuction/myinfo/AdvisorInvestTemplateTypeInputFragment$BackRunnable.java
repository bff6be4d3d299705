/*
 * Deferred back action: when it runs after the posted delay, it hands control to the fragment's
 * handleBack, which picks between leaving and a confirmation dialog.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

class AdvisorInvestTemplateTypeInputFragment$BackRunnable implements Runnable
{
    
    @Override
    public void run()
    {
        fragment.handleBack();
    }

    final AdvisorInvestTemplateTypeInputFragment fragment;

    AdvisorInvestTemplateTypeInputFragment$BackRunnable(AdvisorInvestTemplateTypeInputFragment fragment)
    {
        this.fragment = fragment;
    }
}

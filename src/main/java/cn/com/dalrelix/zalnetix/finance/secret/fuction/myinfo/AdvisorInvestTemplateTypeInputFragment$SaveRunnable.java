/*
 * Deferred save action, posted after the keyboard is hidden. It calls doSave, which either enters
 * edit mode or validates the list and sends it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

class AdvisorInvestTemplateTypeInputFragment$SaveRunnable
    implements Runnable
{

    final AdvisorInvestTemplateTypeInputFragment fragment;

    AdvisorInvestTemplateTypeInputFragment$SaveRunnable(AdvisorInvestTemplateTypeInputFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.doSave();
    }
}

package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

/**
 * Runs doSave 200 ms after the save/edit tap, once the keyboard has closed.
 */
class AdvisorInvestTemplateTypeInputFragment$2
    implements Runnable
{

    final AdvisorInvestTemplateTypeInputFragment fragment;

    AdvisorInvestTemplateTypeInputFragment$2(AdvisorInvestTemplateTypeInputFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void run()
    {
        fragment.doSave();
    }
}

/*
 * Two screen modes: Update is viewing with an edit button, and Save is editing with a save button.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

public enum AdvisorInvestTemplateTypeInputFragment$SaveState
{
    Save,
    Update
}

/*
 * Modes of the template screen: Save edits weights, Update shows edit.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

/**
 * 添加产品页面的保存/编辑状态
 */
public  enum SaveState{
    Save,Update
}

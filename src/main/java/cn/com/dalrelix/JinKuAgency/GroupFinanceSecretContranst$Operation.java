/*
 * Top-level enum, a distinct type from the nested Operation enum.
 */
package cn.com.dalrelix.JinKuAgency;

/**
 * 用于标识添加、更新和查看的Operation操作
 */
public enum GroupFinanceSecretContranst$Operation {
    ADD, UPDATE,VIEW  ;
}

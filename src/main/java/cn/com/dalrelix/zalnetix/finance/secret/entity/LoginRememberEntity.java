/*
 * Plain record of a remembered login (name, password, auth code and a check flag) under a Long id,
 * stored through the DAO class named in its table annotation.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

/**
 * The dao attribute is a fully qualified class name held in a string, so renaming or moving that
 * DAO class must be mirrored here by hand.
 */
@SQLiteLinkTable(dao =  "cn.com.dalrelix.zalnetix.finance.secret.dao.LoginRememberEntityDao")
public class LoginRememberEntity implements Serializable {
    public Long id;
    public String loginName;
    public String loginPassword;
    public String authCode;
    public Boolean loginCheck;

    public LoginRememberEntity() {
    }

    public LoginRememberEntity(Long id) {
        this.id = id;
    }

    /**
     * Sets every field. The no-arg and one-id constructors leave the rest null, including the
     * boxed loginCheck, which callers must null-check before unboxing.
     */
    public LoginRememberEntity(Long id, String loginName, String loginPassword, String authCode, Boolean loginCheck) {
        this.id = id;
        this.loginName = loginName;
        this.loginPassword = loginPassword;
        this.authCode = authCode;
        this.loginCheck = loginCheck;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public Boolean getLoginCheck() {
        return loginCheck;
    }

    public void setLoginCheck(Boolean loginCheck) {
        this.loginCheck = loginCheck;
    }
}

/*
 * Collects registration and account form fields, including passwords, location and invite data, as
 * public fields with a fixed serialVersionUID.
 */
package cn.com.dalrelix.JinKuAgency.entity;

import java.io.Serializable;

public class GroupRegeditUserEntity implements Serializable{
    public String userName;
    public String mobileNumber;
    public String password;
    public String authCode;
    /**
     * The boxed Long and Integer stay null until set, while the boolean flag below defaults to
     * false.
     */
    public Long agencyId;
    public Integer cityId;
    public String officeLongitude;
    public String officeLatitude;
    public String officeAddress;

    public String inviteCode;

    public String source;

    public String userType;

    /** 投顾简介 **/
    public String introduction;

    /** 是否有下级 **/
    public boolean hasSubBranch;

    public String oldPassword;

    /** 确认密码 **/
    public String confirmPassword;


    private static final long serialVersionUID = -746803746277779177L;
}

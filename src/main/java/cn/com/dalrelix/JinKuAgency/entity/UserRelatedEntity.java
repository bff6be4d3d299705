/*
 * Holds per-user counts for accounts, securities, warnings and client stages; all are ints, so
 * unset counts read 0, and the class is not Serializable.
 */
package cn.com.dalrelix.JinKuAgency.entity;

public class UserRelatedEntity {

    public Long id;

    public int accountCount;
    public int securityCount;
    public int warningCount;

    /** 预约客户 **/
    public int appointmentClientCount;

    /** 意向客户 **/
    public int potentialClientCount;

    /** 签约客户 **/
    public int formalClientCount;
}

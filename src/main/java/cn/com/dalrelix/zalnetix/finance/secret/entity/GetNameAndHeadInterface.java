/*
 * Read-only contract exposing a name, a head URL and a Long main id.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

public interface GetNameAndHeadInterface {
    String getName();
    String getHeadUrl();
    Long getMainId();
}

/*
 * Holds one banner's title, image URL and link URL as plain public strings.
 */
package cn.com.dalrelix.JinKuAgency.entity;

import java.io.Serializable;

public class GroupBannerInfoEntity implements Serializable {
    public String title;
    public String imgUrl;
    public String linkUrl;
}

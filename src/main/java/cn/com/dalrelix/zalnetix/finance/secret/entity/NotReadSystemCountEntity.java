/*
 * Field bag for an unread system message summary: type name, id, content, creation time and type
 * as strings, plus an int count.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

public class NotReadSystemCountEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String messageTypeName;
    public String messageId;
    public String messageContent;
    public String createTime;
    public String messageType;
    public int systemMsgCount;
}

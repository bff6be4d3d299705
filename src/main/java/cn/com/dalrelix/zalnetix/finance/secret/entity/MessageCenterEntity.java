/*
 * Message center row holding a title, a description and a count, all set by its only constructor
 * and left public.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

public class MessageCenterEntity implements Serializable{

    private static final long serialVersionUID = 1L;
    public String messageTitle;
    public String describle;
    public int num;
    public MessageCenterEntity(String messageTitle,String describle,int num){
        this.messageTitle  = messageTitle;
        this.describle = describle;
        this.num = num;
    }
}

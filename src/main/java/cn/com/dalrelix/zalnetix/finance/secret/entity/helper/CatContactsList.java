/*
 * Serializable holder that wraps a list of ChatContactsEntity so the whole list can be passed as
 * one object.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ChatContactsEntity;

import java.io.Serializable;
import java.util.List;

public class CatContactsList implements Serializable
{
    private static final long serialVersionUID = 1L;

    public List<ChatContactsEntity> datas;
}

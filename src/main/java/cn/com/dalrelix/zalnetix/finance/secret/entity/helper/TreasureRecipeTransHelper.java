/*
 * Serializable carrier that pairs a client id with a list of TreasureRecipeEntity, so both can be
 * passed together as one object.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class TreasureRecipeTransHelper implements Serializable
{
    private static final long serialVersionUID = -248619094298690210L;

    public Integer clientId;

    public ArrayList<TreasureRecipeEntity> datas;
}

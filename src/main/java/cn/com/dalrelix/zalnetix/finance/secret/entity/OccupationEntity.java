/*
 * One occupation entry pairing a parent name with a child name and a selection flag under a Long
 * id, persisted through the annotated DAO.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao =  "cn.com.dalrelix.zalnetix.finance.secret.dao.OccupationEntityDao")
public class OccupationEntity implements Serializable {
    public Long id;
    public String parentOccupationName;
    public String childOccupationName;
    /**
     * isSelect is a boxed Boolean. Rows built by the no-arg or one-id constructor hold null here,
     * and getIsSelect returns that null as is.
     */
    public Boolean isSelect;

    public OccupationEntity() {
    }

    public OccupationEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order. Swapping the two name strings still compiles, since both are
     * String.
     */
    public OccupationEntity(Long id, String parentOccupationName, String childOccupationName, Boolean isSelect) {
        this.id = id;
        this.parentOccupationName = parentOccupationName;
        this.childOccupationName = childOccupationName;
        this.isSelect = isSelect;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParentOccupationName() {
        return parentOccupationName;
    }

    public void setParentOccupationName(String parentOccupationName) {
        this.parentOccupationName = parentOccupationName;
    }

    public String getChildOccupationName() {
        return childOccupationName;
    }

    public void setChildOccupationName(String childOccupationName) {
        this.childOccupationName = childOccupationName;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }
}

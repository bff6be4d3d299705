/*
 * Stores a start page URL under a Long id, persisted through the annotated DAO.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao =  "cn.com.dalrelix.zalnetix.finance.secret.dao.NavigationPageEntityDao")
public class NavigationPageEntity implements Serializable {
    public Long id;
    public String startPageUrl;

    public NavigationPageEntity() {
    }

    public NavigationPageEntity(Long id) {
        this.id = id;
    }

    /**
     * The id is a boxed Long. The no-arg and one-id constructors leave startPageUrl null until it
     * is set.
     */
    public NavigationPageEntity(Long id, String startPageUrl) {
        this.id = id;
        this.startPageUrl = startPageUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStartPageUrl() {
        return startPageUrl;
    }

    public void setStartPageUrl(String startPageUrl) {
        this.startPageUrl = startPageUrl;
    }
}

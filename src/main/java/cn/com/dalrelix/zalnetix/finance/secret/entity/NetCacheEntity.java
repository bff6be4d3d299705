/*
 * Caches raw response text per request URL in a local table and reads it back. Both static methods
 * first cut the URL down to scheme, host, port and path so that they agree on the key. Each then
 * opens the main SQL connection, looks the key up with a native query on the URL column, and
 * closes the connection. updateNetCache rewrites the first matching row or inserts a new one,
 * stamping the current time; selectNetCache returns the stored text, or "{}" when nothing matches.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.NetCacheEntityDao;

import de.greenrobot.dao.query.NativeQueryBuilder;
import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;
import java.util.List;

import unnamed.NetUtil;

@SQLiteLinkTable(dao =  "cn.com.dalrelix.zalnetix.finance.secret.dao.NetCacheEntityDao")
public class NetCacheEntity implements Serializable {
    public Long id;
    public String url;
    public String datas;
    public Date updateTime;
    public NetCacheEntity() {
    }
    public NetCacheEntity(Long id) {
        this.id = id;
    }
    public NetCacheEntity(Long id, String url, String datas, Date updateTime) {
        this.id = id;
        this.url = url;
        this.datas = datas;
        this.updateTime = updateTime;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getDatas() {
        return datas;
    }
    public void setDatas(String datas) {
        this.datas = datas;
    }
    public Date getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * url可能带时间戳等参数，去掉参数部分后作为缓存的键
     */
    public static void updateNetCache(String url , String datas){
        try {
            URI uri = URI.create(url);
        url = NetUtil.createUri(uri.getScheme(),uri.getHost(),uri.getPort(),uri.getPath(),null,null).toString();
        } catch (Exception e) {
            // A URL that URI.create rejects is kept as given and used as the key unchanged.
            e.printStackTrace();
        }
        NetCacheEntityDao netCacheEntityDao = (NetCacheEntityDao) FinanceSecretApplication.getMainSqlService().openConnect()
                .getDao(NetCacheEntity.class);
        NativeQueryBuilder queryBuilder = netCacheEntityDao.queryBuilderNative();
        queryBuilder.setRealSql(
                "select * from " + netCacheEntityDao.getTablename() + " where URL = ? ");
        queryBuilder.setSelectionArgs(new String[]{url});
        List list = queryBuilder.nativeBuild().forCurrentThread().list();
        // Only the first matching row is rewritten. Any further rows with the same URL are left as
        // they are.
        if (list != null && list.size() > 0) {
            NetCacheEntity netCacheEntity = (NetCacheEntity) list.get(0);
            netCacheEntity.url = url;
            netCacheEntity.datas = datas;
            netCacheEntity.updateTime = new Date();
            netCacheEntityDao.update(netCacheEntity);
        } else {
            NetCacheEntity netCacheEntity = new NetCacheEntity();
            netCacheEntity.url = url;
            netCacheEntity.datas = datas;
            netCacheEntity.updateTime = new Date();
            netCacheEntityDao.insert(netCacheEntity);
        }
        FinanceSecretApplication.getMainSqlService().closeConnect();
    }

    public static String selectNetCache(String url){
        // The text "{}" is returned whenever no row matches, so callers get that text rather than
        // null.
        String  datas = "{}";
        try {
            URI uri = URI.create(url);
            // This must match the normalization in updateNetCache exactly, or lookups will miss
            // the rows it stored.
            url = NetUtil.createUri(uri.getScheme(),uri.getHost(),uri.getPort(),uri.getPath(),null,null).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetCacheEntityDao netCacheEntityDao = (NetCacheEntityDao) FinanceSecretApplication.getMainSqlService().openConnect()
                .getDao(NetCacheEntity.class);
        NativeQueryBuilder queryBuilder = netCacheEntityDao.queryBuilderNative();
        queryBuilder.setRealSql(
                "select * from " + netCacheEntityDao.getTablename() + " where URL = ? ");
        queryBuilder.setSelectionArgs(new String[]{url});
        List list = queryBuilder.nativeBuild().forCurrentThread().list();
        if (list != null && list.size() > 0) {
            // A stored row whose datas is null yields null here, not the default.
            datas = ((NetCacheEntity) list.get(0)).datas;
        }
        FinanceSecretApplication.getMainSqlService().closeConnect();
        return datas;
    }
}

/*
 * Stores APK download records (URL, version, local file name, prompt flag) in the main SQLite
 * database through their DAO. getUpdateApkEntity looks for rows matching both URL and version,
 * reuses the first match and deletes the rest, and otherwise returns a new entity that is not
 * saved. saveUpdateApkEntity deletes every row with the same URL and then inserts the given
 * entity. Both methods open the shared connection, fetch the DAO, query, and call closeConnect
 * before returning.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import cn.com.dalrelix.zalnetix.finance.secret.dao.UpdateApkEntityDao;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import de.greenrobot.dao.query.NativeQueryBuilder;
import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.List;

/**
 * <br>功能简述:更新APK实体类
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.UpdateApkEntityDao")
public class UpdateApkEntity implements Serializable {
    public Long id;
    /**
     * 本地当前版本号
     */
    public Float versionNo;
    /**
     * 远程请求下载Apk的网址
     */
    public String apkUrl;
    /**
     * 本地存储的Apk名称
     */
    public String apkName;
    /**
     * 是否需要在界面中进行提示
     */
    public Boolean isTips;

    public UpdateApkEntity() {
    }

    public UpdateApkEntity(Long id) {
        this.id = id;
    }

    public UpdateApkEntity(Long id, Float versionNo, String apkUrl, String apkName, Boolean isTips) {
        this.id = id;
        this.versionNo = versionNo;
        this.apkUrl = apkUrl;
        this.apkName = apkName;
        this.isTips = isTips;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Float versionNo) {
        this.versionNo = versionNo;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public Boolean getIsTips() {
        return isTips;
    }

    public void setIsTips(Boolean isTips) {
        this.isTips = isTips;
    }

    /**
     * <br>功能简述:生成一个UpdateApkEntity对象,数据库中已有相同网址和版本号的数据时取出使用
     */
    public static UpdateApkEntity getUpdateApkEntity(String url, String name, float version) {
        UpdateApkEntity updateApkEntity = new UpdateApkEntity();
        updateApkEntity.setApkName(name);
        updateApkEntity.setVersionNo(version);
        // A new entity defaults to no prompt. A stored row that matches replaces this object, so
        // it keeps its own isTips.
        updateApkEntity.setIsTips(false);
        updateApkEntity.setApkUrl(url);
        //查询数据库中是否有update对象,有就取出使用
        UpdateApkEntityDao dao = (UpdateApkEntityDao) RootApplication.getMainSqlService().openConnect()
                .getDao(UpdateApkEntity.class);

        NativeQueryBuilder builder = dao.queryBuilderNative();
        builder.setRealSql("select * from " + dao.getTablename() + " where APK_URL = ? and VERSION_NO = ? ");
        // version + "" binds the float in its Java string form, for example 2.0f becomes "2.0".
        builder.setSelectionArgs(new String[]{url, version + ""});

        List<UpdateApkEntity> result = builder.nativeBuild().forCurrentThread().list();
        // When rows match, the caller gets the stored row, not the one built above, so its id and
        // isTips come from the database.
        if (null != result && result.size() >= 1) {
            //保留一条进行使用,其余数据进行删除
            updateApkEntity = result.get(0);
            // Removing index 0 keeps the reused row out of the delete. For example, three matches
            // leave two rows to delete in one transaction.
            result.remove(0);

            dao.deleteInTx(result);
        }
        RootApplication.getMainSqlService().closeConnect();
        return updateApkEntity;
    }

    /**
     * 保存新Entity到数据库中,并删除原先相同网址的数据
     */
    public static void saveUpdateApkEntity(UpdateApkEntity updateApkEntity) {
        //查询数据库中相同网址的旧数据
        UpdateApkEntityDao dao = (UpdateApkEntityDao) RootApplication.getMainSqlService().openConnect()
                .getDao(UpdateApkEntity.class);

        NativeQueryBuilder builder = dao.queryBuilderNative();
        // The match is on URL alone, so rows for older versions with the same URL are removed too.
        builder.setRealSql("select * from " + dao.getTablename() + " where APK_URL = ? ");
        builder.setSelectionArgs(new String[]{updateApkEntity.getApkUrl()});

        List<UpdateApkEntity> result = builder.nativeBuild().forCurrentThread().list();
        //将旧的apk数据删除
        if (null != result && result.size() >= 1) {
            // The old rows are deleted before insertOrReplaceInTx, which leaves the passed entity
            // as the only row for this URL.
            dao.deleteInTx(result);
        }
        //保存新的apk数据
        dao.insertOrReplaceInTx(updateApkEntity);

        // Runs after both the delete and the insert, so the connection stays open through the
        // whole sequence.
        RootApplication.getMainSqlService().closeConnect();
    }
}

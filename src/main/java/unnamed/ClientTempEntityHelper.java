/*
 * Keeps per-user temporary client rows in the main SQL database through greenDAO. upsertClientTemp
 * replaces the row matching an easemob id and user id, and the two finders return one row by id or
 * by easemob id. Each call opens a connection from FinanceSecretApplication's main SQL service. It
 * then runs a raw select built from the DAO's table and column names with string arguments and
 * takes the first row. fillPinyin gives an entity a pinyin key before it is inserted.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.ClientTempEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientTempEntity;
import cn.com.dalrelix.zalnetix.sdk.util.chinese.ToPinYin;

import de.greenrobot.dao.query.NativeQueryBuilder;
import de.greenrobot.dao.query.Query;

import java.util.List;

public class ClientTempEntityHelper {
    public static void fillPinyin(ClientTempEntity cts){
        // Fills only when no pinyin is present, so an existing value is never recomputed. When the
        // conversion yields null or empty, the entity gets the placeholder "#" and its fullName is
        // set to "".
        if(cts.clientPinyin == null || "".equals(cts.clientPinyin) ){
            String pinyin = ToPinYin.getFullPinYin(cts.fullName);
            if(pinyin == null || "".equals(pinyin)){
                cts.clientPinyin = "#";
                cts.fullName = "";
            }else {
                cts.clientPinyin = pinyin;
            }
        }
    }

    /** insert or replace a client temp entry */
    public static void upsertClientTemp(Long userId,ClientTempEntity cts) {
        // An entity without an easemob id returns here, before any connection is opened.
        if(cts.easemobId==null)return;
        ClientTempEntityDao clienttempEntityDao = (ClientTempEntityDao) FinanceSecretApplication.getMainSqlService().openConnect().getDao(ClientTempEntity.class);

        NativeQueryBuilder<ClientTempEntity> nativeQueryBuilder = clienttempEntityDao.queryBuilderNative();
        nativeQueryBuilder.setRealSql("select * from "+clienttempEntityDao.getTablename()+" where " +
                ClientTempEntityDao.Properties.EasemobId.columnName + " = ? and " +
                ClientTempEntityDao.Properties.UserId.columnName + " = ?");
        // Arguments are bound as strings through concatenation, so a null userId is sent as the
        // text "null".
        nativeQueryBuilder.setSelectionArgs(new String[]{cts.easemobId+"",userId+""});
        Query<ClientTempEntity> clienttempquery = nativeQueryBuilder.nativeBuild().forCurrentThread();
        List<ClientTempEntity> clienttempEntityList = clienttempquery.list();

        // Both branches end with the same fill and insert; the else branch first deletes the first
        // match, so only one row is removed even if the query returned several.
        if(clienttempEntityList == null || clienttempEntityList.size() < 1){
            fillPinyin(cts);
            clienttempEntityDao.insert(cts);
        }else{
            clienttempEntityDao.delete(clienttempEntityList.get(0));
            // fillPinyin works on the incoming entity, not the deleted row, so a pinyin stored on
            // the old row is not carried over.
            fillPinyin(cts);
            clienttempEntityDao.insert(cts);
        }
        // Closed after the write on both branches.
        FinanceSecretApplication.getMainSqlService().closeConnect();
    }


    public static ClientTempEntity findById(Long userId,Long id){
        ClientTempEntityDao clienttempEntityDao = (ClientTempEntityDao) FinanceSecretApplication.getMainSqlService().openConnect().getDao(ClientTempEntity.class);

        NativeQueryBuilder<ClientTempEntity> nativeQueryBuilder = clienttempEntityDao.queryBuilderNative();
        nativeQueryBuilder.setRealSql("select * from "+clienttempEntityDao.getTablename()+" where " + ClientTempEntityDao.Properties.Id.columnName + " = ? and " +
                ClientTempEntityDao.Properties.UserId.columnName + " = ?");
        nativeQueryBuilder.setSelectionArgs(new String[]{id+"",userId+""});
        Query<ClientTempEntity> clienttempquery = nativeQueryBuilder.nativeBuild().forCurrentThread();
        List<ClientTempEntity> clienttempEntityList = clienttempquery.list();

        if(clienttempEntityList == null || clienttempEntityList.size() < 1){
            // On no match the connection is closed before null is returned.
            FinanceSecretApplication.getMainSqlService().closeConnect();
            return null;
        }else{
            ClientTempEntity cte = clienttempEntityList.get(0);
            // When several rows match, the first in query order is returned.
            return cte ;
        }

    }


    /** find ClientTempEntity by easemob id */
    public static ClientTempEntity findByEasemobId(Long userId , String easemobId) {

        ClientTempEntityDao clienttempEntityDao = (ClientTempEntityDao) FinanceSecretApplication.getMainSqlService().openConnect().getDao(ClientTempEntity.class);

        NativeQueryBuilder<ClientTempEntity> nativeQueryBuilder = clienttempEntityDao.queryBuilderNative();
        nativeQueryBuilder.setRealSql("select * from "+clienttempEntityDao.getTablename()+" where " +
                ClientTempEntityDao.Properties.EasemobId.columnName + " = ? and " +
                ClientTempEntityDao.Properties.UserId.columnName + " = ? ");
        // A null easemobId is bound as the text "null" here, whereas upsertClientTemp returns
        // early on null.
        nativeQueryBuilder.setSelectionArgs(new String[]{easemobId+"",userId+""});
        Query<ClientTempEntity> clienttempquery = nativeQueryBuilder.nativeBuild().forCurrentThread();
        List<ClientTempEntity> clienttempEntityList = clienttempquery.list();

        if(clienttempEntityList == null || clienttempEntityList.size() < 1){
            FinanceSecretApplication.getMainSqlService().closeConnect();
            return null;
        }else{
            ClientTempEntity cte = clienttempEntityList.get(0);
            return cte ;
        }
    }
}

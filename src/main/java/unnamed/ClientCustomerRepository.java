/*
 * Stores client customer rows in the main local database through a generated DAO, keyed by owning
 * user id plus either row id or chat id. Each method opens a connection on the application's
 * shared SQL service, gets the DAO, runs a raw SQL query with bound arguments or a write, and
 * calls closeConnect on the paths shown. Inserts in replaceAll and saveEntity pass each entity
 * through fillPinyin first, so those rows get a non-empty sort key.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.ClientCustomerEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.sdk.util.chinese.ToPinYin;

import com.hyphenate.chat.EMClient;

import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ClientCustomerRepository
{

    /**
     * Computes clientPinyin from fullName only when it is null or empty, so an existing key is
     * never recomputed. When conversion yields null or empty, the key becomes "#" and fullName is
     * cleared, so such a row is stored with key "#" and an empty name.
     */
    public static void fillPinyin(ClientCustomerEntity ce)
    {
        if (ce.clientPinyin == null || "".equals(ce.clientPinyin))
        {
            String pinyin = ToPinYin.getFullPinYin(ce.fullName);
            if (pinyin == null || "".equals(pinyin))
            {
                ce.clientPinyin = "#";
                ce.fullName = "";
            }
            else
            {
                ce.clientPinyin = pinyin;
            }
        }
    }

    /**
     * Replaces the whole table with the given list. Every existing row is deleted first, then each
     * entity gets its pinyin key and all are written in one transaction. An empty list leaves the
     * table empty.
     */
    public static void replaceAll(List<ClientCustomerEntity> list)
    {
        ClientCustomerEntityDao dao = (ClientCustomerEntityDao) FinanceSecretApplication.getMainSqlService().openConnect()
                .getDao(ClientCustomerEntity.class);
        dao.deleteAll();

        for (int i = 0; i < list.size(); i++)
        {
            fillPinyin(list.get(i));
        }

        // insertOrReplace lets duplicate primary keys within the list collapse to the last one
        // instead of failing.
        dao.insertOrReplaceInTx(list);
        FinanceSecretApplication.getMainSqlService().closeConnect();
    }

    /**
     * Returns the first row matching both user id and row id, or null when none match. Ids become
     * strings by concatenation, so a null id is bound as the text "null".
     */
    public static ClientCustomerEntity findByUserAndId(Long userid, Long clientId)
    {
        ClientCustomerEntityDao dao = (ClientCustomerEntityDao) FinanceSecretApplication.getMainSqlService().openConnect()
                .getDao(ClientCustomerEntity.class);
        NativeQueryBuilder qb = dao.queryBuilderNative();
        String sql = "select * from " + dao.getTablename() + " where " + ClientCustomerEntityDao.Properties.UserId.columnName + " = ? and  "
                + ClientCustomerEntityDao.Properties.Id.columnName + " = ?";
        qb.setRealSql(sql);
        qb.setSelectionArgs(new String[] { userid + "", clientId + "" });
        List<ClientCustomerEntity> list = qb.nativeBuild().forCurrentThread().list();
        if (list == null || list.size() < 1)
        {
            FinanceSecretApplication.getMainSqlService().closeConnect();
            return null;
        }
        return list.get(0);
    }

    /**
     * Same lookup as findByUserAndId, but it matches the chat id column instead of the row id.
     */
    public static ClientCustomerEntity findByUserAndEasemobId(Long userid, String clientId)
    {
        ClientCustomerEntityDao dao = (ClientCustomerEntityDao) FinanceSecretApplication.getMainSqlService().openConnect()
                .getDao(ClientCustomerEntity.class);
        NativeQueryBuilder qb = dao.queryBuilderNative();
        String sql = "select * from " + dao.getTablename() + " where " + ClientCustomerEntityDao.Properties.UserId.columnName + " = ? and  "
                + ClientCustomerEntityDao.Properties.EasemobId.columnName + " = ?";
        qb.setRealSql(sql);
        qb.setSelectionArgs(new String[] { userid + "", clientId + "" });
        List<ClientCustomerEntity> list = qb.nativeBuild().forCurrentThread().list();
        if (list == null || list.size() < 1)
        {
            FinanceSecretApplication.getMainSqlService().closeConnect();
            return null;
        }
        return list.get(0);
    }

    /**
     * Finds the row the same way as findByUserAndId. When found, it removes the chat conversation
     * for its chat id (skipped when that id is null), then the system messages between user and
     * client, then the row. When nothing matches, no delete is made, but the connection is still
     * closed.
     */
    public static void deleteByUserAndId(Long userid, Long clientId)
    {
        ClientCustomerEntityDao dao = (ClientCustomerEntityDao) FinanceSecretApplication.getMainSqlService().openConnect()
                .getDao(ClientCustomerEntity.class);
        NativeQueryBuilder qb = dao.queryBuilderNative();
        String sql = "select * from " + dao.getTablename() + " where " + ClientCustomerEntityDao.Properties.UserId.columnName + " = ? and  "
                + ClientCustomerEntityDao.Properties.Id.columnName + " = ?";
        qb.setRealSql(sql);
        qb.setSelectionArgs(new String[] { userid + "", clientId + "" });
        List<ClientCustomerEntity> list = qb.nativeBuild().forCurrentThread().list();
        if (list == null || list.size() < 1)
        {
            // no data for delete
        }
        else
        {
            ClientCustomerEntity entity = list.get(0);
            if (entity.easemobId != null)
            {
                EMClient.getInstance().chatManager().deleteConversation(entity.easemobId, true);
            }
            SystemMsgManager.getInstance().deleteBySenderAndReceiver(userid, clientId);
            dao.delete(entity);
        }
        FinanceSecretApplication.getMainSqlService().closeConnect();
    }

    /**
     * Updates an existing row by primary key. A null entity or null id returns before any
     * connection is opened. No pinyin is filled here.
     */
    public static void updateEntity(ClientCustomerEntity entity)
    {
        if (entity == null || entity.id == null)
        {
            return;
        }
        ClientCustomerEntityDao dao = (ClientCustomerEntityDao) FinanceSecretApplication.getMainSqlService().openConnect()
                .getDao(ClientCustomerEntity.class);
        try
        {
            dao.update(entity);
        }
        catch (Exception e)
        {
            // update failures are ignored
        }
        FinanceSecretApplication.getMainSqlService().closeConnect();
    }

    /**
     * Returns a new empty list instead of null when the user has no rows, so callers can iterate
     * without a null check.
     */
    public static List<ClientCustomerEntity> findAllByUser(Long userid)
    {
        ClientCustomerEntityDao dao = (ClientCustomerEntityDao) FinanceSecretApplication.getMainSqlService().openConnect()
                .getDao(ClientCustomerEntity.class);
        NativeQueryBuilder qb = dao.queryBuilderNative();
        qb.setRealSql("select * from " + dao.getTablename() + " where " + ClientCustomerEntityDao.Properties.UserId.columnName + " = ?");
        qb.setSelectionArgs(new String[] { userid + "" });
        List<ClientCustomerEntity> list = qb.nativeBuild().forCurrentThread().list();
        if (list == null || list.size() < 1)
        {
            FinanceSecretApplication.getMainSqlService().closeConnect();
            return new ArrayList<ClientCustomerEntity>();
        }
        return list;
    }

    /**
     * Upserts by chat id alone: the query does not filter by user, so a row with the same chat id
     * under any user is deleted before the new entity is inserted. An entity without a chat id is
     * ignored.
     */
    public static void saveEntity(ClientCustomerEntity entity)
    {
        if (entity.easemobId == null)
        {
            return;
        }
        ClientCustomerEntityDao dao = (ClientCustomerEntityDao) FinanceSecretApplication.getMainSqlService().openConnect()
                .getDao(ClientCustomerEntity.class);
        NativeQueryBuilder qb = dao.queryBuilderNative();
        qb.setRealSql("select * from " + dao.getTablename() + " where " + ClientCustomerEntityDao.Properties.EasemobId.columnName + " = ?");
        qb.setSelectionArgs(new String[] { entity.easemobId + "" });
        List<ClientCustomerEntity> list = qb.nativeBuild().forCurrentThread().list();
        if (list == null || list.size() < 1)
        {
            fillPinyin(entity);
            dao.insert(entity);
        }
        else
        {
            dao.delete(list.get(0));
            fillPinyin(entity);
            dao.insert(entity);
        }
        FinanceSecretApplication.getMainSqlService().closeConnect();
    }
}

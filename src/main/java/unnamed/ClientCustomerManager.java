/*
 * Singleton entry point for client customer records. Six methods take a NetResopnseListener, and
 * each builds a task from the caller's context, user id, arguments, listener and error-dialog
 * flag, then calls run() on it. The two load methods hand a ClientDetailLoader an EventCallback
 * and LoadOptions instead. Lookups, saves and deletes go straight to ClientCustomerRepository.
 * ClientViewBinder gets the instance through getInstance(), checks findById or findByEasemobId
 * first, and calls a load method only when nothing is stored.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SortClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ClientCustomerManager implements ClientCustomerService {

    /**
     * Created lazily by getInstance and typed as the interface, so callers only see
     * ClientCustomerService.
     */
    private static ClientCustomerService instance;

    public static ClientCustomerService getInstance() {
        // Locking on the class object makes the null check and the creation one atomic step, so
        // concurrent first calls still get one instance.
        synchronized (ClientCustomerManager.class) {
            if (instance == null) {
                instance = new ClientCustomerManager();
            }
            return instance;
        }
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ClientCustomerManager(){}

     /** refresh ClientCustomer s list */
     public void refreshClients(Context context, Long userId ,NetResopnseListener netResopnseListener,boolean showErrorDialog) {
         new ClientListTask(context, userId ,netResopnseListener,showErrorDialog).run();
     }

    /** refresh ClientCustomer by id */
    public void refreshClient(Context context, Long userId, Long id ,NetResopnseListener netResopnseListener,boolean showErrorDialog) {
        // Hands the id to a DeleteClientTask and runs it; like the other listener methods here it
        // returns nothing, so any outcome goes through the task and its listener.
        new DeleteClientTask(context, userId, id, netResopnseListener,showErrorDialog).run();
    }

    /** update a ClientCustomer */
    public void updateClient(Context context, Long userId, ClientCustomerEntity clientCustomer ,NetResopnseListener netResopnseListener,boolean showErrorDialog) {
        new AddClientTask(context, userId, clientCustomer,netResopnseListener,showErrorDialog).run();
    }

    /** push a ClientCustomer */
    public void pushClient(Context context, Long userId, ClientCustomerEntity clientCustomer ,NetResopnseListener netResopnseListener,boolean showErrorDialog) {
        new ClientInfoUpdateTask(context, userId, clientCustomer,netResopnseListener,showErrorDialog).run();
    }

    public void removeClient(Context context, Long userId, ClientCustomerEntity clientCustomer ,NetResopnseListener netResopnseListener,boolean showErrorDialog) {
        // Runs a ClientNameUpdateTask with the entity; no local row is removed by this method
        // itself.
        new ClientNameUpdateTask(context, userId, clientCustomer,netResopnseListener,showErrorDialog).run();
    }

    /** pull a ClientCustomer by id */
    public void pullClient(Context context, Long userId, Long id ,NetResopnseListener netResopnseListener,boolean showErrorDialog) {
        new ChangeToFormalTask(context, userId, id, netResopnseListener,showErrorDialog).run();
    }

    public void removeClientLocal(Long userId, Long id) {
        // Needs no Context or listener: MarkClientFormalTask is built from the user id and record
        // id alone.
        new MarkClientFormalTask(userId, id).run();
    }

    /** load a ClientCustomer by id */
    public void loadClient(Context context, Long userId, Long id, EventCallback eventCallback , LoadOptions loadOptions) {
        // Sets silentLoad to true on the caller's own object, and the change stays after the call;
        // a null loadOptions throws here. loadClientByEasemobId leaves the flag as given.
        loadOptions.silentLoad = true;
        new ClientDetailLoader(context, userId, id, eventCallback , loadOptions).run();
    }

    public void loadClientByEasemobId(Context context, Long userId, String easemobId, EventCallback eventCallback , LoadOptions loadOptions) {
        new ClientDetailLoader(context, userId, easemobId, eventCallback , loadOptions).run();
    }

    /** find ClientCustomer by easemob id */
    public ClientCustomerEntity findByEasemobId(Long userId, String easemobId) {
         ClientCustomerEntity entity = ClientCustomerRepository.findByUserAndEasemobId(userId, easemobId);
         // Both branches return the same reference, so the result is exactly what the repository
         // gave, null included.
         if(entity!=null)return entity;
         else return null;
     }

    /** find ClientCustomer by id */
    public ClientCustomerEntity findById(Long userId, Long id) {
        ClientCustomerEntity entity = ClientCustomerRepository.findByUserAndId(userId, id);
        if(entity!=null)return entity;
        else return null;
    }

    /** delete local ClientCustomer data */
    public void deleteLocalClient(Long userId, Long id) {
        ClientCustomerRepository.deleteByUserAndId(userId, id);
    }

    /** save ClientCustomer data */
    public void saveClientLocal(ClientCustomerEntity entity) {
        ClientCustomerRepository.saveEntity(entity);
    }

    /** delete ClientCustomer data */
    public void deleteClientLocal(ClientCustomerEntity entity) {
        // Passes the entity to the repository's updateEntity, not to a delete.
        ClientCustomerRepository.updateEntity(entity);
    }


     /** list ClientCustomer datas */
     public List<ClientCustomerEntity> listClients(Long userId) {
         List<ClientCustomerEntity> listDatas = ClientCustomerRepository.findAllByUser( userId);
         // A null from the repository becomes an empty list, so this method never returns null.
         if(listDatas==null)listDatas = new ArrayList<ClientCustomerEntity>();
         // Copying through a HashSet drops duplicates as judged by the entity's equals and
         // hashCode, e.g. [a, b, a] becomes {a, b}; the set has no order, so the sort below is
         // what fixes it.
         Set<ClientCustomerEntity> pubhs = new HashSet<>();
         pubhs.addAll(listDatas);
         listDatas.clear();
         listDatas.addAll(pubhs);

         Collections.sort(listDatas, new SortClientCustomerEntity());
         return listDatas;
     }

    /** 当前登录用户是否是理财师 */
    public static boolean isPlannerLoggedIn() {
        // True only when the current platform is FinancialPlanner and a current user is set;
        // ClientViewBinder.loadAndShow checks this before any lookup.
        return FinanceSecretApplication.getmApplication().getCurrentPlatform() ==  CurrentPlatformModel.FinancialPlanner
                && FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() != null;
    }

}

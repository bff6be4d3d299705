package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;

import java.util.List;

/** client customer API */
public interface ClientCustomerService {

    /** refresh ClientCustomer s list */
    public void refreshClients(Context context, Long userId ,NetResopnseListener netResopnseListener,boolean showErrorDialog) ;

    /** refresh ClientCustomer by id */
    public void refreshClient(Context context, Long userId, Long id ,NetResopnseListener netResopnseListener,boolean showErrorDialog) ;

    /** update a ClientCustomer */
    public void updateClient(Context context, Long userId, ClientCustomerEntity clientCustomer ,NetResopnseListener netResopnseListener,boolean showErrorDialog) ;

    /** push a ClientCustomer */
    public void pushClient(Context context, Long userId, ClientCustomerEntity clientCustomer ,NetResopnseListener netResopnseListener,boolean showErrorDialog) ;

    /**
     * Takes the whole entity rather than an id, as updateClient and pushClient do. The listener
     * and showErrorDialog are handed on to the implementation's task.
     */
    public void removeClient(Context context, Long userId, ClientCustomerEntity clientCustomer ,NetResopnseListener netResopnseListener,boolean showErrorDialog) ;

    /** pull a ClientCustomer by id */
    public void pullClient(Context context, Long userId, Long id ,NetResopnseListener netResopnseListener,boolean showErrorDialog) ;

    /**
     * Local-only variant: it takes no Context, listener or dialog flag, only the user id and the
     * client id.
     */
    public void removeClientLocal(Long userId, Long id) ;

    /** load a ClientCustomer by id */
    public void loadClient(Context context, Long userId, Long id, EventCallback eventCallback, LoadOptions loadOptions) ;

    /** load a ClientCustomer by easemob id */
    public void loadClientByEasemobId(Context context, Long userId, String easemobId, EventCallback eventCallback, LoadOptions loadOptions) ;

    /** find ClientCustomer by easemob id */
    public ClientCustomerEntity findByEasemobId(Long userId, String easemobId) ;

    /** find ClientCustomer by id */
    public ClientCustomerEntity findById(Long userId, Long id) ;

    /** delete local ClientCustomer data */
    public void deleteLocalClient(Long userId, Long id);

    /** save ClientCustomer data */
    public void saveClientLocal(ClientCustomerEntity entity);

    /** delete ClientCustomer data */
    public void deleteClientLocal(ClientCustomerEntity entity);

    /** list ClientCustomer datas */
    public List<ClientCustomerEntity> listClients(Long userId);
}

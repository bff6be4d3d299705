/*
 * Finds one client's detail, by client id or by easemob id, and reports it to an EventCallback on
 * the main thread. run() checks login and that an id is set. It then looks in the local client
 * store and, for silent loads, in the temporary client table. LoadOptions decide whether the
 * server is asked or the local copy is used. saveClient writes server results to the store when
 * the client is already there, and to the temporary table otherwise. Every client found passes
 * through syncEaseUser, which updates the chat contact and posts "NormalFoundDatas"; a fetch with
 * empty data or an error posts "NoFoundDatas".
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientTempEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ConsultationContactsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.manager.customer.ShowClientDetailByEbIdController;
import cn.com.dalrelix.zalnetix.finance.secret.manager.customer.ShowClientDetailController;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

import java.util.Date;

/**
 * Each constructor sets only one of clientId and easemobId, and the other stays null.
 */
public class ClientDetailLoader implements Runnable {

    Context context;
    Long userId;
    Long clientId;
    String easemobId;
    LoadOptions loadOptions;
    EventCallback eventDispatcher;
    /**
     * Assigned in run(), so the lookup and save methods can be used only after run() has passed
     * its checks.
     */
    ClientCustomerService store;

    public ClientDetailLoader(Context ctx, Long uid, Long cid,
                               EventCallback dispatcher, LoadOptions options) {
        this.context = ctx;
        this.userId = uid;
        this.clientId = cid;
        this.eventDispatcher = dispatcher;
        this.loadOptions = options;
    }

    public ClientDetailLoader(Context ctx, Long uid, String easemobId,
                               EventCallback dispatcher, LoadOptions options) {
        this.context = ctx;
        this.userId = uid;
        this.easemobId = easemobId;
        this.eventDispatcher = dispatcher;
        this.loadOptions = options;
    }

    @Override
    public void run() {
        // If no planner is logged in or no id is set, the loader returns without posting anything,
        // so the callback gets no event.
        if (!ClientCustomerManager.isPlannerLoggedIn()) {
            return;
        }
        if (clientId == null && easemobId == null) {
            return;
        }

        store = ClientCustomerManager.getInstance();
        loadClient();
    }

    private void loadClient() {
        ClientCustomerEntity foundClient = null;

        if (clientId != null) {
            foundClient = store.findById(userId, clientId);
        }

        // Only one id is ever set, so at most one of the two lookups runs.
        if (easemobId != null) {
            foundClient = store.findByEasemobId(userId, easemobId);
        }

        // Fall back to the temporary client table when the client is not stored locally
        if (foundClient == null && loadOptions.silentLoad) {
            ClientTempEntity tempClient = null;
            if (clientId != null) {
                tempClient = ClientTempEntityHelper.findById(userId, clientId);
            }
            if (easemobId != null) {
                tempClient = ClientTempEntityHelper.findByEasemobId(userId, easemobId);
            }
            if (tempClient != null) {
                // A Gson round-trip turns the temporary record into a full client entity, copying
                // the fields whose JSON names match in both classes.
                String tempJson = GsonFormat.getGsonInstance().toJson(tempClient);
                foundClient = GsonFormat.getGsonInstance().fromJson(tempJson, ClientCustomerEntity.class);
            }
        }

        // forceNetwork always fetches, even when a local copy exists. Otherwise a miss fetches and
        // a hit is used directly. For example, with forceNetwork false and a stored client,
        // handleLoaded runs and no request is made.
        if (loadOptions.forceNetwork) {
            fetchDetail();
        } else if (foundClient == null) {
            fetchFromServer();
        } else {
            handleLoaded(foundClient);
        }
    }

    private void fetchFromServer() {
        fetchDetail();
    }

    /**
     * With allowCache, the callback first gets "ComParaFoundDatas" with the entity. If it returns
     * true, a background refresh starts, which saves newer data but does not post it. syncEaseUser
     * then posts the entity as "NormalFoundDatas" either way.
     */
    final void handleLoaded(ClientCustomerEntity client) {
        if (loadOptions.allowCache) {
            if (eventDispatcher.onEvent("ComParaFoundDatas", client)) {
                refreshDetail();
            }
        }
        syncEaseUser(client);
    }

    /**
     * Uses the client id when it is set and the easemob id otherwise; with neither set, no request
     * is made.
     */
    private void fetchDetail() {
        if (clientId != null) {
            fetchDetailByClientId();
        } else if (easemobId != null) {
            fetchDetailByEasemobId();
        }
    }

    private void fetchDetailByEasemobId() {
        NetResopnseImplListener netListener = new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int code, String msg, T response) {
                // The server copy is tagged with the current user id, saved with notification, and
                // then handled like a local hit. A response whose datas is null counts as not
                // found.
                ClientCustomerDetailNetRecevier result = (ClientCustomerDetailNetRecevier) response;
                if (result.datas != null) {
                    ClientCustomerEntity fetched = result.datas;
                    fetched.userId = userId.intValue();
                    saveClient(fetched, true);
                    handleLoaded(fetched);
                } else {
                    uiHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onErrorResponse(int code, String msg, VolleyError error) {
                uiHandler.sendEmptyMessage(0);
            }
        };

        ShowClientDetailByEbIdController controller =
                new ShowClientDetailByEbIdController(context, userId, easemobId, netListener);
        controller.doCustomer();
    }

    /**
     * Follows the same flow as the easemob-id fetch, but queries by client id through
     * ShowClientDetailController.
     */
    private void fetchDetailByClientId() {
        NetResopnseImplListener netListener = new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int code, String msg, T response) {
                ClientCustomerDetailNetRecevier result = (ClientCustomerDetailNetRecevier) response;
                if (result.datas != null) {
                    ClientCustomerEntity fetched = result.datas;
                    fetched.userId = userId.intValue();
                    saveClient(fetched, true);
                    handleLoaded(fetched);
                } else {
                    uiHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onErrorResponse(int code, String msg, VolleyError error) {
                uiHandler.sendEmptyMessage(0);
            }
        };

        ShowClientDetailController controller =
                new ShowClientDetailController(context, userId, clientId, netListener);
        controller.doCustomer();
    }

    /**
     * Keeps this client's chat contact in step with its name and picture. The values are compared
     * after "" + concatenation, so null becomes "null" and a switch between null and a real value
     * counts as a change. When there is no contact, a new one is built and inserted only if
     * findContacts returns no entry for the easemob id.
     */
    public void syncEaseUser(ClientCustomerEntity client) {
        if (client.easemobId != null) {
            EaseUser easeUser = EasemobManager.getInstance().getChatHelper().getUser(client.easemobId);
            boolean needRefresh = false;

            if (easeUser.getContact() == null) {
                ConsultationContactsEntity contact = new ConsultationContactsEntity();
                contact.userId = client.id;
                contact.userType = RegisterType.CLIENT.getDescrible();
                contact.easemobId = client.easemobId;
                contact.userName = client.fullName;
                contact.userPic = client.clientPicUrl;
                contact.mobile = client.mobile;
                contact.isRegistered = client.isRegistered;
                contact.createTime = new Date();
                if (EaseUser.findContacts(client.easemobId).size() < 1) {
                    EaseUser.insertContact(contact);
                }
            } else {
                if (!("" + client.clientPicUrl).equals("" + easeUser.getContact().userPic)) {
                    easeUser.getContact().userPic = client.clientPicUrl;
                    needRefresh = true;
                }
                if (!("" + client.fullName).equals("" + easeUser.getContact().userName)) {
                    easeUser.getContact().userName = client.fullName;
                    needRefresh = true;
                }
                if (needRefresh) {
                    EaseUser.updateContact(easeUser.getContact());
                    // Removes the chat helper's entry for this easemob id once the updated contact
                    // has been stored.
                    EasemobManager.getInstance().getChatHelper().removeUser(client.easemobId);
                }
            }
        }

        // Posted whether or not the client has an easemob id, so every client that reaches this
        // method ends in "NormalFoundDatas".
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = client;
        uiHandler.sendMessage(msg);
    }

    /**
     * A silent refresh: errors are ignored and no UI message is posted, so new data shows up only
     * through the event saveClient sends.
     */
    private void refreshDetail() {
        NetResopnseImplListener netListener = new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int code, String msg, T response) {
                ClientCustomerDetailNetRecevier result = (ClientCustomerDetailNetRecevier) response;
                if (result.datas != null) {
                    ClientCustomerEntity fetched = result.datas;
                    fetched.userId = userId.intValue();
                    saveClient(fetched, true);
                }
            }

            @Override
            public void onErrorResponse(int code, String msg, VolleyError error) {
            }
        };

        ShowClientDetailController controller =
                new ShowClientDetailController(context, userId, clientId, netListener);
        controller.doCustomer();
    }

    /**
     * A client already in the main store is overwritten and announced with
     * ClientOneHasChangeRootEvent only when needNotify is true; with false it is left as it is. A
     * client not in the store goes into the temporary table, where the silent-load fallback in
     * loadClient later finds it.
     */
    final void saveClient(ClientCustomerEntity client, boolean needNotify) {
        if (store.findById(userId, client.id) != null) {
            if (needNotify) {
                store.saveClientLocal(client);
                RootApplication.getRootApplication()
                        .sendRootEvent(new ClientOneHasChangeRootEvent(client.id));
            }
        } else {
            String json = GsonFormat.getGsonInstance().toJson(client);
            ClientTempEntity tempEntity = GsonFormat.getGsonInstance().fromJson(json, ClientTempEntity.class);
            tempEntity.userId = userId.intValue();
            ClientTempEntityHelper.upsertClientTemp(userId, tempEntity);
        }
    }

    // what == 0: nothing found, what == 1: client found (obj holds the entity)
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    eventDispatcher.onEvent("NoFoundDatas");
                    break;
                case 1:
                    eventDispatcher.onEvent("NormalFoundDatas", msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
}

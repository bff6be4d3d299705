package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;

/**
 * Writes the same prospect value as ChangeToFormalTask. Only if it changed does it call
 * deleteClientLocal and fire ClientOneHasChangeRootEvent. A client that is not stored locally is
 * left alone; a stored one must have a non-null prospect.
 */
public class MarkClientFormalTask implements Runnable{
    Long userId;
    Long clientId;

    public MarkClientFormalTask(Long userId, Long clientId) {
        this.userId = userId;
        this.clientId = clientId;
    }

    @Override
    public void run() {
        ClientCustomerEntity client = ClientCustomerManager.getInstance().findById(userId, clientId);
        boolean flag = false;
        if(client != null && !client.prospect.equals("\u6b63\u5f0f\u5ba2\u6237")){
            client.prospect = "\u6b63\u5f0f\u5ba2\u6237";
            flag = true;
        }
        if(flag){
            ClientCustomerManager.getInstance().deleteClientLocal(client);
            FinanceSecretApplication.getRootApplication().sendRootEvent(new ClientOneHasChangeRootEvent(clientId));
        }
    }
}

/*
 * Relays loader events for one loadAndShow call, keeping its views and tag so found and not-found
 * results go through dispatchIfTagMatches.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;

final class ClientViewBinderForwardCallback implements EventCallback {

    final EventCallback eventCallback;
    final View[] vArray;
    final String tag;

    ClientViewBinderForwardCallback(EventCallback eventCallback,View[] vArray,String tag){
        this.eventCallback = eventCallback;
        this.vArray = vArray;
        this.tag = tag;
    }

    @Override
    public boolean onEvent(Object... objects) {
        if(objects.length < 1) return false;
        String eventName = objects[0]+"";
        // Forwarded without a tag check, and the wrapped callback's change answer is returned to
        // the loader.
        if(eventName.equals("ComParaFoundDatas")) {
            // 即使之前的 id 与 tag 不一致 ,也调用回调函数,回调之中要负责检查 tag
            return eventCallback.onEvent("ComParaFoundDatas",objects[1]);
        }// 在这里执行回调
        else if(eventName.equals("NormalFoundDatas")) {
            ClientCustomerEntity clientCustomerEntity = (ClientCustomerEntity) objects[1];
            ClientViewBinder.dispatchIfTagMatches(vArray , eventCallback , tag , clientCustomerEntity);
        }
        // Sends a null record, which ClientViewBinderMatchCallback then drops.
        if(eventName.equals("NoFoundDatas")){
            ClientViewBinder.dispatchIfTagMatches(vArray , eventCallback , tag , null);
        }

        // Any other event name is ignored.
        return false;
    }
}

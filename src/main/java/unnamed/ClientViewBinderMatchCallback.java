/*
 * Filters events for the bind methods. It answers "ComParaFoundDatas" by comparing a found record
 * with the GetNameAndHeadInterface it holds. It forwards "ShowFoundDatas" only when the view id
 * parses and a record is present.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetNameAndHeadInterface;

final class ClientViewBinderMatchCallback implements EventCallback{
    final Object t;
    final EventCallback eventCallback;

    ClientViewBinderMatchCallback(Object t,final EventCallback eventCallback){
        this.t = t ;
        this.eventCallback = eventCallback;
    }

    @Override
    public boolean onEvent(Object... objects) {
        if(objects.length < 1) return false;
        String eventName = objects[0]+"";
        if(eventName.equals("ComParaFoundDatas") && objects.length >=2 ) {
            // A missing or non-entity argument, or a held object of another type, gives false,
            // meaning no change.
            if(objects[1] != null && (objects[1]  instanceof ClientCustomerEntity )){
                ClientCustomerEntity clientCustomerEntity = (ClientCustomerEntity)objects[1];
                if(t instanceof GetNameAndHeadInterface){
                    return ClientViewBinder.hasChanged(clientCustomerEntity ,(GetNameAndHeadInterface)t);
                }
                return false;

            }else{
                return false;
            }

        }// 这里不执行自定义逻辑
        else if(eventName.equals("ShowFoundDatas") && objects.length >=2){
            // 从这里执行回调函数
            Integer bindViewId = null;
            try {
                // An id that does not parse leads to false; e.g. a null objects[1] becomes "null",
                // whose parse throws and is caught.
                bindViewId = Integer.valueOf(objects[1] + "");
            }catch (Exception e){
                bindViewId = null;
            }
            if(bindViewId == null) {
                return false;
            }
            ClientCustomerEntity clientCustomerEntity = objects.length >= 3 ? (ClientCustomerEntity)objects[2] : null;
            // A null record stops here, so the wrapped callback never receives one. Otherwise the
            // array is forwarded unchanged, its result is ignored, and this branch returns false.
            if(clientCustomerEntity == null) {
                return false;
            }
            // "ShowFoundDatas", viewId, clientCustomerEntity
            // 调用原来的回调函数并传输参数。
            eventCallback.onEvent(objects);
        }
        return false;
    }
}

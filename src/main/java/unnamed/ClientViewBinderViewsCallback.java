/*
 * Hands "ShowFoundDatas" events from bindViews to a caller's background callback, which receives
 * "ShowFoundDatas", the view id and the record.
 */
package unnamed;

import android.view.View;

final class ClientViewBinderViewsCallback implements EventCallback {

    final EventCallback backgroundCallback;
    final View[] vArray;

    ClientViewBinderViewsCallback(EventCallback backgroundCallback,View[] vArray){
        this.backgroundCallback = backgroundCallback;
        this.vArray = vArray;
    }

    @Override
    public boolean onEvent(Object... objects) {
        if(objects.length < 1) return false;
        String eventName = objects[0]+"";
        if(eventName.equals("ShowFoundDatas") && objects.length >=2 ) {
            if(backgroundCallback == null)return false;

            // "ShowFoundDatas", viewId, clientCustomerEntity
            // 调用原来的回调函数并传输参数。
            for(int i=0;i<vArray.length;i++){
                // The event is passed on once per non-null view held, so with two views one event
                // reaches backgroundCallback twice; anything it throws is swallowed.
                if(vArray[i]!=null) {
                    try {
                        backgroundCallback.onEvent(objects);
                    }catch (Throwable t){

                    }
                }
            }
        }
        return false;
    }
}

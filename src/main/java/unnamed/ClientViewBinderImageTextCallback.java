/*
 * Writes a customer's picture and name into the image and text views of one bindNameAndHead call
 * when a "ShowFoundDatas" event names one of them. Afterwards it passes the same event to the
 * background callback when one was given.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;

final class ClientViewBinderImageTextCallback implements EventCallback {
    final View[] vArray;
    final ImageView imageView;
    final int invaildUrl_defaultHead_res;
    final TextView textView;
    final EventCallback backgroundCallback;

    ClientViewBinderImageTextCallback(View[] vArray , ImageView imageView,int invaildUrl_defaultHead_res ,TextView textView,EventCallback backgroundCallback){
        this.vArray=vArray;
        this.imageView=imageView;
        this.invaildUrl_defaultHead_res=invaildUrl_defaultHead_res;
        this.textView=textView;
        this.backgroundCallback = backgroundCallback;
    }

    @Override
    public boolean onEvent(Object... objects) {
        if(objects.length < 1) return false;
        String eventName = objects[0]+"";
        if(eventName.equals("ShowFoundDatas") && objects.length >=2 ) {
            // "ShowFoundDatas", viewId, clientCustomerEntity
            Integer bindViewId = Integer.valueOf(objects[1]+"");
            // The record is used without a null check; in the shown wiring
            // ClientViewBinderMatchCallback has already dropped events whose record is null.
            ClientCustomerEntity clientCustomerEntity = (ClientCustomerEntity)objects[2];

            for(int i=0 ;i<vArray.length ;i++){
                if (vArray[i] != null && vArray[i] instanceof ImageView &&
                        bindViewId==vArray[i].getId()) {

                    // Draws into the imageView field, the same object as the matched element,
                    // since bindNameAndHead built vArray from it.
                    ImageDisplayUtils.displayImageFromUrl(clientCustomerEntity.clientPicUrl, imageView, invaildUrl_defaultHead_res);
                    imageView.setVisibility(View.VISIBLE);
                }

                if (vArray[i] != null && vArray[i] instanceof TextView &&
                        bindViewId==vArray[i].getId()) {
                    // 注意客户名字逻辑处理
                    ViewHelper.setTextOrEmpty(textView, clientCustomerEntity.fullName);
                    textView.setVisibility(View.VISIBLE);
                }
            }
            if(backgroundCallback==null)return false;
            backgroundCallback.onEvent(objects);
        }
        return false;
    }
}

/*
 * Shows a client customer's name and head picture in views, fetching the record when it is not
 * stored locally. The bind methods wrap a view callback in ClientViewBinderMatchCallback and hand
 * it to loadAndShow. loadAndShow tags every view with the requested id and reads
 * ClientCustomerManager's local store. It then dispatches at once, or loads through the manager
 * with a ClientViewBinderForwardCallback. dispatchIfTagMatches sends "ShowFoundDatas" per view
 * only while every view still holds that tag, so a view rebound to another id ignores a late
 * result.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetNameAndHeadInterface;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户 显示刷新逻辑
 */
public class ClientViewBinder {

    /**
     * Compares as strings after appending "", so two nulls count as equal, and null also equals
     * the text "null". E.g. clientPicUrl null and getHeadUrl() null give "null".equals("null"),
     * which means no change. Returns true on the first difference, picture checked before name.
     */
    protected static boolean hasChanged(ClientCustomerEntity cce , GetNameAndHeadInterface getNameAndHeadInterface){
        //是否头像改变
        if(!(cce.clientPicUrl+"").equals(getNameAndHeadInterface.getHeadUrl()+"")){
            return true;
        }
        // 客户名称是否改变
        if(!(cce.fullName+"").equals(getNameAndHeadInterface.getName()+"")){
            return true;
        }
        return false;
    }

    /**
     * Loads the sender's customer record when it is not stored locally yet.
     */
    public static void loadCustomerForMessage(EMMessage emMessage , Context context){

        // The same two conditions as ClientCustomerManager.isPlannerLoggedIn, checked one at a
        // time here.
        if(FinanceSecretApplication.getmApplication().getCurrentPlatform()!= CurrentPlatformModel.FinancialPlanner){
            return;
        }
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        if(joleControlModel.getCurrentUser() == null){
            return;
        }


        if( emMessage != null){
            // The sender's id is the easemob key for the local lookup.
            String fromOrTo = emMessage.getFrom();

            ClientCustomerEntity clientCustomerEntity =  ClientCustomerManager.getInstance()
                    .findByEasemobId(joleControlModel.getCurrentUser().id,fromOrTo);

            if(clientCustomerEntity == null ) {
                // A fresh load with the cache disallowed; the no-op callback discards every event,
                // so this call only starts the load.
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.forceNetwork = false;
                loadOptions.silentLoad = false;
                loadOptions.allowCache = false ;
                EventCallback ec = new ClientViewBinderNoopCallback();

                ClientCustomerManager.getInstance().loadClientByEasemobId(
                        context,
                        joleControlModel.getCurrentUser().id,
                        fromOrTo,
                        ec,
                        loadOptions);
            }
        }

    }

    /**
     * The background callback receives "ShowFoundDatas", viewId, clientCustomerEntity
     */
    public static void bindViews(Context context , GetNameAndHeadInterface getNameAndHeadInterface , Long clientId ,
                                 LoadOptions loadOptions , EventCallback backgroundCallback , View[] viewArray ){
        // The clientId argument fills loadAndShow's userId slot and getMainId() fills its clientId
        // slot. So getMainId() becomes the tag and the record id, while clientId is the owner id
        // for the lookup.
        loadAndShow(context , wrapCallback(getNameAndHeadInterface , new ClientViewBinderViewsCallback(backgroundCallback,viewArray)),
                loadOptions ,clientId
                ,getNameAndHeadInterface.getMainId() ,viewArray);
    }

    public static void bindNameAndHead(Context context , GetNameAndHeadInterface getNameAndHeadInterface , Long clientId ,
                                       TextView textView , ImageView imageView , int invaildUrl_defaultHead_res,
                                       LoadOptions loadOptions , EventCallback backgroundCallback){
        // Either view may be null (bindHeadOnly passes no TextView); loadAndShow filters nulls out
        // before tagging.
        View[] vArray = new View[]{textView,imageView};

        loadAndShow(context, wrapCallback(getNameAndHeadInterface,new ClientViewBinderImageTextCallback(vArray , imageView,invaildUrl_defaultHead_res,
                textView,
                backgroundCallback))
                , loadOptions , clientId
                ,getNameAndHeadInterface.getMainId() ,vArray);
    }

    public static void bindNameAndHeadDefault(Context context , GetNameAndHeadInterface getNameAndHeadInterface , Long clientId ,
                                       TextView textView , ImageView imageView , int invaildUrl_defaultHead_res,
                                       LoadOptions loadOptions ){
        bindNameAndHead(context,getNameAndHeadInterface,clientId,textView,imageView,invaildUrl_defaultHead_res,loadOptions,null);
    }

    public static void bindHeadOnly(Context context , GetNameAndHeadInterface getNameAndHeadInterface , Long clientId ,
                                                  ImageView imageView , int invaildUrl_defaultHead_res,
                                                  LoadOptions loadOptions ){
        bindNameAndHead(context,getNameAndHeadInterface,clientId,null,imageView,invaildUrl_defaultHead_res,loadOptions,null);
    }

    /**
     * Same settings as newDefaultLoadOptions: cache allowed, network not forced, not silent. Each
     * call returns a new object, so loadClient's overwrite of silentLoad does not carry over
     * between binds.
     */
    public static LoadOptions newLoadOptions(){
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.forceNetwork = false;
        loadOptions.silentLoad = false;
        loadOptions.allowCache = true ;
        return loadOptions;
    }

    public static LoadOptions newDefaultLoadOptions(){
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.forceNetwork = false;
        loadOptions.silentLoad = false;
        loadOptions.allowCache = true ;
        return loadOptions;
    }

    /**
     *  检测  ComParaFoundDatas ,ShowFoundDatas
     */
    public static <T> EventCallback wrapCallback( T t , final EventCallback eventCallback){
        // The wrapper answers "ComParaFoundDatas" itself and passes eventCallback only
        // "ShowFoundDatas" events that carry a record.
        EventCallback ec = new ClientViewBinderMatchCallback(t, eventCallback);
        return ec;
    }

    public static void loadAndShow(Context context, EventCallback eventCallback, LoadOptions loadOptions,
                                   Long userId, Long clientId, View[] vArray1) {
        List<View> vList = new ArrayList();
        for(int i=0;i<vArray1.length;i++){
            if(vArray1[i]!=null){
                vList.add(vArray1[i]);
            }
        }
        // Nulls are dropped so the tag and dispatch loops below can call methods on every element.
        final View[] vArray = vList.toArray(new View[vList.size()]);
        // A null clientId gives the tag "null".
        final String tag = clientId+"";

        // 如果没有登录理财师用户 ，一律返回 null ,   保持与逻辑一致！
        if(!ClientCustomerManager.isPlannerLoggedIn()){
            // No tags are set on this path, so dispatch happens only if each view already holds
            // this tag. An untagged view reads as "null", which matches only a null clientId. The
            // record sent is null.
            ClientViewBinder.dispatchIfTagMatches(vArray, eventCallback, tag, null);  return;
        }

        // Stops only when there is neither an id nor a view; a null clientId with views still goes
        // on to the lookup.
        if(clientId == null && vArray.length < 1) {
            return;
        }

        ClientCustomerEntity clientCustomerEntity = ClientCustomerManager.getInstance().findById(userId, clientId);

        // 先更新 id 再发起请求 (the tag key holds the client id bound to each view)
        for(int i=0;i<vArray.length;i++){
            // Tags are written before the lookup or request. If a view is rebound before a load
            // finishes, the newer tag makes dispatchIfTagMatches drop the older result.
            vArray[i].setTag(125631654,tag);
        }

        if(clientCustomerEntity == null) {
            EventCallback ec = new ClientViewBinderForwardCallback(eventCallback, vArray, tag);
            // loadClient sets silentLoad to true on this options object before loading.
            ClientCustomerManager.getInstance().loadClient(context, userId, clientId, ec, loadOptions);
        }else {
            // A local hit is dispatched before this method returns.
            ClientViewBinder.dispatchIfTagMatches(vArray,eventCallback,tag,clientCustomerEntity);
        }

    }

    protected static void dispatchIfTagMatches(View[] vArray , EventCallback eventCallback , final String tag , ClientCustomerEntity clientCustomerEntity ){
        // 比较之前的 tag 不能变化
        boolean match = true ;
        // One stale view cancels delivery to all; an empty array passes the check but sends
        // nothing.
        for(int i=0;i<vArray.length;i++){
            if(!(vArray[i].getTag(125631654)+"").equals(tag)){
                match = false ; break;
            }
        }
        if(!match) {
            return;
        }

        for(int i=0;i<vArray.length;i++){
            // Each view gets its own event carrying its view id, so n views give n calls with the
            // same record, which may be null.
            eventCallback.onEvent("ShowFoundDatas" , vArray[i].getId() , clientCustomerEntity );
        }

    }

}

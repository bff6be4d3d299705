/*
 * Sends the user's chosen products in one request, adding them to the product library on the
 * planner platform or to the collection on the requirement-person platform. On the matching
 * success it closes the host activity with RESULT_OK. goToDo is the entry point, and doCollectSave
 * checks the user and the selection, joins the ids and picks the parameter name and receiver by
 * platform. Replies come back through this listener's onResponse and onErrorResponse. The
 * constructor stores the caller's selection map without copying, so entries changed before goToDo
 * are what get sent.
 */
package cn.com.dalrelix.zalnetix.productor.net.control;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.MdlPdtGoToDo;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import unnamed.ViewHelper;

public class MdlPdtProductorChooseSelectController extends NetResopnseImplListener implements MdlPdtGoToDo {

    Activity attachActivity;
    /**
     * Only each value's id is sent; the keys are just used to iterate.
     */
    HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors;
    Fragment mdlPdtMainChooseLayoutFragment;

    public MdlPdtProductorChooseSelectController(Activity attachActivity, Fragment mdlPdtMainChooseLayoutFragment, HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors) {
        this.attachActivity = attachActivity;
        this.mdlPdtMainChooseLayoutFragment = mdlPdtMainChooseLayoutFragment;
        this.hasChooseProductors = hasChooseProductors;
    }

    @Override
    public void goToDo() {
        this.doCollectSave();
    }

    private void doCollectSave() {
        JoleControlModel jmo = FinanceSecretApplication.getmApplication().getJoleControlModel();
        UserModel user = jmo.getCurrentUser();
        // With no current user the method returns silently, with no toast and no request.
        if (user == null) {
            return;
        }
        // An empty selection shows the select-product string resource and sends nothing.
        if (hasChooseProductors.size() == 0) {
            new ToastView(attachActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_select_product_info)).show();
            return;
        }
        Long id = user.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender csender = new CommonSender();
        csender.put("userId", id);
        csender.put("userType", userType);
        String productids = getProductIds(hasChooseProductors);
        CurrentPlatformModel cplatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
        // The id list goes out as productIds for a planner and as awbProductId for a requirement
        // person; on any other platform neither parameter is added and neither receiver below is
        // called.
        if (cplatform == CurrentPlatformModel.FinancialPlanner) {
            csender.put("productIds", productids);
        } else if (cplatform == CurrentPlatformModel.FinancialRequirePerson) {
            csender.put("awbProductId", productids);
        }
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest request = new BeanLoginedRequest(csender);
        request.code = code;
        if (cplatform == CurrentPlatformModel.FinancialPlanner) {
            new EmptyCommonLoginedNetRecevier().netAddLibilaryProduct(attachActivity, request, this);
        } else if (cplatform == CurrentPlatformModel.FinancialRequirePerson) {
            new CollectProductNetRecevier().netGetProductCollection(attachActivity, request, this);
        }
    }

    @Override
    public <T> void onResponse(int code, String message, T t) {
        super.onResponse(code, message, t);
        // Success needs both the receiver type and its request code to match; any other response
        // only reaches the superclass.
        if ((t instanceof EmptyCommonLoginedNetRecevier && code == EmptyCommonLoginedNetRecevier.requestAddLibilaryProduct) || (t instanceof CollectProductNetRecevier && code == CollectProductNetRecevier.requestGetProductCollection)) {
            Intent intent = new Intent();
            attachActivity.setResult(Activity.RESULT_OK, intent);
            attachActivity.finish();
        }
    }

    @Override
    public void onErrorResponse(int code, String message, VolleyError error) {
        super.onErrorResponse(code, message, error);
        // Only errors carrying the add-library request code show a toast; any other failure is
        // left to the superclass.
        if (code == EmptyCommonLoginedNetRecevier.requestAddLibilaryProduct) {
            CurrentPlatformModel cplatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
            if (cplatform == CurrentPlatformModel.FinancialPlanner) {
                new ToastView(attachActivity, "收藏失败！").show();
            } else if (cplatform == CurrentPlatformModel.FinancialRequirePerson) {
                new ToastView(attachActivity, "添加到产品库失败！").show();
            }
        }
    }

    /**
     * Joins ids in HashMap iteration order, which is unspecified; ids 7 and 9 give "7,9," and then
     * "7,9" after trimming. A null id is written as "null".
     */
    private String getProductIds(HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors) {
        String ids = "";
        Set<String> setkeys = hasChooseProductors.keySet();
        Iterator<String> itors = setkeys.iterator();
        while (itors.hasNext()) {
            String key = itors.next();
            MdlPdtCommonEntityInerface mi = hasChooseProductors.get(key);
            ids += mi.getId() + ",";
        }
        return doSubString(ids, ",");
    }

    /**
     * Strips at most one leading and one trailing separator: "," + "," becomes "," after the
     * leading strip and "" after the trailing one, and an empty string stays empty.
     */
    private String doSubString(String ids, String PARA) {
        String temp_url = ids;
        if (temp_url.startsWith(PARA)) {
            temp_url = temp_url.substring(PARA.length());
        }
        if (temp_url.endsWith(PARA)) {
            temp_url = temp_url.substring(0, temp_url.length() - PARA.length());
        }
        return temp_url;
    }
}

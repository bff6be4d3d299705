/*
 * Shows one released product: it takes the product entity from the fragment arguments, turns its
 * relative image paths into absolute URIs and loads a share page into a WebView. The page's
 * JavaScript can read the entity back as JSON through getProductDetail, which is exposed under the
 * name "android". The title-bar menu opens a popup that is built on the first click and reused
 * after that. Its edit entry starts the control activity with the entity. Its delete entry sends a
 * delete request; on success that posts two events and finishes the host activity. A
 * product-created event arriving on the main thread also finishes the host.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.CreateProductFinishRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DeleteProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductManagerByPageNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseProductByPageNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.popup.PopItem;
import cn.com.dalrelix.zalnetix.finance.secret.widget.popup.PopupMenu;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetUtil;
import unnamed.ViewUtils;

public class FinancialProductDetailFragment extends CommonFinanceSecretFragment implements View.OnClickListener {

    /**
     * Set in initData from the arguments, then read by the popup actions, the delete request and
     * the JavaScript bridge.
     */
    GetReleaseProductByPageNetRecevier.CreatedProductEntity mProductDetailEntity;
    private WebView mWebView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_financial_product_detail;
    }

    @Override
    public void initViews(View view) {
        mWebView = (WebView) view.findViewById(R.id.webView);
    }


    @Override
    public void initData() {
        // The arguments must hold the entity under this key; if they don't, the getImages call
        // below throws a NullPointerException.
        mProductDetailEntity = (GetReleaseProductByPageNetRecevier.CreatedProductEntity) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
        String images = mProductDetailEntity.getImages();
        if (!TextUtils.isEmpty(images)) {
            String[] array = images.split(",");
            StringBuilder sb = new StringBuilder();
            for (String imgUrl : array) {
                // A prefix check alone decides which entries count as absolute, so "https" entries
                // also pass through because they start with "http".
                if (imgUrl.startsWith("http")
                        || imgUrl.startsWith("file")
                        || imgUrl.startsWith("content")) {
                    // already a full URI, keep as is
                } else {
                    imgUrl = NetUtil.createUri("http", "www.finance-portal.example/app/webapi", -1, imgUrl, null, null).toString();
                }
                sb.append(imgUrl).append(",");
            }
            images = sb.substring(0, sb.length());
            mProductDetailEntity.setImages(images);
        }


        // Callers can pass this flag to open the screen with the menu hidden.
        if (getArguments().getBoolean("EXTRA_KEY_BOOLEAN", false)) {
            if (vMenu != null) {
                vMenu.setVisibility(View.GONE);
            }
        }
        if (getFinanceSecretApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialRequirePerson) {//如果是金融需求方
            vMenu.setVisibility(View.GONE);
        }
        showTitle(mProductDetailEntity.getProductName());
        ViewUtils.setText(vMenu, (CharSequence) "···");
        vMenu.setTextSize(24F);

        // JavaScript is needed for the page to call getProductDetail. File URLs may not reach
        // other origins, and caching is off so every open fetches the page again.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes this fragment's @JavascriptInterface methods to the page as window.android.
        mWebView.addJavascriptInterface(this, "android");


        // With no share URL, a fixed https share page is used. Otherwise the query string is cut
        // off, e.g. ".../Detail.aspx?id=5" becomes ".../Detail.aspx".
        String linkUrl = mProductDetailEntity.getShareUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            linkUrl = NetUtil.createUri("https", "www.finance-portal.example/app/H5web", -1, "/WebApp/ShareReleaseProductDetail.aspx", null, null).toString();
        } else {
            int index = linkUrl.lastIndexOf("?");
            if (index != -1) {
                linkUrl = linkUrl.substring(0, index);
            }
        }


        mWebView.loadUrl(linkUrl);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public <T> void onResponse(int operationId, String executedUrl, T model) {
        super.onResponse(operationId, executedUrl, model);

        GetProductManagerByPageNetRecevier recevier = (GetProductManagerByPageNetRecevier) model;
    }

    /**
     * Null until the first menu click; hideEmptyView creates it once and shows the same instance
     * afterwards.
     */
    PopupMenu popupWindow;
    /**
     * Filled only while popupWindow is still null, so its items are never added twice.
     */
    private List<PopItem> mPopItemList = new ArrayList<>();

    /**
     * Both branches dismiss popupWindow, so they rely on a menu click having created it first.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vMenuEdit) {//编辑产品信息
            hideErrorView();
            popupWindow.dismiss();
        } else if (id == R.id.vMenuDelete) {//删除产品
            initRefreshView();
            popupWindow.dismiss();
        }
    }

    /**
     * Deletes this product by id. On success it posts CreateProductFinishRootEvent and a
     * ChangeProductorInfoRootEvent carrying the id (the collected-products list refreshes on the
     * latter), then finishes the host activity.
     */
    final void initRefreshView() {

        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        commonSender.setParam("id", mProductDetailEntity.getId());

        new DeleteProductNetRecevier().netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int operationId, String executedUrl, T model) {
                super.onResponse(operationId, executedUrl, model);
                postRootEvent(new CreateProductFinishRootEvent());
                postRootEvent(new ChangeProductorInfoRootEvent(mProductDetailEntity.getId()));
                rootActivity.finish();
            }
        });
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        hideEmptyView();
    }

    /**
     * Builds the popup on the first call only. Edit is offered only for status 0 or 2, and delete
     * is always offered; for status 1 the menu holds just the delete item.
     */
    private void hideEmptyView() {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(vMenu, 0, 3);
            return;
        }
        if (mProductDetailEntity.getStatus() == 0 || mProductDetailEntity.getStatus() == 2) {
            mPopItemList.add(new PopItem(R.drawable.icon_menu_item_edit, "编辑", 0xFFFFFF));//编辑
        }
        mPopItemList.add(new PopItem(R.drawable.icon_menu_item_delete, "删除", 0xFFFFFF));//删除产品

        popupWindow = new PopupMenu(rootActivity, mPopItemList, 2);

        popupWindow.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
            @Override
            public void OnClick(int position, PopItem item) {
                // Items are matched by title text, so these strings must stay identical to the
                // titles added above.
                if ("编辑".equals(item.title)) {
                    hideErrorView();//编辑产品信息
                    popupWindow.dismiss();
                } else if ("删除".equals(item.title)) {
                    initRefreshView();//删除产品
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.showAsDropDown(vMenu, 0, 3);
    }

    /**
     * Opens the edit screen in the control activity, handing over the fixed index extra and the
     * current entity.
     */
    final void hideErrorView() {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3144);
        intent.putExtra("EXTRA_KEY_SERIALIZABLE", mProductDetailEntity);
        rootActivity.startActivity(intent);
    }

    /**
     * Runs on the WebView's JavaScript thread, not the main thread, and serializes the entity
     * including the image list rewritten in initData.
     */
    @JavascriptInterface
    public String getProductDetail() {
        return new Gson().toJson(this.mProductDetailEntity);
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // This also fires for the event this fragment posts itself after a delete.
        if (event instanceof CreateProductFinishRootEvent) {//发布产品成功
            rootActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is blanked, its history cleared, and it is detached from its parent before
        // destroy. Nulling the field keeps this block from running twice.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "mCustomText/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}

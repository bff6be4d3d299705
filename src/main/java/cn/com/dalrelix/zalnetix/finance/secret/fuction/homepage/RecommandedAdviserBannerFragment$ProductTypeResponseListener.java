/*
 * Receives the product type list, stores it on the fragment, and only then builds the banner from
 * the advisor list the fragment read from its arguments, so the pager is never set up before
 * product types arrive.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

public class RecommandedAdviserBannerFragment$ProductTypeResponseListener extends NetResopnseImplListener {

    final RecommandedAdviserBannerFragment fragment;

    RecommandedAdviserBannerFragment$ProductTypeResponseListener(RecommandedAdviserBannerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public <T> void onResponse(int requestCode, String url, T object) {
        super.onResponse(requestCode, url, object);
        // Assumes the response object is the GetProductTypeNetRecevier that loadProductTypes sent.
        GetProductTypeNetRecevier getProductTypeNetRecevier = (GetProductTypeNetRecevier) object;
        fragment.mMProductTypeEntities = getProductTypeNetRecevier.datas;
        RecommandedAdviserBannerFragment.callSetupBanner(fragment, RecommandedAdviserBannerFragment.getParams(fragment));
    }
}

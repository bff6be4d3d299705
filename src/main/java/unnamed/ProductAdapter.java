/*
 * Turns a list of MdlPdtCommonEntity items into product rows, each drawn by a ProductViewHolder,
 * and routes a row tap. onItemClick tests in a fixed order: source 2 opens the product URL in
 * CommonH5Activity, type "IS" sends a detail request and opens the detail screen from the response
 * callback, and any other entity goes to MdlPdtProductorJumpController. All launches use the
 * context inherited from BaseListAdapter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseInsuranceProductDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * The adapter is its own item click listener, so it must be registered on the list for taps to be
 * routed.
 */
public class ProductAdapter extends  BaseListAdapter<MdlPdtCommonEntity> implements AdapterView.OnItemClickListener {

    public ProductAdapter(Context context, List<MdlPdtCommonEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_suggest_products_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        ProductViewHolder productViewHolder = new ProductViewHolder(this,itemView);
        return productViewHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MdlPdtCommonEntity entity = getItem(position);
        // Source wins over type: a source 2 entity opens the web page even when its type is "IS".
        if(entity.getProductSource()==2) {
            H5Bean h5Bean = new H5Bean("", entity.getProductName(), entity.getProductUrl());
            // Sharing is disabled before the bean travels as the serializable extra.
            h5Bean.isShowShare = false;
            this.context.startActivity(new Intent(context, CommonH5Activity.class).putExtra(
                    "EXTRA_KEY_SERIALIZABLE", h5Bean));
            return;
        }

        // The return stops the generic jump from also firing while the insurance request is
        // pending.
        if(TextUtils.equals(entity.getType(), "IS")){
            requestInsuranceDetail(entity);
            return;
        }

        MdlPdtProductorJumpController controller = new MdlPdtProductorJumpController(context,entity);
        controller.goToPage();
    }

    /**
     * Strips clientId from a new sender and adds the product id and type. The detail screen opens
     * only from onResponse, so no response means no navigation.
     */
    private void requestInsuranceDetail(MdlPdtCommonEntity productEntity){
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        commonSender.removeParam("clientId");
        commonSender.setParam("productId", productEntity.getId());
        commonSender.setParam("productType", productEntity.getType());
        GetReleaseInsuranceProductDetailNetRecevier productDetailNetRecevier = new GetReleaseInsuranceProductDetailNetRecevier();
        productDetailNetRecevier.netDo(context, commonSender, new NetResopnseImplListener() {
            /**
             * 回应
             * @param tag
             * @param url
             * @param t
             */
            @Override
            public <T> void onResponse(int tag, String url, T t) {
                super.onResponse(tag, url, t);
                GetReleaseInsuranceProductDetailNetRecevier productDetailNetRecevier = (GetReleaseInsuranceProductDetailNetRecevier) t;
                GetReleaseInsuranceProductDetailNetRecevier.InsuranceProductDetailEntity entity = productDetailNetRecevier.datas;
                List<String> stringList = entity.getIntroduceImgs();
                // Image paths are replaced in place in the list returned by getIntroduceImgs
                // before the entity is passed on; a null list is skipped.
                if(stringList!=null){
                    for(int i=0; i<stringList.size(); i++){
                        String urlAdred = stringList.get(i);
                        urlAdred = "" + urlAdred;
                        stringList.set(i, NetUtil.createUri("http", "www.finance.example/webapi", -1, urlAdred, null, null).toString());
                    }
                }
                openInsuranceDetail(entity);
            }
        });
    }

    private void openInsuranceDetail(GetReleaseInsuranceProductDetailNetRecevier.InsuranceProductDetailEntity entity) {
        //产品推荐要塞下面的保险详情
        Intent intentAssets = new Intent(context, FuctionsFinanceSecretTopControlActivity.class);
        // The fragment index is a fixed value, and the detail entity rides under the same
        // serializable key as the web path.
        intentAssets.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3145);
        intentAssets.putExtra("EXTRA_KEY_SERIALIZABLE", entity);
        context.startActivity(intentAssets);
    }
}

/*
 * Binds one created insurance-product row in a swipeable list and connects its three menu actions
 * to network calls. The adapter supplies the context, the status drawables and the closeItem and
 * removeProduct callbacks. initViews fills the view fields, then bindData casts the row object and
 * hands it to bindItem. Delete and off-shelf send the product id and remove the row from the
 * adapter when the call responds. The detail action fetches the full record, rewrites its image
 * paths into URLs and opens the detail activity with it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.adapt.CreatedInsuranceProductListAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DeleteInsuranceProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductManagerByPageNetRecevier.CreatedProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseInsuranceProductDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseInsuranceProductDetailNetRecevier.InsuranceProductDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.OffShelfInsuranceProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class CreatedInsuranceProductViewHolder extends BaseViewHolder {

    /**
     * Filled once by initViews and reused by every later bind, so initViews must run before
     * bindItem.
     */
    private TextView statusText, nameText, tagText, timeText, leftMenuView, rightMenuView, deleteView;

    /**
     * Kept as the concrete adapter type because the bind code needs its context and its closeItem
     * and removeProduct methods.
     */
    final CreatedInsuranceProductListAdapter adapter;

    public CreatedInsuranceProductViewHolder(CreatedInsuranceProductListAdapter createdProductListAdapter, View itemView) {
        super(createdProductListAdapter, itemView);
        this.adapter = createdProductListAdapter;
    }

    @Override
    protected void bindData(Object data, final int position ) {
        // The cast expects the nested CreatedProductEntity of the product-manager page receiver;
        // any other row object throws ClassCastException.
        bindItem((CreatedProductEntity) data, position);
    }

    @Override
    protected void initViews() {
        statusText = (TextView) itemView.findViewById(R.id.tvStatus);
        nameText = (TextView) itemView.findViewById(R.id.tvName);
        tagText = (TextView)  itemView.findViewById(R.id.tvTag);
        timeText = (TextView) itemView.findViewById(R.id.tvTime);
        deleteView = (TextView) itemView.findViewById(R.id.vDelete);
        leftMenuView = (TextView) itemView.findViewById(R.id.vMenuLeft);
        rightMenuView = (TextView) itemView.findViewById(R.id.vMenuRight);
    }

    protected void bindItem(final CreatedProductEntity entity, final int position) {
        // A null row leaves the views showing whatever the previous bind put there.
        if (entity == null) {
            return;
        }

        ViewUtils.setText(nameText, entity.getProductName());
        ViewUtils.setText(timeText, entity.getUpdatedDate());
        ViewUtils.setText(tagText, entity.getProductTypeDes());
        ViewUtils.setText(statusText, entity.getProductStatusDes());

        // 16 dp converted to pixels, used as both the width and the height of the status icon.
        int size = DensityUtil2.dpToPx(adapter.context, 16.0F);
        String status = entity.getProductStatus();
        // "REL" rows show only the right (off-shelf) menu, tinted red; "FAL", "WAT" and "WTR" rows
        // show the left (detail) and delete menus instead. Any other code matches no case, so the
        // three menus keep the visibility they already had.
        switch (status) {
            case "REL":
                leftMenuView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                rightMenuView.setVisibility(View.VISIBLE);
                int color = adapter.context.getResources().getColor(R.color.main_style_color_red_text_tips);
                rightMenuView.setBackgroundColor(color);
                break;
            case "FAL":
            case "WAT":
            case "WTR":
                leftMenuView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                rightMenuView.setVisibility(View.GONE);
                break;
        }
        // The status icon is looked up in the adapter's map by the same code string that drove the
        // switch.
        ViewUtils.setDrawables(statusText, CreatedInsuranceProductListAdapter.getDrawableMap(adapter).get(status), null, null, null, size, size);
        // Each listener captures the position and entity from this bind, so a click acts on the
        // row as it was when bound; every listener first asks the adapter to close the swiped
        // item.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.closeItem(position);
                deleteProduct(entity);
            }
        });

        leftMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.closeItem(position);
                viewDetail(entity);
            }
        });

        rightMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.closeItem(position);
                offShelfProduct(entity);
            }
        });
    }

    private void offShelfProduct(final CreatedProductEntity entity) {
        CommonSender request = CommonSenderFactory.createCommonSender();
        request.setParam("productId", entity.getProductId());
        // The row is removed inside the response callback, after the request completes;
        // removeProduct is given the entity rather than a position.
        new OffShelfInsuranceProductNetRecevier().netDo(adapter.context, request, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int resultCode, String resultMsg, T obj) {
                super.onResponse(resultCode, resultMsg, obj);
                adapter.removeProduct(entity);
            }
        });
    }

    /**
     * The detail screen is not built from the list entity; a fresh record is fetched first, and
     * the activity opens only from that response.
     */
    void viewDetail(CreatedProductEntity entity) {
        fetchProductDetail(entity);
    }

    void deleteProduct(final CreatedProductEntity entity) {
        CommonSender request = CommonSenderFactory.createCommonSender();
        request.setParam("productId", entity.getProductId());
        new DeleteInsuranceProductNetRecevier().netDo(adapter.context, request, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int resultCode, String resultMsg, T obj) {
                super.onResponse(resultCode, resultMsg, obj);
                adapter.removeProduct(entity);
            }
        });
    }

    private void fetchProductDetail(CreatedProductEntity entity) {
        CommonSender request = CommonSenderFactory.createCommonSender();
        // Drops the clientId parameter from the factory request before the product id and type are
        // added.
        request.removeParam("clientId");
        request.setParam("productId", entity.getProductId());
        request.setParam("productType", entity.getProductType());
        new GetReleaseInsuranceProductDetailNetRecevier().netDo(adapter.context, request, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int resultCode, String resultMsg, T obj) {
                super.onResponse(resultCode, resultMsg, obj);
                // The response object is expected to be the detail receiver itself, with the
                // parsed record in its datas field.
                GetReleaseInsuranceProductDetailNetRecevier receiver = (GetReleaseInsuranceProductDetailNetRecevier) obj;
                InsuranceProductDetailEntity entity = receiver.datas;

                // turn the relative image paths into full URLs
                List<String> imgList = entity.getIntroduceImgs();
                if (imgList != null) {
                    // Each image path is replaced in place in the record's own list, so the
                    // activity receives full URLs. Each URL is built from the http scheme, the
                    // fixed host and the stored path. A null entry becomes the text "null" before
                    // it is used as the path.
                    for (int i = 0; i < imgList.size(); i++) {
                        imgList.set(i, NetUtil.createUri("http", "www.api-host.example/webapi", -1, imgList.get(i)+"", null, null).toString());
                    }
                }
                openDetailActivity(entity);
            }
        });
    }

    private void openDetailActivity(InsuranceProductDetailEntity entity) {
        Intent intent = new Intent(adapter.context, FuctionsFinanceSecretTopControlActivity.class);
        // The other created-product holder uses the same fragment index and extra key, so the host
        // activity is opened the same way for both product kinds.
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3144);
        intent.putExtra("EXTRA_KEY_SERIALIZABLE", entity);
        adapter.context.startActivity(intent);
    }

}

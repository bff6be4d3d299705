/*
 * Handles a tap on a fund row's add icon. It opens the buy-funds dialog for that row's product
 * with the adapter's activity and client id. When the dialog reports a positive result, it marks
 * the product as held, switches the icon to its pressed image and disables the icon, then
 * broadcasts an UpdateCilentAccountRootEvent with the product id and its new held flag. The
 * callback reads products.get(position) again, so position must still index the same product when
 * the dialog answers.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateCilentAccountRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

class AddAccountClickListener implements View.OnClickListener {

    /** 添加账户imageView **/
    ImageView imageView;
    int       position;

    public AddAccountClickListener(SearchProductsAdapter adapter1, ImageView imageView, int position) {
        adapter = adapter1;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Both tags are logged for tracing; bindFundView sets the icon's tag to the row position
        // as a string.
        Log.d("v.getTag", "" + v.getTag());
        Log.d("addImageView.getTag()", "" + imageView.getTag());
        // 调用弹出窗口
        Long clientId = adapter.clientId;
        // Its return value is not used; the dialog is given the CLIENT register type's
        // description.
        ViewHelper.getRegisterTypeLabel();
        String describle = RegisterType.CLIENT.getDescrible();
        DialogHelper.showBuyFundsDialog(
                adapter.activity,
                R.style.dialog_theme,
                clientId,
                describle,
                adapter.products.get(position).productName,
                adapter.products.get(position).productId,
                new DialogResultListener() {
                    @Override
                    public void onResultSelect(boolean resultAction) {
                        super.onResultSelect(resultAction);
                        // Only a positive result changes state; a negative result leaves the icon
                        // enabled and the product unmarked.
                        if (resultAction) {
                            imageView.setImageResource(R.drawable.fragment_add_product_onclick);
                            // Writes to the shared entity so that a later rebind in bindFundView
                            // also shows the icon as held and disabled.
                            adapter.products.get(position).setIsAccountProduct(true); //修改显示
                            imageView.setEnabled(false);
                            RootApplication.getRootApplication().sendRootEvent(
                                    new UpdateCilentAccountRootEvent(SearchProductsAdapter.class
                                            .getCanonicalName(),
                                            adapter.products.get(position).productId,
                                            adapter.products.get(position).isAccountProduct));
                        }
                    }
                });

    }

    /**
     * Supplies the activity, client id and product list this listener reads.
     */
    final SearchProductsAdapter adapter;
}

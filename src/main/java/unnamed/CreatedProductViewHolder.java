/*
 * Binds one created-product row of a swipeable list and connects its menu actions. After initViews
 * fills the view fields, bindData casts the row object. bindItem then sets the name, date, type,
 * status label and icon, and picks which of the detail, delete and off-shelf menus to show from
 * the numeric status. Delete and off-shelf send the row's id to the server and remove the entity
 * from the adapter in the response callback. The detail action opens the host activity directly
 * with the list entity, with no network call.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.adapt.CreatedProductListAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DeleteProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseProductByPageNetRecevier.CreatedProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.OffShelfProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;

public class CreatedProductViewHolder extends BaseViewHolder {

    private TextView statusText, nameText, tagText, timeText, leftMenuView, rightMenuView, deleteView;

    /**
     * Gives the bind code the adapter's context, its status text and drawable maps, and its
     * closeItem and removeProduct methods.
     */
    final CreatedProductListAdapter adapter;

    public CreatedProductViewHolder(CreatedProductListAdapter createdProductListAdapter, View itemView) {
        super(createdProductListAdapter, itemView);
        this.adapter = createdProductListAdapter;
    }

    @Override
    protected void bindData(Object data, final int position ) {
        // Expects the nested CreatedProductEntity of the release-by-page receiver, a different
        // class from the insurance holder's entity of the same simple name.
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
        if (entity == null) {
            return;
        }

        ViewUtils.setText(nameText, entity.getProductName());
        // Only the text before the first space is shown: "A B" displays "A", and a value with no
        // space is shown whole.
        ViewUtils.setText(timeText, entity.getUpdatedDate().split(" ")[0]);
        ViewUtils.setText(tagText, entity.getProductType());

        int size = DensityUtil2.dpToPx(adapter.context, 16.0F);
        // Appending "" turns the status into a string key for the maps and the switch; a status of
        // 3 becomes "3".
        String status = entity.getStatus() + "";
        // The label text comes from the adapter's status text map, keyed by that string.
        ViewUtils.setText(statusText, (CharSequence) CreatedProductListAdapter.getStatusTexts(adapter).get(status));
        // "0" and "2" show detail and delete, "3" shows delete only, and "1" shows only the red
        // off-shelf menu; any other code changes no visibility.
        switch (status) {
            case "2":
            case "0":
                leftMenuView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                rightMenuView.setVisibility(View.GONE);
                break;
            case "3":
                leftMenuView.setVisibility(View.GONE);
                deleteView.setVisibility(View.VISIBLE);
                rightMenuView.setVisibility(View.GONE);
                break;
            case "1":
                leftMenuView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                rightMenuView.setVisibility(View.VISIBLE);
                int color = adapter.context.getResources().getColor(R.color.main_style_color_red_text_tips);
                rightMenuView.setBackgroundColor(color);
                break;
        }
        ViewUtils.setDrawables(statusText, CreatedProductListAdapter.getStatusDrawables(adapter).get(status), null, null, null, size, size);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener uses the position and entity captured at bind time and closes the
                // swiped item before acting.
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
            public void onClick(final View v) {
                adapter.closeItem(position);
                offShelfProduct(entity);
            }
        });
    }

    private void offShelfProduct(final CreatedProductEntity entity) {
        CommonSender request = CommonSenderFactory.createCommonSender();
        // This holder's endpoints take the row's "id", while the insurance holder sends
        // "productId".
        request.setParam("id", entity.getId());
        new OffShelfProductNetRecevier().netDo(adapter.context, request, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int resultCode, String resultMsg, T obj) {
                super.onResponse(resultCode, resultMsg, obj);
                adapter.removeProduct(entity);
            }
        });
    }

    /**
     * Passes the list entity itself through the Serializable putExtra overload, so the detail
     * screen gets the row as listed, not a fetched record.
     */
    void viewDetail(CreatedProductEntity entity) {
        Intent intent = new Intent(adapter.context, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3144);
        intent.putExtra("EXTRA_KEY_SERIALIZABLE", entity);
        adapter.context.startActivity(intent);
    }

    void deleteProduct(final CreatedProductEntity entity) {
        CommonSender request = CommonSenderFactory.createCommonSender();
        request.setParam("id", entity.getId());
        new DeleteProductNetRecevier().netDo(adapter.context, request, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int resultCode, String resultMsg, T obj) {
                super.onResponse(resultCode, resultMsg, obj);
                // Runs once the delete call responds; the row is removed by handing the entity to
                // the adapter.
                adapter.removeProduct(entity);
            }
        });
    }

}

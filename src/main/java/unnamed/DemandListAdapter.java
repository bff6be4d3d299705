/*
 * Lists finance demands and handles taps on rows and on like buttons. BaseListAdapter gets this
 * class's row layout and DemandViewHolder as its holder. The holder routes a like tap into
 * toggleLike, which updates the entity at once and sends a like or unlike request; that request's
 * callback re-enables the button and shows the server's count. Row taps open one of two
 * activities, chosen by the demand's status.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.CreateFinanceDemandActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FinanceDemandDetailActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonLikeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class DemandListAdapter extends BaseListAdapter<GetFinancialNeedsListRecevier.FinanceDemandEntity> implements AdapterView.OnItemClickListener {

    public DemandListAdapter(Context context, List<GetFinancialNeedsListRecevier.FinanceDemandEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_my_finance_demand_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View v) {
        return new DemandViewHolder(this, v);
    }

    /**
     * Expects the caller to have already flipped the view's checked state to the wanted state. The
     * entity's like flag and likes count change before the request is sent: with likes at 5 and
     * the view now checked, likes becomes 6 and a like request goes out; with the view now
     * unchecked, likes becomes 4 and an unlike request goes out. The view stays disabled until
     * LikeCallback or UnlikeCallback runs, so further taps are ignored while a request is open.
     */
    void toggleLike(final GetFinancialNeedsListRecevier.FinanceDemandEntity entity, final CheckedTextView view) {
        //本地处理更改
        boolean isChecked = view.isChecked();
        view.setEnabled(false);
        entity.setLike(isChecked);
        if (isChecked) {
            entity.likes++;
        } else {
            entity.likes--;
        }

        // The request carries the demand's id and a fixed record type, and these are the same for
        // like and unlike.
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("recordId", entity.getId());
        sender.setParam("recordType", "FinancialNeeds");
        if (isChecked) {
            new CommonLikeNetRecevier().netDoLike(context, sender, new LikeCallback(this, view));

        } else {
            new CommonLikeNetRecevier().netDoUnlike(context, sender, new UnlikeCallback(this, view));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An id of -1 opens nothing.
        if (id == -1) {
            return;
        } else {

            GetFinancialNeedsListRecevier.FinanceDemandEntity entity = getItem(position);
            // Status 2 sends the entity to the create screen, and every other status opens the
            // detail screen; both pass the entity under the same extra key.
            if (entity.status == 2) {
                Intent intent = new Intent(context, CreateFinanceDemandActivity.class);
                intent.putExtra("EXTRA_KEY_SERIALIZABLE", entity);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, FinanceDemandDetailActivity.class);
                intent.putExtra("EXTRA_KEY_SERIALIZABLE", entity);
                context.startActivity(intent);
            }
        }
    }
}

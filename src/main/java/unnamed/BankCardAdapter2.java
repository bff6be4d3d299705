/*
 * Backs a swipeable bank card list: SwipeListAdapter gets the item_bankcard_list row layout, and
 * createViewHolder wraps each row view in a BankCardViewHolder2 that keeps this adapter so the row
 * can close and remove items.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ValidateCardInfoNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class BankCardAdapter2 extends SwipeListAdapter<ValidateCardInfoNetRecevier.BankcardInfo> {
    public BankCardAdapter2(Context context, List<ValidateCardInfoNetRecevier.BankcardInfo> objects) {
        super(context, objects);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_bankcard_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return new BankCardViewHolder2(this, itemView);
    }
}

/*
 * Lists fund products in a ListView. Each row shows the fund name, launch date, daily change as a
 * percentage and latest price to four decimals, along with a read-only rating bar. A tap first
 * checks the application's login state and sends a logged-out user to LoginByVerifyCodeActivity.
 * Otherwise it builds an MdlPdtCommonEntity from the fund's id and the MF type and hands it to
 * MdlPdtProductorJumpController. The adapter keeps the caller's list and remembers the layout's
 * default text colors for the daily change.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class FundListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private List<ProductInfoEntity> items;
    /**
     * Colors the daily-change text had in the layout, captured from the first row inflated and
     * used to undo the negative-change color on recycled rows.
     */
    private ColorStateList defaultYestEarnColors;

    public FundListAdapter(Context context, List<ProductInfoEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nestproducts_fund, null);
            // Only the first inflation captures the colors, before any row has been recolored.
            if (defaultYestEarnColors == null) {
                defaultYestEarnColors = ((TextView) convertView.findViewById(R.id.product_yestday_earnings)).getTextColors();
            }
        }
        TextView title = (TextView) ViewHolder.findCachedView(convertView, R.id.product_title);
        TextView oneeaEarn = (TextView) ViewHolder.findCachedView(convertView, R.id.product_oneyeare_earnings);
        TextView yestEarn = (TextView) ViewHolder.findCachedView(convertView, R.id.product_yestday_earnings);
        TextView netValue = (TextView) ViewHolder.findCachedView(convertView, R.id.product_netvalue);
        RatingBar fundRatingBar = (RatingBar) ViewHolder.findCachedView(convertView, R.id.fund_ratingBar);

        // The rating's integer becomes the bar's progress; a fund with no rating shows 0.
        fundRatingBar.setProgress(items.get(position).getResearchRatingImageUrl() == null ? 0 : items.get(position).getResearchRatingImageUrl().intValue());//评级星星
        fundRatingBar.setEnabled(false);
        ViewHelper.setTextOrEmpty(title, items.get(position).getFundName());
        ViewHelper.setAnyText(oneeaEarn, items.get(position).getLaunchDate());
        // A negative change such as -0.35 gets the R.color.ui2_text_41a899 color, while zero or a
        // positive change restores the default, since a recycled row may still carry the negative
        // color.
        if (items.get(position).getDayUpsAndDowns() < 0) {
            yestEarn.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
        } else if (defaultYestEarnColors != null) {
            yestEarn.setTextColor(defaultYestEarnColors);
        }
        ViewHelper.setTextOrEmpty(yestEarn, CommonUtils.formatMoney(items.get(position).getDayUpsAndDowns()) + "%");
        ViewHelper.setTextOrEmpty(netValue, CommonUtils.formatFourDecimals(items.get(position).getLatestPrice()));

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Login comes before everything else: with no JoleControlModel, or with a role of UNLOGIN,
        // the user is sent to log in and the tap goes no further.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null &&
                FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {
        } else {
            context.startActivity(new Intent(context, LoginByVerifyCodeActivity.class));
            return;
        }

        if (id == -1) {
            return;
        }
        MdlPdtCommonEntity entity = new MdlPdtCommonEntity();
        // The id equals the index because getItemId returns the position.
        entity.id = items.get(Long.valueOf(id).intValue()).awbFundID;
        entity.type = MdlPdtType.MF.getDescrible();
        // The jump controller needs an Activity, so with any other context the tap does nothing.
        if (context instanceof Activity) {
            new MdlPdtProductorJumpController((Activity) context, entity).goToPage();
        }
    }
}

/*
 * Shows ranked plan entries in a ListView. Each row binds the name, client count, city and agency,
 * star rating and avatar, then styles the rank badge by position. Acting as its own click
 * listener, the adapter turns a tap into an AdvisorDetailLoader started with that plan's id. Rows
 * are recycled, so each bind sets every shown value again instead of relying on what the row held
 * before.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class BestPlanAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Activity activity;
    private List<PlanDetailInfoEntity> plans;

    public BestPlanAdapter(Activity activity, List<PlanDetailInfoEntity> plans) {
        this.activity = activity;
        this.plans = plans;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_best_plan, null);
        }
        TextView txtContantName = (TextView) ViewHolder.findCachedView(convertView, R.id.txt_contant_name);
        TextView txtNumber = (TextView) ViewHolder.findCachedView(convertView, R.id.text_number);
        TextView textBankEare = (TextView) ViewHolder.findCachedView(convertView, R.id.text_bank_eare);
        TextView textRanKing = (TextView) ViewHolder.findCachedView(convertView, R.id.text_ranking);
        ImageView imgTX = (ImageView) ViewHolder.findCachedView(convertView, R.id.img_tx);
        RelativeLayout layoutRanKing = (RelativeLayout) ViewHolder.findCachedView(convertView, R.id.layout_ranking);
        RatingBar fundRatingBar = (RatingBar) ViewHolder.findCachedView(convertView, R.id.fund_ratingBar);

        // getStarLevel must be non-null here, since its integer value is used directly as the
        // bar's progress.
        fundRatingBar.setProgress(plans.get(position).getStarLevel().intValue());
        CommonUtils.setJoinedText(plans.get(position).getCityName(), plans.get(position).getAgencyName(), textBankEare);
        CommonUtils.setTextOrEmpty(txtContantName, plans.get(position).getFullName());
        // Concatenating with an empty string turns the numeric client count into text.
        CommonUtils.setTextOrEmpty(txtNumber, "" + plans.get(position).getClientNum());
        ImageDisplayUtils.displayImageFromUrl(plans.get(position).getUserPic(), imgTX, R.drawable.ui2_pic_user_circle);
        setRankStyle(layoutRanKing, position, textRanKing);
        return convertView;
    }

    /**
     * 设置排名的样式
     *
     * @param layoutRanKing
     * @param position
     * @param textRanKing
     */
    private void setRankStyle(RelativeLayout layoutRanKing, int position, TextView textRanKing) {
        // With two or more plans, positions 0, 1 and 2 each get their own badge background and
        // hide the number. Every later row gets a plain badge showing its one-based rank, so
        // position 3 shows "4". Each case sets both background and number visibility because a
        // recycled row may carry another row's badge.
        if (plans.size() >= 2) {
            layoutRanKing.setVisibility(View.VISIBLE);
            if (position == 0) {
                layoutRanKing.setBackgroundResource(R.drawable.fragment_plan_one);
                textRanKing.setVisibility(View.GONE);
            } else if (position == 1) {
                layoutRanKing.setBackgroundResource(R.drawable.fragment_plan_two);
                textRanKing.setVisibility(View.GONE);
            } else if (position == 2) {
                layoutRanKing.setBackgroundResource(R.drawable.fragment_plan_three);
                textRanKing.setVisibility(View.GONE);
            } else {
                layoutRanKing.setBackgroundResource(R.drawable.fragment_best_gral);
                textRanKing.setVisibility(View.VISIBLE);
                textRanKing.setText(position + 1 + "");
            }
        } else if (plans.size() == 0) {
            layoutRanKing.setBackgroundResource(R.drawable.fragment_plan_one);
            textRanKing.setVisibility(View.GONE);
        } else if (plans.size() == 1) {
            if (position == 0) {
                layoutRanKing.setBackgroundResource(R.drawable.fragment_plan_one);
                textRanKing.setVisibility(View.GONE);
            } else if (position == 1) {
                layoutRanKing.setBackgroundResource(R.drawable.fragment_plan_two);
                textRanKing.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id == -1) {
            return;
        }

        // The id equals the index because getItemId returns the position; -1, AdapterView's
        // invalid row id, was filtered out above.
        new AdvisorDetailLoader(activity, plans.get((int) id).getId()).start();
    }
}

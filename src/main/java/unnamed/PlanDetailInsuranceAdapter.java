/*
 * Presents one insurance plan detail as a fixed four-row sticky-header list, where each row is a
 * different section built from the same entity: the client profile, a family life-cycle stage
 * image, coverage amounts with rate bars and a highlighted conclusion, and a table of recommended
 * insurance types. Header ids equal positions, so each row sits under its own header, whose title
 * is the headers entry at the same index. The headers list therefore needs at least four entries,
 * and getItem returns the whole entity for every position.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity.InsuranceRecommendBean;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.WideNumberProgressBar;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.expandlistview.stickylist.StickyListHeadersAdapter;

import java.util.HashMap;
import java.util.List;

public class PlanDetailInsuranceAdapter extends BaseAdapter implements StickyListHeadersAdapter
{
    private Context context;
    private InsurancePlanDetailEntity entity;
    private List<String> headers;
    /**
     * Maps the family-stage text sent in the entity (single, forming, growing, mature, declining)
     * to its illustration; a stage not in the map leaves the layout's own image.
     */
    private HashMap<String, Integer> lifeCycleImages = new HashMap<String, Integer>();

    public PlanDetailInsuranceAdapter(Context context, InsurancePlanDetailEntity entity, List<String> headers)
    {
        super();

        this.context = context;
        this.entity = entity;
        this.headers = headers;

        lifeCycleImages.put("单身期", R.drawable.img_life_cycle_1);
        lifeCycleImages.put("形成期", R.drawable.img_life_cycle_2);
        lifeCycleImages.put("成长期", R.drawable.img_life_cycle_3);
        lifeCycleImages.put("成熟期", R.drawable.img_life_cycle_4);
        lifeCycleImages.put("衰退期", R.drawable.img_life_cycle_5);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            // Only the header view is reused when one is passed in; its text view is looked up
            // again on every bind.
            convertView = View.inflate(context, R.layout.item_header_plan_detail, null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        tv.setText(headers.get(position));

        return convertView;
    }

    @Override
    public long getHeaderId(int position)
    {
        // One header per row: position 2 gets header id 2 and headers.get(2) as its title.
        return position;
    }

    @Override
    public int getCount()
    {
        // The row count is fixed at four whatever the data holds, matching the four cases in
        // getView.
        return 4;
    }

    @Override
    public Object getItem(int position)
    {
        return getEntity(position);
    }

    /**
     * The position is ignored; all four rows share the one entity.
     */
    public InsurancePlanDetailEntity getEntity(int position)
    {
        return entity;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Each position has its own layout, so a fresh view is inflated instead of reusing
        // convertView; a position outside 0 to 3 returns the convertView that was passed in.
        switch(position)
        {
            case 0:
                convertView = View.inflate(context, R.layout.item_plan_detail_insurance1, null);

                TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
                TextView tvGender = (TextView) convertView.findViewById(R.id.tvGender);
                TextView tvAge = (TextView) convertView.findViewById(R.id.tvAge);
                TextView tvIncome = (TextView) convertView.findViewById(R.id.tvIncomeFamily);
                TextView tvSpend = (TextView) convertView.findViewById(R.id.tvSpendFamily);
                TextView tvLiabilities = (TextView) convertView.findViewById(R.id.tvLiabilities);
                TextView tvMaritalStatus = (TextView) convertView.findViewById(R.id.tvMaritalStatus);
                TextView tvSocial = (TextView) convertView.findViewById(R.id.tvSocial);
                TextView tvChild = (TextView) convertView.findViewById(R.id.tvChild);

                tvName.setText(entity.getClientName());
                // Gender code "1" shows male and any other value shows female; the three flags
                // below likewise show the unmarried or none text only for "0" and the other text
                // for any other value.
                tvGender.setText(TextUtils.equals(entity.getGender(), "1") ? "男" : "女");
                tvAge.setText(entity.getAge() + "岁");
                // Income and spending are shown in units of ten thousand yuan per year, and
                // liabilities in ten thousand yuan.
                tvIncome.setText(entity.getFamilyIncome() + "万元/年");
                tvSpend.setText(entity.getAnnualExpenditure() + "万元/年");
                tvLiabilities.setText(entity.getTotalLiabilities() + "万元");
                tvMaritalStatus.setText(TextUtils.equals(entity.getMaritalStatus(), "0") ? "未婚" : "已婚");
                tvSocial.setText(TextUtils.equals(entity.getHasSocialSecurity(), "0") ? "无" : "有");
                tvChild.setText(TextUtils.equals(entity.getHasKids(), "0") ? "无" : "有");
                break;
            case 1:
                convertView = View.inflate(context, R.layout.item_plan_detail_insurance2, null);

                // The lookup uses the stage text; an unknown or null stage gets null from the map
                // and the image is left untouched.
                Integer lifeCycleImage = lifeCycleImages.get(entity.getFamilyStage());
                if(lifeCycleImage != null)
                {
                    ((ImageView)convertView.findViewById(R.id.ivLifeCycle)).setImageResource(lifeCycleImage);
                }
                break;
            case 2:
                convertView = View.inflate(context, R.layout.item_plan_detail_insurance3, null);

                WideNumberProgressBar pbLife = (WideNumberProgressBar) convertView.findViewById(R.id.pbLife);
                WideNumberProgressBar pbAccident = (WideNumberProgressBar) convertView.findViewById(R.id.pbAccident);
                WideNumberProgressBar pbIllness = (WideNumberProgressBar) convertView.findViewById(R.id.pbIllness);
                TextView tvLife = (TextView) convertView.findViewById(R.id.tvLife);
                TextView tvAccident = (TextView) convertView.findViewById(R.id.tvAccident);
                TextView tvIllness = (TextView) convertView.findViewById(R.id.tvIllness);
                TextView tvConclusion = (TextView) convertView.findViewById(R.id.tvConclusion);

                // Amounts pass through ViewHelper.parseIntOrZero before display, while the cover
                // rates go to Float.valueOf, which throws on a null or non-numeric rate.
                tvLife.setText(ViewHelper.parseIntOrZero(entity.getLifeInsuranceAmount()) + "万元");
                pbLife.setProgress(Float.valueOf( entity.getLifeCoverRate()));

                tvAccident.setText(ViewHelper.parseIntOrZero(entity.getAccidentInsuranceAmount()) + "万元");
                pbAccident.setProgress(Float.valueOf(entity.getAccidentCoverRate()));

                tvIllness.setText(ViewHelper.parseIntOrZero(entity.getCriticalIllnessInsuranceAmount()) + "万元");
                pbIllness.setProgress( Float.valueOf(entity.getCriticalIllnessCoverRate()));

                int color = context.getResources().getColor(R.color.main_style_color_red_text_tips);
                // Passes the tip color and a pattern that matches a number with an optional
                // decimal part followed by 万, such as 50万 or 12.5万, to highlightMatches.
                ViewUtils.highlightMatches(tvConclusion, entity.getConclusion(), "\\d+\\.?\\d*万", color);
                break;
            case 3:
                convertView = View.inflate(context, R.layout.item_plan_detail_insurance4, null);

                LinearLayout llTable = (LinearLayout) convertView.findViewById(R.id.vTable);
                // Each recommendation adds one row to the table, in list order, showing its
                // importance, insurance type and suitable group; an empty list adds no rows.
                List<InsuranceRecommendBean> recommends = entity.getInsuranceRecommend();

                for(int i = 0; i < recommends.size(); i++)
                {
                    InsuranceRecommendBean innerEntity = recommends.get(i);

                    View rowView = View.inflate(context, R.layout.view_table_row_insurance, null);
                    TextView tvTag = (TextView) rowView.findViewById(R.id.tvTag);
                    TextView tvType = (TextView) rowView.findViewById(R.id.tvType);
                    TextView tvTarget = (TextView) rowView.findViewById(R.id.tvTarget);
                    tvTag.setText(innerEntity.getImportance());
                    tvType.setText(innerEntity.getInsuranceType());
                    tvTarget.setText(innerEntity.getSuitable());
                    // Rows are appended to the table of a freshly inflated layout, so binding
                    // again never duplicates them.
                    llTable.addView(rowView);
                }
                break;
        }

        return convertView;
    }
}

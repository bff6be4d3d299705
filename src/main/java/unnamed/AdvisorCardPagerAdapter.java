/*
 * Gives a ViewPager one advisor business card for each entry in the fragment's advisor list. Each
 * card shows the advisor's photo, name, phone, job title and skills, and its taps go to
 * AdvisorCardClickListener. The count is zero while the list is null, so no card is built before
 * data arrives. Skills are stored as product type codes, and their names are looked up in the
 * fragment's product type list.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.AdvisorInfoBean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductTypeNetRecevier.ProductTypeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.RecommandedAdviserBannerFragment;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.Arrays;
import java.util.List;

public class AdvisorCardPagerAdapter extends PagerAdapter
{
    final RecommandedAdviserBannerFragment fragment;

    public AdvisorCardPagerAdapter(RecommandedAdviserBannerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the card view itself as the page key, so identity is enough.
        return view == object;
    }

    @Override
    public int getCount()
    {
        return (RecommandedAdviserBannerFragment.getParams(fragment) != null)
                ? RecommandedAdviserBannerFragment.getParams(fragment).size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The card is inflated with a null parent and is added to the container further down.
        View advisorCardView = fragment.getLayoutInflater().inflate(R.layout.layout_advisor_business_card, null);

        ImageView ivHeader = (ImageView) advisorCardView.findViewById(R.id.ivHeader);
        TextView tvName = (TextView) advisorCardView.findViewById(R.id.tvName);
        TextView tvPhone = (TextView) advisorCardView.findViewById(R.id.tvPhone);
        TextView tvJob = (TextView) advisorCardView.findViewById(R.id.tvJob);
        TextView tvSkill = (TextView) advisorCardView.findViewById(R.id.tvSkill);
        View vConsult = advisorCardView.findViewById(R.id.vConsult);

        AdvisorInfoBean advisorInfo = RecommandedAdviserBannerFragment.getParams(fragment).get(position);

        // ivHeader;
        ImageDisplayUtils.displayImage2(advisorInfo.getUserPic(), ivHeader);
        // tvName;
        ViewUtils.setText(tvName, advisorInfo.getAdvisorName());
        // tvPhone;
        ViewUtils.setText(tvPhone, advisorInfo.getMobile());
        // tvJob
        String position2 = advisorInfo.getPosition();
        // A missing position falls back to a fixed default title after the job prefix.
        if (position2 == null) {
            position2 = "理财师";
        }
        ViewUtils.setText(tvJob, "职位：" + position2);
        // tvSkill
        String goodAt = advisorInfo.getGoodAt();
        StringBuilder stringBuilder = new StringBuilder("擅长：");
        // When goodAt is null, the skill view keeps whatever text the layout gives it.
        if (goodAt != null) {
            // With comma-separated codes, each product type whose code is in the list adds its
            // name and a full-width comma, and the last character is then cut off. For example,
            // codes "1,3" with both types present give the prefix followed by the two names joined
            // by one comma.
            if (goodAt.contains(",")) {

                List<String> typeList = Arrays.asList(goodAt.split(","));
                for (ProductTypeEntity ptEntity : RecommandedAdviserBannerFragment.getProductTypeEntities(fragment)) {
                    if (typeList.contains(ptEntity.getProductType())) {
                        stringBuilder.append(ptEntity.getProductTypeName()).append("，");
                    }
                }

                ViewUtils.setText(tvSkill, stringBuilder.substring(0,
                        stringBuilder.length() - 1));

            } else {
                // A single code must match a type code exactly, and a match appends that type's
                // name with no separator.
                for (int i = 0; i < RecommandedAdviserBannerFragment.getProductTypeEntities(fragment).size(); i++) {
                    ProductTypeEntity ptEntity = RecommandedAdviserBannerFragment.getProductTypeEntities(fragment).get(i);
                    if (TextUtils.equals(goodAt, ptEntity.getProductType())) {
                        stringBuilder.append(ptEntity.getProductTypeName());
                    }
                }
                ViewUtils.setText(tvSkill, stringBuilder.toString());
            }
        }

        // vConsult
        AdvisorCardClickListener l = new AdvisorCardClickListener(this, vConsult, advisorInfo);
        // One listener serves both the consult view and the whole card, and it tells them apart by
        // the view that was clicked.
        vConsult.setOnClickListener(l);
        advisorCardView.setOnClickListener(l);

        // PagerAdapter needs the view added here, and destroyItem removes the same object.
        container.addView(advisorCardView);

        return advisorCardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}

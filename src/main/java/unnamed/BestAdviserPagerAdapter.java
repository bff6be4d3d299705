/*
 * Pager adapter that builds one page per adviser in the fragment's params list. Each page gets the
 * adviser's picture, name, agency, job, skills, introduction, counts, city and star rating, plus a
 * click listener that opens that adviser's details. Pages are inflated fresh in instantiateItem
 * and removed in destroyItem, and the page view itself is the key object the pager tracks.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.BestAdviserBannerFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.BestAdviserBannerFragment$AccessMarker;
import cn.com.dalrelix.zalnetix.sdk.R;

public class BestAdviserPagerAdapter extends PagerAdapter {
    final BestAdviserBannerFragment fragment;

    private BestAdviserPagerAdapter(BestAdviserBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null params list counts as zero pages.
        return BestAdviserBannerFragment.getParams(fragment) != null ? BestAdviserBannerFragment.getParams(fragment).size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // An identity check works here because instantiateItem returns the same view it adds to
        // the container.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null parent drops the layout_ attributes on the item layout's root
        // element.
        View view = fragment.getLayoutInflater().inflate(R.layout.layout_item_best_adviser, null);

        ImageView ivHeader = (ImageView) view.findViewById(R.id.ivHeader);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvInstitution = (TextView) view.findViewById(R.id.tvInstitution);
        TextView tvJob = (TextView) view.findViewById(R.id.tvJob);
        TextView tvSkill = (TextView) view.findViewById(R.id.tvSkill);
        TextView tvIntroduction = (TextView) view.findViewById(R.id.tvIntroduction);
        TextView tvCustomerCount = (TextView) view.findViewById(R.id.tvCustomerCount);
        TextView tvAppointmentCount = (TextView) view.findViewById(R.id.tvAppointmentCount);
        TextView tvConsultCount = (TextView) view.findViewById(R.id.tvConsultCount);
        TextView tvLocation = (TextView) view.findViewById(R.id.tvLocation);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);

        // The cast requires the params list to hold BestAdvisorsBean entries; position is below
        // getCount, so get does not go out of range.
        HomePersonEntity_UI2.BestAdvisorsBean bestAdvisor = (HomePersonEntity_UI2.BestAdvisorsBean) BestAdviserBannerFragment.getParams(fragment).get(position);
        ImageDisplayUtils.displayImage2(bestAdvisor.getUserPic(), ivHeader);

        ViewUtils.setText(tvName, (CharSequence) bestAdvisor.fullName);

        String agencyName = bestAdvisor.agencyName;
        // A null or empty agency name shows "--" after the label.
        ViewUtils.setText(tvInstitution, (CharSequence) ("机构：" + (TextUtils.isEmpty(agencyName) ? "--" : agencyName)));

        String introduction = bestAdvisor.introduction;
        // An empty introduction hides the view instead of showing a placeholder.
        if (TextUtils.isEmpty(introduction)) {
            tvIntroduction.setVisibility(View.GONE);
        } else {
            ViewUtils.setText(tvIntroduction, (CharSequence) introduction);
            tvIntroduction.setVisibility(View.VISIBLE);
        }

        String jobTitle = bestAdvisor.position;
        // Unlike the other fields, only null falls back to the default title; an empty position
        // string prints the label with nothing after it.
        ViewUtils.setText(tvJob, (CharSequence) ("职位：" + (jobTitle == null ? "理财师" : jobTitle)));

        String goodAt = bestAdvisor.goodAt;
        ViewUtils.setText(tvSkill, (CharSequence) ("擅长：" + (TextUtils.isEmpty(goodAt) ? "--" : goodAt)));

        ViewUtils.setText(tvCustomerCount, (CharSequence) bestAdvisor.clientNum);
        ViewUtils.setText(tvAppointmentCount, (CharSequence) bestAdvisor.appointmentCount);
        ViewUtils.setText(tvConsultCount, (CharSequence) bestAdvisor.consultCount);

        // The city follows the same rule as the introduction: it is hidden when empty.
        if (TextUtils.isEmpty(bestAdvisor.city)) {
            tvLocation.setVisibility(View.GONE);
        } else {
            ViewUtils.setText(tvLocation, (CharSequence) bestAdvisor.city);
            tvLocation.setVisibility(View.VISIBLE);
        }

        ratingBar.setRating(bestAdvisor.starLevel);
        // The listener keeps only the position and reads the adviser from the params list again
        // when clicked.
        view.setOnClickListener(new BestAdviserClickListener(this, position));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be cast and removed directly.
        container.removeView((View) object);
    }

    /**
     * Public constructor; it delegates to the private one, and only the fragment is stored.
     */
    public BestAdviserPagerAdapter(BestAdviserBannerFragment fragment, BestAdviserBannerFragment$AccessMarker marker) {
        this(fragment);
    }
}

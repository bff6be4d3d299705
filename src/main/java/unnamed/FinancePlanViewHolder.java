/*
 * Caches the child views of one finance-plan row and fills them from a FinancePlanInfoEntity.
 * initViews looks up each child of itemView once. bindData then casts the given object and passes
 * it to bindEntity, which writes the picture, name, labelled text lines, location, three counts
 * and the star rating. Each bind rewrites or hides these fields, so a reused row shows the current
 * entity's data.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancePlanInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * @see FinancePlanAdapter
 */
class FinancePlanViewHolder extends BaseViewHolder {

    private ImageView headerImage;
    private TextView nameText;
    private TextView institutionText;
    private TextView jobText;
    private TextView skillText;
    private TextView locationText;

    private TextView customerCountText;
    private TextView appointmentCountText;
    private TextView consultCountText;

    private RatingBar ratingBar;

    public FinancePlanViewHolder(FinancePlanAdapter adapter, View convertView) {
        super(adapter, convertView);
    }

    @Override
    protected void initViews() {
        // Each lookup yields null if the inflated layout lacks that id, and the first bind that
        // touches the field then fails.
        headerImage = (ImageView) itemView.findViewById(R.id.ivHeader);
        nameText = (TextView) itemView.findViewById(R.id.tvName);
        institutionText = (TextView) itemView.findViewById(R.id.tvInstitution);
        jobText = (TextView) itemView.findViewById(R.id.tvJob);
        skillText = (TextView) itemView.findViewById(R.id.tvSkill);
        locationText = (TextView) itemView.findViewById(R.id.tvLocation);

        customerCountText = (TextView) itemView.findViewById(R.id.tvCustomerCount);
        appointmentCountText = (TextView) itemView.findViewById(R.id.tvAppointmentCount);
        consultCountText = (TextView) itemView.findViewById(R.id.tvConsultCount);

        ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
    }

    @Override
    protected void bindData(Object o, int position) {
        // The cast assumes every item handed to this holder is a FinancePlanInfoEntity; any other
        // type throws ClassCastException.
        bindEntity((FinancePlanInfoEntity) o, position);
    }

    protected void bindEntity(FinancePlanInfoEntity one, int position) {
        ImageDisplayUtils.displayImage2(one.getUserPic(), headerImage);
        
        ViewUtils.setText(nameText, (CharSequence) one.fullName);

        String institution = one.agencyName;
        // A null or empty agency name shows "--" after the label prefix, so this line is not left
        // with a bare label.
        if (TextUtils.isEmpty(institution)) {
            institution = "--";
        }
        ViewUtils.setText(institutionText, (CharSequence) ("机构：" + institution));

        String location = one.cityName;
        // With no city the label is made INVISIBLE rather than GONE, so it keeps its space and the
        // row layout does not shift.
        if (TextUtils.isEmpty(location)){
            locationText.setVisibility(View.INVISIBLE);
        } else {
            ViewUtils.setText(locationText, (CharSequence) location);
            // The distance is appended only when present: a city X with distance 3.2 reads
            // "X(3.2km)", and without a distance just "X".
            if (!TextUtils.isEmpty(one.distance)) {
                ViewUtils.appendText(locationText, "(" + one.distance + "km)");
            }
            locationText.setVisibility(View.VISIBLE);
        }

        String job = one.position;
        // Only null gets the default job title here; an empty string is shown as is after the
        // prefix, because this check does not use TextUtils.isEmpty.
        if (job == null){
            job = "理财师";
        }
        ViewUtils.setText(jobText, (CharSequence) ("职位：" + job));

        String skill = one.goodAt;
        if (TextUtils.isEmpty(skill)) {
            skill = "--";
        }
        ViewUtils.setText(skillText, (CharSequence) ("擅长：" + skill));

        ViewUtils.setText(customerCountText, (CharSequence) one.clientNum);
        ViewUtils.setText(appointmentCountText, (CharSequence) one.appointmentCount);
        ViewUtils.setText(consultCountText, (CharSequence) one.consultCount);

        // intValue() drops any fraction, so a level of 4.7 would show four stars; a null starLevel
        // throws on unboxing.
        ratingBar.setRating(one.starLevel.intValue());

    }
}

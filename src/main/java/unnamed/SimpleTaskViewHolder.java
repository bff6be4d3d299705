/*
 * Display-only row for a member-center task: bindData casts each item to UserTasksBean, fills
 * title, subtitle and the image1 icon, then styles the status badge from the task status, setting
 * its text, background color, opacity and enabled state. Unlike TaskViewHolder it shows no group
 * header and attaches no click listener, so tapping the badge does nothing here.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberCenterNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

public class SimpleTaskViewHolder extends BaseViewHolder2 {
    final SimpleTaskAdapter outer;

    public SimpleTaskViewHolder(SimpleTaskAdapter adapter, ViewGroup root) {
        super(adapter,root);
        outer = adapter;
    }
    public TextView titleView;
    public TextView subTitleView;

    public TextView statusView;
    public ImageView iconView;

    /**
     * statusView is used directly in bindData, so the layout must contain tvStatus, otherwise
     * bindData throws a NullPointerException.
     */
    @Override
    public void initViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        subTitleView = (TextView)rootView.findViewById(R.id.tvSubTitle);
        statusView = (TextView)rootView.findViewById(R.id.tvStatus);
        iconView = (ImageView)rootView.findViewById(R.id.ivIcon);
    }

    @Override
    public void bindData(Object o, int position) {
        final GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean data = (GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean) o;

        ViewUtils.setText(titleView,(CharSequence) data.getTaskDesc());
        ViewUtils.setText(subTitleView,(CharSequence) data.getComment());
        ImageDisplayUtils.displayImage2(data.getImage1(),iconView);
        // The cast requires tvStatus to have a GradientDrawable background; the color and alpha
        // set below change that drawable in place.
        GradientDrawable drawable = (GradientDrawable) statusView.getBackground();
        switch (data.getStatus()){//c 任务状态：0：新任务，未完成;1:完成,未去领奖;2:完成,不能再完成
            case 0:{
                statusView.setText(data.getBtnText());
                drawable.setColor(Color.parseColor("#5FA9F5"));
                drawable.setAlpha(255);
            }break;
            case 1: {
                ViewUtils.setText(statusView, (CharSequence) "领奖励");
                drawable.setColor(Color.parseColor("#FFA200"));
                drawable.setAlpha(255);
            }break;
            case 2: {
                ViewUtils.setText(statusView, (CharSequence) "已完成");
                drawable.setColor(Color.parseColor("#5FA9F5"));
                drawable.setAlpha(100);
            }break;
        }
        // Repeats the status-0 text and also covers statuses with no case above: those get btnText
        // but keep the background they already had.
        if (data.getStatus() != 1 && data.getStatus() != 2) {
            ViewUtils.setText(statusView, (CharSequence) data.getBtnText());
        }
        // Example: status 1 with awardTimes 3 shows the claim label followed by x3; a count of 1
        // adds nothing.
        if (data.getStatus() == 1 && data.getAwardTimes() > 1) {
            statusView.append("x" + data.getAwardTimes());
        }
        ViewUtils.setEnabled(statusView,data.getStatus() != 2);
    }
}

/*
 * Interactive task row: bindData shows or hides the group header from showGroup, fills group
 * title, title, subtitle and the image2 icon, styles the status badge by task status and wires the
 * badge click to the owning TaskListAdapter. Status 1 claims the award, statuses other than 1 and
 * 2 start the task's action, and status 2 does nothing.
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

public class TaskViewHolder extends BaseViewHolder2 {
    /**
     * Kept typed as TaskListAdapter so the click listener can reach its package-private
     * claimTaskAward and handleTaskAction.
     */
    final TaskListAdapter outer;

    public TaskViewHolder(TaskListAdapter adapter,ViewGroup root) {
        super(adapter,root);
        outer = adapter;
    }

    public View groupView;
    public TextView groupTitleView;
    public TextView titleView;
    public TextView subTitleView;

    public TextView statusView;
    public ImageView iconView;

    @Override
    public void initViews(View rootView) {
        groupView = rootView.findViewById(R.id.vGroup);
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        subTitleView = (TextView)rootView.findViewById(R.id.tvSubTitle);
        groupTitleView = (TextView)rootView.findViewById(R.id.tvGroupTitle);
        statusView = (TextView)rootView.findViewById(R.id.tvTaskStatus);
        iconView = (ImageView)rootView.findViewById(R.id.ivIcon);
    }

    @Override
    public void bindData(Object o, int position) {
        final GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean data = (GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean) o;

        // GONE rather than INVISIBLE, so rows without showGroup leave no gap where the header
        // would be.
        ViewUtils.setVisibility(groupView,data.showGroup ? View.VISIBLE : View.GONE);

        ViewUtils.setText(groupTitleView,(CharSequence) data.getTaskType());
        ViewUtils.setText(titleView,(CharSequence) data.getTaskDesc());//c 任务描述
        ViewUtils.setText(subTitleView,(CharSequence) data.getComment());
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
        // Also handles statuses with no case above: they get btnText while the badge background
        // stays as it was.
        if (data.getStatus() != 1 && data.getStatus() != 2) {
            ViewUtils.setText(statusView, (CharSequence) data.getBtnText());
        }
        // For example, status 1 with awardTimes 2 ends up as the claim label plus x2.
        if (data.getStatus() == 1 && data.getAwardTimes() >  1) {
            statusView.append("x" + data.getAwardTimes());
        }
        ViewUtils.setEnabled(statusView,data.getStatus() != 2);
        ImageDisplayUtils.displayImage2(data.getImage2(),iconView);
        // Set on every bind, replacing the listener from any earlier item this recycled holder
        // showed; the status is read again at click time.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    //c任务状态：0：新任务，未完成;1:完成,未去领奖;2:完成,不能再完成
                    if (data.getStatus() == 1) {
                        outer.claimTaskAward(data);
                    } else if (data.getStatus() != 2) {
                        outer.handleTaskAction(data);
                    }
                }catch (Exception exp){
                    // Catches ClassNotFoundException from handleTaskAction and any runtime failure
                    // of the started action, printing it instead of crashing the click.
                    exp.printStackTrace();
                }
            }
        });
    }
}

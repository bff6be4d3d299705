/*
 * Holds a fixed set of five target levels. The constructor builds level1 to level5 from the
 * parallel arrays in TargetLevelResources and adds them all to the adapter data. applyTitles later
 * replaces that data with only the levels named in a comma-separated list and renames each one.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberCenterNetRecevier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TargetLevelAdapter extends BaseRecyclerAdapter {

    /**
     * Keeps all five levels so that applyTitles can always choose from the full set, even after
     * earlier calls have narrowed the shown data. Titles are changed on these same objects.
     */
    private List<GetMemberCenterNetRecevier.MembershipEntity.UserRightsTargetLevelBean> levels = new ArrayList<>();

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TargetLevelAdapter(Context context, List data, int layoutResId) {
        super(context, data, layoutResId);
        // Reads indexes 0 to 4, so each TargetLevelResources array needs at least five entries.
        for (int i = 0; i < 5; i++) {
            GetMemberCenterNetRecevier.MembershipEntity.UserRightsTargetLevelBean level = new GetMemberCenterNetRecevier.MembershipEntity.UserRightsTargetLevelBean();
            level.id = "level" + (i + 1);
            level.iconResId = TargetLevelResources.iconResIds[i];
            level.textColor = TargetLevelResources.textColors[i];
            level.textBgResId = TargetLevelResources.textBgResIds[i];
            level.title = TargetLevelResources.titles[i];
            levels.add(level);
        }
        getData().addAll(levels);
    }

    /**
     * Ids in apply are lower-cased but not trimmed, and the title is taken at the same index in
     * titles. For example, "Level2,level4" with "Silver,Gold" renames level2 to Silver and level4
     * to Gold. Results follow the order of levels, not of apply, and a titles list shorter than
     * the matched index throws.
     */
    public void applyTitles(String apply, String titles) {
        String appLowCase = apply.toLowerCase();
        List<GetMemberCenterNetRecevier.MembershipEntity.UserRightsTargetLevelBean> apply_levels = new ArrayList<>();
        for (GetMemberCenterNetRecevier.MembershipEntity.UserRightsTargetLevelBean level : levels) {
            int index = Arrays.asList(appLowCase.split(",")).indexOf(level.id);
            if (index != -1) {
                level.title = titles.split(",")[index];
                apply_levels.add(level);
            }
        }
        setData(apply_levels);
    }

    @NonNull
    public TargetLevelViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new TargetLevelViewHolder(this, parent);
    }
}

/*
 * Shows a two-page flipping banner of home-page statistics, built from a count entity passed in
 * the fragment arguments. After the view exists, loadTips builds both pages and gives them to the
 * CustomViewFlipper. Each page holds two labelled numbers, with the number highlighted in red and
 * a small icon on the left.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GroupHomePersonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.CustomViewFlipper;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil2;
import unnamed.ViewUtils;

/**
 * 首页数据统计轮播提示
 */
public class AdvTipsFragment extends FinanceSecretFragment {

    /**
     * Set in onViewCreated before loadTips runs. loadTips depends on it being non-null.
     */
    private CustomViewFlipper mViewFlipper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adv_tips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewFlipper = (CustomViewFlipper) view.findViewById(R.id.viewFlipper);
        loadTips();
    }

    /**
     * Needs the arguments to hold a GroupHomePersonEntity.DataCountEntity under
     * "EXTRA_KEY_SERIALIZABLE". Each getter's value is appended straight to its Chinese label, so
     * a null getter result prints as the text "null".
     */
    private void loadTips() {
        GroupHomePersonEntity.DataCountEntity dataCountEntity = (GroupHomePersonEntity.DataCountEntity)
                getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
        List<View> views = new ArrayList<>();
        // Builds exactly two pages. Page 0 shows total assets and registered advisors. Page 1
        // shows registered clients and high-end clients.
        for (int i = 0; i < 2; i++) {
            View root = View.inflate(rootActivity, R.layout.fragment_adv_tips_item, null);
            TextView tvAvdTipsLeft  = (TextView) root.findViewById(R.id.tvAvdTipsLeft);
            TextView tvAvdTipsRight = (TextView) root.findViewById(R.id.tvAvdTipsRight);
            final String tvAvdTipsLeftStr;
            final String tvAvdTipsRightStr;
            final int drawableLeft;
            final int drawableRight;
            if (i == 0) {
                tvAvdTipsLeftStr = "管理资产" + dataCountEntity.getTotalAssets();
                tvAvdTipsRightStr = "理财师入驻" + dataCountEntity.getRegisterAdvisors();
                drawableLeft = R.drawable.icon_home_total_assets;
                drawableRight = R.drawable.icon_home_register_advisors;
            } else {
                tvAvdTipsLeftStr = "注册用户" + dataCountEntity.getRegisterClients();
                tvAvdTipsRightStr = "高端用户" + dataCountEntity.getHighClients();
                drawableLeft = R.drawable.icon_home_register_clients;
                drawableRight = R.drawable.icon_home_height_clients;
            }
            int color = rootActivity.getResources().getColor(R.color.main_style_color_red_text_tips);
            // Matches one or more digits, an optional dot and more digits, then any single
            // character. For "管理资产12.5亿" the match is "12", ".", "5", then "亿", so "12.5亿" gets
            // the colour and the label does not.
            String patternStr = "\\d+\\.?\\d*[\\s\\S]";
            ViewUtils.setHighlightText(tvAvdTipsLeft, tvAvdTipsLeftStr, patternStr, color);
            ViewUtils.setHighlightText(tvAvdTipsRight, tvAvdTipsRightStr, patternStr, color);

            Drawable drawableLeftDrawable = rootActivity.getResources().getDrawable(drawableLeft);
            Drawable drawableRightDrawable = rootActivity.getResources().getDrawable(drawableRight);
            // 16dp is converted to pixels once per page and passed as both size arguments. Only
            // the left-hand drawable slot is filled.
            int dp16 = DensityUtil2.dip2px(rootActivity, 16);
            ViewUtils.setDrawables(tvAvdTipsLeft, drawableLeftDrawable, null, null, null, dp16, dp16);
            ViewUtils.setDrawables(tvAvdTipsRight, drawableRightDrawable, null, null, null, dp16, dp16);

            views.add(root);
        }
        // Pages are only handed over after both are built. The flipper never sees a partial list.
        mViewFlipper.setViews(views);
    }
}

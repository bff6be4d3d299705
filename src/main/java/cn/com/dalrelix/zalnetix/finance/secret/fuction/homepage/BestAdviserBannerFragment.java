/*
 * Shows a paged banner of best advisors with a row of indicator bars that track the current page.
 * The advisor list arrives through the fragment arguments in onActivityCreated. An empty or null
 * list hides the whole fragment view. Otherwise showBanners builds the indicators, attaches the
 * adapter and page listener, and starts an auto-scroller. Touching the pager pauses the
 * auto-scroller until the finger lifts. The adapter and scroller both receive this fragment, and
 * the static getters expose its pager and list.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

import unnamed.BestAdviserAutoScroller;
import unnamed.BestAdviserPagerAdapter;
import unnamed.DensityUtil2;

/**
 * 最佳理财师模块
 */
public class BestAdviserBannerFragment extends FinanceSecretFragment implements ColumnDivider.OnViewClickListener {
    private ColumnDivider          columnDivider;
    private List<HomePersonEntity_UI2.BestAdvisorsBean> params;

    /**
     * Static accessors return this fragment's pager and advisor list. The pager is set in
     * onCreateView. params stays null until onActivityCreated runs.
     */
    public static ViewPager getViewPager(BestAdviserBannerFragment viewPagerFragment) {
        return viewPagerFragment.mViewPager;
    }

    public static List getParams(BestAdviserBannerFragment viewPagerFragment) {
        return viewPagerFragment.params;
    }

    private ViewPager                     mViewPager;
    LinearLayout                          mPointContainer;
    /**
     * Created lazily in showBanners and reused if showBanners runs again. The touch listener and
     * showBanners both start and stop this same instance.
     */
    BestAdviserAutoScroller mSwitchPicTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_best_adviser, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.banner_viewpager);
        mPointContainer = (LinearLayout) view.findViewById(R.id.banner_point_container);
        columnDivider = (ColumnDivider) view.findViewById(R.id.columnDivider);
        columnDivider.setOnViewClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        @SuppressWarnings("unchecked")
        List<HomePersonEntity_UI2.BestAdvisorsBean> datas = (List<HomePersonEntity_UI2.BestAdvisorsBean>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
        // Stored before the empty check, so getParams returns whatever arrived, including null or
        // an empty list.
        this.params = datas;
        if (datas == null || datas.size() == 0) {
            getView().setVisibility(View.GONE);
            return;
        }
        // A view hidden on an earlier call is made visible again when data is now present.
        if (getView().getVisibility() != View.VISIBLE) {
            getView().setVisibility(View.VISIBLE);
        }
        showBanners(datas);
    }

    private void showBanners(List<HomePersonEntity_UI2.BestAdvisorsBean> bannerList) {
        // Existing bars are removed first, so calling showBanners again does not stack a second
        // row.
        mPointContainer.removeAllViews();
        for (int i = 0; i < bannerList.size(); i++) {
            View view = new View(rootActivity);
            view.setBackgroundColor(Color.parseColor("#f2ce96"));
            // 初始化点父容器的参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtil2.dip2px(rootActivity, 8),
                    DensityUtil2.dip2px(rootActivity, 1.8f));
            // 从第二个点开始,每个点距离左边边距6dp
            if (i != 0) {
                layoutParams.leftMargin = DensityUtil2.dip2px(rootActivity, 6);
            } else {
                // 如果是第一个点,让它默认是选中状态
                view.setBackgroundColor(Color.parseColor("#b38434"));
                // The starting sizes differ from the ones onPageSelected uses. At first, the first
                // bar is 6dp and dark, and the others are 8dp and light. After any page change,
                // the selected bar is 12dp and the rest are 6dp.
                layoutParams.width = DensityUtil2.dip2px(rootActivity, 6);
            }
            // 如果只有一个点就不添加
            if (bannerList.size() != 1) {
                // With a single advisor no bar is added. The container stays empty, and the loop
                // in onPageSelected then does nothing.
                mPointContainer.addView(view, layoutParams);
            }
        }

        // 设置适配器
        BestAdviserPagerAdapter bestAdviserPagerAdapter = new BestAdviserPagerAdapter(this, null);
        mViewPager.setAdapter(bestAdviserPagerAdapter);

        // 监听图片切换
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page position is compared directly with the bar index. A position at or
                // beyond the bar count therefore leaves every bar in the unselected style.
                for (int i = 0; i < mPointContainer.getChildCount(); i++) {
                    // 获取对应索引的点
                    View pointView = mPointContainer.getChildAt(i);
                    // 获取到该点的布局参数
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pointView.getLayoutParams();
                    if (position == i) {
                        // 当前页对应的点加长并高亮
                        layoutParams.width = DensityUtil2.dip2px(rootActivity, 12);
                        pointView.setBackgroundColor(Color.parseColor("#b38434"));
                    } else {
                        // 其余的点缩短并恢复默认颜色
                        layoutParams.width = DensityUtil2.dip2px(rootActivity, 6);
                        pointView.setBackgroundColor(Color.parseColor("#f2ce96"));
                    }
                    // The layout params are set again on the view, because changing the width
                    // field alone does not re-run layout.
                    pointView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (mSwitchPicTask == null) {
            mSwitchPicTask = new BestAdviserAutoScroller(this, null);
        }
        // Runs on every showBanners call, whether the scroller is new or reused.
        mSwitchPicTask.start();// 启动轮播图切换
        // 触摸viewpager的时候,停止轮询
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN pauses auto-scrolling and ACTION_UP resumes it. Other actions,
                // ACTION_CANCEL included, fall to the default branch and do not restart the
                // scroller.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mSwitchPicTask.stop();
                        break;
                    case MotionEvent.ACTION_UP:
                        mSwitchPicTask.start();// 重新启动轮播图切换
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still handles the
                // swipe itself.
                return false;
            }
        });
    }

    @Override
    public void onClicked(int viewId) {
        // Only the right arrow of the column divider reacts. It opens FindAdvisorActivity.
        if (viewId == R.id.vArrowRight) {
            startActivity(new Intent(rootActivity, FindAdvisorActivity.class));
        }
    }

}

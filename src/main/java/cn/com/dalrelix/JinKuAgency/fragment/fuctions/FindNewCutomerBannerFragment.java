/*
 * Shows a pager of new-client entries passed in the arguments, with a row of indicator bars and
 * automatic page switching. The whole view is hidden when the list is null or empty. The adapter
 * and switch task receive this fragment, and the static accessors at the bottom expose its pager,
 * list and login check. The switch task is started in setupBanner, paused while a finger is on the
 * pager and stopped in onDestroyView.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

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

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GroupHomePersonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.Util;

import java.util.List;

import unnamed.BannerPagerAdapter;
import unnamed.BannerSwitchTask;

public class FindNewCutomerBannerFragment extends FinanceSecretFragment implements
        ColumnDivider.OnViewClickListener {

    private ViewPager mViewPager;
    LinearLayout mPointContainer;
    private List<GroupHomePersonEntity.NewClientsEntity> params;
    private ColumnDivider columnDivider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131427591, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mPointContainer = (LinearLayout) view.findViewById(R.id.point_container);
        columnDivider = (ColumnDivider) view.findViewById(R.id.columnDivider);
        columnDivider.setOnViewClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unchecked cast. The list is read here rather than in onCreateView, so getView already
        // returns the inflated layout.
        params = (List<GroupHomePersonEntity.NewClientsEntity>) getArguments()//
                .getSerializable("EXTRA_KEY_SERIALIZABLE");
        if (params == null || params.size() == 0) {
            // An empty list leaves the fragment attached but takes its view out of the layout.
            getView().setVisibility(View.GONE);
        } else {
            if (getView().getVisibility() != View.VISIBLE) getView().setVisibility(View.VISIBLE);
            setupBanner(params);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops automatic switching before the pager is torn down, so switching ends together with
        // the view.
        if (mSwitchPicTask != null) {
            mSwitchPicTask.stop();
        }
        super.onDestroyView();
    }

    BannerSwitchTask mSwitchPicTask;

    private void setupBanner(final List<GroupHomePersonEntity.NewClientsEntity> ready_bannersInfo) {
        // Clears old bars first, so a second call does not add another set.
        mPointContainer.removeAllViews();  //考虑设置变化时清空
        //初始化指示器
        for (int i = 0; i < ready_bannersInfo.size(); i++) {
            //初始化小圆点
            View pointView = new View(rootActivity);
            pointView.setBackgroundColor(Color.parseColor("#f2ce96"));

            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(Util.DensityUtil.dip2px(rootActivity, 8), Util.DensityUtil.dip2px(rootActivity, 1.8f));
            // The first bar starts as the selected one: dark and 6dp wide. The others are light,
            // 8dp wide and spaced 6dp apart.
            if (i != 0) {
                layoutParams.leftMargin = Util.DensityUtil.dip2px(rootActivity, 6);//设置圆点间隔
            } else {
                pointView.setBackgroundColor(Color.parseColor("#b38434"));
                layoutParams.width = Util.DensityUtil.dip2px(rootActivity, 6);
            }
            // A single entry gets no indicator bars at all.
            if (ready_bannersInfo.size() != 1)
                mPointContainer.addView(pointView, layoutParams);//添加view到指示器
        }

        BannerPagerAdapter adapter = new BannerPagerAdapter(this, null);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //滚动到某一页时回调，该方法中position表示当前页的索引
                //设置指示器
                for (int i = 0; i < mPointContainer.getChildCount(); i++) {
                    View childAt = mPointContainer.getChildAt(i);
                    //找到当前的小圆点
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                    // Widens the bar at the page index to 12dp and darkens it, and resets every
                    // other bar to 6dp and light. For example, with three entries, selecting page
                    // 1 gives widths 6, 12, 6.
                    if (position == i) {
                        layoutParams.width = Util.DensityUtil.dip2px(rootActivity, 12);
                        childAt.setBackgroundColor(Color.parseColor("#b38434"));
                    } else {
                        layoutParams.width = Util.DensityUtil.dip2px(rootActivity, 6);
                        childAt.setBackgroundColor(Color.parseColor("#f2ce96"));
                    }
                    childAt.setLayoutParams(layoutParams); //重新设置布局参数
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The task is created once and reused, and each setup starts it again.
        if (mSwitchPicTask == null) {
            mSwitchPicTask = new BannerSwitchTask(this, null);
        }
        mSwitchPicTask.start();
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch down pauses switching and lifting the finger resumes it; returning false
                // lets the pager still handle the swipe.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mSwitchPicTask.stop();//触摸到ViewPager停止轮播
                        break;
                    case MotionEvent.ACTION_UP:
                        mSwitchPicTask.start();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClicked(int viewId) {
        // Only tab1 of the divider opens a screen: the hosting activity at fragment index 53, with
        // a title string and an int extra of 100.
        if (viewId == R.id.tab1) {
            Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
            intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 53);
            intent.putExtra("EXTRA_KEY_STRING", "发现新客户");
            intent.putExtra("EXTRA_KEY_INT", 100);
            rootActivity.startActivity(intent);
        }
    }

	/**
	 * Static accessors give outside code access to the pager, the entry list and the login check.
	 */
	public static ViewPager getViewPager(FindNewCutomerBannerFragment fragment) {
		return fragment.mViewPager;
	}

	public static List getParams(FindNewCutomerBannerFragment fragment) {
		return fragment.params;
	}

	public static boolean checkLogin(FindNewCutomerBannerFragment fragment) {
		return fragment.needLogin();
	}
}

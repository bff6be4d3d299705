/*
 * Shows a swipeable banner of recommended advisors with a row of indicator dots, and hides itself
 * when no advisors are passed in. onActivityCreated reads the advisor list from the fragment
 * arguments and sends a product type request. Its response listener then calls setupBanner, which
 * builds the dots, sets the adapter, page listener and touch listener, and starts the
 * auto-scroller. The static accessors let the helper classes built with this fragment read its
 * private fields, and the divider's right arrow opens the find-advisor screen.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductTypeNetRecevier.ProductTypeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider.OnViewClickListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.Util;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

import unnamed.AdvisorCardPagerAdapter;
import unnamed.AdvisorBannerAutoScroller;

public class RecommandedAdviserBannerFragment extends FinanceSecretFragment implements ColumnDivider.OnViewClickListener {

    private ViewPager mViewPager;
    LinearLayout mPointContainer;

    /**
     * Created on the first setupBanner call and reused after that; the touch listener stops and
     * restarts it.
     */
    AdvisorBannerAutoScroller mSwitchPicTask;

    /**
     * Advisor entries read from the arguments, later passed to setupBanner once product types
     * arrive.
     */
    private List<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.AdvisorInfoBean> params;

    List<GetProductTypeNetRecevier.ProductTypeEntity> mMProductTypeEntities;

    private ColumnDivider columnDivider;

    /**
     * Static accessors give classes that are handed this fragment access to its private pager and
     * lists.
     */
    public static List<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.AdvisorInfoBean> getParams(RecommandedAdviserBannerFragment fragment) {
        return fragment.params;
    }

    static void callSetupBanner(RecommandedAdviserBannerFragment fragment, List list) {
        fragment.setupBanner(list);
    }

    public static ViewPager getViewPager(RecommandedAdviserBannerFragment fragment) {
        return fragment.mViewPager;
    }

    public static List<GetProductTypeNetRecevier.ProductTypeEntity> getProductTypeEntities(RecommandedAdviserBannerFragment fragment) {
        return fragment.mMProductTypeEntities;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recomanded_adviser, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.banner_viewpager);
        mPointContainer = (LinearLayout) view.findViewById(R.id.banner_point_container);

        columnDivider = (ColumnDivider) view.findViewById(R.id.columnDivider);

        columnDivider.setOnViewClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null or empty list under this key hides the whole fragment view and sends no request.
        params = (List<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.AdvisorInfoBean>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
        if (params != null && params.size() != 0) {
            if (getView().getVisibility() != View.VISIBLE) {
                getView().setVisibility(View.VISIBLE);
            }
            // The banner is not built here; setupBanner is reached only through the product type
            // response.
            loadProductTypes();
        } else {
            getView().setVisibility(View.GONE);
        }
    }

    private void loadProductTypes() {
        new GetProductTypeNetRecevier()
                .netDo(rootActivity, new CommonSender(), new RecommandedAdviserBannerFragment$ProductTypeResponseListener(this));
    }

    /**
     * 显示轮播图片
     */
    private void setupBanner(List<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.AdvisorInfoBean> params) {
        // Clearing first means a later response rebuilds the dots instead of appending a second
        // set.
        mPointContainer.removeAllViews();// 清空原有数据
        // 根据图片数据多少创建指示点
        for (int i = 0; i < params.size(); i++) {
            View point = new View(rootActivity);
            point.setBackgroundColor(Color.parseColor("#f2ce96"));
            // 布局参数
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(Util.DensityUtil.dip2px(rootActivity, 8.0f),
                    Util.DensityUtil.dip2px(rootActivity,  1.8f));// 默认参数
            if (i != 0) {// 如果不是第0个点(首个点)，设置左边距为6dp
                params2.leftMargin = Util.DensityUtil.dip2px(rootActivity,  6);
            } else {// 第一个点，高亮状态，其它都是默认状态
                point.setBackgroundColor(Color.parseColor("#b38434"));
                params2.width = Util.DensityUtil.dip2px(rootActivity, 6);
            }
            // With exactly one advisor no dots are added, so the indicator row stays empty and the
            // page listener has nothing to update.
            if (params.size() != 1) {
                mPointContainer.addView(point, params2);
            }

        }
        mViewPager.setAdapter(new AdvisorCardPagerAdapter(this));
        /**
         * ViewPager 选择页面监听 对应的小白点背景也进行改变
         */
        mViewPager.setOnPageChangeListener(new RecommandedAdviserBannerFragment$PageChangeListener(this));

        // 在触摸viewpager时，停止轮播
        if (null == mSwitchPicTask) {
            mSwitchPicTask = new AdvisorBannerAutoScroller(this);
        }

        // Started on every setup, including when the scroller already existed from an earlier
        // call.
        mSwitchPicTask.start();
        // Attached after the scroller exists, so the touch listener's stop and start calls have a
        // target.
        mViewPager.setOnTouchListener(new RecommandedAdviserBannerFragment$PagerTouchListener(this));
    }

    @Override
    public void onClicked(int viewId) {
        // Only the divider's right arrow reacts; other view ids are ignored.
        if(viewId == R.id.vArrowRight) {
            Intent intent = new Intent(rootActivity, FindAdvisorActivity.class);
            startActivity(intent);
        }
    }

}

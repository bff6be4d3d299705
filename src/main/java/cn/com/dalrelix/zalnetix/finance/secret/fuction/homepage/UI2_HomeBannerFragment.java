/*
 * Shows the home page image banner with indicator dots and auto-scroll. Banner entries come from
 * the fragment arguments when present and non-empty. Otherwise a banner request is sent with this
 * fragment as the response handler, and onResponse either hides the view or shows the returned
 * entries. showBanners builds the dots, sets the pager adapter and the page and touch listeners,
 * and starts the auto-scroller, which is created once and reused.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BannerInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.AssetBannerDataNetReceiver;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeBannerPagerAdapter;
import unnamed.HomeBannerAutoScroller;

public class UI2_HomeBannerFragment extends FinanceSecretFragment {

    /**
     * Entries currently shown, taken from the arguments or from the last non-empty response, and
     * exposed through getBannerInfoEntities.
     */
    private ArrayList<BannerInfoEntity> mBannerInfoEntities;

    /**
     * Banner 容器
     */
    private ViewPager mViewPager;

    LinearLayout mPointContainer;

    HomeBannerAutoScroller mSwitchPicTask;

    public static ViewPager getViewPager(UI2_HomeBannerFragment fragment) {
        return fragment.mViewPager;
    }

    public static ArrayList<BannerInfoEntity> getBannerInfoEntities(UI2_HomeBannerFragment fragment) {
        return fragment.mBannerInfoEntities;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui2_home_banner, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.banner_viewpager);
        mPointContainer = (LinearLayout) view.findViewById(R.id.banner_point_container);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadBanners();
    }

    private void loadBanners() {
        // Missing arguments, a missing list or an empty list all fall back to the network request.
        if (null != getArguments()) {
            ArrayList<BannerInfoEntity> bannerInfoEntities = (ArrayList<BannerInfoEntity>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
            if (bannerInfoEntities == null || bannerInfoEntities.size() < 1) {
                requestBanners();
            } else {
                mBannerInfoEntities = bannerInfoEntities;
                // On this path the view's visibility stays as inflated; only onResponse changes
                // it.
                showBanners(mBannerInfoEntities);
            }
        } else {
            requestBanners();
        }
    }

    @Override
    public <T> void onResponse(int requestCode, String url, T object) {
        super.onResponse(requestCode, url, object);
        // A response that arrives after the view is gone is dropped, since the code below needs
        // getView().
        if (getView() == null) {
            return;
        }
        AssetBannerDataNetReceiver entity = (AssetBannerDataNetReceiver) object;
        if (entity.datas == null || entity.datas.size() == 0) {
            // An empty or missing list hides the banner entirely instead of showing an empty
            // pager.
            getView().setVisibility(View.GONE);
        } else {
            if (getView().getVisibility() != View.VISIBLE) {
                getView().setVisibility(View.VISIBLE);
            }
            mBannerInfoEntities = entity.datas;
            showBanners(mBannerInfoEntities);
        }
    }

    private void requestBanners() {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        // The request code is set to the application's fingerprint value.
        String code = RootApplication.getFingerPrint();
        BeanRequest beanRequest;
        beanRequest = new BeanRequest(commonSender);
        beanRequest.code = code;
        AssetBannerDataNetReceiver netReceiver = new AssetBannerDataNetReceiver();
        // This fragment is passed as the listener, so the result arrives in onResponse above.
        netReceiver.netGetGroupBannerInfo(rootActivity, beanRequest, this);
    }


    /**
     * 显示轮播图片
     */
    private void showBanners(List<BannerInfoEntity> params) {
        mPointContainer.removeAllViews();// 清空原有数据
        // 根据图片数据多少创建指示点
        for (int i = 0; i < params.size(); i++) {
            ImageView point = new ImageView(rootActivity);
            point.setImageResource(R.drawable.point_normal);
            // 布局参数
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);// 默认参数
            if (i != 0) {// 如果不是第0个点(首个点)，设置左边距为20px
                params2.leftMargin = 20;
            } else {// 第一个点，高亮状态，其它都是默认状态
                point.setImageResource(R.drawable.point_focus);
            }
            // A single banner gets no dots; with two or more, every dot is added and the first is
            // shown as focused.
            if (params.size() != 1) {
                mPointContainer.addView(point, params2);
            }

        }
        // The adapter is given the fragment rather than the list.
        mViewPager.setAdapter(new HomeBannerPagerAdapter(this));
        /**
         * ViewPager 选择页面监听 对应的小白点背景也进行改变
         */
        mViewPager.setOnPageChangeListener(new UI2_HomeBannerFragment$PageChangeListener(this));

        // 在触摸viewpager时，停止轮播
        if (null == mSwitchPicTask) {
            // Created on the first call only; later calls reuse it and start it again.
            mSwitchPicTask = new HomeBannerAutoScroller(this);
        }

        mSwitchPicTask.start();
        // Set after the scroller exists, so touch handling always has one to stop and start.
        mViewPager.setOnTouchListener(new UI2_HomeBannerFragment$PagerTouchListener(this));
    }

}

/*
 * Shows a horizontally scrolling strip of activity banners. The banners come either from the
 * fragment arguments or, when there are no arguments, from a network request. Both paths end in
 * setupRecycler, which reads the list stored in params. An empty list hides the fragment view.
 * With more than one banner, a PagerSnapHelper gives paged snapping, and the strip starts near the
 * middle of a very large position range so it can be swiped either way.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BannerInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.AssetBannerDataNetReceiver;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.HorizontalAutoPollRecyclerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.ArrayList;

import unnamed.DensityUtil2;
import unnamed.HomeActivitiesAdapter;

public class HomeActivitiesHorizontalScrollFragment extends FinanceSecretFragment {
    private HorizontalAutoPollRecyclerView mRecyclerView;
    /**
     * setupRecycler reads this list. Both load paths must set it before calling setupRecycler.
     */
    private ArrayList<BannerInfoEntity> params;
    private ColumnDivider                vToClientsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_activities_horizontal_scroll, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (HorizontalAutoPollRecyclerView) view.findViewById(R.id.rv);
        vToClientsList = (ColumnDivider) view.findViewById(R.id.vToClientsList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadBannerData();
    }

    private void loadBannerData() {
        // The network is used only when there is no arguments Bundle at all. A Bundle with a
        // missing or empty list hides the view and does not fetch.
        if (getArguments() != null) {
            // 有参数时使用传入的banner列表,否则从网络获取
            @SuppressWarnings("unchecked")
            ArrayList<BannerInfoEntity> bannerInfoEntityList = (ArrayList<BannerInfoEntity>)
                    getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
            if (bannerInfoEntityList == null || bannerInfoEntityList.size() < 1) {
                getView().setVisibility(View.GONE);
                return;
            }
            this.params = bannerInfoEntityList;
            setupRecycler();
        } else {
            fetchBanners();
        }
    }

    private void fetchBanners() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        String fingerPrint = RootApplication.getFingerPrint();
        BeanRequest<CommonSender> requestBean = new BeanRequest<>(sender);
        requestBean.code = fingerPrint;
        AssetBannerDataNetReceiver receiver = new AssetBannerDataNetReceiver();
        receiver.netGetGroupBannerInfo(rootActivity, requestBean, this);
    }

    @Override
    public <T> void onResponse(int type, String url, T obj) {
        super.onResponse(type, url, obj);
        // A response that arrives after the view has been destroyed is dropped, since getView()
        // would be null.
        if (getView() == null) {
            return;
        }
        // The response is cast to AssetBannerDataNetReceiver without checking the request type.
        AssetBannerDataNetReceiver receiver = (AssetBannerDataNetReceiver) obj;
        if (receiver.datas == null || receiver.datas.size() == 0) {
            getView().setVisibility(View.GONE);
            return;
        }
        if (getView().getVisibility() != View.VISIBLE) {
            getView().setVisibility(View.VISIBLE);
        }
        this.params = receiver.datas;
        setupRecycler();
    }

    private void setupRecycler() {
        // 设置banner列表
        LinearLayoutManager params = new LinearLayoutManager(rootActivity, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(params);
        mRecyclerView.detachInnerOnScrollListener();
        mRecyclerView.setAdapter(new HomeActivitiesAdapter(this, rootActivity, this.params));
        // A snap helper and the mid-range start are used only when there is more than one banner.
        if (this.params.size() > 1) {
            // 使用PagerSnapHelper将RecyclerView变为ViewPager的效果
            PagerSnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(mRecyclerView);
            // 从中间附近、实际数量整数倍的位置开始,以便左右循环滑动
            int needShowPosition = (Integer.MAX_VALUE / 2);
            int scrollDistance = (needShowPosition % this.params.size());
            int position = needShowPosition - scrollDistance;
            mRecyclerView.scrollToPosition(position);

            // After the jump, the strip is smooth-scrolled back left by 30dp.
            mRecyclerView.smoothScrollBy(-DensityUtil2.dip2px(rootActivity, 30), 0); // 向左回滚30dp
        } else {
            // With a single banner there is no snap helper or mid-range start; the strip is only
            // nudged by 1 pixel.
            mRecyclerView.smoothScrollBy(1, 0); // 单个item时轻微滚动一下
        }
    }
}

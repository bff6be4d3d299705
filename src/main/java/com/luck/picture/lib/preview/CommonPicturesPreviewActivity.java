/*
 * Shows a full-screen, swipeable preview of images whose path strings and starting index arrive as
 * intent extras. onCreate reads the list once and fixes its size for both the pager adapter and
 * the page counter. Each zoomable image page is built only when the pager asks for it. A tap on
 * the counter, or a tap on an image after a shrink animation, closes the screen, and the
 * overridden finish turns off the exit animation on every path.
 */
package com.luck.picture.lib.preview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

import unnamed.ImageLoader;
import unnamed.OnViewTapListener;

public class CommonPicturesPreviewActivity extends FragmentActivity {
    public static final String EXTRA_POSITION = "extra_position";
    /**
     * Intent key for the ArrayList of image path strings. onCreate calls size() on it without a
     * null check, so callers must supply it.
     */
    public static final String EXTRA_SELECT_LIST = "extra_select_list";

    Context mContext;

    // 原图地址集合
    ArrayList<String> mPathList;
    /**
     * 页码提示，点击关闭预览
     */
    TextView tvTips;

    private ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_picture_preview);
        mContext = this;
        viewPager = findViewById(R.id.viewPager);
        tvTips = findViewById(R.id.tvTips);
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });

        mPathList = getIntent().getStringArrayListExtra(EXTRA_SELECT_LIST);
        // size is captured once as a final value, so getCount and the counter text keep reporting
        // it even if mPathList changes later.
        final int size = mPathList.size();

        if (size > 1) {
            tvTips.setVisibility(View.VISIBLE);
        } else {
            //只有一张时，不显示页码
            tvTips.setVisibility(View.GONE);
        }

        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        //页面切换的监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so selecting the third of five images shows "3/5".
                tvTips.setText((position + 1) + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The page listener is registered before the adapter is set and before the jump below, so
        // a jump to another page reaches it. Page 0 is already current and reports nothing, so the
        // tips are also set after the jump.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return size;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Each call inflates a new page view, so no page view is reused across positions.
                View view = View.inflate(mContext, R.layout.picture_fragment_image_preview, null);
                final PhotoView photoView = view.findViewById(R.id.preview_image);
                photoView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        // 先缩小再延迟关闭
                        photoView.setScale(0.01f, true);
                        // The 200 ms delay lets the animated zoom down to 0.01 scale play before
                        // the activity closes.
                        photoView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 200);
                    }
                });
                // Loads the path for this page's position into the PhotoView and shows the
                // placeholder drawable until the image is ready.
                ImageLoader.with(mContext).load(mPathList.get(position)).placeholder(R.drawable.ic_placeholder).into(photoView);
                container.addView(view);
                // The page view itself is the key the pager stores. That is why isViewFromObject
                // compares by identity and destroyItem can cast the key straight back to a View.
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });

        // Jumps without animation. ViewPager clamps an out-of-range index, so position 7 with 3
        // images opens the last page.
        viewPager.setCurrentItem(position, false);
        // Reading getCurrentItem rather than position keeps the counter in step with that clamp,
        // so the example above shows "3/3".
        tvTips.setText((viewPager.getCurrentItem() + 1) + "/" + size);
    }

    @Override
    public void finish() {
        // Every close path ends here, so disabling the transition after super.finish makes all
        // exits immediate.
        super.finish();
        overridePendingTransition(0, 0);
    }
}

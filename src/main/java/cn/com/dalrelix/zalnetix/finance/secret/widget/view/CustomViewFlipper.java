/*
 * Shows a set of pages one after another, switching every interval milliseconds with the two
 * loaded slide animations. Construction sets the interval and the animations, and setViews then
 * installs the pages and starts flipping.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class CustomViewFlipper extends ViewFlipper {

    /**
     * 是否设置进入、退出动画的时间
     */
    private boolean isSetAnimDuration = true;
    /**
     * 每一个view展示的时间
     */
    private int interval = 3000;
    /**
     * 动画时间
     */
    private int animDuration = 300;
    private Context mContext;

    public CustomViewFlipper(Context context) {
        // Delegates to the two-argument constructor, which is the one that runs init.
        this(context, null);
    }

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        // 设置自动播放,interval是每一个view展示的时间
        setFlipInterval(interval);
        // 设置开始播放动画
        Animation inAnim = AnimationUtils.loadAnimation(mContext, R.anim.animation_adv_in);
        // While isSetAnimDuration is true, animDuration replaces the duration in the animation
        // resource; the out animation below is treated the same way.
        if (isSetAnimDuration) inAnim.setDuration(animDuration);
        setInAnimation(inAnim);
        // 设置退出播放动画
        Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.animation_adv_out);
        if (isSetAnimDuration) outAnim.setDuration(animDuration);
        setOutAnimation(outAnim);
    }

    /**
     * 设置数据
     */
    public void setViews(List<View> views) {
        // 如果没有View则不进行轮播
        if (views == null || views.size() == 0) {
            // A null or empty list returns here, leaving the current pages and flipping as they
            // were.
            return;
        }
        // Existing pages are cleared first, so repeated calls replace pages rather than append
        // them.
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
        startFlipping();
    }
}

/*
 * Drives a count-up on FinanceExView_UI2: each frame scales the view's target progress by the
 * decelerating fraction and hands the truncated integer back to the view.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class CircleAnimation extends Animation {
    final FinanceExView_UI2 owner;

    public CircleAnimation(FinanceExView_UI2 owner) {
        this.owner = owner;
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // interpolatedTime表示动画完成的百分比
        int value = Float.valueOf(interpolatedTime * owner.progress).intValue();
        // For example, fraction 0.5 with progress 85 truncates 42.5 to 42.
        owner.onProgressUpdate(value);
    }
}

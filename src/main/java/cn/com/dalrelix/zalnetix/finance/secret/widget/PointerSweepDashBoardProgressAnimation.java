/*
 * Sweeps the gauge's pointer by handing PointerSweepDashBoard a value on each frame, scaled from
 * zero toward its progress field.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

class PointerSweepDashBoardProgressAnimation extends Animation {
    final PointerSweepDashBoard board;

    public PointerSweepDashBoardProgressAnimation(PointerSweepDashBoard board) {
        super();
        this.board = board;
        // The overshoot lets the pointer pass the target briefly before settling back.
        setInterpolator(new OvershootInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Truncated to int; with progress 75, an interpolated time of 0.5 gives 37.
        int curProgress = Float.valueOf(interpolatedTime * board.progress).intValue();
        board.updateProgress(curProgress);
    }
}

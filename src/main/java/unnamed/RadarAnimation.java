package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersScanAllAnimFragment;

/**
 * Moves the scan's progress bar: from the start progress toward 90 while the scan runs, or to 100
 * when it is finishing, which shows the "change" action.
 */
public class RadarAnimation extends Animation {
	/** A running scan never reaches the end by itself. */
	static final int SCANNING_TARGET = 90;

	private final CustomersScanAllAnimFragment fragment;
	private int startProgress;
	private boolean finishing;

	public RadarAnimation(CustomersScanAllAnimFragment fragment) {
		this.fragment = fragment;
	}

	/** null starts from 0. */
	public void setStartProgress(Integer startProgress) {
		this.startProgress = startProgress == null ? 0 : startProgress;
	}

	public void setFinishing(boolean finishing) {
		this.finishing = finishing;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		int target = finishing ? 100 : Math.max(startProgress, SCANNING_TARGET);
		fragment.radarActionView.setProgress(Math.round(startProgress + (target - startProgress) * interpolatedTime));
	}
}

package cn.com.dalrelix.zalnetix.sdk.widget;

import android.widget.ImageView;

/**
 * 逐帧动画：按每帧的时长依次把图片设到 ImageView 上，loop 为 true 时循环播放（时长数组按帧循环取用）
 */
public class FrameAnimation {

	private final ImageView imageView;
	private final int[] frameRes;
	private final int[] durations;
	private final boolean loop;
	private int current;

	public FrameAnimation(ImageView imageView, int[] frameRes, int[] durations, boolean loop) {
		this.imageView = imageView;
		this.frameRes = frameRes;
		this.durations = durations;
		this.loop = loop;
		if (imageView != null && frameRes != null && frameRes.length > 0) {
			play();
		}
	}

	private void play() {
		imageView.setImageResource(frameRes[current]);
		int duration = durations == null || durations.length == 0 ? 100 : durations[current % durations.length];
		imageView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (current + 1 < frameRes.length) {
					current++;
				} else if (loop) {
					current = 0;
				} else {
					return;
				}
				play();
			}
		}, duration);
	}
}

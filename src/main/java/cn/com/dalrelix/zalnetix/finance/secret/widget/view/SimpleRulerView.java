package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A ruler from min to max in steps of dUnit (e.g. coins in hundreds); every move reports the
 * chosen value.
 */
public class SimpleRulerView extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	public interface OnRulerValueChangeListener {
		void onRulerValueChange(float scale);
	}

	float dUnit = 1, min = 0, max = 100;
	String unit = "";
	OnRulerValueChangeListener listener;

	public SimpleRulerView(Context context) {
		this(context, null);
	}

	public SimpleRulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnSeekBarChangeListener(this);
	}

	/** Step, unit and colour of the ruler. */
	public void config(float dUnit, String unit, int color) {
		this.dUnit = dUnit > 0 ? dUnit : 1;
		this.unit = unit;
		setProgressTintList(ColorStateList.valueOf(color));
		setThumbTintList(ColorStateList.valueOf(color));
		setRange(min, max);
	}

	public void setRange(float min, float max) {
		this.min = min;
		this.max = Math.max(min, max);
		setMax((int) ((this.max - this.min) / dUnit));
	}

	public float getDUnit() {
		return dUnit;
	}

	public float getCurrentNum() {
		return min + getProgress() * dUnit;
	}

	/** Moves to the step nearest to the value within the range. */
	public void scrollTo(float value) {
		setProgress(Math.round((Math.max(min, Math.min(max, value)) - min) / dUnit));
	}

	public void setOnRulerValueChangeListener(OnRulerValueChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (listener != null)
			listener.onRulerValueChange(getCurrentNum());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}

package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * A ruler input for an amount between min and max in steps of unitLimit: the chosen value is
 * shown above the ruler, with the unit when setDrawResultWithUnit is on. With setData the value is
 * also kept as the step item's currentValue.
 */
public class WidgetRulerInput extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

	final TextView resultView;
	final SeekBar ruler;
	final TextView rangeView;
	float min = 0, max = 100, unitLimit = 1;
	String unit = "";
	boolean drawUnit, drawResultWithUnit;
	float result;
	StepView.StepItem data;

	public WidgetRulerInput(Context context) {
		this(context, null);
	}

	public WidgetRulerInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		resultView = new TextView(context);
		resultView.setGravity(Gravity.CENTER);
		addView(resultView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ruler = new SeekBar(context);
		ruler.setOnSeekBarChangeListener(this);
		addView(ruler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		rangeView = new TextView(context);
		rangeView.setTextColor(Color.rgb(153, 153, 153));
		addView(rangeView);
		update();
	}

	/** Step size, unit and the colour of the chosen value. */
	public void config(float unitLimit, String unit, int color) {
		this.unitLimit = unitLimit > 0 ? unitLimit : 1;
		this.unit = unit == null ? "" : unit;
		resultView.setTextColor(color);
		setRange(min, max);
	}

	public void setRange(float min, float max) {
		this.min = min;
		this.max = Math.max(min, max);
		ruler.setMax(Math.round((this.max - this.min) / unitLimit));
		scrollTo(result);
	}

	public void setData(StepView.StepItem data) {
		this.data = data;
		scrollTo(data.currentValue);
	}

	public void setDrawUnit(boolean drawUnit) {
		this.drawUnit = drawUnit;
		update();
	}

	public void setDrawResultWithUnit(boolean drawResultWithUnit) {
		this.drawResultWithUnit = drawResultWithUnit;
		update();
	}

	/** Moves the ruler to the value, kept within the range. */
	public void scrollTo(float value) {
		ruler.setProgress(Math.round((Math.max(min, Math.min(max, value)) - min) / unitLimit));
		setResult(ruler.getProgress());
	}

	public float getResult() {
		return result;
	}

	void setResult(int progress) {
		result = new BigDecimal(Float.toString(min + progress * unitLimit)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		if (data != null)
			data.currentValue = result;
		update();
	}

	void update() {
		String value = plain(result);
		resultView.setText(drawResultWithUnit ? value + unit : value);
		String suffix = drawUnit ? unit : "";
		rangeView.setText(plain(min) + suffix + " ~ " + plain(max) + suffix);
	}

	static String plain(float value) {
		return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser)
			setResult(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}

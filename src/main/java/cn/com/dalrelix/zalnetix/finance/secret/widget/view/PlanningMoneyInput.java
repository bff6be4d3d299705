package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One amount of a planning form: a title (HTML, e.g. "金额<small>(万元)</small>") over a decimal
 * input. Every edit reports this view and the typed number (0 when empty or not a number).
 */
public class PlanningMoneyInput extends LinearLayout implements TextWatcher {

	public interface OnInputChangedListener {
		void onInputChanged(View view, float value);
	}

	final TextView tipsView;
	final EditText inputView;
	OnInputChangedListener listener;

	public PlanningMoneyInput(Context context) {
		this(context, null);
	}

	public PlanningMoneyInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tipsView = new TextView(context);
		tipsView.setTextColor(Color.rgb(102, 102, 102));
		tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		addView(tipsView);
		inputView = new EditText(context);
		inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		inputView.setSingleLine(true);
		inputView.addTextChangedListener(this);
		addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public PlanningMoneyInput tips(String tips) {
		tipsView.setText(Html.fromHtml(tips));
		return this;
	}

	public PlanningMoneyInput hint(String hint) {
		inputView.setHint(hint);
		return this;
	}

	public PlanningMoneyInput input(String value) {
		inputView.setText(value == null || "null".equals(value) ? "" : value);
		return this;
	}

	public void setOnInputChangedListener(OnInputChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (listener == null)
			return;
		float value = 0;
		try {
			value = Float.parseFloat(s.toString());
		} catch (NumberFormatException e) {
			// empty or partial input counts as 0
		}
		listener.onInputChanged(this, value);
	}
}

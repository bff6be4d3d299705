/*
 * Mirrors the ruler's value into its amount field while it moves and when it stops, with identical
 * handling for both. The value is truncated to an integer, for example 1234.9 shows "1234". The
 * text is coloured with the highlight colour resource at size 18, and the cursor moves to the end.
 * Setting the text also fires the FundsTextWatcher on the same field, which schedules a
 * recalculation.
 */
package unnamed;

import android.widget.EditText;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.progress.ruler.ScaleRulerScrollViewListener;

class RulerResultListener implements ScaleRulerScrollViewListener {
	final TreasureRecipeAdapter2 owner;
	private EditText target;
	public RulerResultListener(TreasureRecipeAdapter2 owner,EditText target){
		this.owner=owner;
		this.target=target;
		
	}
	@Override
	public void onResultFinishListener(float value) {
		target.setTextColor(owner.context.getResources().getColor(R.color.text_ff700d));
		target.setTextSize(18);
		target.setText(Float.valueOf(value).intValue() + "");
		target.setSelection(target.getText().toString().length());
	}

	@Override
	public void onResultProgressListener(float value) {
		target.setTextColor(owner.context.getResources().getColor(R.color.text_ff700d));
		target.setTextSize(18);
		target.setText(Float.valueOf(value).intValue() + "");
		target.setSelection(target.getText().toString().length());
	}
}

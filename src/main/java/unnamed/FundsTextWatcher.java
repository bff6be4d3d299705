/*
 * Watches one amount field. It caps the value at 10,000,000, sizes the text 18 when the field is
 * filled and 12 when empty, and on each change (re)starts the adapter's shared TimeoutWatchdog,
 * whose ControllerHandler later recalculates the totals.
 */
package unnamed;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class FundsTextWatcher implements TextWatcher {
	final TreasureRecipeAdapter2 owner;
	private EditText target;

	public FundsTextWatcher(TreasureRecipeAdapter2 owner, EditText target) {
		this.owner=owner;
		this.target = target;
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if(CommonUtils.isNotEmpty(target.getText() + "")){
			if (Float.valueOf(target.getText().toString()) > 10000 * 1000) {
				// Setting the text calls this method again. The value is then equal to the cap,
				// not greater, so the loop stops.
				target.setText("10000000");
			}
			target.setTextSize(18);
		}else{
			target.setTextSize(12);
		}
		

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (owner.inputScheduler == null) {
			// Created the same way as in onFocusChange, using the Looper of the thread that
			// delivers the edit.
			owner.inputScheduler = new TimeoutWatchdog(new ControllerHandler(owner, Looper.myLooper()));
		}
		if (!owner.inputScheduler.running) {
			owner.inputScheduler.start();
		}
		Long ms = System.currentTimeMillis();
		boolean focusable = owner.isFocusAllowed();
		owner.inputScheduler.setState(focusable, ms);
	}

}

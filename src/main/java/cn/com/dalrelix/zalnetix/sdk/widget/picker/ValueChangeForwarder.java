/*
 * Relays framework value-change callbacks to the owning picker's stored listener, passing the
 * owning picker in place of the framework argument.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.picker;

class ValueChangeForwarder implements android.widget.NumberPicker.OnValueChangeListener {
    final NumberPicker numberPicker;

    ValueChangeForwarder(NumberPicker numberPicker) {
        this.numberPicker = numberPicker;
    }

    public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
        // The field is checked on each callback, so setting it to null stops delivery.
        if (numberPicker.mOnValueChangeListener != null) {
            numberPicker.mOnValueChangeListener.onValueChange(numberPicker, oldVal, newVal);
        }
    }
}

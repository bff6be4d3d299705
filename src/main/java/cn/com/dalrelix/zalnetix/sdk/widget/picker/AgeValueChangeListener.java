package cn.com.dalrelix.zalnetix.sdk.widget.picker;

/**
 * A value change listener that forwards changes to an {@link AgePicker}.
 *
 */
class AgeValueChangeListener implements NumberPicker.OnValueChangeListener {

    final AgePicker agePicker;

    /**
     * @param agePicker the picker to notify
     */
    AgeValueChangeListener(AgePicker agePicker) {
        this.agePicker = agePicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Passes the inner picker and both values unchanged to the owning AgePicker.
        agePicker.onDateTimeChanged(picker, oldVal, newVal);
    }
}

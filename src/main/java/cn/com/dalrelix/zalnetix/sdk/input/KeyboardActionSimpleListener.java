package cn.com.dalrelix.zalnetix.sdk.input;

import android.inputmethodservice.KeyboardView;

/**
 * KeyboardView.OnKeyboardActionListener 的空实现，子类只覆盖需要的按键回调
 */
public class KeyboardActionSimpleListener implements KeyboardView.OnKeyboardActionListener {

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}

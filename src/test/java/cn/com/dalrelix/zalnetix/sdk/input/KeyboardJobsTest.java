package cn.com.dalrelix.zalnetix.sdk.input;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;

import static org.junit.Assert.assertEquals;

/** The custom numeric keyboard, built as the wealth exam's number inputs build it (sdk_keyboard_connector). */
@RunWith(RobolectricTestRunner.class)
public class KeyboardJobsTest {

	@Test
	public void keysTypeDigitsDeleteOneAndOkHandsOnTheNumber() throws Exception {
		AppDriver.app();
		Activity screen = AppDriver.open(AppDriver.top(0));
		View connector = screen.getLayoutInflater().inflate(R.layout.sdk_keyboard_connector, null);
		KeyBoardFrameLayout keyboard = connector.findViewById(R.id.keyBoardFrameLayout);
		keyboard.openKeyboard();
		final List<String> typed = new ArrayList<>();
		keyboard.setKeyboardOkListener(new KeyboardOkListener() {
			@Override
			public void onPressOk(EditText editText, String s, int nSelectOneRow) {
				typed.add(s);
			}
		});
		for (int key : new int[]{R.id.id1, R.id.id2, R.id.id0, R.id.del, R.id.id5, R.id.ok}) {
			keyboard.findViewById(key).performClick();
		}
		assertEquals("[125]", typed.toString());
		assertEquals("125", ((EditText) keyboard.findViewById(R.id.candidateEditText)).getText().toString());
	}
}

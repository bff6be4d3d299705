/*
 * Callbacks a voice record button raises: start, cancel and end of recording, raw touches, and
 * sending the recorded file.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * 录音按钮监听
 *
 */
public interface RecordButtonListener {

	/**
	 * 获取焦点
	 */
	void onRecordStart(Button recordButton);
	/**
	 * 取消
	 */
	void onRecordCancel(Button recordButton);
	/**
	 * 失去焦点
	 */
	void onRecordEnd(Button recordButton);

	boolean onRecordTouch(View v, MotionEvent event);
	/**
	 * 发送语音消息
	 */
	void onSendMessage(String voicePath, EditText messageEditText);

}

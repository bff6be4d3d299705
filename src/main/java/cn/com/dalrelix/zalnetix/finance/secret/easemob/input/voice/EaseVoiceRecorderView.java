package cn.com.dalrelix.zalnetix.finance.secret.easemob.input.voice;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import unnamed.IndexedCallback;

/**
 * Press-to-talk recording: pressing the talk button records an AMR voice file while this hint is
 * shown; releasing sends the file and its seconds to the callback, moving the finger up out of
 * the button cancels. Recordings under one second are dropped.
 */
public class EaseVoiceRecorderView extends LinearLayout {

	final TextView hintView;
	MediaRecorder recorder;
	File voiceFile;
	long startTime;

	public EaseVoiceRecorderView(Context context) {
		this(context, null);
	}

	public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.argb(180, 0, 0, 0));
		hintView = new TextView(context);
		hintView.setTextColor(Color.WHITE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		hintView.setPadding(pad, pad, pad, pad);
		addView(hintView);
		setVisibility(View.INVISIBLE);
	}

	public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, IndexedCallback callback) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			startRecording();
			return true;
		case MotionEvent.ACTION_MOVE:
			hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
			return true;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			if (event.getY() < 0) {
				discardRecording();
			} else {
				int seconds = stopRecording();
				if (seconds >= 1 && voiceFile != null && voiceFile.exists())
					callback.onResult(voiceFile.getAbsolutePath(), seconds);
				else if (voiceFile != null) {
					setVisibility(View.VISIBLE);
					hintView.setText("录音时间太短");
					postDelayed(() -> {
						if ("录音时间太短".contentEquals(hintView.getText()))
							setVisibility(View.INVISIBLE);
					}, 1000);
				}
			}
			return true;
		default:
			discardRecording();
			return false;
		}
	}

	void startRecording() {
		setVisibility(View.VISIBLE);
		hintView.setText("手指上滑，取消发送");
		voiceFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(voiceFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
			startTime = SystemClock.elapsedRealtime();
		} catch (IOException | RuntimeException e) {
			hintView.setText("录音失败");
			recorder = null;
			voiceFile = null;
		}
	}

	/** Stops and keeps the file; returns the recorded seconds. */
	int stopRecording() {
		setVisibility(View.INVISIBLE);
		if (recorder == null)
			return 0;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stopped before any audio arrived
		}
		recorder.release();
		recorder = null;
		return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
	}

	void discardRecording() {
		stopRecording();
		if (voiceFile != null)
			voiceFile.delete();
		voiceFile = null;
	}
}

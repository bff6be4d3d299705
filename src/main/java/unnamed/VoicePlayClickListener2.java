/*
 * Plays a voice message when its bubble is clicked and swaps the icon for an animation while it
 * plays. Static fields track the active playback across instances, so onClick first stops
 * whichever listener is playing, and a second click on the same message only stops it. playVoice
 * routes the audio to speaker or earpiece and marks received messages as read and listened.
 * stopPlayVoice restores the icon, the audio mode and the shared state, then refreshes the
 * adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.dalrelix.zalnetix.sdk.R;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.EMLog;

import java.io.File;

public class VoicePlayClickListener2 implements View.OnClickListener {
    
	EMMessage message;
	EMVoiceMessageBody voiceBody;
	ImageView voiceIcon;
	private AnimationDrawable voiceAnimation = null;
	MediaPlayer mediaPlayer = null;
	Activity activity;
	ImageView readIndicator;
	BaseAdapter adapter;
	private EMMessage.ChatType chatType;

	/**
	 * These three fields are shared by every instance: whether anything is playing, which listener
	 * owns the playback and the id of the message playing.
	 */
	public static boolean isPlaying = false;
	public static VoicePlayClickListener2 currentPlayListener = null;
    public static String currentPlayingVoice = null;
	
	/**
	 * 停止录音播放
	 */
	public void stopPlayVoice() {
		// voiceAnimation is set only by startVoiceAnimation, so this must run after playback has
		// started.
		voiceAnimation.stop();
		if (message.direct() == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.drawable.ease_chatfrom_voice_playing);
		} else {
			voiceIcon.setImageResource(R.drawable.ease_chatto_voice_playing);
		}
		// stop play voice
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}

		((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
				.setMode(AudioManager.MODE_NORMAL);
		isPlaying = false;
		currentPlayingVoice = null;
		adapter.notifyDataSetChanged();
	}
	

	public void playVoice(String filePath) {
		// A missing file returns silently, leaving the shared state untouched.
		if (!(new File(filePath).exists())) {
			return;
		}
		currentPlayingVoice = message.getMsgId();
		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		// In speaker mode audio plays on the ring stream in normal mode; otherwise it plays
		// through the earpiece in in-call mode on the voice call stream.
		if (EasemobManager.getInstance().getContactHelper().isSpeakerOpened()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);// 关闭扬声器
			// 把声音设定成Earpiece（听筒）出来，设定为正在通话中
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			// On completion the player is released and nulled before stopPlayVoice runs, so
			// stopPlayVoice skips its own stop and release.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mediaPlayer.release();
					mediaPlayer = null;
					stopPlayVoice(); // stop animation
				}

			});
			isPlaying = true;
			currentPlayListener = this;
			mediaPlayer.start();
			startVoiceAnimation();
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				try {
					// Read receipts are sent only for one-to-one chats; if sending fails, the
					// acked flag is reset so a later play tries again.
					if (!message.isAcked()) {
						// 设置已读
						message.setAcked(true);
						if (chatType != EMMessage.ChatType.GroupChat
								&& chatType != EMMessage.ChatType.ChatRoom) {
							EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
									message.getMsgId());
						}
					}
				} catch (Exception e) {
					message.setAcked(false);
				}
				// The listened flag is set only while the unread indicator is visible, and the
				// indicator is hidden at the same time.
				if (!message.isListened() && readIndicator != null
						&& readIndicator.getVisibility() == View.VISIBLE) {
					// 隐藏自己未播放这条语音消息的标志
					readIndicator.setVisibility(View.INVISIBLE);
					EMClient.getInstance().chatManager()
					.setMessageListened(message);
				}
			}

		} catch (Exception e) {
			System.out.println();
		}

	}

	private void startVoiceAnimation() {
		if (message.direct() == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.anim.voice_from_icon);
		} else {
			voiceIcon.setImageResource(R.anim.voice_to_icon);
		}
		voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
		voiceAnimation.start();
	}

	@Override
	public void onClick(View v) {
		String st = activity.getResources().getString(
				R.string.Is_download_voice_click_later);
		if (isPlaying) {
			if (currentPlayingVoice != null
					&& currentPlayingVoice.equals(message.getMsgId())) {
				// 正在播放，停止播放
				currentPlayListener.stopPlayVoice();
				return;
			} else { // 正在播放另外一条消息，停止播放另外一条
				currentPlayListener.stopPlayVoice();
			}
		}
		// Sent messages play their local file directly; received ones need a finished download,
		// otherwise a wait notice is shown.
		if (message.direct() == EMMessage.Direct.SEND) {
			// 发送的语音消息
			playVoice(voiceBody.getLocalUrl());
		} else {
			// 播放接收到的语音消息
			if (message.status() == EMMessage.Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile()) {
					playVoice(voiceBody.getLocalUrl());
				} else {
					EMLog.e("VoicePlayClickListener", "file not exist");
				}

			} else if (message.status() == EMMessage.Status.INPROGRESS) {
				Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
			} else if (message.status() == EMMessage.Status.FAIL) {
				Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();

				// 下载失败，重新下载
				new AsyncTask<Void, Void, Void>() {

					// A failed download is retried off the main thread, and the adapter refresh
					// that follows runs on the main thread.
					@Override
					protected Void doInBackground(Void... params) {
						EMClient.getInstance().chatManager().downloadAttachment(message);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						super.onPostExecute(result);
						adapter.notifyDataSetChanged();
					}

				}.execute();

			}
		}
	}
}

/*
 * Plays a voice message when its row is tapped. Static fields shared by every instance track the
 * one clip playing, so a tap on another message stops it first and a second tap on the same one
 * only stops it. Playback goes through a MediaPlayer routed to the speaker or the earpiece, with
 * an animated icon while it plays. For received messages, playing also sends the read ack and
 * clears the unread marker; received messages that failed are downloaded again through
 * VoiceDownloadTask.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.dalrelix.zalnetix.sdk.R;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.EMLog;

import java.io.File;

public class VoicePlayClickListener implements OnClickListener {

    EMMessage message;
    EMVoiceMessageBody voiceBody;
    ImageView iconView;

    private AnimationDrawable animation = null;
    MediaPlayer mediaPlayer = null;
    ImageView unreadView;
    BaseAdapter adapter;
    Activity activity;
    private EMMessage.ChatType chatType;

    /**
     * Shared across all instances: whether a clip is playing, which message id it belongs to, and
     * which listener onClick calls stopPlaying on.
     */
    public static boolean isPlaying = false;
    public static String currentMessageId;
    public static VoicePlayClickListener currentPlayer;
    

    public VoicePlayClickListener(EMMessage message, ImageView v, ImageView iv_read_status, BaseAdapter adapter, Activity activity) {
        this.message = message;
        voiceBody = (EMVoiceMessageBody) message.getBody();
        this.unreadView = iv_read_status;
        this.adapter = adapter;
        iconView = v;
        this.activity = activity;
        chatType = message.getChatType();
    }

    public void stopPlaying() {
        // Expects startAnimation to have run, since animation starts out null.
        animation.stop();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            iconView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        } else {
            iconView.setImageResource(R.drawable.ease_chatto_voice_playing);
        }
        // mediaPlayer is null here when VoiceCompletionListener has already released it.
        if(mediaPlayer != null){
        	mediaPlayer.stop();
        	mediaPlayer.release();
        }
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                .setMode(AudioManager.MODE_NORMAL);
        // The audio mode has just been set back to normal, undoing MODE_IN_CALL from earpiece
        // playback. Clearing the shared fields lets the next tap start fresh, and notifying the
        // adapter redraws the rows.
        isPlaying = false;
        currentMessageId = null;
        adapter.notifyDataSetChanged();
    }
    
    /**
     * play voice
     * @param filePath
     */
    public void playVoice(String filePath) {
    	
        // A missing file ends the call before any shared state changes.
        if (!(new File(filePath).exists())) {
            return;
        }
        // The id is recorded before playback starts, so onClick can recognise a second tap on this
        // message.
        currentMessageId = message.getMsgId();
        AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();

        // Speaker mode plays on the ring stream with the speakerphone on; otherwise in-call mode
        // and the voice call stream send the audio to the earpiece.
        if(EasemobManager.getInstance().getContactHelper().isSpeakerMode()){
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        try {
        	
            mediaPlayer.setDataSource(filePath);
            // prepare runs synchronously, so start can follow right after; isPlaying and
            // currentPlayer are set only once the player is ready.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this));
            isPlaying = true;
            currentPlayer = VoicePlayClickListener.this;
            mediaPlayer.start();
            startAnimation();
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                try {
                    // The read ack is sent at most once: acked is set first, and only one-to-one
                    // chats send the ack to the sender, while group and chat room messages are
                    // only marked locally. If the ack call throws, the flag is reverted so a later
                    // play retries it.
                    if (!message.isAcked()) {
                        message.setAcked(true);
                        if (chatType != EMMessage.ChatType.GroupChat && chatType != EMMessage.ChatType.ChatRoom) {
                            EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                        }
                    }
                } catch (Exception e) {
                    message.setAcked(false);
                }
                // The listened flag is set, and the unread marker hidden, only when that marker is
                // currently visible.
                if (!message.isListened() && unreadView != null && unreadView.getVisibility() == View.VISIBLE) {
                    unreadView.setVisibility(View.INVISIBLE);
                    EMClient.getInstance().chatManager().setMessageListened(message);
                }
            }


        } catch (Exception e) {
            System.out.println();
        }
    }

    private void startAnimation() {
        // The drawables used here must be animation lists, since the image's drawable is then cast
        // to AnimationDrawable and started.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            iconView.setImageResource(R.anim.voice_from_icon);
        } else {
            iconView.setImageResource(R.anim.voice_to_icon);
        }
        animation = (AnimationDrawable) iconView.getDrawable();
        animation.start();
    }

    @Override
    public void onClick(View v) {
    	// Toast text used below when a received clip is still downloading or has failed.
    	String st = activity.getResources().getString(R.string.Is_download_voice_click_later);
    	
    	// If a clip is playing, a tap on the same message only stops it, e.g. tapping A twice
    	// stops A. A tap on B while A plays stops A and then goes on to play B.
    	if (isPlaying) {
			if(currentMessageId != null && currentMessageId.equals(message.getMsgId())){
				currentPlayer.stopPlaying();
				return;
			}
			 currentPlayer.stopPlaying();
		}
    	
        // Sent messages play their local file directly; playVoice returns quietly if the file is
        // gone.
        if (message.direct() == EMMessage.Direct.SEND) {
            // for sent msg, we will try to play the voice file directly
        	playVoice(voiceBody.getLocalUrl());
        } else {
            // Received messages play only after a successful download with the file present. While
            // the download is in progress the toast from st is shown; a failed message shows it
            // and starts the download again; other states do nothing.
            if (message.status() == EMMessage.Status.SUCCESS) {
                File file = new File(voiceBody.getLocalUrl());
                if (file.exists() && file.isFile()) {
                	playVoice(voiceBody.getLocalUrl());
                }else{
                	EMLog.e("VoicePlayClickListener", "file not exist");
                }

            } else if (message.status() == EMMessage.Status.INPROGRESS) {
                Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
            } else if (message.status() == EMMessage.Status.FAIL) {
                Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
                new VoiceDownloadTask(this).execute();
            }

        }
    }
}

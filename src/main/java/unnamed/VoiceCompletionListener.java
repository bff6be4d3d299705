/*
 * When a voice clip finishes, releases the player and clears the field first, so stopPlaying skips
 * stopping it again, then resets the icon, audio mode and shared state.
 */
package unnamed;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayClickListener player;

    VoiceCompletionListener(VoicePlayClickListener player) {
        this.player = player;
    }

    public void onCompletion(MediaPlayer mp) {
    	player.mediaPlayer.release();
    	player.mediaPlayer = null;
    	
        player.stopPlaying();
    }
}

/*
 * Draws a received voice message as a left-side bubble, sized by clip length, and shows a playing
 * animation when this clip is the one now playing. A tap hands the message, icon, error view and
 * the chat adapter to a new VoicePlayClickListener, which plays the clip. The listener's static
 * currentMessageId and isPlaying are the state shared across rows. bindContent reads that state on
 * every bind, so a row scrolled back into view shows the right icon.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

public class ChatVoiceLeftRow extends BaseChatRow {

    public ChatVoiceLeftRow(Activity activity, int position, View view, ViewGroup parent, final int itemType, EMMessage data, ChatRowFactory chatAdapter) {
        super(activity, position, view, parent, itemType, data, chatAdapter);
            this.message7 = data;
    }

    EMMessage message7;

    /**
     * These views are injected in inflateView and looked up again from the bound view in
     * bindContent on every bind.
     */
    @InV(name = "tv_length")
    private TextView lengthText;
    @InV(name = "iv_voice")
    ImageView voiceIcon;
    @InV(name = "bubble")
    LinearLayout bubble;

    @Override
    public View inflateView() {
        setLayoutId(R.layout.ease_chat_row_voice_left);
        View convertView = super.inflateView();
        ViewInjector2.getInstance().inject(this, convertView, R.id.class);
        return convertView;
    }

    @Override
    public void onRowClick() {
        // A new listener is built on each tap with the current icon and adapter. The bubble is
        // passed as the clicked view.
        new VoicePlayClickListener(this.message, voiceIcon, errorView, chatAdapter.getAdapter(), activity).onClick(bubble);
    }

    @Override
    public boolean isSelfMessage() {
        return false;
    }

    @Override
    public void bindContent(View view) {

        bubble = (LinearLayout) ViewHolder.findCachedView(view, R.id.bubble);
        voiceIcon = (ImageView) ViewHolder.findCachedView(view, R.id.iv_voice);
        lengthText = (TextView) ViewHolder.findCachedView(view, R.id.tv_length);

        // The cast assumes this row is only built for messages with a voice body.
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        int len = voiceBody.getLength();
        // A zero or negative length hides the label, and no width is computed.
        if(len > 0){
            lengthText.setText(voiceBody.getLength() + "\"");
            lengthText.setVisibility(View.VISIBLE);

            // bubble width grows with the voice length, capped at two thirds of the screen
            float minWidth = activity.getResources().getDimension(R.dimen.interval_dpsize_50);
            float maxWidth = activity.getResources().getDimension(R.dimen.interval_dpsize_470);
            // Each unit of length adds 5 to the base width. For example, a length of 10 gives
            // minWidth + 50, and the result is capped at maxWidth before dipToPx converts it.
            float dw = voiceBody.getLength() * 5 + minWidth;
            dw =  dw > maxWidth ? maxWidth : dw;
            int w = DensityUtil2.dipToPx(activity, dw);
            // Multiplication runs before division in integer math. A screen width of 1080 gives a
            // cap of 720 pixels.
            w = w >= FinanceSecretApplication.streenWidth * 2/3 ? FinanceSecretApplication.streenWidth * 2/3 : w;
            android.widget.LinearLayout.LayoutParams linearParams =  new  android.widget.LinearLayout.LayoutParams(w, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            bubble.setLayoutParams(linearParams);
            bubble.requestLayout();
        } else {
            lengthText.setVisibility(View.INVISIBLE);
        }

        // The animation runs only when the shared id matches this message and playback is on. Any
        // other row gets the still frame.
        if (VoicePlayClickListener.currentMessageId != null && VoicePlayClickListener.currentMessageId.equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {
            AnimationDrawable voiceAnimation;
            // The icon is chosen by the message's own direction, not by which side this row draws.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                voiceIcon.setImageResource(R.anim.voice_from_icon);
            } else {
                voiceIcon.setImageResource(R.anim.voice_to_icon);
            }
            // The cast assumes the resource just set gives an AnimationDrawable. start() must
            // follow setImageResource, or the new drawable stays still.
            voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
            voiceAnimation.start();
        } else {
            // When not playing, the direction-matched still frame replaces any animation left from
            // an earlier bind of a reused view.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                voiceIcon.setImageResource(R.drawable.ease_chatfrom_voice_playing_f3);
            } else {
                voiceIcon.setImageResource(R.drawable.ease_chatto_voice_playing_f3);
            }

        }
    }
}

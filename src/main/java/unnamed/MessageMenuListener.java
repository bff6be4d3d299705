/*
 * Carries out the message menu choice. Copy puts the text body on the clipboard and echoes it in a
 * toast; delete removes the row's message from the conversation and refreshes the chat list.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

class MessageMenuListener extends DialogResultListener {
    final EMMessage msg;
    final BaseChatRow row;

    MessageMenuListener(BaseChatRow row, EMMessage message) {
        this.row = row;
        this.msg = message;
    }

    public void onResultSelect(String select) {
        super.onResultSelect(select);
        // Copy expects the body to be an EMTextMessageBody, since it is cast to one both for the
        // clipboard and for the toast.
        if (TextUtils.equals("复制", select)) {
            ClipboardManager clipboard = (ClipboardManager) row.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) this.msg.getBody()).getMessage()));
            Toast.makeText(row.activity, ((EMTextMessageBody) this.msg.getBody()).getMessage(), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals("删除", select)) {
            // Deletion uses the row's current message id, then refresh redraws the list without
            // it; any other label gets only the base handling.
            row.chatAdapter.getChatAdapter().getConversation().removeMessage(row.message.getMsgId());
            row.chatAdapter.getChatAdapter().refresh();
        }

    }

}

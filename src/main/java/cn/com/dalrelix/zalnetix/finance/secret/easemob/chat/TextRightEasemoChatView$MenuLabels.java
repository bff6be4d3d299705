/*
 * Context-menu labels for a right-side text chat row, copy (复制) then delete (删除), kept together
 * with the row they belong to.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import java.util.ArrayList;

import unnamed.ChatRowTextRight;

public class TextRightEasemoChatView$MenuLabels extends ArrayList<String> {

    final ChatRowTextRight chatRow;

    public TextRightEasemoChatView$MenuLabels(ChatRowTextRight chatRow)
    {
        super();
        this.chatRow = chatRow;
        add("复制");
        add("删除");
    }
}

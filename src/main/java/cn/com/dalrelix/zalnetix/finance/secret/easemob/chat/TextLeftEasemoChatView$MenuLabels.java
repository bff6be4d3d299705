/*
 * Context-menu labels for a left-side text chat row, copy (复制) then delete (删除), kept together
 * with the row they belong to.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import java.util.ArrayList;

import unnamed.ChatRowTextLeft;

public class TextLeftEasemoChatView$MenuLabels extends ArrayList<String> {

    final ChatRowTextLeft chatRow;

    public TextLeftEasemoChatView$MenuLabels(ChatRowTextLeft chatRow)
    {
        super();
        this.chatRow = chatRow;
        add("复制");
        add("删除");
    }
}

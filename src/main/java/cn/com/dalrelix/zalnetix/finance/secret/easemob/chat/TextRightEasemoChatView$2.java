package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import java.util.ArrayList;

import unnamed.ChatRowTextRight;

public class TextRightEasemoChatView$2 extends ArrayList<String> {

    final ChatRowTextRight this$0;

    public TextRightEasemoChatView$2(ChatRowTextRight chatRow)
    {
        super();
        this$0 = chatRow;
        // Long-press menu labels, copy then delete. List order is menu order.
        add("复制");
        add("删除");
    }
}

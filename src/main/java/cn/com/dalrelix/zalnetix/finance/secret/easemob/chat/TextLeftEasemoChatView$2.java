package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import java.util.ArrayList;

import unnamed.ChatRowTextLeft;

public class TextLeftEasemoChatView$2 extends ArrayList<String> {

    final ChatRowTextLeft this$0;

    public TextLeftEasemoChatView$2(ChatRowTextLeft chatRow)
    {
        super();
        this$0 = chatRow;
        // Long-press menu labels, copy then delete. List order is menu order.
        add("复制");
        add("删除");
    }
}

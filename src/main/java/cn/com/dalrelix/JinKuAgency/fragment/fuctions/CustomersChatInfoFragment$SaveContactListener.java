/*
 * Callback run after SaveContactTask reports back. For any result code, it opens
 * EasemoChatActivity with the client's easemobId as the userId extra. If that id is null, it
 * instead shows a toast saying the planner is not online and can be booked first.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoChatActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class CustomersChatInfoFragment$SaveContactListener extends NetResopnseImplListener {
    final CustomersChatInfoFragment fragment;

    CustomersChatInfoFragment$SaveContactListener(final CustomersChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onResponse(int resultCode, String messge, T object) {
        // Only null is checked; an empty id still starts the chat screen.
        if (this.fragment.entity.easemobId != null) {
            Intent intent = new Intent(this.fragment.rootActivity, EasemoChatActivity.class);
            intent.putExtra("userId", this.fragment.entity.easemobId);
            this.fragment.rootActivity.startActivity(intent);
        } else {
            this.fragment.toast(this.fragment.rootActivity, "理财师暂不在线，您可以先预约！");
        }
    }
}

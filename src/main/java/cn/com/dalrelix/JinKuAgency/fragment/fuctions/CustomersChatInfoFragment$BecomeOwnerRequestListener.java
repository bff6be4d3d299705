/*
 * Callback for the become-owner push request. For any result code it shows a fixed toast saying
 * the add request was sent and is waiting for the customer to agree.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class CustomersChatInfoFragment$BecomeOwnerRequestListener extends NetResopnseImplListener {
    final CustomersChatInfoFragment fragment;

    CustomersChatInfoFragment$BecomeOwnerRequestListener(final CustomersChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onResponse(int resultCode, String messge, T object) {
        this.fragment.toast(this.fragment.rootActivity, "已发送添加请求，等待客户同意");
    }
}

/*
 * Receives the verification-state reply and stores its datas in the fragment's
 * mUserVerfiedStateEntity. Later confirms can then skip the request. It then opens
 * AdvisorAuthorActivity with that state.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserVerfiedStateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class CustomersChatInfoFragment$VerifyStateListener extends NetResopnseImplListener {
    final CustomersChatInfoFragment fragment;

    CustomersChatInfoFragment$VerifyStateListener(final CustomersChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onResponse(int resultCode, String messge, T object) {
        super.onResponse(resultCode, messge, object);
        this.fragment.mUserVerfiedStateEntity = ((GetUserVerfiedStateNetRecevier) object).datas;
        this.fragment.openAuthorActivity();
    }
}

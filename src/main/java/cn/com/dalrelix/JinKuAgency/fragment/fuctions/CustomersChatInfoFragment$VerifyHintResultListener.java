/*
 * Handles the answer to the not-yet-verified hint dialog. On confirm, it fetches the verification
 * state if the fragment has none cached, otherwise it opens the verification screen at once.
 * Cancel does nothing.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class CustomersChatInfoFragment$VerifyHintResultListener extends DialogResultListener {
    final CustomersChatInfoFragment fragment;

    CustomersChatInfoFragment$VerifyHintResultListener(final CustomersChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResultSelect(final boolean selected) {
        if (selected) {
            if (this.fragment.mUserVerfiedStateEntity == null) {
                this.fragment.requestVerifyState();
            } else {
                this.fragment.openAuthorActivity();
            }
        }
    }
}

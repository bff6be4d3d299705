/*
 * Dialog callback that stores the picked reservation type on the fragment.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class ReservationViewFragment$TypeSelectListener extends DialogResultListener {

    ReservationViewFragment$TypeSelectListener(ReservationViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResultSelect(View view, String... s) {
        if(s != null && !"".equals(s))
        {
        	// Reads the first two entries, so the dialog must deliver at least two strings: the
        	// label shown first, then the code kept in typeEn.
        	fragment.type.setText(s[0]);
        	fragment.typeEn = s[1];
        }
    }

    final ReservationViewFragment fragment;
}

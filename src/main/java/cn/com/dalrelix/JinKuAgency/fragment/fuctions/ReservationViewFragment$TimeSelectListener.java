/*
 * Dialog callback that writes a picked time into the text view it was built with.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class ReservationViewFragment$TimeSelectListener extends DialogResultListener {

    ReservationViewFragment$TimeSelectListener(ReservationViewFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onResultSelect(View view, String s) {
        // Skips null or empty results, so a dismissed or blank pick leaves the previous time
        // shown.
        if(s != null && !"".equals(s))
        {
            textView.setText(s);
        }
    }

    final ReservationViewFragment fragment;
    final TextView textView;
}

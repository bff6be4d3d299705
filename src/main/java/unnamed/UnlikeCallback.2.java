package unnamed;

import android.widget.CheckedTextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonLikeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

/**
 * Reply to an unlike request. It re-enables the view that toggleLike disabled and shows the
 * server's count.
 */
class UnlikeCallback
        extends NetResopnseImplListener {

    UnlikeCallback(FinanceDemandAdapter2 financedemandadapter,
                   CheckedTextView checkedtextview) {
        super();
        this.owner = financedemandadapter;
        this.view = checkedtextview;
    }

    @Override
    public <T> void onResponse(int rc, String em,
                               T response) {
        super.onResponse(rc, em, response);
        view.setEnabled(true);
        // The response must be a CommonLikeNetRecevier; any other type throws ClassCastException
        // here.
        CommonLikeNetRecevier commonLikeNetRecevier = (CommonLikeNetRecevier) response;
        ViewUtils.setText(view, commonLikeNetRecevier.datas);
    }

    final FinanceDemandAdapter2 owner;
    final CheckedTextView view;
}

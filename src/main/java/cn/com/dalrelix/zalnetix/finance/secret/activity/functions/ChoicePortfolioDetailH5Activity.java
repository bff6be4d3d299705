/*
 * Reuses the common web page, but when the launching intent sets the boolean extra it turns the
 * top menu into a select button and hides the bottom bar. Tapping select ends the page with
 * RESULT_OK and no data; without the flag, menu taps keep the base send or share handling.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.view.View;

import unnamed.ShareContentProvider;
import unnamed.ViewUtils;

/**
 * 选择产品组合界面
 */
public class ChoicePortfolioDetailH5Activity extends CommonH5Activity implements View.OnClickListener, ShareContentProvider {

    //选择
    private boolean isChoiceProducts;

    @Override
    public void initData() {
        // The base setup runs first, so the menu and bottom bar changes below override it.
        super.initData();
        isChoiceProducts = getIntent().getBooleanExtra("EXTRA_KEY_BOOLEAN", false);
        if (isChoiceProducts) {
            ViewUtils.setText(vMenu, "选择");
            ViewUtils.setVisibility(vMenu, View.VISIBLE);
            ViewUtils.setVisibility(vBottomMenu, View.GONE);
        }
    }

    @Override
    public void onMenuClick() {
        if (isChoiceProducts) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onMenuClick();
        }
    }
}

/*
 * Abstract guide screen that pages through images with a circle indicator. onCreate sets the
 * layout, calls the subclass's initViews, then uses the subclass's getGuideImages or falls back to
 * the launcher icon when it returns null, and finally binds the adapter and indicator in
 * setupPager. initListeners is declared but not called here.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.start;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.viewpager.indicator.CirclePageIndicator;

import unnamed.GuidePagerAdapter;

public abstract class FinanceSecretGuideActivity extends Activity  {

    private ViewPager pager;
    private GuidePagerAdapter adapter;
    private CirclePageIndicator indicator;
    private int[] guideImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_guide_pager);

        initViews();

        guideImages = new int[]{R.drawable.ic_launcher}; // 引导页显示图片
        // This local variable shadows the field. A null result keeps the single-image default.
        int[] guideImages = getGuideImages();
        if (guideImages != null) {
            this.guideImages = guideImages;
        }

        setupPager();
    }

    private void setupPager() {
        pager = (ViewPager) findViewById(R.id.viewpage);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);


        adapter = new GuidePagerAdapter(this, guideImages);

        pager.setAdapter(adapter);
        // The indicator is attached only after the pager has its adapter.
        indicator.setViewPager(pager);
    }

    public abstract void initViews();

    public abstract void initListeners();

    public abstract int[] getGuideImages();

}

/*
 * Shows a home panel of entry tiles for visitors who are not logged in. After the layout is
 * inflated, the injector binds the tiles and the two status images are hidden. A tap on the
 * calculator tile opens the top-control activity with a fragment index. A tap on any other
 * registered tile opens the verify-code login screen, but only when the role model is missing or
 * its role is UNLOGIN. shouldCheckLogin reports false for this fragment.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class PlanHomeNoLoginFuctionFragment extends GroupFinanceSecretFragment implements View.OnClickListener {
    /**
     * The on = true flag is set only on the four tile layouts, and onClick tests their ids. The
     * two ImageView fields are only bound.
     */
    @InV(id = R.id.layout_product, on = true)
    FrameLayout layout_product;
    @InV(id = R.id.img_product)
    ImageView img_product;
    @InV(id = R.id.layout_schedule, on = true)
    FrameLayout layout_schedule;
    @InV(id = R.id.img_schdule)
    ImageView img_schdule;
    @InV(id = R.id.layout_calc, on = true)
    FrameLayout layout_calc;
    @InV(id = R.id.layout_property, on = true)
    FrameLayout layout_property;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(2131428050, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before hideStatusImages, because the image fields stay null until the
        // injector fills them from this view.
        ViewInjector2.getInstance().inject(this, view);
        hideStatusImages();
    }

    private void hideStatusImages() {
        // INVISIBLE keeps the images' space in the layout, unlike GONE, so the tiles keep their
        // positions.
        img_product.setVisibility(View.INVISIBLE);
        img_schdule.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Only the calculator tile skips the login check; the product, schedule and property tiles
        // all fall into the else branch.
        if (vid == R.id.layout_calc) {
            openTopControlActivity();
        } else {
            // A missing role model counts as logged out, the same as the UNLOGIN role. For a
            // logged-in user the tap does nothing here.
            if (null == FinanceSecretApplication.getmApplication().getJoleControlModel()
                    || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
                Intent intent = new Intent(rootActivity, LoginByVerifyCodeActivity.class);
                startActivity(intent);
            }
        }
    }

    private void openTopControlActivity() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 29);
        // Started through rootActivity, whereas the login intent uses the fragment's own
        // startActivity.
        rootActivity.startActivity(intent);

    }


    @Override
    public boolean shouldCheckLogin() {
        return false;
    }
}

/*
 * Hosts the product screen by embedding MdlPdtMainLayoutFragment inside this fragment.
 * onCreateView inflates fragment_products_layout, onViewCreated binds the FrameLayout container
 * through ViewInjector, and onActivityCreated puts the child fragment into it. The child gets a
 * Bundle with notNeedReturn set to false. A click on a view with id topback finishes the host
 * activity.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.MdlPdtMainLayoutFragment;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector;

public class ProductsFragment extends GroupFinanceSecretFragment implements OnClickListener{


    @InV(id= R.id.fragment_products)
    FrameLayout fragment_products;

    @Override
    public boolean shouldCheckLogin() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_products_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.getInstance().inject(this, view);
        setupViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Any exception while building or committing the transaction is caught and dropped, which
        // leaves the container empty.
        try
        {
            // The child fragment manager ties the embedded fragment's lifecycle to this fragment
            // rather than to the activity.
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            MdlPdtMainLayoutFragment fragment = new MdlPdtMainLayoutFragment();
            Bundle arg = new Bundle();
            arg.putBoolean("notNeedReturn", false);
            fragment.setArguments(arg);
            // replace removes whatever fragment the container already holds, so running this again
            // swaps the child instead of stacking another one.
            ft.replace(R.id.fragment_products, fragment);
            ft.commit();
        } catch (Exception e)
        {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // topback ends the whole host activity rather than popping a fragment.
            case R.id.topback:
                rootActivity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
    }
}

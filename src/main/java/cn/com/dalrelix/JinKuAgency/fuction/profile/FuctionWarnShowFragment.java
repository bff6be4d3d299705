/*
 * Shows a warnings screen with two tabs, client warnings and product warnings, and a header with a
 * title and a back button. Each tab is a nested fragment placed in the layout_accout_set
 * container. The client tab opens first. Clicking a tab recolours the two labels, moves the
 * underline indicator and swaps in a newly created page. A boolean in the fragment arguments
 * decides whether the product tab starts with its red dot visible; opening that tab hides the dot
 * again.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector;

public class FuctionWarnShowFragment extends GroupFinanceSecretFragment
        implements View.OnClickListener {
    
    /**
     * Argument key for a boolean the caller puts in this fragment's arguments bundle; when true,
     * the red dot on the product tab is shown as the view is set up.
     */
    public static String shouldShowProductWarnRed = "FuctionWarnShowFragment_shouldShowProductWarnRed";
    //=====header start
    //返回按钮
    @InV(id = R.id.profole_return)
    LinearLayout profole_return;
    @InV(id = R.id.title)
    TextView title;
    
    //=====main start
    @InV(id = R.id.layout_accout_warn)
    RelativeLayout layout_accout_warn;
    @InV(id = R.id.layout_product_warn)
    RelativeLayout layout_product_warn;
    @InV(id = R.id.layout_accout_set)
    LinearLayout layout_accout_set;
    @InV(id = R.id.text_accout_warn)
    TextView text_accout_warn;
    @InV(id = R.id.text_product_warn)
    TextView text_product_warn;
    @InV(id = R.id.layout_accout_warn_line)
    RelativeLayout layout_accout_warn_line;
    @InV(id = R.id.layout_product_warn_line)
    RelativeLayout layout_product_warn_line;
    /**
     * Red dot on the product tab. It is made visible only from the argument flag and is hidden
     * once the product tab is clicked.
     */
    @InV(id = R.id.layout_product_warn_red)
    ImageView layout_product_warn_red;
    
    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        View v = inflater.inflate(R.layout.fragment_functions_warn_show,
                container, false);
        // Binds every @InV field to the view with the matching id inside the inflated layout;
        // initViews dereferences these fields, so the binding must run before it.
        ViewInjector.getInstance().inject(this, v);
        return v;
    }
    
    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onViewCreated(android.view.View, android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.getInstance().inject(this, view);
        initViews();
    }
    
    /**
     * Inits the views.
     */
    private void initViews() {
        title.setText(RootApplication.getRootApplication().getResources()
                .getString(R.string.GroupProduct_WarnTitle));
        
        profole_return.setOnClickListener(this);
        layout_accout_warn.setOnClickListener(this);
        layout_product_warn.setOnClickListener(this);
        
        // Requires an arguments bundle to have been set on this fragment. A missing key reads as
        // false, which leaves the dot at its layout default.
        if (getArguments().getBoolean(shouldShowProductWarnRed, false))
            layout_product_warn_red.setVisibility(View.VISIBLE);
        
        // Index 0 is the client tab, so the underline starts under it, matching the client page
        // added below.
        updateTabIndicator(0);
        
        // Uses the child fragment manager so the tab pages are nested in this fragment and go
        // through its lifecycle; each replace swaps out whichever page is shown.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.layout_accout_set,
                new FuctionWarnShowClinetFragment());
        ft.commit();
    }
    
    /**
     * Update tab indicator.
     *
     * @param index
     *            the index
     */
    private void updateTabIndicator(int index) {
        // Any index other than 0 or 1 leaves both underlines unchanged.
        if (index == 0) {
            layout_accout_warn_line.setVisibility(View.VISIBLE);
            layout_product_warn_line.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            layout_accout_warn_line.setVisibility(View.INVISIBLE);
            layout_product_warn_line.setVisibility(View.VISIBLE);
        }
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // 返回键
            case R.id.profole_return:
                // Back closes the whole hosting activity rather than popping a fragment.
                getActivity().finish();
                break;
            // 点击客户预警
            case R.id.layout_accout_warn:
                updateTabIndicator(0);
                // A new page is created on every click, so re-selecting a tab reloads its content
                // from scratch.
                FuctionWarnShowClinetFragment clinetfragment = new FuctionWarnShowClinetFragment();
                text_accout_warn.setTextColor(RootApplication.getRootApplication().getResources()
                        .getColor(R.color.GroupProfile_red));
                text_product_warn.setTextColor(RootApplication.getRootApplication().getResources()
                        .getColor(R.color.GroupProfile_gray_hycolor_1));
                FragmentTransaction ft = getChildFragmentManager()
                        .beginTransaction();
                ft.replace(R.id.layout_accout_set, clinetfragment);
                ft.commit();
                break;
            // 点击产品预警
            case R.id.layout_product_warn:
                updateTabIndicator(1);
                // Once the product tab has been opened the dot stays hidden for the rest of this
                // view's life, because nothing makes it visible again.
                layout_product_warn_red.setVisibility(View.INVISIBLE);
                FuctionWarnShowProductFragment productfragment = new FuctionWarnShowProductFragment();
                text_accout_warn.setTextColor(RootApplication.getRootApplication().getResources()
                        .getColor(R.color.GroupProfile_gray_hycolor_1));
                text_product_warn.setTextColor(RootApplication.getRootApplication().getResources()
                        .getColor(R.color.GroupProfile_red));
                FragmentTransaction ft2 = getChildFragmentManager()
                        .beginTransaction();
                ft2.replace(R.id.layout_accout_set, productfragment);
                ft2.commit();
                break;
        }
    }
    
    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public boolean shouldCheckLogin() {
        // Returns true to the base class's login check, marking this screen as one that needs a
        // logged-in user.
        return true;
    }
}

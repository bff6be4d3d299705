/*
 * Configures the location search screen. From a code in the intent it picks the fragment to host,
 * the search hint, the title, and the text of the location button. Only code 0 is defined, mapping
 * to PersonNetAddressFragment, and 0 is also the default, so an intent without the extra gets that
 * full setup. For any other code, each method sets nothing, and initReplaceFragment returns null.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.widget.Button;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.PersonNetAddressFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.RefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SearchLocationActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

public class FuctionsSearchLocationFragmentControlActivity extends SearchLocationActivity {
    
    /**
     * Key for the code extra. It differs from the key used by
     * FuctionsSearchFragmentControlActivity, so a code meant for one activity is not read by the
     * other.
     */
    public static String FRAGMENT_INDEX = "SearchLocationActivity.FRAGMENT.INDEX";
    
    public static final int PersonNetAddressFragment_index = 0;

    @Override
    public Class<? extends RefreshFragment> initReplaceFragment() {
        int INDEX = this.getIntent().getIntExtra(FRAGMENT_INDEX, PersonNetAddressFragment_index);
        Class<? extends RefreshFragment> clazz = null;
        switch (INDEX) {
            case PersonNetAddressFragment_index:
                clazz = PersonNetAddressFragment.class;
                break;
            default:
                break;
        }
        return clazz;
    }

    /**
     * The hint comes from fragment_search_office_detail. For an unknown code the hint is left as
     * it was.
     */
    @Override
    public void setSearchHintText(TextView autoCompleteTextView) {
        
        
        int INDEX = this.getIntent().getIntExtra(FRAGMENT_INDEX, PersonNetAddressFragment_index);
        CharSequence value = null;
        switch (INDEX) {
            case PersonNetAddressFragment_index:
                value = RootApplication.getRootApplication().getResources().getString(R.string.fragment_search_office_detail);
                autoCompleteTextView.setHint(value);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the screen title from fragment_searcch_office_title, using the same code check as the
     * hint.
     */
    @Override
    public void setSearchTitleText(TextView textView) {
        
        
        int INDEX = this.getIntent().getIntExtra(FRAGMENT_INDEX, PersonNetAddressFragment_index);
        CharSequence value = null;
        switch (INDEX) {
            case PersonNetAddressFragment_index:
                value = RootApplication.getRootApplication().getResources().getString(R.string.fragment_searcch_office_title);
                textView.setText(value);
                break;
            default:
                break;
        }
    
    }

    /**
     * The button text comes from the "cityName" string extra. When that extra is absent, the
     * button keeps whatever text it already had rather than being cleared.
     */
    @Override
    public void seLocationSearchButtonText(Button button) {
        CharSequence cityName = null;
        
        int INDEX = this.getIntent().getIntExtra(FRAGMENT_INDEX, PersonNetAddressFragment_index);
        switch (INDEX) {
            case PersonNetAddressFragment_index:
                cityName = this.getIntent().getStringExtra("cityName");
                if(cityName != null){
                    button.setText(cityName);
                }
                break;
            default:
                break;
        }
    }

}

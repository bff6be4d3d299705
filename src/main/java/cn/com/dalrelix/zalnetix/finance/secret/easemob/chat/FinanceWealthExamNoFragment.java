/*
 * Shows a static screen from the fragment_finance_select_wealthexamno layout. Its only behaviour
 * is a back control that finishes the hosting activity. onViewCreated injects the @InV fields by
 * id name and then calls initViews, which attaches this fragment as the click listener, so
 * injection must come first.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class FinanceWealthExamNoFragment extends FinanceSecretFragment implements
        View.OnClickListener {
    @InV(name = "title")
    TextView title;

    @InV(name = "profole_return")
    LinearLayout profole_return;


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finance_select_wealthexamno, container, false);
    }
	 @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewInjector2.getInstance().inject(this , view , R.id.class);
        
        initViews();
	}
	
	private void initViews() {
		// profole_return must already be injected here, or this call fails on null.
		profole_return.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Only the back control is handled; any other click does nothing.
		if (v.getId() == R.id.profole_return){
            getActivity().finish();
        }
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

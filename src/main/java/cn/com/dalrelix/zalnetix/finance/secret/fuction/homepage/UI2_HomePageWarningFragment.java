/*
 * Lists proposal alerts vertically. The alerts and the "more" link's visibility come from the
 * "proposalAlert" and "isMoreProposalAlert" arguments through setAlerts, which is public so new
 * alerts can be pushed in later. renderAlerts rebuilds every row from lists. It runs on each
 * resume and after an alert is tapped. Tapping an alert opens its report, stores a mark for that
 * user and alert, and re-renders. The "more" link opens the full alert list screen.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;

import unnamed.PreferenceStore;
import unnamed.ProposalAlertItemAdapter;
import unnamed.ReportJumper;
import unnamed.ViewInjector2;

/**
 * 预警提醒
 */
public class UI2_HomePageWarningFragment extends FinanceSecretFragment implements OnClickListener{
	@InV(name="listValue")
    LinearLayout listValue;
	@InV(name="more",on=true)
	TextView more;
	ProposalAlertItemAdapter adapt;
    /**
     * Replaced only by a non-empty list in setAlerts; row click listeners index into it.
     */
    public ArrayList<HomePersonEntity.ProposalAlert> lists;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui2_layout_homepage_login_yujin,	container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		init();
	}

    private void init() {
        // Without arguments nothing is rendered and "more" keeps its layout visibility.
        if(getArguments() != null){
            ArrayList<HomePersonEntity.ProposalAlert> list = (ArrayList<HomePersonEntity.ProposalAlert>)getArguments().getSerializable("proposalAlert");
            boolean isMoreAlert = getArguments().getBoolean("isMoreProposalAlert", false);
            setAlerts(isMoreAlert, list);
        }
    }

    public void setAlerts(boolean moreAlert, ArrayList<HomePersonEntity.ProposalAlert> alerts) {
        synchronized (this) {
            // A null or empty list keeps the previous alerts, but the "more" visibility is still
            // updated.
            if (alerts != null && alerts.size() >= 1) {
                lists = alerts;
                renderAlerts();
            }
            if (moreAlert) {
                more.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so the link keeps its space.
                more.setVisibility(View.INVISIBLE);
            }
        }
    }

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Exceptions from the refresh are discarded so super.onResume always runs.
		try {
			refreshAlerts();
		} catch (Exception e) {}
		super.onResume();
	}

    /**
     * Re-renders from the current lists; called on resume and after an alert is opened.
     */
    final void refreshAlerts() {
        renderAlerts();
    }

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public <T> void onResponse(int action, String msg, T entity) {
		super.onResponse(action, msg, entity);
	}

    private void renderAlerts() {
        synchronized (this) {
            // show data
            listValue.setOrientation(LinearLayout.VERTICAL);
            listValue.removeAllViews();
            // A fresh adapter on every render, built over whatever lists holds now.
            adapt = new ProposalAlertItemAdapter(rootActivity, lists);
            for (int i = 0; i < adapt.getCount(); i++) {
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                View view = adapt.getView(i, null, null);
                final int index = i;
                view.setOnClickListener(new OnClickListener() {
                    final int position;
                    {
                        position = index;
                    }

                    @Override
                    public void onClick(View v) {
                        try {
                            // Any exception in this handler, such as a missing current user, is
                            // swallowed and the click does nothing further.
                            Long uid = getFinanceSecretApplication().getJoleControlModel().getCurrentUser().id;
                            HomePersonEntity.ProposalAlert alert = lists.get(position);

                            ReportJumper reportJumper = new ReportJumper(rootActivity, alert.getProposalId(), alert.getProposalName(), uid);
                            // The report is opened with setShouldLabelRead(true).
                            reportJumper.setShouldLabelRead(true);
                            reportJumper.open();

                            // The key is built from the user id, proposal id and alert date, so
                            // the stored mark is per user and alert.
                            String key = uid + alert.getProposalId() + alert.getAlertDate();
                            PreferenceStore.getInstance(rootActivity).putString(key, "trop");

                            // Rebuilds the rows after the mark is stored.
                            refreshAlerts();
                        } catch (Exception e) {
                        }
                    }
                });
                listValue.addView(view, params);
            }
        }
    }

	@Override
	public void onClick(View v) {
		// Only views whose click listener is this fragment reach here; layout_more opens fragment
		// index 1119.
		if (v.getId() == R.id.layout_more) {
			Intent mIntent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
			mIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1119);
			startActivity(mIntent);
		} else if (v.getId() == R.id.more) {
			openAlertList();
		}
	}

	private void openAlertList() {
        Intent mIntent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        // Fragment index 3138 selects the screen that lists all alerts.
        mIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3138);
        rootActivity.startActivity(mIntent);
    }
}

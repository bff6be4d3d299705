package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialDataListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyHistoryAdapter;

/**
 * 体检历史: the wealth exams of the client in EXTRA_KEY_LONG; a row opens that report (as a
 * history report that can be shared).
 */
public class MyWealthCheckHistoryListActivity extends FinanceSecretActivity implements AdapterView.OnItemClickListener {

	long clientId;
	final List<GetFinancialDataListNetRecevier.MyHistory> histories = new ArrayList<GetFinancialDataListNetRecevier.MyHistory>();
	MyHistoryAdapter adapter;
	TextView emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clientId = getIntent().getLongExtra("EXTRA_KEY_LONG", 0);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		TextView title = new TextView(this);
		title.setText("体检历史");
		title.setGravity(Gravity.CENTER);
		title.setTextSize(18);
		title.setTextColor(Color.rgb(51, 51, 51));
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		title.setPadding(pad, pad, pad, pad);
		root.addView(title);
		emptyView = new TextView(this);
		emptyView.setText("暂无体检记录");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setVisibility(View.GONE);
		root.addView(emptyView);
		ListView list = new ListView(this);
		adapter = new MyHistoryAdapter(this, histories);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		root.addView(list);
		setContentView(root);
		loadHistory();
	}

	void loadHistory() {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("clientId", clientId);
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		new GetFinancialDataListNetRecevier().netGetHistoryList(this, request, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int requestCode, String url, T response) {
				histories.clear();
				if (response instanceof GetFinancialDataListNetRecevier && ((GetFinancialDataListNetRecevier) response).datas != null)
					histories.addAll(((GetFinancialDataListNetRecevier) response).datas);
				adapter.notifyDataSetChanged();
				emptyView.setVisibility(histories.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GetFinancialDataListNetRecevier.MyHistory history = histories.get(position);
		FinaceExminaAllInfoEntity report = new FinaceExminaAllInfoEntity();
		report.financialReport = new FinaceReportEntity();
		report.financialReport.healthReportUrl = history.reportUrl;
		report.financialData = new FinaceExaminationEntity();
		report.financialData.clientId = clientId;
		startActivity(new Intent(this, FuctionsFinanceSecretTopControlActivity.class)
				.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7)
				.putExtra("EXTRA_KEY_BOOLEAN", true)
				.putExtra("Report_Key", report));
	}
}

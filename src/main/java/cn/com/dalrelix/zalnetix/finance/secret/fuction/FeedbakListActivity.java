package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserCommentListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

import java.util.ArrayList;

import unnamed.FeedbackListAdapter;

/**
 * 意见反馈: the user's feedback with the replies (opened from a feedback message).
 */
public class FeedbakListActivity extends FinanceSecretActivity {

	FeedbackListAdapter adapter;
	TextView emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		TextView title = new TextView(this);
		title.setText("意见反馈");
		title.setGravity(Gravity.CENTER);
		title.setTextSize(18);
		title.setTextColor(Color.rgb(51, 51, 51));
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		title.setPadding(pad, pad, pad, pad);
		root.addView(title);
		emptyView = new TextView(this);
		emptyView.setText("暂无反馈");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setVisibility(View.GONE);
		root.addView(emptyView);
		ListView list = new ListView(this);
		adapter = new FeedbackListAdapter(this, new ArrayList<GetUserCommentListRecevier.CommonListBean>());
		list.setAdapter(adapter);
		root.addView(list);
		setContentView(root);
		new GetUserCommentListRecevier().netDo(this, CommonSenderFactory.createCommonSender(), new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int requestCode, String url, T response) {
				if (response instanceof GetUserCommentListRecevier && ((GetUserCommentListRecevier) response).datas != null)
					adapter.replaceAll(((GetUserCommentListRecevier) response).datas);
				emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}
		});
	}
}

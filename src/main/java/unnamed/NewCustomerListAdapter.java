package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.NewCustomerHorizontalScrollFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * The endless strip of new customers: the entries repeat, so the strip can scroll on in both
 * directions. A tapped entry opens the new customers screen, or the login screen when nobody is
 * logged in.
 */
public class NewCustomerListAdapter extends RecyclerView.Adapter<NewCustomerListAdapter.Holder> implements View.OnClickListener {
	final NewCustomerHorizontalScrollFragment fragment;
	final Activity activity;
	final List<Parcelable> customers;

	public NewCustomerListAdapter(NewCustomerHorizontalScrollFragment fragment, Activity activity, List<Parcelable> customers) {
		this.fragment = fragment;
		this.activity = activity;
		this.customers = customers;
	}

	@Override
	public int getItemCount() {
		return customers.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView avatar = new ImageView(activity);
		avatar.setImageResource(R.drawable.avatar);
		avatar.setOnClickListener(this);
		return new Holder(avatar);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		holder.itemView.setTag(customers.get(position % customers.size()));
	}

	@Override
	public void onClick(View v) {
		if (NewCustomerHorizontalScrollFragment.isLoginNeeded(fragment)) {
			activity.startActivity(new Intent(activity, LoginByVerifyCodeActivity.class));
			return;
		}
		Intent intent = new Intent(activity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 53);
		intent.putExtra("EXTRA_KEY_STRING", "发现新客户");
		intent.putExtra("EXTRA_KEY_INT", 100);
		activity.startActivity(intent);
	}

	static class Holder extends RecyclerView.ViewHolder {
		Holder(View itemView) {
			super(itemView);
		}
	}
}

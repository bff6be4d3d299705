package unnamed;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FindNewCutomerBannerFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * One banner page per new-client entry. A tapped page opens the new clients screen, or the login
 * screen when nobody is logged in.
 */
public class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
	final FindNewCutomerBannerFragment fragment;

	public BannerPagerAdapter(FindNewCutomerBannerFragment fragment, Object unused) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return FindNewCutomerBannerFragment.getParams(fragment) == null ? 0
				: FindNewCutomerBannerFragment.getParams(fragment).size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(fragment.rootActivity);
		page.setScaleType(ScaleType.CENTER_CROP);
		page.setImageResource(R.drawable.banner);
		page.setOnClickListener(this);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void onClick(View v) {
		if (FindNewCutomerBannerFragment.checkLogin(fragment)) {
			fragment.rootActivity.startActivity(new Intent(fragment.rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}
		Intent intent = new Intent(fragment.rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 53);
		intent.putExtra("EXTRA_KEY_STRING", "发现新客户");
		intent.putExtra("EXTRA_KEY_INT", 100);
		fragment.rootActivity.startActivity(intent);
	}
}

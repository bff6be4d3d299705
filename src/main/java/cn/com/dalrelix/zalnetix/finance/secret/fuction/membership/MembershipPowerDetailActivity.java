package cn.com.dalrelix.zalnetix.finance.secret.fuction.membership;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberCenterNetRecevier.MembershipEntity.UserRightsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员权益: the rights in EXTRA_KEY_SERIALIZABLE one page each, opened at EXTRA_KEY_INT; each page
 * shows the right's picture (locked or active) and name.
 */
public class MembershipPowerDetailActivity extends FinanceSecretActivity {

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Object extra = getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
		final List<UserRightsBean> rights = extra instanceof List ? (List<UserRightsBean>) extra : new ArrayList<UserRightsBean>();
		ViewPager pager = new ViewPager(this);
		pager.setBackgroundColor(Color.WHITE);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return rights.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				UserRightsBean right = rights.get(position);
				LinearLayout page = new LinearLayout(MembershipPowerDetailActivity.this);
				page.setOrientation(LinearLayout.VERTICAL);
				page.setGravity(Gravity.CENTER);
				ImageView image = new ImageView(MembershipPowerDetailActivity.this);
				int size = (int) (120 * getResources().getDisplayMetrics().density);
				page.addView(image, new LinearLayout.LayoutParams(size, size));
				String url = right.isLock() ? right.getImage_Lock() : right.getImage_Active();
				if (url != null)
					FinanceSecretApplication.getRootApplication().getImageLoader().displayImage(url, image);
				TextView name = new TextView(MembershipPowerDetailActivity.this);
				name.setText(right.getName() + (right.isLock() ? "（未解锁）" : ""));
				name.setTextColor(Color.rgb(51, 51, 51));
				name.setGravity(Gravity.CENTER);
				page.addView(name);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setCurrentItem(getIntent().getIntExtra("EXTRA_KEY_INT", 0));
		setContentView(pager);
	}
}

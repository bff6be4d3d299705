/*
 * Pages through review questions, with one FinaceReviewsView2_0 per position, built on first use
 * and then cached. Each view gets the shared listener, the whole question list, its own question
 * and its index. The pager adds and removes only the root card, and the cached view object is
 * reused when a page comes back.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceReviewsView.FinaceReviewsViewOperationObject;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceReviewsView2_0;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewsPagerAdapter extends PagerAdapter {

	private Context context;
	/**
	 * Keyed by position; destroyItem leaves entries in place, so each view object lasts as long as
	 * the adapter.
	 */
	private Map<Integer, FinaceReviewsView2_0> views = new HashMap<Integer, FinaceReviewsView2_0>();

	List<ClientReviewsQuestionEntity> questions;
	FinaceReviewsViewOperationObject listener;

	public ReviewsPagerAdapter(Context context, List<ClientReviewsQuestionEntity> questions,
			FinaceReviewsViewOperationObject listener) {

		super();
		this.context = context;
		this.questions = questions;
		this.listener = listener;
	}


	@Override
	public int getCount() {

		return questions.size();
	}


	@Override
	public Object instantiateItem(View container, int position) {

		FinaceReviewsView2_0 v = views.get(position);
		if (v == null) {

			v = new FinaceReviewsView2_0(listener,questions, questions.get(position), position, context);
			views.put(position, v);
		}
		// Returning the card itself as the page object lets isViewFromObject compare by identity.
		ViewGroup ret = v.initRootCard();
		((ViewPager) container).addView(ret);
		return ret;
	}


	@Override
	public void destroyItem(View container, int position, Object object) {

		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

}

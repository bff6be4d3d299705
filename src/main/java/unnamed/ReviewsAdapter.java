/*
 * Shows review questions as list rows. One FinaceLayoutPartReviewsView is built per question on
 * first request and cached by position. convertView is ignored, so each position keeps its own
 * view instead of sharing recycled rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceLayoutPartReviewsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewsAdapter extends BaseAdapter {

	private Context context;
	private Map<Integer, FinaceLayoutPartReviewsView> views = new HashMap<Integer, FinaceLayoutPartReviewsView>();

	List<ClientReviewsQuestionEntity> questions;

	public ReviewsAdapter(Context context, List<ClientReviewsQuestionEntity> questions) {

		super();
		this.context = context;
		this.questions = questions;
	}

	public int getCount() {

		return questions.size();
	}

	public Object getItem(int position) {

		return questions.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		FinaceLayoutPartReviewsView v = views.get(position);
		if (v == null) {
			v = new FinaceLayoutPartReviewsView(parent, questions.get(position), position, context);
			views.put(position, v);
		}
		View cardV = v.initRootCard();
		// Each time the card is returned it is disabled and its touch listener is cleared, so the
		// row shows the question without taking input.
		cardV.setEnabled(false);
		cardV.setOnTouchListener(null);
		return cardV;
	}

}

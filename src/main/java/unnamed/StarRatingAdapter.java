/*
 * Presents a list of star levels where the first row is a fixed text entry and every other row is
 * a RatingBar whose progress comes from the stars array at that position. Rows are recycled
 * through the shared ViewHolder lookup.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

public class StarRatingAdapter extends BaseAdapter {
	private Context mContext;
	private int[] stars;
	public StarRatingAdapter(Context context,int[] stars1){
		mContext = context;
		stars = stars1;
	}

	@Override
	public int getCount() {
		return stars.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView= LayoutInflater.from(mContext).inflate(R.layout.item_star, null);
		}
		TextView starText = (TextView) ViewHolder.get(convertView, R.id.star_text);
		RatingBar ratingBar = (RatingBar) ViewHolder.get(convertView, R.id.star_ratingBar);
		// Position 0 never reads stars[0]. Each row sets both views' visibility because a recycled
		// view may come from the other kind of row.
		if(position==0){
			starText.setVisibility(View.VISIBLE);
			ratingBar.setVisibility(View.GONE);
			starText.setText("不限");
		}else{
			starText.setVisibility(View.GONE);
			ratingBar.setVisibility(View.VISIBLE);
			ratingBar.setProgress(stars[position]);
		}
		return convertView;
	}

}

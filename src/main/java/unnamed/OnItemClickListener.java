package unnamed;

import android.view.View;

/**
 * Told of a tap on a row of a {@link BaseRecyclerAdapter}.
 */
public interface OnItemClickListener {
	void onItemClick(View view, int position);
}

package cn.com.dalrelix.zalnetix.finance.secret.widget.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A book of the adapter's pages shown one at a time: doNext turns forward, doUp turns back and
 * tells the caller when the first page is reached again.
 */
public class BookLayout extends FrameLayout {

	/** Told when turning back reaches the first page. */
	public interface ViewInvisiableInterface {
		void doInVisiable();
	}

	IAdapter adapter;
	int current;
	boolean bookIsInAnimation;
	final BookView mBookView;

	public BookLayout(Context context) {
		this(context, null);
	}

	public BookLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBookView = new BookView(context);
		addView(mBookView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setPageAdapter(IAdapter adapter) {
		this.adapter = adapter;
		current = 0;
		mBookView.showPage();
	}

	public void doNext() {
		if (adapter != null && current < adapter.getCount() - 1) {
			current++;
			mBookView.showPage();
		}
	}

	public void doUp(ViewInvisiableInterface callback) {
		if (adapter != null && current > 0) {
			current--;
			mBookView.showPage();
		}
		if (current == 0 && callback != null)
			callback.doInVisiable();
	}

	public int getCurrentPage() {
		return current;
	}

	public boolean isBookIsInAnimation() {
		return bookIsInAnimation;
	}

	public BookView getmBookView() {
		return mBookView;
	}

	/** The page on show. */
	public class BookView extends FrameLayout {

		BookView(Context context) {
			super(context);
		}

		void showPage() {
			removeAllViews();
			if (adapter == null || adapter.getCount() == 0)
				return;
			View page = adapter.getView(current);
			if (page.getParent() instanceof FrameLayout)
				((FrameLayout) page.getParent()).removeView(page);
			addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		/** Redraws the page after its content changed. */
		public void update() {
			invalidate();
			for (int i = 0; i < getChildCount(); i++)
				getChildAt(i).invalidate();
		}
	}
}

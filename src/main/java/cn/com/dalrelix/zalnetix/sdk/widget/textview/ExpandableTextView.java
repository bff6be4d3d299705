package cn.com.dalrelix.zalnetix.sdk.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的文字：收起时最多显示 3 行，点击在展开和收起之间切换，并通知 OnClickViewChange
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {

	private static final int COLLAPSED_LINES = 3;

	public interface OnClickViewChange {
		void onClickViewChange(View view);
	}

	private boolean mCollapsed = true;
	private OnClickViewChange onClickViewChange;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxLines(COLLAPSED_LINES);
		setOnClickListener(this);
	}

	public boolean ismCollapsed() {
		return mCollapsed;
	}

	public void setOnClickViewChange(OnClickViewChange onClickViewChange) {
		this.onClickViewChange = onClickViewChange;
	}

	@Override
	public void onClick(View v) {
		mCollapsed = !mCollapsed;
		setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
		if (onClickViewChange != null) {
			onClickViewChange.onClickViewChange(this);
		}
	}
}

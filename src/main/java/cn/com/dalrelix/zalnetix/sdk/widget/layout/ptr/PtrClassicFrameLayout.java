package cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 带文字头部的下拉刷新布局，头部显示下拉状态和上次更新时间（按 setLastUpdateTimeRelateObject 的对象记录）
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

	private static final Map<String, Long> LAST_UPDATE_TIMES = new HashMap<String, Long>();

	private TextView mHeaderText;
	private String mLastUpdateTimeKey;

	public PtrClassicFrameLayout(Context context) {
		super(context);
		initHeader();
	}

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader();
	}

	public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHeader();
	}

	private void initHeader() {
		mHeaderText = new TextView(getContext());
		mHeaderText.setGravity(Gravity.CENTER);
		mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		mHeaderText.setTextColor(0xff666666);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
		mHeaderText.setPadding(0, padding, 0, padding);
		setHeaderView(mHeaderText);
		onReset();
	}

	/**
	 * 以对象的类名记录上次更新时间
	 */
	public void setLastUpdateTimeRelateObject(Object object) {
		mLastUpdateTimeKey = object == null ? null : object.getClass().getName();
		onReset();
	}

	private String lastUpdateText() {
		Long time = mLastUpdateTimeKey == null ? null : LAST_UPDATE_TIMES.get(mLastUpdateTimeKey);
		if (time == null) return "";
		return "\n上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	@Override
	protected void onPositionChange(boolean overHeader) {
		mHeaderText.setText((overHeader ? "释放刷新" : "下拉刷新") + lastUpdateText());
	}

	@Override
	protected void onRefreshBegin() {
		mHeaderText.setText("正在刷新..." + lastUpdateText());
	}

	@Override
	protected void onRefreshComplete() {
		if (mLastUpdateTimeKey != null) {
			LAST_UPDATE_TIMES.put(mLastUpdateTimeKey, System.currentTimeMillis());
		}
	}

	@Override
	protected void onReset() {
		if (mHeaderText != null) {
			mHeaderText.setText("下拉刷新" + lastUpdateText());
		}
	}
}

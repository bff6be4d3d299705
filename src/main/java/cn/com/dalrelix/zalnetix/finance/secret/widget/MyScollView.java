package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScollView  extends ScrollView{

	public MyScollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyScollView(Context context) {
		super(context);
	}

	private boolean flag = false;
	private float x = 0;
	private float y = 0;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only a MOVE with no horizontal change since DOWN is intercepted. DOWN and any sideways
		// movement go to the child views.
		flag = false;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				x = ev.getX();
				y = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float xAdd = ev.getX() - x;
				if (xAdd != 0) {
					flag = false;
				} else {
					flag = true;
				}
				break;
		}
		return flag;
	}
}

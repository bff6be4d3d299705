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
		// Only a MOVE that is more vertical than horizontal since DOWN is intercepted. DOWN and
		// mostly sideways movement go to the child views.
		flag = false;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				x = ev.getX();
				y = ev.getY();
				super.onInterceptTouchEvent(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				float xAdd = ev.getX() - x;
				float yAdd = ev.getY() - y;
				if (Math.abs(xAdd) >= Math.abs(yAdd)) {
					flag = false;
				} else {
					flag = true;
				}
				break;
		}
		return flag;
	}
}

/*
 * Turns a horizontal scroll position into a ruler value and snaps the scroll to whole ticks. The
 * view's only child is a LinearLayout wrapping an UnLineScaleRulerView, and the tick pitch (gap
 * plus line width) and interval value are copied from that ruler when the view is built. Each
 * scroll change reports floor(scrollX / pitch) times the interval to the listener. When the finger
 * lifts, the snap runs at once if no fling is running; otherwise computeScroll runs it when the
 * fling's OverScroller finishes. isActionUp is shared by the touch, scroll and computeScroll paths
 * so that the snap runs once per release.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class ScaleRulerScrollView extends HorizontalScrollView {
	/**
	 * 滚动之后是否停止
	 */
	boolean isActionUp = false;
	/**
	 * 默认左边
	 */
	boolean isRight = false;
	/**
	 * 最后显示比例的那部分View
	 */
	UnLineScaleRulerView unLineScaleRulerView;
	/**
	 * 这个是UnLineScaleRulerView的Layout 
	 */
	LinearLayout unLineScaleRulerViewLayout;
	/**尺寸刻度线的宽度*/
	int linePaintWidth;
	/**尺寸刻度之间的间距*/
	int gapWidth;
	/**窗体宽度*/
	int streenWidth;
	/**每个刻度间隔代表的数值*/
	float intervalValueSize=1000f;
	
	Paint linePaint;
	Context context;
	
	ScaleRulerScrollViewListener scaleRulerScrollViewListener;

	public ScaleRulerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	public ScaleRulerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}

	public ScaleRulerScrollView(Context context) {
		super(context);
		init(context,null);
	}
	
	/**
	 * onAddInflate fills the pitch and interval fields, and every value-to-pixel conversion below
	 * reads them.
	 */
	private void init(Context context,AttributeSet attrs){
		this.context=context;
		//滚动条覆盖在内容内侧
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.setHorizontalScrollBarEnabled(false);
		//滑动到边界时不显示发光效果
		this.setOverScrollMode(View.OVER_SCROLL_NEVER);
		onAddInflate(attrs);
		linePaint = new Paint();  
		linePaint.setStyle(Paint.Style.FILL);//画刷类型
		linePaint.setAntiAlias(true);//抗锯齿
		// Starts the ruler at the value 26000. Value to pixels is value / intervalValueSize * tick
		// pitch, so with an interval of 1000 and a 10px pitch this is 26 * 10 = 260px. Posted,
		// because before the first layout the ruler has no width and the scroll is clamped to 0.
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(Float.valueOf((float)26000/intervalValueSize*(gapWidth+linePaintWidth)).intValue(), 0);
			}
		});
	}
	
	 /**
	  * HorizontalScrollView handles the gesture first. On finger down the view asks its parent not
	  * to intercept, so a scrolling parent cannot take over the drag, and it drops that request on
	  * finger up. On finger up it snaps at once when the scroller has already finished (there is
	  * no fling) or could not be read. Otherwise isActionUp stays set, and computeScroll snaps
	  * when the fling ends.
	  */
	 @Override  
     public boolean onTouchEvent(MotionEvent ev) {  
         boolean res = super.onTouchEvent(ev);  
         switch (ev.getAction() & MotionEvent.ACTION_MASK) {  
             case MotionEvent.ACTION_DOWN:  
                 isActionUp = false;  
                 if (getParent() != null) {  
                     getParent().requestDisallowInterceptTouchEvent(true);  
                 }  
                 break;  
             case MotionEvent.ACTION_UP:  
                 isActionUp = true;  
                 OverScroller overScoller = getOverScroller();  
                 if (overScoller != null && overScoller.isFinished() && isActionUp) {  
                     isActionUp = false;  
                     doCompution(getScrollX());  
                 }  
                 if (overScoller == null && isActionUp) {  
                     isActionUp = false;  
                     doCompution(getScrollX());  
                 }  
                 if (getParent() != null) {  
                     getParent().requestDisallowInterceptTouchEvent(false);  
                 }  
                 break;  
         }  
         return res;  
     }  
	
	/**
	 * Builds the single scrolled child, a LinearLayout holding the ruler. XML attributes go to the
	 * ruler only when there are some. Every later conversion divides by gapWidth + linePaintWidth,
	 * so the ruler must report a nonzero pitch, since integer division by zero throws.
	 */
	protected void onAddInflate(AttributeSet attrs){
		unLineScaleRulerViewLayout=new LinearLayout(context);
		unLineScaleRulerView=new UnLineScaleRulerView(context);
		if (attrs!=null) {
			unLineScaleRulerView.initAttributeSet(context, attrs);			
		}
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		unLineScaleRulerViewLayout.addView(unLineScaleRulerView, params);
		FrameLayout.LayoutParams params2=new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(unLineScaleRulerViewLayout, params2);
		linePaintWidth=unLineScaleRulerView.getLinePaintWidth();
		gapWidth=unLineScaleRulerView.getGapWidth();
		streenWidth=unLineScaleRulerView.getStreenWidth();
		intervalValueSize=unLineScaleRulerView.getIntervalValueSize();
	}
	
	/**
	 * Reports a value for every scroll step, including fling frames and the scroll made by the
	 * snap itself.
	 */
	@Override  
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {  
        super.onScrollChanged(l, t, oldl, oldt);  
        doComputionForChange(l);  
    }  
	
	 /**
	  * Runs on each frame of a fling. It snaps once, when the OverScroller reports finished and
	  * the finger is up. Clearing isActionUp first stops later frames, and the frames caused by
	  * the snap, from snapping again.
	  */
	 @Override  
     public void computeScroll() {  
         super.computeScroll();  
         OverScroller overScoller = getOverScroller();  
         if (overScoller != null && overScoller.isFinished() && isActionUp) {  
             isActionUp = false;  
             doCompution(getScrollX());  
         }  
     }  
	  
	  
	  /**
	   * Reports the value at the tick on the left, then moves the view to a tick boundary. Example
	   * with pitch 12 and interval 1000: l = 100 gives much = 100 / 12 = 8 by integer division, so
	   * 8000 is sent. moreScroll = 100 % 12 = 4, so with isRight false the view scrolls by 12 - 4
	   * = 8 to 108. The onScrollChanged for that scroll then reports 9 × 1000 = 9000. With isRight
	   * true the view would go back by 4 to 96.
	   */
	  private void doCompution(int l) {  
          float much=l/(gapWidth+linePaintWidth);  
          Log.d("ScaleRulerScrollView", "onScrollChanged : much"+much);  
          float sendSize=much*intervalValueSize;  
          sendMessage(sendSize);  
            
          int ada=Float.valueOf(gapWidth+linePaintWidth).intValue();  
        int moreScroll = l % ada;  //超出最近刻度的偏移量  
        if(moreScroll==0){  
            return;  
        }  
        if(isRight ){//右移动  
          scrollBy(-moreScroll, 0);  
        }else{  
         scrollBy(ada-moreScroll, 0);  
        }  
      }  
	   
	  
	  
	  /**
	   * Sends the floored value the same way doCompution does. It snaps here only when reflection
	   * found no OverScroller and the finger is up, because computeScroll cannot see the end of a
	   * fling in that case.
	   */
	  private void doComputionForChange(int l) {  
		  float much=l/(gapWidth+linePaintWidth);
		  float sendSize=much*intervalValueSize;
		  sendMessage(sendSize);

		OverScroller overScoller = getOverScroller();  
         if (overScoller == null && isActionUp) {  
        	 int ada=Float.valueOf(gapWidth+linePaintWidth).intValue();  
	        int moreScroll = l % ada;  //超出最近刻度的偏移量  
	        if(moreScroll==0){  
	            return;  
	        }  
	        if(isRight ){//右移动  
	          scrollBy(-moreScroll, 0);  
	        }else{  
	         scrollBy(ada-moreScroll, 0);  
	        } 
         }  
	  }  
	  
	/**
	 * 设置当前的值是多少
	 * @param selectValue
	 */
	public void setSelectValue(Float selectValue) {
		// The value must be a whole number of intervals and no greater than the ruler's allowed
		// maximum. If not, a stack trace is printed and the method returns without scrolling or
		// throwing. With interval 1000, 2500 is rejected (remainder 500), and 5000 with pitch 12
		// scrolls to 5 × 12 = 60px. A null argument fails on unboxing.
		float see=selectValue%intervalValueSize;
		if (see!=0) {
			new IllegalAccessError("非法参数设置，请重新设置").printStackTrace();
			return ;
		}
		if (selectValue>unLineScaleRulerView.getAllowedMaximum()) {
			new IllegalAccessError("有效值不能大于最大值").printStackTrace();
			return;
		}
		scrollTo(Float.valueOf((selectValue>1E7F?1E7F:selectValue)/intervalValueSize*(gapWidth+linePaintWidth)).intValue(), 0);
	}
	
	private void sendMessage(Float resultValue){
		if (scaleRulerScrollViewListener!=null) {
			scaleRulerScrollViewListener.onResultListener(resultValue);
		}
	}

	
    @Override  
    protected void onDraw(Canvas canvas) {  
          super.onDraw(canvas);
    }  
    @Override  
    public boolean arrowScroll(int direction) {  
        return super.arrowScroll(direction);  
    }  
    /**
     * Reads a field named mScroller, declared on this class or a superclass, by reflection. If no
     * such field exists, the lookup returns null and the NullPointerException is caught. Callers
     * then get null and take the paths above that handle a missing scroller.
     */
    protected OverScroller getOverScroller() {  
        Field mScrollField = getDeclaredField("mScroller");  
        try {  
            mScrollField.setAccessible(true);  
            OverScroller mOverScroller = (OverScroller) mScrollField.get(this);  
            if (mOverScroller != null) {  
                return mOverScroller;  
            }  
        } catch (IllegalAccessException e) {  
            e.printStackTrace();  
        } catch (IllegalArgumentException e) {  
            e.printStackTrace();  
        } catch (NullPointerException e) {  
            e.printStackTrace();  
        }  
  
        return null;  
    }  
    /**
     * Looks in the runtime class and then in each superclass, stopping before Object. Returns the
     * first field declared with that name, or null when no class has one.
     */
    private Field getDeclaredField(String fieldname) {  
          
        Class<? extends Object> theClass = getClass();  
        while (theClass != Object.class) {  
            try {  
                Field field=theClass.getDeclaredField(fieldname);  
                return field;  
            } catch (Exception e) {  
                theClass=theClass.getSuperclass();  
                continue;  
            }  
        }  
          
        return null;  
          
    }  
	
	
	
	
	public void setScaleRulerScrollViewListener(ScaleRulerScrollViewListener scaleRulerScrollViewListener) {
		this.scaleRulerScrollViewListener = scaleRulerScrollViewListener;
	}

	
}

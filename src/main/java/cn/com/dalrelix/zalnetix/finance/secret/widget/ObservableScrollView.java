/*
 * Makes a ScrollView that reports every scroll offset change to one optional listener, passing
 * itself along with the new and old offsets. Setting a listener replaces the previous one, and
 * null stops the callbacks.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {  
    private ScrollViewListener scrollViewListener = null;  

    public ObservableScrollView(Context context, AttributeSet attrs,  
            int defStyle) {  
        super(context, attrs, defStyle);  
    }  

    public ObservableScrollView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  

    public ObservableScrollView(Context context) {  
        super(context);  
    }  
      
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {  
        this.scrollViewListener = scrollViewListener;  
    }  
    
    @Override  
    protected void onScrollChanged(int xCurrent, int yCurrent, int xOld, int yOld){  
        // The superclass handling runs first, and only then is the listener told about the new
        // position.
        super.onScrollChanged(xCurrent, yCurrent, xOld, yOld);  
        if(scrollViewListener != null) {  
            scrollViewListener.onScrollChanged(this, xCurrent, yCurrent, xOld, yOld);  
        }  
    }  
    
    public interface ScrollViewListener {  
        void onScrollChanged(ScrollView scrollView,  
                int x, int y, int oldx, int oldy);  
      
    }  
}

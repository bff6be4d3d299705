/*
 * A single extension menu cell that inflates its own layout and offers setters for its icon and
 * label.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.input.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

public class ExtendMenuItem extends LinearLayout {


	private ImageView imageView;  
	private TextView textView;
	
	/**
	 * Delegates to the two-argument constructor, dropping defStyle.
	 */
	public ExtendMenuItem(Context context, AttributeSet attrs, int defStyle) {
		this(context,attrs);
	}

    public ExtendMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ExtendMenuItem(Context context) {
        super(context);
        initView(context, null);
    }
    
    /**
     * Both child views are looked up once after inflation, and the setters below assume the layout
     * contains the image and text ids.
     */
    private void initView(Context context, AttributeSet attrs){

    	LayoutInflater.from(context).inflate(R.layout.easemob_chat_menu_item, this);
    	
    	imageView = (ImageView) findViewById(R.id.image);
    	textView = (TextView) findViewById(R.id.text);

    }

	/**
	 * The drawable is applied as the view's background, not as its image content, so it is
	 * stretched to the view's bounds.
	 */
	public void setImage(int resid) {
		imageView.setBackgroundResource(resid);
	}
	
	/**
	 * Takes a string resource id, while the String overload below takes literal text.
	 */
	public void setText(int resid){
		textView.setText(resid);
	}
	
	public void setText(String s){
		textView.setText(s);
	}
    
}

/*
 * Shows every ChatMenuType entry in a grid backed by ExtendMenuItemAdapter, and passes item clicks
 * to a ChatMenuListener set through setExtendMenuListener.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.input.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.sdk.R;

import unnamed.ChatMenuListener;

public class ExtendMenu extends LinearLayout{

	GridView gridView;
	ExtendMenuItemAdapter adapter;
	Context context;
	/**
	 * Delegates to the two-argument constructor; defStyle is not passed on.
	 */
	public ExtendMenu(Context context, AttributeSet attrs, int defStyle) {
		this(context,attrs);
		this.context = context ;
	}

    public ExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
    }

    public ExtendMenu(Context context) {
        super(context);
        this.context = context ;
    }

    /**
     * The grid and adapter are created only here, after inflation from XML, so
     * setExtendMenuListener needs this to have run first or adapter is still null.
     */
    @Override
    protected void onFinishInflate() {
        initView(context);
    }

    private void initView(Context context){
    	LayoutInflater.from(context).inflate(R.layout.easemob_chat_menu, this);
    	gridView = (GridView) findViewById(R.id.innerGridView);
    	adapter = new ExtendMenuItemAdapter(context); 
    	gridView.setAdapter(adapter);
    	
    }
    
    /**
     * Forwards to the adapter, which reads the listener at click time, so it can be set after the
     * grid is shown.
     */
    public void setExtendMenuListener(ChatMenuListener l){
    	adapter.setMenuListener(l);
    }
    
}

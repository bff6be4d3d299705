/*
 * Shows a grid of share targets, each an icon and a title, and reports the tapped cell's title to
 * a DialogResultListener. The first show() or show(int) builds the view through doSex(). doSex()
 * fills the shared list via getData() and binds it with a SimpleAdapter. The click handler reads
 * titles back from that same list by position. The Dialog is then kept and reused, so a value
 * passed to a later show(int) does not rebuild the grid.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectShareDialog {
	
	Dialog dialog;
	
	/**
	 * Backing data for both the adapter and the click handler, which lets a grid position index
	 * straight into it; getData() appends to this list rather than creating a new one.
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * Picks the branch in getData(); it only matters if set before the first build, since doSex()
	 * runs just once.
	 */
	int typeInvist = 0;
	public SelectShareDialog(Context rootActivity, DialogResultListener listener) {
		super();
		this.rootActivity = rootActivity;
		this.listener = listener;
	}

	protected Context rootActivity;
	protected DialogResultListener listener;
	
	protected String selectAge;

	public Context getRootActivity() {
		return rootActivity;
	}

	public SelectShareDialog setRootActivity(Context rootActivity) {
		this.rootActivity = rootActivity;
		return this;
	}

	public DialogResultListener getListener() {
		return listener;
	}

	public SelectShareDialog setListener(DialogResultListener listener) {
		this.listener = listener;
		return this;
	}
	
	protected SelectShareDialog doSex() {
	    View view =	LayoutInflater.from(rootActivity).inflate(
				R.layout.dialog_choose_share, null);
		

		// Inflates the container layout, looks up the grid, binds the adapter and click listener,
		// and keeps the Dialog returned by DialogUtil.showDialog for show() and dismiss().
		GridView gistView=(GridView)view.findViewById(R.id.gistView);
	    //新建一个简单适配器（ListAdapter）来生成每个条目的视图。  
		 SimpleAdapter mSimpleAdapter = new SimpleAdapter(rootActivity,
				 getData(),//数据来源   
				 R.layout.dialog_choose_sharegrid,//ListItem的XML实现  
				 //动态数组与ListItem对应的子项          
				 new String[] {"img","title"},   
		         //ListItem的XML文件里面的两个子视图ID  
				 new int[] {R.id.img,R.id.title});  
		 dialog = DialogUtil.showDialog(rootActivity, view);
		 gistView.setAdapter(mSimpleAdapter);
		 gistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		       @Override  
		       public void onItemClick(AdapterView<?> parent, View view,  
		                 int position, long id) { 
		    	   // The position indexes the backing list, so tapping the third cell reports the
		    	   // title of the third map added in getData(); appending "" turns the Object
		    	   // value into a String.
		    	   listener.onResultSelect(view, list.get(position).get("title")+"");
		       }  
		 });  
		 
		 
		return this;
	}
	
    //抽取数据  
    private List<Map<String, Object>> getData(){     
         // Each map holds a drawable resource id under "img" and a display string under "title".
         // Both branches add the same four entries in the same order.
         Map<String, Object> map;  
         if (typeInvist == 0) {
             map = new HashMap<String, Object>();     
             map.put("img", R.drawable.dialog_wechat_friend);     
             map.put("title", "微信");  
             list.add(map);     
      
             map = new HashMap<String, Object>();     
             map.put("img", R.drawable.dialog_wechat_circle);     
             map.put("title", "朋友圈");  
             list.add(map);     
             
             map = new HashMap<String, Object>();     
             map.put("img", R.drawable.dialog_qq_space);     
             map.put("title", "QQ空间");  
             list.add(map);     
      
             map = new HashMap<String, Object>();     
             map.put("img", R.drawable.dialog_qq_friend);     
             map.put("title", "QQ好友");  
             list.add(map);     
   			
		}else {
            map = new HashMap<String, Object>();     
            map.put("img", R.drawable.dialog_wechat_friend);     
            map.put("title", "微信");  
            list.add(map);     
     
            map = new HashMap<String, Object>();     
            map.put("img", R.drawable.dialog_wechat_circle);     
            map.put("title", "朋友圈");  
            list.add(map);     
            
            map = new HashMap<String, Object>();     
            map.put("img", R.drawable.dialog_qq_space);     
            map.put("title", "QQ空间");  
            list.add(map);     
     
            map = new HashMap<String, Object>();     
            map.put("img", R.drawable.dialog_qq_friend);     
            map.put("title", "QQ好友");  
            list.add(map);     
		}
    
      
         return list;  
    } 
	
	public SelectShareDialog show() {
		if (dialog == null) {
			doSex();
		}
		dialog.show();
		return this;
	}
	//分享
	public SelectShareDialog show(int typeInvist) {
		// Stored before the null check so that a first call builds the grid with this type.
		this.typeInvist = typeInvist;
		
		if (dialog == null) {
			doSex();
		}
		dialog.show();
		return this;
	}
	
	/**
	 * Does nothing if the grid was never built.
	 */
	public SelectShareDialog dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
		return this;
	}

}

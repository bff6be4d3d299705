/*
 * Shows an array of hot keywords, one inflated view per position, and passes the tapped keyword's
 * text to the HotTextChangeListener given at construction. Each position's view is built once and
 * cached, and the convertView passed in is ignored.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

public class HotKeyAdapter extends BaseAdapter implements View.OnClickListener{

	String[] hotkeys=null;

	LayoutInflater mInflater;
	
	Activity mActivity;
	
	/**
	 * Keyed by position. Entries are never removed, so once a view is built its text stays, even
	 * if hotkeys is later reassigned.
	 */
	SparseArray<View> map=new SparseArray<View>();

	HotTextChangeListener onHotTextChange;

	public HotKeyAdapter(String[] keys,Activity parent,HotTextChangeListener onHotTextChange) {
		mInflater=LayoutInflater.from(parent);
		hotkeys=keys;
		mActivity=parent;
		this.onHotTextChange = onHotTextChange;
	}

	@Override
	public int getCount() {
		return hotkeys.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(map.get(position)!=null){
			return map.get(position);
		}else{
			View v= mInflater.inflate(R.layout.fragment_product_search_v2_hot_key, null, true);
			TextView textView=(TextView) v.findViewById(R.id.textkey);
			textView.setText(hotkeys[position]);
			textView.setOnClickListener(this);
			map.put(position, v);
			return v;
		}
	}

	@Override
	public void onClick(View v) {
		// Passes the clicked view's text rather than the array entry; appending an empty string
		// turns the CharSequence into a String.
		onHotTextChange.doHotTextChange(((TextView)v).getText()+"");
	}

}

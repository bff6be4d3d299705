/*
 * Shows a grid of three invite channels with icons and reports the tapped channel's title to the
 * listener. show() builds the view through doSex() on first use only. That build fills the list
 * with three maps through getData() and binds them to the grid with a SimpleAdapter. A tap looks
 * up the title at the tapped position and passes it on; the dialog stays open, so closing is left
 * to the caller through dismiss().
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

/**
 * 选择邀请好友的方式
 * 
 */
public class SelectInviteFriendDialog {
	protected Context rootActivity;
	protected DialogResultListener listener;
	protected String selectAge;
	/**
	 * Backing data for the grid and for the lookup in the item click handler; both rely on the
	 * same order.
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    Dialog dialog;

    public SelectInviteFriendDialog(Context rootActivity, DialogResultListener listener) {
		super();
		this.rootActivity = rootActivity;
		this.listener = listener;
	}
	
	public Context getRootActivity() {
		return rootActivity;
	}

	public SelectInviteFriendDialog setRootActivity(Context rootActivity) {
		this.rootActivity = rootActivity;
		return this;
	}

	public DialogResultListener getListener() {
		return listener;
	}

	public SelectInviteFriendDialog setListener(DialogResultListener listener) {
		this.listener = listener;
		return this;
	}
	
	protected SelectInviteFriendDialog doSex() {
		LayoutInflater inflater = LayoutInflater.from(rootActivity);
		View v = inflater.inflate(R.layout.dialog_choose_share, null);
		GridView gridView = (GridView) v.findViewById(R.id.gistView);
		// The "img" and "title" keys are bound by position to R.id.img and R.id.title in each grid
		// cell.
		SimpleAdapter adapter = new SimpleAdapter(rootActivity, this.getData(), R.layout.dialog_choose_sharegrid, new String[] { "img",
				"title" }, new int[] { R.id.img, R.id.title });
		dialog = DialogUtil.showDialog(rootActivity, v);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list in insertion order: 0 gives "微信", 1 gives "QQ好友",
                // 2 gives "短信". Appending "" turns the Object into a String.
                listener.onResultSelect(view, list.get(position).get("title") + "");
            }
        });
		return SelectInviteFriendDialog.this;
	}

	/**
	 * Each call appends three new maps to the shared list rather than replacing it. Through
	 * show(), it runs once per instance, so the list holds three entries.
	 */
	private List<Map<String, Object>> getData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("img", R.drawable.dialog_wechat_friend);
		map.put("title", "微信");
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("img", R.drawable.dialog_qq_friend);
		map.put("title", "QQ好友");
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("img", R.drawable.dialog_message_friend);
		map.put("title", "短信");
		list.add(map);
		return list;
	}

    public SelectInviteFriendDialog show() {
        // Building only while dialog is null also keeps getData() from adding duplicate entries on
        // a second show().
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return SelectInviteFriendDialog.this;
    }

    public SelectInviteFriendDialog dismiss() {
        if (dialog != null)
            dialog.dismiss();
        return SelectInviteFriendDialog.this;
    }

}

/*
 * Callback that receives the live selection map after each handled selection click.
 */
package cn.com.dalrelix.zalnetix.productor.entity;

import android.view.View;

import java.util.HashMap;

public interface MdlPdtSelectOptionView$OnResurtListener {
	public void onResurt(HashMap<Integer, View> selectView);
}

/*
 * Contract for adapters that expose a generic text line repair helper and accept the ListView they
 * serve.
 */
package cn.com.dalrelix.zalnetix.productor.entity;

import android.widget.ListView;

import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairHelper;

/**
 * 文字修复
 */
public interface MdlPdtTextLineRepairAdapterListener {
	public <T> TextLineRepairHelper<T> getTextRepairHelper();
	
	public void setListview(ListView listView);
	
}

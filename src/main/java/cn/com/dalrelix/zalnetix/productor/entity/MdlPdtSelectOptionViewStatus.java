/*
 * Styling callbacks the select view calls per cell: normal, selected, or unselectable when full.
 */
package cn.com.dalrelix.zalnetix.productor.entity;

import android.view.View;

public interface MdlPdtSelectOptionViewStatus {

	// 选中状态变化时 改变图标 文字颜色等
	public void setSelectViewNormal(int position , View view);
	public void setSelectViewChange(int position , View view);
	public void setNoSelectViewChange(int position , View view);
	
}

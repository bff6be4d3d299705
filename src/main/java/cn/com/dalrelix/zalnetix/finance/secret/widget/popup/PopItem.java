package cn.com.dalrelix.zalnetix.finance.secret.widget.popup;

/**
 * One entry of a PopupMenu: icon, title and the RGB colour of the title.
 */
public class PopItem {
	public int iconRes;
	public String title;
	public int textColor;

	public PopItem(int iconRes, String title, int textColor) {
		this.iconRes = iconRes;
		this.title = title;
		this.textColor = textColor;
	}
}

package cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 为列表行标题预先断行：以行布局中标题 TextView 的字号和可用宽度，把每项文字按字逐行排满，
 * 超过 maxLines 行时末行以"…"结尾。结果按项的唯一标识保存，由 TextLineRepairView 显示。
 */
public class TextLineRepairHelper<T> {

	private final TextPaint paint;
	private final int horizontalPadding;
	private final int reduceWidth;
	private final int maxLines;
	private int width;
	private List<? extends TextLineRepairInterface<?>> contents;
	private final Map<Object, String> repaired = new HashMap<Object, String>();

	/**
	 * @param layoutRes 行布局
	 * @param textViewId 行布局中的标题
	 * @param reduceWidth 从可用宽度中再减去的像素
	 * @param maxLines 最多显示的行数，0 为不限
	 */
	public TextLineRepairHelper(Context context, int layoutRes, int textViewId, int reduceWidth, int maxLines) {
		View row = LayoutInflater.from(context).inflate(layoutRes, null);
		TextView title = (TextView) row.findViewById(textViewId);
		paint = new TextPaint(title == null ? new TextView(context).getPaint() : title.getPaint());
		horizontalPadding = title == null ? 0 : title.getPaddingLeft() + title.getPaddingRight();
		this.reduceWidth = reduceWidth;
		this.maxLines = maxLines;
	}

	/**
	 * 设定列表内容区的宽度并重新断行
	 */
	public synchronized void initLayout(int width) {
		this.width = width;
		repairAll();
	}

	public synchronized void setContents(List<? extends TextLineRepairInterface<?>> contents) {
		this.contents = contents;
		repairAll();
	}

	/**
	 * 某项断好行的文字；还没有宽度或不在内容中时为 null
	 */
	public synchronized String getRepairedText(TextLineRepairInterface<?> item) {
		if (item == null) return null;
		String text = repaired.get(item.getOnlyKeyValue());
		if (text == null && width > 0 && item.getDescribleValue() != null) {
			text = repair(item.getDescribleValue());
			repaired.put(item.getOnlyKeyValue(), text);
		}
		return text;
	}

	private void repairAll() {
		repaired.clear();
		if (contents == null || width <= 0) return;
		for (TextLineRepairInterface<?> item : contents) {
			if (item != null && item.getDescribleValue() != null) {
				repaired.put(item.getOnlyKeyValue(), repair(item.getDescribleValue()));
			}
		}
	}

	String repair(String text) {
		int available = width - horizontalPadding - reduceWidth;
		if (available <= 0) return text;
		StringBuilder result = new StringBuilder();
		int start = 0;
		int lines = 0;
		while (start < text.length()) {
			int count = Math.max(1, paint.breakText(text, start, text.length(), true, available, null));
			lines++;
			if (maxLines > 0 && lines == maxLines && start + count < text.length()) {
				String ellipsis = "…";
				int fit = Math.max(1, paint.breakText(text, start, text.length(), true, available - paint.measureText(ellipsis), null));
				result.append(text, start, start + fit).append(ellipsis);
				break;
			}
			result.append(text, start, start + count);
			start += count;
			if (start < text.length()) result.append('\n');
		}
		return result.toString();
	}
}

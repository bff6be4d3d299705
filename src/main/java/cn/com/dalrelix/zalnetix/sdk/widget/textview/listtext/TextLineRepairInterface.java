package cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext;

/**
 * 列表项中需要修整换行的文字：唯一标识和文字本身
 */
public interface TextLineRepairInterface<T> {

	public T getOnlyKeyValue();

	public String getDescribleValue();
}

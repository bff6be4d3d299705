/*
 * Gives empty bodies for six onResultSelect overloads, so a caller overrides only the one its
 * dialog calls. DelectCommenDialog, for example, calls the boolean form.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.view.View;

/**
 * Dialog的选择结果接口
 * 
 */
public class DialogResultListener implements DialogResultInterface
{
	/** 请根据结果值覆写 */
	public void onResultSelect(boolean value)
	{
	}

	/** 请根据结果值覆写 */
	public void onResultSelect(int x, int y)
	{
	}

	/** 请根据结果值覆写 */
	public void onResultSelect(String value,int index)
	{
	}

	/** 请根据结果值覆写 */
	public void onResultSelect(String value)
	{
	}

	@Override
	public void onResultSelect(View view, String... values)
	{
		
	}

	@Override
	public void onResultSelect(View view, String value)
	{
		
	}
}

/*
 * Static helpers that write strings, numbers, percentages and dates into TextViews, treating null
 * and the literal text "null" as empty, parse loose number and date strings with fallbacks, and
 * handle view timing, pull-to-refresh and version lookups. The percentage setters draw a trailing
 * percent sign smaller through Html.fromHtml, and setColoredPercentText uses parseFloatOrNull to
 * choose its color.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;

import com.zalnetix.sdk.log.logging.LogFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ViewHelper
{
	/**
	 * Only the planner and requirer platforms map to a label; any other value throws
	 * IllegalAccessError, an Error that catch (Exception) blocks do not stop.
	 */
	public static String getRegisterTypeLabel()
	{
		CurrentPlatformModel cpm = FinanceSecretApplication.getmApplication().getCurrentPlatform();

		String registerTypeStr;
		if (cpm == CurrentPlatformModel.FinancialPlanner)
		{
			registerTypeStr = RegisterType.USER.getDescrible();
		}
		else if (cpm == CurrentPlatformModel.FinancialRequirePerson)
		{
			registerTypeStr = RegisterType.CLIENT.getDescrible();
		}
		else
		{
			throw new IllegalAccessError("应该是永远不可调用的代码处");
		}
		return registerTypeStr;
	}

	/** The register type of the current platform, as sent in the userType parameter. */
	public static String getUserType()
	{
		return getRegisterTypeLabel();
	}

	/** The app's version number, as text. */
	public static String getConfigValue(String metaDataName, Context context)
	{
		return String.valueOf(getVersionCode(metaDataName, context));
	}

	public static void handleEvent(RootEvent event)
	{
	}

	/**
	 * 解析 yyyy-MM-dd HH:mm:ss 格式的时间；失败时 defaultIsNull 为 true 返回 null，否则返回当前时间
	 */
	public static Date parseDateTime(String timeStr, boolean defaultIsNull)
	{
		Date date = null;
		try
		{
			// Parsing reads only the start of the text and is lenient, so a month of 13 rolls into
			// the next year; a null string throws inside the try and yields the default.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			date = dateFormat.parse(timeStr);
		}
		catch (Exception e)
		{
			if (!defaultIsNull)
			{
				date = new Date();
			}
		}
		return date;
	}

	/**
	 * 解析 yyyy-MM-dd 格式的日期；失败时 defaultIsNull 为 true 返回 null，否则返回当前时间
	 */
	public static Date parseDate(String dateStr, boolean defaultIsNull)
	{
		Date date = null;
		try
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			date = dateFormat.parse(dateStr);
		}
		catch (Exception e)
		{
			if (!defaultIsNull)
			{
				date = new Date();
			}
		}
		return date;
	}

	public static void stopRefresh(PtrClassicFrameLayout refreshFrame)
	{
		// Does nothing for a null frame or one that is not refreshing.
		if (refreshFrame != null && refreshFrame.isRefreshing())
		{
			refreshFrame.refreshComplete();
		}
	}

	public static void postDelayedSafely(final View view, final Runnable runnable, final int delayMillis)
	{
		try
		{
			// Any Throwable, including a NullPointerException from a null view, is logged instead
			// of propagating.
			view.postDelayed(runnable, delayMillis);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			LogFactory.getLog(ViewHelper.class).error(e.getMessage(), e);
		}
	}

	public static void disableBriefly(View view)
	{
		disableForMillis(view, 1000);
	}

	public static void disableForMillis(final View view, int millis)
	{
		try
		{
			// Clickable and enabled are cleared and later restored together on the view's message
			// queue; calling again before the delay ends leaves the earlier timer to re-enable the
			// view first.
			view.setClickable(false);
			view.setEnabled(false);
			view.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					view.setEnabled(true);
					view.setClickable(true);
				}
			}, millis);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			LogFactory.getLog(ViewHelper.class).error(e.getMessage(), e);
		}
	}

	public static int getVersionCode(String metaDataName, Context context)
	{
		int ret = 0;
		try
		{
			ApplicationInfo appInfo;
			// The result is the package's versionCode, which replaces the meta-data value read
			// just before; only NameNotFoundException is caught, giving 0.
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			ret = appInfo.metaData.getInt(metaDataName);
			ret = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			LogFactory.getLog(ViewHelper.class).error(e.getMessage(), e);
		}
		return ret;
	}

	public static int getYearsSince(Date birthday)
	{
		int yearsSince = 0;
		if (birthday != null)
		{
			Calendar birthdayCalendar = Calendar.getInstance();
			birthdayCalendar.setTime(birthday);
			int birthYear = birthdayCalendar.get(Calendar.YEAR);
			Calendar nowCalendar = Calendar.getInstance();
			int nowYear = nowCalendar.get(Calendar.YEAR);
			// Only calendar years are subtracted: born in December of one year and asked in
			// January of the next gives 1. A null date gives 0.
			yearsSince = nowYear - birthYear;
		}
		return yearsSince;
	}

	public static void setAnyText(TextView tv, Object value)
	{
		// Checks run in order; values of any other type, such as Long, leave the current text
		// unchanged, and dates show to the minute.
		if (value == null)
		{
			tv.setText("");
		}
		else if (value instanceof String)
		{
			tv.setText("" + value);
		}
		else if ((value instanceof Integer) || (value.getClass().getCanonicalName() == int.class.getCanonicalName()))
		{
			tv.setText("" + value);
		}
		else if ((value instanceof Double) || (value.getClass().getCanonicalName() == double.class.getCanonicalName()))
		{
			tv.setText("" + value);
		}
		else if ((value instanceof Float) || (value.getClass().getCanonicalName() == float.class.getCanonicalName()))
		{
			tv.setText("" + value);
		}
		else if (value instanceof Date)
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			tv.setText(dateFormat.format(value));
		}
	}

	/** Shows a text, a number or a date (to the minute); null shows as empty. */
	public static void setText(TextView tv, Object value)
	{
		setAnyText(tv, value);
	}

	public static void setTextOrEmpty(TextView tv, String value)
	{
		if (value != null)
		{
			// The four-character string "null" shows as empty, like a real null.
			tv.setText("" + ("null".equals(value) ? "" : value));
		}
		else
		{
			tv.setText("");
		}
	}

	public static void setPercentText(TextView tv, String value)
	{
		if (value != null)
		{
			String newValue = "" + ("null".equals(value) ? "" : value);
			if (newValue.endsWith("%"))
			{
				try
				{
					// The percent sign sits in two nested small tags so it renders smaller:
					// "12.5%" shows 12.5 then a reduced %. If HTML rendering throws, the plain
					// text is used.
					tv.setText(Html.fromHtml(value.substring(0, value.length() - 1) + "<small><small>%</small></small>"));
				}
				catch (Throwable e)
				{
					tv.setText(newValue);
				}
			}
			else
			{
				tv.setText(newValue);
			}
		}
		else
		{
			tv.setText("");
		}
	}

	/**
	 * 设置textView的值，如果原值非空，则把原值用\r\n连接在新值之后
	 */
	public static void prependText(TextView tv, String value)
	{
		if (value != null)
		{
			// New text goes first: with existing "b" and value "a" the result is a, CRLF, b. A
			// null value leaves the view untouched.
			value = "null".equals(value) ? "" : value;
			StringBuilder sb = new StringBuilder(value);
			CharSequence orignValue = tv.getText();
			if (!TextUtils.isEmpty(orignValue))
			{
				sb.append("\r\n");
				sb.append(orignValue);
			}
			tv.setText(sb.toString());
		}
	}

	public static void setColoredPercentText(TextView tv, String value)
	{
		if (value != null)
		{
			// Here "null" counts as zero. Negative, zero and positive values get three different
			// colors; text that does not parse keeps its current color.
			value = "null".equals(value) ? "0" : value;
			Float fvalue = ViewHelper.parseFloatOrNull(value);
			if (fvalue != null)
			{
				if (fvalue < 0)
				{
					tv.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_41a899));
				}
				else if (fvalue == 0)
				{
					tv.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_999999));
					// Zero drops any sign: "-0%" parses to -0.0, which equals 0, and shows as 0
					// with a small percent sign, skipping the shared rendering below.
					String unsigned = value.replaceAll("[-+]", "");
					if (unsigned.endsWith("%"))
					{
						unsigned = unsigned.substring(0, unsigned.length() - 1);
					}
					tv.setText(Html.fromHtml(unsigned + "<small><small>%</small></small>"));
					return;
				}
				else
				{
					tv.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_ed6d4a));
				}
			}

			String newValue = "" + value;
			if (newValue.endsWith("%"))
			{
				try
				{
					tv.setText(Html.fromHtml(value.substring(0, value.length() - 1) + "<small><small>%</small></small>"));
				}
				catch (Throwable e)
				{
					tv.setText(newValue);
				}
			}
			else
			{
				tv.setText(newValue);
			}
		}
		else
		{
			tv.setText("");
		}
	}

	public static Float parseFloatOrNull(String value)
	{
		Float fvalue = null;
		// Trimming happens outside the try, so a null value throws NullPointerException. One
		// trailing percent sign is allowed: " 7.5% " gives 7.5; other unparseable text gives null.
		String loginPwdTemp = value.trim();
		try
		{
			fvalue = Float.valueOf(loginPwdTemp);
		}
		catch (Exception e)
		{
			if (loginPwdTemp.endsWith("%"))
			{
				try
				{
					fvalue = Float.valueOf(loginPwdTemp.substring(0, loginPwdTemp.length() - 1));
				}
				catch (Exception e1)
				{
					fvalue = null;
				}
			}
			else
				fvalue = null;
		}
		return fvalue;
	}

	public static int parseIntOrZero(String value)
	{
		Integer integerValue = 0;
		String loginPwdTemp = value.trim();
		try
		{
			integerValue = Integer.valueOf(loginPwdTemp);
		}
		catch (Exception e)
		{
			// A failed parse retries after removing a trailing dot and zeros, so "12.00" gives 12,
			// while "12.5" or an overflowing number gives 0; null input throws, since trimming is
			// outside the try.
			String reg = "\\.0+$";
			String val = loginPwdTemp.replaceAll(reg, "");
			try
			{
				integerValue = Integer.valueOf(val);
			}
			catch (Exception e1)
			{
				integerValue = 0;
			}
		}
		return integerValue;
	}

	public static void setHintText(TextView tv, String value)
	{
		// A null value leaves the existing hint as it is.
		if (value != null)
		{
			tv.setHint("" + ("null".equals(value) ? "" : value));
		}
	}

	public static void setDateText(TextView tv, Date value)
	{
		if (value != null)
		{
			SimpleDateFormat i2dFormat = new SimpleDateFormat("yyyy-MM-dd");
			tv.setText(i2dFormat.format(value));
		}
		else
		{
			tv.setText("");
		}
	}
}

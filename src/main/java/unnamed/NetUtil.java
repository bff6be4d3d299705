/*
 * Decodes quoted URL-encoded header values, turns a server ResultStatus into pass or fail with
 * user feedback, and builds URIs that come back as null instead of throwing. checkResultWithToast
 * returns true only for a checked Success; every other outcome returns false after a toast, a
 * printed stack trace or a logout event.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.event.LoginOutTimeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.ResultStatus;
import cn.com.dalrelix.zalnetix.finance.secret.net.ResultStatus.RHttpStatus;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.apache.http.client.utils.URIUtils;

public class NetUtil
{
	public static String decodeQuotedUrl(String headerValue, String encoding) throws UnsupportedEncodingException
	{
		String newHeaderValue = headerValue;
		// One double quote is stripped from each end only if present, so a%20b wrapped in double
		// quotes decodes to "a b".
		if (newHeaderValue.startsWith("\""))
			newHeaderValue = newHeaderValue.substring(1);
		if (newHeaderValue.endsWith("\""))
			newHeaderValue = newHeaderValue.substring(0, newHeaderValue.length() - 1);
		return URLDecoder.decode(newHeaderValue, encoding);
	}

	public static Boolean checkResult(Context context, ResultStatus resultInfo)
	{
		// Passes false, so every failure status that has a toast shows it.
		return checkResultWithToast(context, resultInfo, false);
	}

	public static Boolean checkResultWithToast(Context context, ResultStatus resultInfo, Boolean isHandleLoginedError)
	{
		// A failed check returns before the status is looked at.
		if (!resultInfo.check)
		{
			Toast.makeText(context, context.getResources().getString(R.string.official_version_check), Toast.LENGTH_LONG).show();
			return false;
		}
		if (resultInfo.rs == RHttpStatus.Success)
		{
			return true;
		}
		else if (resultInfo.rs == RHttpStatus.LoginedError)
		{
			isHandleLoginedError.booleanValue();
			Exception e = new Exception("" + resultInfo.descreible);
			e.printStackTrace();
			// Login errors send the application-wide logout event and never toast, whatever the
			// flag.
			FinanceSecretApplication.getmApplication().sendRootEvent(new LoginOutTimeRootEvent(NetUtil.class.getCanonicalName()));
		}
		else if (resultInfo.rs == RHttpStatus.CustomerExit)
		{
			Exception ex = new Exception("" + resultInfo.descreible);
			ex.printStackTrace();
		}
		else if (resultInfo.rs == RHttpStatus.NotFinded)
		{
			// The flag must be non-null: it is unboxed on the login-error, not-found and fallback
			// branches.
			if (!isHandleLoginedError)
			{
				Toast.makeText(context, "" + resultInfo.descreible, Toast.LENGTH_LONG).show();
			}
			Exception ex = new Exception("" + resultInfo.descreible);
			ex.printStackTrace();
		}
		else
		{
			if (!isHandleLoginedError)
			{
				Toast.makeText(context, resultInfo.rs.getDescrible(), Toast.LENGTH_LONG).show();
			}
			Exception ex = new Exception(resultInfo.rs.getDescrible());
			ex.printStackTrace();
		}
		return false;
	}

	public static URI createUri(String scheme, String host, int port, String path, String query, String fragment)
	{
		try
		{
			return URIUtils.createURI(scheme, host, port, path, query, fragment);
		}
		catch (URISyntaxException e)
		{
			e.printStackTrace();
			LogFactory.getLog(NetUtil.class).error(e.getMessage(), e);
		}
		// Reached only when URIUtils rejects the parts, so callers must handle null.
		return null;
	}

	public static URI buildUrl(String scheme, String host, int port, String path, String query, String fragment)
	{
		return createUri(scheme, host, port, path, query, fragment);
	}
}

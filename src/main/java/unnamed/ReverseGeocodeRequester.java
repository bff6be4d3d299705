/*
 * Sends a reverse geocoding request for a location to the map service's HTTP geocoder endpoint and
 * hands the parsed result to a listener. reverseGeocode builds the query string, send always turns
 * on response caching, and sendRequest's callback decodes and parses the body. A zero status goes
 * to onResponse, any other status to onResponseCheckFailed, and transport or parsing failures to
 * onErrorResponse, each tagged with the request type.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderInverseResult;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;

import com.android.volley.VolleyError;
import com.android.volley.zalnetix.HttpRequest;
import com.android.volley.zalnetix.RequestListener;
import com.zalnetix.sdk.log.logging.LogFactory;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class ReverseGeocodeRequester
{
    /**
     * 1100 differs from the 1000 used by the forward geocode and place search requesters, so a
     * shared listener can tell reverse lookups apart by type.
     */
    public static int	requestType	= 1100;

    public void reverseGeocode(final Context context, final NetResopnseListener listener, final LocationGeocoderRequest bean)
    {
        List<BasicNameValuePair> qparams = new ArrayList<BasicNameValuePair>();
        qparams.add(new BasicNameValuePair("ak", bean.ak));
        qparams.add(new BasicNameValuePair("output", bean.output));
        // Location and pois are concatenated into strings, so a null value is sent as the text
        // "null".
        qparams.add(new BasicNameValuePair("location", bean.location + ""));
        qparams.add(new BasicNameValuePair("pois", bean.pois + ""));
        // Same host and path as GeocodeRequester; only the query parameters differ.
        URI uri = NetUtil.createUri("http", "api.map.baidu.com", -1, "/geocoder/v2/", URLEncodedUtils.format(qparams, "UTF-8"), null);
        send(requestType, context, uri, listener);
    }

    private void send(int requestType, Context context, URI uri, final NetResopnseListener listener)
    {
        // Caching is always requested.
        sendRequest(requestType, context, uri, listener, true);
    }

    private <T extends ReverseGeocodeRequester> void sendRequest(final int requestType, Context context, URI uri, final NetResopnseListener listener,
            boolean isCache)
    {
        HttpRequest.request(uri.toString(), new RequestListener<String>()
        {
            @Override
            public void onResponse(String url, String result)
            {
                parseResponse(url, result);
            }

            @Override
            public void onErrorResponse(String url, VolleyError error)
            {
                listener.onErrorResponse(requestType, url, error);
                LogFactory.getLog(getClass()).error(error.getMessage() + "\n" + url, error);
            }

            public void parseResponse(String url, String json)
            {
                try
                {
                    // Exceptions from decoding or parsing, and a null result reaching
                    // result.status, are caught below and reported through onErrorResponse.
                    String newJson = NetUtil.decodeQuotedUrl(json, "UTF-8");
                    LocationGeocoderInverseResult result = GsonFormat.getGsonInstance().fromJson(newJson, LocationGeocoderInverseResult.class);
                    if (result.status == 0)
                    {
                        listener.onResponse(requestType, url, result);
                    }
                    else
                    {
                        listener.onResponseCheckFailed(requestType, result.status, url, newJson);
                    }
                }
                catch (Exception e)
                {
                    listener.onErrorResponse(requestType, url, new VolleyError(e.getMessage()));
                    LogFactory.getLog(getClass()).error(e.getMessage() + "\n" + url, e);
                }
            }
      
        }).setShouldCache(isCache).exeRequest(context);
    }

}

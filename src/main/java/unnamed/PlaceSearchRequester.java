/*
 * Sends a place search request to the map service's HTTP search endpoint and hands the parsed
 * result to a listener. placeSearch builds the query string from paging, text, region and scope
 * fields, send always turns on response caching, and sendRequest's callback decodes and parses the
 * body. A zero status goes to onResponse, any other status to onResponseCheckFailed, and transport
 * or parsing failures to onErrorResponse, each tagged with the request type.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceRequest;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceResult;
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

public class PlaceSearchRequester
{
    /**
     * Same value, 1000, as GeocodeRequester's type, so a listener shared by both cannot tell their
     * callbacks apart by type.
     */
    public static int	placeSearchType	= 1000;

    public void placeSearch(final Context context, final NetResopnseListener listener, final LocationPlaceRequest bean)
    {
        List<BasicNameValuePair> qparams = new ArrayList<BasicNameValuePair>();
        qparams.add(new BasicNameValuePair("ak", bean.ak));
        qparams.add(new BasicNameValuePair("output", bean.output));
        // Numeric and scope fields are concatenated into strings, so a null boxed value would be
        // sent as the text "null".
        qparams.add(new BasicNameValuePair("page_num", bean.page_num + ""));
        qparams.add(new BasicNameValuePair("page_size", bean.page_size + ""));
        qparams.add(new BasicNameValuePair("query", bean.query));
        qparams.add(new BasicNameValuePair("region", bean.region));
        qparams.add(new BasicNameValuePair("scope", bean.scope + ""));
        // Port -1 leaves the URI without an explicit port. The parameters are encoded as UTF-8
        // before they are placed in the query.
        URI uri = NetUtil.createUri("http", "api.map.baidu.com", -1, "/place/v2/search", URLEncodedUtils.format(qparams, "UTF-8"), null);
        send(placeSearchType, context, uri, listener);
    }

    private void send(int placeSearchType, Context context, URI uri, final NetResopnseListener listener)
    {
        // Caching is always requested; no caller in this class can turn it off.
        sendRequest(placeSearchType, context, uri, listener, true);
    }

    private <T extends PlaceSearchRequester> void sendRequest(final int placeSearchType, Context context, URI uri, final NetResopnseListener listener,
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
                listener.onErrorResponse(placeSearchType, url, error);
                LogFactory.getLog(getClass()).error(error.getMessage() + "\n" + url, error);
            }

            public void parseResponse(String url, String json)
            {
                try
                {
                    // Exceptions from decoding or parsing, and a null result reaching
                    // result.status, are caught below and reported as an error response carrying
                    // the exception message.
                    String newJson = NetUtil.decodeQuotedUrl(json, "UTF-8");
                    LocationPlaceResult result = GsonFormat.getGsonInstance().fromJson(newJson, LocationPlaceResult.class);
                    if (result.status == 0)
                    {
                        listener.onResponse(placeSearchType, url, result);
                    }
                    else
                    {
                        listener.onResponseCheckFailed(placeSearchType, result.status, url, newJson);
                    }
                }
                catch (Exception e)
                {
                    listener.onErrorResponse(placeSearchType, url, new VolleyError(e.getMessage()));
                    LogFactory.getLog(getClass()).error(e.getMessage() + "\n" + url, e);
                }
            }
        

        }).setShouldCache(isCache).exeRequest(context);
    }

}

/*
 * Sends a forward geocoding request for an address to the map service's HTTP geocoder endpoint and
 * hands the parsed result to a listener. geocode builds the query string, send always turns on
 * response caching, and sendRequest's callback decodes and parses the body. A zero status goes to
 * onResponse, any other status to onResponseCheckFailed, and transport or parsing failures to
 * onErrorResponse, each tagged with the request type.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderRequest;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderResult;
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

public class GeocodeRequester
{
    /**
     * Request type passed to every listener callback. PlaceSearchRequester uses the same value
     * 1000, so a listener shared by both cannot tell them apart by type.
     */
    public static int	geocodeType	= 1000;

    public void geocode(final Context context, final NetResopnseListener listener, final LocationGeocoderRequest bean)
    {
        List<BasicNameValuePair> qparams = new ArrayList<BasicNameValuePair>();
        qparams.add(new BasicNameValuePair("ak", bean.ak));
        qparams.add(new BasicNameValuePair("output", bean.output));
        // Concatenation turns a null address into the text "null" rather than dropping the
        // parameter.
        qparams.add(new BasicNameValuePair("address", bean.address + ""));
        // Port -1 leaves the URI without an explicit port, so the scheme's default is used.
        URI uri = NetUtil.createUri("http", "api.map.baidu.com", -1, "/geocoder/v2/", URLEncodedUtils.format(qparams, "UTF-8"), null);
        send(geocodeType, context, uri, listener);
    }

    private void send(int geocodeType, Context context, URI uri, final NetResopnseListener listener)
    {
        sendRequest(geocodeType, context, uri, listener, true);
    }

    private <T extends GeocodeRequester> void sendRequest(final int geocodeType, Context context, URI uri, final NetResopnseListener listener,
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
                listener.onErrorResponse(geocodeType, url, error);
                LogFactory.getLog(getClass()).error(error.getMessage() + "\n" + url, error);
            }

            public void parseResponse(String url, String json)
            {
                try
                {
                    // Exceptions from decoding or parsing, and a null result reaching
                    // result.status, are caught below and reported as an error response.
                    String newJson = NetUtil.decodeQuotedUrl(json, "UTF-8");
                    LocationGeocoderResult result = GsonFormat.getGsonInstance().fromJson(newJson, LocationGeocoderResult.class);
                    if (result.status == 0)
                    {
                        listener.onResponse(geocodeType, url, result);
                    }
                    else
                    {
                        listener.onResponseCheckFailed(geocodeType, result.status, url, newJson);
                    }
                }
                catch (Exception e)
                {
                    listener.onErrorResponse(geocodeType, url, new VolleyError(e.getMessage()));
                    LogFactory.getLog(getClass()).error(e.getMessage() + "\n" + url, e);
                }
            }
        

        }).setShouldCache(isCache).exeRequest(context);
    }

}

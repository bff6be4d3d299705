package cn.com.dalrelix.zalnetix.finance.secret.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson that writes requests and reads replies; dates travel as yyyy-MM-dd HH:mm:ss.
 */
public class GsonFormat {
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private GsonFormat() {

    }

    public static Gson getGsonInstance() {
        return gson;
    }
}

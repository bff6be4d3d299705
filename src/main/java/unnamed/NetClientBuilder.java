package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the app's OkHttp client; the one built last is the default client.
 */
public class NetClientBuilder {

	private static OkHttpClient defaultClient;

	private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

	public NetClientBuilder setDefaults() {
		builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS);
		return this;
	}

	public NetClientBuilder addInterceptor(Interceptor interceptor) {
		builder.addNetworkInterceptor(interceptor);
		return this;
	}

	public OkHttpClient build() {
		defaultClient = builder.build();
		return defaultClient;
	}

	public static OkHttpClient getDefault() {
		return defaultClient;
	}
}

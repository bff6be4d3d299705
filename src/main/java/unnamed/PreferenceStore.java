package unnamed;

import android.content.Context;

/**
 * The app's preferences: {@link #getInstance} and {@link #getDefaultConfig} give the default
 * store, {@link #getConfig} a store of the given name.
 */
public class PreferenceStore extends SdkConfig {

	private static final String DEFAULT_NAME = "sdk_config";

	private PreferenceStore(Context context, String name) {
		super(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public static PreferenceStore getInstance(Context context) {
		return new PreferenceStore(context, DEFAULT_NAME);
	}

	public static PreferenceStore of(Context context) {
		return getInstance(context);
	}

	public static SdkConfig getDefaultConfig(Context context) {
		return getInstance(context);
	}

	public static SdkConfig getConfig(Context context, String name) {
		return new PreferenceStore(context, name);
	}

	public void putString(String key, String value) {
		put(key, value);
	}

	public void putValue(String key, Object value) {
		put(key, value);
	}

	public void save(String key, Object value) {
		put(key, value);
	}

	public String getString(String key, String defValue) {
		Object value = get(key, defValue);
		return value == null ? null : String.valueOf(value);
	}

	public Object getValue(String key, Object defValue) {
		return get(key, defValue);
	}
}

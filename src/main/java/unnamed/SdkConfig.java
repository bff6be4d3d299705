package unnamed;

import android.content.SharedPreferences;

/**
 * A named SharedPreferences store. Values keep their type: {@link #get} returns what
 * {@link #put} stored (Boolean, Integer, Long, Float or String), or the default when the key is
 * absent.
 */
public class SdkConfig {

	protected final SharedPreferences preferences;

	public SdkConfig(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public void put(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}

	public Object get(String key, Object defValue) {
		Object value = preferences.getAll().get(key);
		return value == null ? defValue : value;
	}

	public void remove(String key) {
		preferences.edit().remove(key).apply();
	}

	public void clear() {
		preferences.edit().clear().apply();
	}
}

package cn.com.dalrelix.zalnetix.sdk;

/**
 * Type of the event that onEventMainThread handlers receive.
 */
public interface RootEvent {
	
}

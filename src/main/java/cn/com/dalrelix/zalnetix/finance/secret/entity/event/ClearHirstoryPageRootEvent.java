/*
 * RootEvent with no fields, so its type is all it conveys.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class ClearHirstoryPageRootEvent implements RootEvent{

}

/*
 * Empty RootEvent marker type with no fields or behavior.
 */
package cn.com.dalrelix.zalnetix.productor.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class MdlPdtRefreshCollectProductorRootEvent implements RootEvent { 

}

/*
 * Mutable load flags, all false until a caller sets them.
 */
package unnamed;

/**
 * 加载配置
 */
public class LoadOptions {

    public boolean forceNetwork = false;
    public boolean allowCache = false;
    public boolean silentLoad = false;

}

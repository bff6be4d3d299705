package cn.com.dalrelix.zalnetix.finance.secret.entity;

/**
 * <br>功能简述: 通过instanceStartParams传递参数<br>
 */
public class StartAppEventParams {
    //--------------------------------
    //----------下面是参数的名称----------
    //--------------------------------
    public static String instanceStartParams = "StartParams";
}

package cn.com.dalrelix.zalnetix.finance.secret.plugins.connector;

/***
 * 利用代理 生成的 TOView 的接口
 */
public class MdlPdtPluginsGenerationViewInterface {
}

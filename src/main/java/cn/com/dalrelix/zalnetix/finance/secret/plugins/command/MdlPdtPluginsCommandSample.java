/*
 * Builds plugin commands from a single template that is read lazily from a JSON resource on the
 * classpath. The template is parsed once under a class-level lock and cached in a static field.
 * newCommand copies the template's name, version and view-manager fields into a new command with a
 * new sub-record, then sets the caller's key and parameters.
 */
package cn.com.dalrelix.zalnetix.finance.secret.plugins.command;

import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/***
 * 插件Json驱动 插件内部 所需命令与配置 此类 作为 指令创建工厂 配列
 */
public class MdlPdtPluginsCommandSample {

    static MdlPdtPluginsCommand command = null;

    public static MdlPdtPluginsCommand getCommanSample(){
        synchronized (MdlPdtPluginsCommandSample.class) {
            // If loading fails, command stays null, so every later call tries to read the resource
            // again.
            if(command == null){
                command = initCommand();
            }
            return command;
        }
    }

    /***
     * 生成一个可以使用的指令集合 新建的
     * @return
     */
    public static MdlPdtPluginsCommand newCommand(String regOnlyKey,Serializable ser){
        // If the template is null because the resource was missing or unreadable, the field reads
        // below throw NullPointerException.
        MdlPdtPluginsCommand commander = getCommanSample();
        /***
         * 初始化来自流程的 所需要的 参数 这里是根据 SampleCommand 初始化的
         * 就是 command args 指令集合中的 参数
         */
        //创建输出指令
        MdlPdtPluginsCommand command = new MdlPdtPluginsCommand();

        //装填插件名字与插件版本号
        command.pluginsName = commander.pluginsName;
        command.pluginsVersion = commander.pluginsVersion;

        MdlPdtPluginsCommandSub sub = new MdlPdtPluginsCommandSub();
        command.sub = sub;

        sub.setRegOnlyKey(regOnlyKey);
        sub.setGetViewManagerMethod(commander.getSub().getGetViewManagerMethod());
        sub.setViewManagerCanonicalName(commander.getSub().getViewManagerCanonicalName());
        // Proxy names are always cleared. Only the template's view-manager class name and getter
        // method name are carried over.
        sub.setProxyObject(null);
        sub.setProxyMethod(null);
        sub.setSerParams(ser);
        return command;
    }
    public static MdlPdtPluginsCommand newCommand(String regOnlyKey){
        // Delegates with no parameters, so getSerParams on the result returns null.
        return newCommand(regOnlyKey,null);
    }
    private static String defaultPluginsInfo = "/assets/plugins.info";
    private static MdlPdtPluginsCommand initCommand(){
        InputStream fin = RootApplication.class.getResourceAsStream(defaultPluginsInfo);
        if(fin != null){
            try {
                // available() is taken as the whole length and read is called once. The bytes are
                // then decoded with the platform default charset, and trim removes surrounding
                // whitespace before parsing.
                byte[] b = new byte[fin.available()];
                fin.read(b);
                String configInfo = new String(b);
                return GsonFormat.getGsonInstance().fromJson(configInfo.trim(), MdlPdtPluginsCommand.class);
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if(fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached when the resource is absent or an IOException was caught during reading.
        return null;
    }
}

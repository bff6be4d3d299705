/*
 * Installs a process-wide handler for uncaught exceptions. It first passes the throwable to every
 * registered reporter in the order they were added, then hands it to the default handler that was
 * installed before it. Creating the single instance saves the previous default handler and
 * replaces it, so reporters added later through addReporter still see crashes. When no prior
 * handler existed, the process is killed and exits with status 10.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

import java.util.ArrayList;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;
	
	private ArrayList<CrashReporter> reporters =new ArrayList<CrashReporter>();
	
	//单例实现
	private CrashHandler(Context cxt){
		init(cxt);
	}
	/**
	 * Only the Context from the first call is kept; later calls ignore their argument.
	 */
	public static CrashHandler getInstance(Context context){
		//Double-Checked-Locking
		if(instance == null){
			synchronized (CrashHandler.class) {
				if(instance ==null) {
					instance =new CrashHandler(context);
				}
			}
		}
		return instance;
		
	}
	private void init(Context cxt){
		context =cxt;
		//获取系统默认UncaughtException处理器
		defaultHandler =Thread.getDefaultUncaughtExceptionHandler();
		//设置该CrashHandler为程序默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		//通知报告器，保存记录
		for(int i=0;i<reporters.size();i++){
			CrashReporter reporter =reporters.get(i);
			reporter.report(ex, context);
		}
		//交给系统默认处理器处理，没有则结束进程
		if(defaultHandler !=null){
			defaultHandler.uncaughtException(thread, ex);			
		}else{
			Process.killProcess(Process.myPid());
			System.exit(10);
		}
		
	}
	/**
	 * 添加崩溃报告处理器，以保存异常记录
	 * @param reporter  错误报告保存接口
	 */
	public void addReporter(CrashReporter reporter){
		reporters.add(reporter);
		}

}

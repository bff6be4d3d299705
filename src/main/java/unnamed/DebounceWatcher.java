/*
 * Polls on its own thread every 500 ms and posts updateMessage once the pending text differs from
 * the last reported text and has stayed unchanged for more than debounceDelay ms. Callers push
 * each input change with setPending. start spawns a new thread, while stop only clears the running
 * flag, so the loop ends after its current sleep. An interrupt during sleep stops the loop and
 * posts stopMessage.
 */
package unnamed;

import android.os.Handler;

public class DebounceWatcher implements Runnable {

	public static int updateMessage;		//通知Handler事件的自定义消息码
	public static int stopMessage = 1;				//通知Handler事件已被终止的自定义消息码
	public static Long debounceDelay = 1000L;			//防抖的延迟时间
	public boolean running = false;		//设置流程运行的标志
	private Thread thread = null;		//持有线程对象引用
	
	private String lastText = "";	//上次已通知的输入内容
	private volatile String pendingText = "";	//最新输入的内容
	private volatile Long lastChangeTime = System.currentTimeMillis();
	private Handler handler;
	
	public DebounceWatcher(Handler handler) {
		this.handler =handler;
	}

	@Override
	public void run() {
		while (running) {
			Long now = System.currentTimeMillis();
			//防抖判断，输入内容有更新并且时间间隔大于debounceDelay后通知Handler
			if(pendingText.length() >=0 &&
					!lastText.equals(pendingText) && (now - lastChangeTime > debounceDelay)){
				// For example, setPending("ab", t) with the default 1000 ms delay fires at the
				// first poll after t+1000, once only, until the text changes again.
				lastText =pendingText;
				lastChangeTime =now;
				handler.sendEmptyMessage(updateMessage);
			}
			//休眠500ms，防止CPU过度忙碌
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				//线程中断，停止工作并通知Handler
				stop();
				handler.sendEmptyMessage(stopMessage);
				return;
			}
		}
	}
	/**
	 * 控制线程开始工作
	 */
	public void start(){
		synchronized (DebounceWatcher.class){
			thread = new Thread(this);
			running =true;
			thread.start();
		}
	}
	/**
	 * 控制线程停止工作
	 */
	public void stop(){
		synchronized (DebounceWatcher.class){
			running =false;
			thread =null;
		}
	}
	/**
	 * 修改线程中保存的pendingText和lastChangeTime值
	 * @param text	新输入的内容
	 * @param now	输入的时间点
	 */
	public synchronized void setPending(String text ,Long now){
		pendingText =text;
		lastChangeTime =now;
	}
}

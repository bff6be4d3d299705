/*
 * Watches for inactivity on its own thread. While armed, it posts timeoutMessage once when more
 * than timeout ms have passed since lastActive, then disarms. setState arms or disarms and resets
 * the activity time. Because the loop checks every 600 ms, a 600 ms timeout is reported roughly
 * 600 to 1200 ms after the last activity. An interrupt during sleep stops the loop and posts
 * stopMessage.
 */
package unnamed;

import android.os.Handler;

public class TimeoutWatchdog implements Runnable {
	public static int stopMessage = 1;
	public static int timeoutMessage; //通知Handler事件的自定义消息码
	public Long timeout = 600L;			//指定watchdog超时响应时间
	public boolean running = false;		//标记运行状态的标志位
	private Thread thread = null;		//持有线程对象应用
	
	private boolean armed = false;		//超时警报标志位
	private volatile Long lastActive =System.currentTimeMillis();	//记录最后一次激活的时间
	private Handler handler;		//消息Handler对象引用
	
	public TimeoutWatchdog(Handler handler){
		this.handler = handler;
	}
	
	@Override
	public void run() {
		while (running) {
			//获取当前时间作为相应判断的标准
			Long now =System.currentTimeMillis();
			//1.当处于警备状态时，判断上次激活到当前时间是否已经过了timeout超时阈值
			if(armed && (now - lastActive > timeout)){
				//控制超时事件只触发一次，因此解除警备状态后立即更新激活时间
				lastActive = now;
				// Disarming makes the timeout fire once; it fires again only after setState arms
				// it anew.
				armed =false;
				//更新已解除警报状态后发送消息通知Handler
				handler.sendEmptyMessage(timeoutMessage);
			}
			//休眠600ms，防止占用CPU时间过多
			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				stop();
				// 通知Handler关闭事件
				handler.sendEmptyMessage(stopMessage);
				return;
			}
			
		}
	}
	/**
	 * 控制线程开始工作
	 */
	public void start(){
		synchronized (TimeoutWatchdog.class){
			thread =new Thread(this);
			running =true;
			thread.start();
		}
	}
	/**
	 * 控制线程停止工作
	 */
	public void stop(){
		synchronized (TimeoutWatchdog.class){
			running =false;
			thread =null;
		}
	}
	/**
	 * 修改警报状态
	 * @param armed 解除/启动警报状态
	 * @param lastActive 激活的时间点 
	 */
	public synchronized void setState(boolean armed,Long lastActive){
		this.armed =armed;
		this.lastActive =lastActive;
	}
}

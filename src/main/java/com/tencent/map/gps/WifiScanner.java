/*
 * Drives repeated Wi-Fi scans on the main thread. start registers a ScanReceiver for Wi-Fi state
 * and scan-result broadcasts, then posts ScanTask through a main-looper Handler, and scheduleScan
 * re-posts that task after a given delay. Start and stop run under the lock array, so the started
 * flag, receiver and handler change together. stop unregisters the receiver and cancels any
 * pending task. ScanTask and ScanReceiver are both built with this scanner, and state, listener,
 * callback and wifiManager are package-visible.
 */
package com.tencent.map.gps;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

public final class WifiScanner
{
  /**
   * Set by start; isWifiEnabled returns false until both this and wifiManager are set.
   */
  private Context context = null;
  WifiManager wifiManager = null;
  private ScanReceiver receiver = null;
  private Handler handler = null;
  /**
   * Created once per scanner, so removeCallbacks in stop and scheduleScan cancels the same
   * instance that was posted.
   */
  private Runnable scanTask = new ScanTask(this);

  /**
   * Reset to 1 each time start gets past its argument checks.
   */
  int state = 1;
  ScanListener listener = null;
  ScanCallback callback = null;
  private boolean started = false;
  /**
   * Zero-length array used only as the monitor for start and stop.
   */
  private byte[] lock = new byte[0];

  // Starts a Wi-Fi scan only while Wi-Fi is switched on.
  static void startScan(WifiScanner scanner)
  {
    if ((scanner.wifiManager != null) && (scanner.wifiManager.isWifiEnabled()))
      scanner.wifiManager.startScan();
  }

  public final void stop()
  {
    synchronized (this.lock)
    {
      // Calling stop before start, or a second time, does nothing.
      if (!this.started)
        return;
      if ((this.context != null) && (this.receiver != null))
      {
        try
        {
          // unregisterReceiver throws for a receiver that is not registered; any exception here is
          // ignored so the scan task is still cancelled.
          this.context.unregisterReceiver(this.receiver);
        }
        catch (Exception e)
        {
        }
        this.handler.removeCallbacks(this.scanTask);
        this.started = false;
      }
    }
  }

  public final void scheduleScan(long delayMillis)
  {
    // Ignored before start or after stop, so a late scheduleScan cannot revive a stopped scanner.
    if ((this.handler == null) || (!this.started))
      return;
    // Removing first keeps at most one pending scan: scheduleScan(0) followed by
    // scheduleScan(5000) leaves only the 5000 ms post.
    this.handler.removeCallbacks(this.scanTask);
    this.handler.postDelayed(this.scanTask, delayMillis);
  }

  public final boolean start(Context context, ScanListener listener, int mode)
  {
    synchronized (this.lock)
    {
      // Repeated start calls return true without re-registering or replacing the listener.
      if (this.started)
        return true;
      if ((context == null) || (listener == null))
        return false;
      // The main looper makes ScanTask run on the UI thread whichever thread calls start.
      this.handler = new Handler(Looper.getMainLooper());
      this.context = context;
      this.listener = listener;
      this.state = 1;
      try
      {
        this.wifiManager = ((WifiManager)this.context.getSystemService(Context.WIFI_SERVICE));
        IntentFilter filter = new IntentFilter();
        this.receiver = new ScanReceiver(this);
        // Returning here leaves started false even though handler, context and listener were
        // already replaced above.
        if ((this.wifiManager == null) || (this.receiver == null))
          return false;
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.SCAN_RESULTS");
        this.context.registerReceiver(this.receiver, filter);
      }
      catch (Exception e)
      {
        return false;
      }
      this.started = true;
      // A delay of 0 posts the first scan at once.
      scheduleScan(0L);
    }
    return this.started;
  }

  public final boolean isStarted()
  {
    return this.started;
  }

  public final boolean isWifiEnabled()
  {
    if ((this.context == null) || (this.wifiManager == null))
      return false;
    return this.wifiManager.isWifiEnabled();
  }
}

/*
 * Turns downloader broadcasts into ResultCallback2 calls. A broadcast is handled only when the
 * receiver is enabled, its "action.request.downloader.param" extra equals
 * ViewHelper.getRegisterTypeLabel(), and its action is the downloader broadcast action; the
 * "status" extra then picks which single callback runs.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.dalrelix.zalnetix.sdk.downloader.DownloaderService;

import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.File;

import unnamed.ResultCallback2;
import unnamed.ViewHelper;

public class ForceUpdrageBroadcastReceiver extends BroadcastReceiver {

    /**
     * When false, every broadcast is ignored.
     */
    protected boolean enabled = false;
    ResultCallback2 listener = null;

    public ForceUpdrageBroadcastReceiver(boolean enabled,ResultCallback2 listener) {
        this.enabled = enabled;
        this.listener=listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!enabled) return;
        String mtype = ViewHelper.getRegisterTypeLabel();
        String labType = intent.getStringExtra("action.request.downloader.param");
        if (labType != null && mtype != null && mtype.equals(labType)) {
            String action = intent.getAction();
            // 下载数据分享广播
            if (DownloaderService.getActionBroadcast().equals(action)) {


                // A missing status reads as -1 and is dropped; values other than 0 to 3 reach no
                // callback.
                int status = intent.getIntExtra("status", -1);
                if (status == -1) return;

                if (status == 2) {
                    String url = intent.getStringExtra("downloader_url");
                    String filePath = intent.getStringExtra("downloader_save_path");
                    // Status 2 hands the URL and saved path to onStringResult.
                    listener.onStringResult(url,filePath);
                } else if (status == 3) {
                    String url = intent.getStringExtra("downloader_url");
                    String filePath = intent.getStringExtra("downloader_save_path");
                    String errorMsg = intent.getStringExtra("downloader_error_info");
                    LogFactory.getLog(getClass()).error(errorMsg);
                    // Status 3 logs the error and deletes the saved file; a missing path makes new
                    // File throw, which the catch absorbs before the failure callback runs.
                    try {
                        new File(filePath).delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listener.onFailureWithMessage(url,errorMsg);
                } else if (status == 1) {
                    // 下载进度
                    Integer progress = 0;
                    int num2 = 100;
                    String url = intent.getStringExtra("downloader_url");
                    Long curSize = intent.getLongExtra("currentsize", 0L);
                    Long totalSize = intent.getLongExtra("totalsize", 100L);
                    // A current size above the total reports 100; otherwise, with 250 of 1000
                    // bytes, progress is 25, clamped to 0..100. A missing total defaults to 100,
                    // and 0 of 0 gives NaN, which intValue turns into 0.
                    if (curSize > totalSize) {
                        listener.onIntResult(url, num2);
                    } else {
                        progress = Float.valueOf(curSize.floatValue() / totalSize.floatValue() * 100).intValue();
                        if (progress <= 0) {
                            progress = 0;
                        }
                        if (progress >= 100) {
                            progress = 100;
                        }
                        listener.onIntResult(url, progress);

                    }
                } else if (status == 0) {
                    // 开始下载
                    String url = intent.getStringExtra("downloader_url");
                    // Status 0 passes the URL to onFailure, which the activity treats as the start
                    // of a download.
                    listener.onFailure(url);
                }

            }

        }
    }

}

/*
 * Runs the app's start screen: on first run an agreement dialog must be accepted before
 * initialization, otherwise initialization starts at once. startInit creates the handler,
 * registers a download receiver, binds views, requests a banner entity from the network and starts
 * the updater thread, whose download callbacks drive the progress bar and tip text. onComplete
 * starts the countdown thread, which posts splash ticks and, at zero with no banner image, a
 * normal message; a banner response instead interrupts it and posts adver. goNext leaves through
 * the two abstract screen methods, and the handler exists only after startInit, so nothing using
 * it may run earlier.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.start;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.UserAgreementActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetAppActivityNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetAppActivityNetRecevier.AppActivityEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ProtocalDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ProtocalDialog.OnOptListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.WideNumberProgressBar;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.downloader.DownloaderService;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.zalnetix.sdk.log.logging.LogFactory;

import java.util.Calendar;

import unnamed.ApkUpdater;
import unnamed.EasemobLoginCallback;
import unnamed.LoginCallback;
import unnamed.ResultCallback2;
import unnamed.StartPageHandler;
import unnamed.SystemMsgManager;
import unnamed.ToastUtil;
import unnamed.UpdateCallback;

public abstract class FinanceSecretStartActivity extends FinanceSecretActivity implements UpdateCallback, LoginCallback, ResultCallback2 {

    /**
     * Config key for the first-run flag; it is read with default true, so a missing value counts
     * as a first run.
     */
    public static final String IS_FIRST_RUN = "isFirstRun";

    private ImageView advertisement;
    private TextView waitTime;
    private TextView version;
    /**
     * Message.what codes for the handler: splash on each countdown tick, adver when the banner
     * should show, normal when the countdown ends without a banner image.
     */
    private static final int splash = 0;
    private static final int adver = 1;
    private static final int normal = 2;

    /**
     * Set in onPause; once true, goNext returns without navigating, so a late timer, skip click or
     * restart cannot open another screen.
     */
    private boolean stopRunnin = false;
    /**
     * Seconds left on the wait, starting at 3; waitRuan first subtracts the seconds already spent
     * since start, and the countdown threads decrement it from there.
     */
    int time = 3;
    private boolean isFlashTime = true;
    AppActivityEntity mAppActivityEntity;

    /**
     * Stays false until an update or init failure callback sets it; while false and initialized,
     * the back key is swallowed.
     */
    boolean isAllowReturn = false;

    WideNumberProgressBar seekbar;
    TextView tipText;

    /**
     * Creation time, so time spent before the countdown (update check, dialog) counts against the
     * wait.
     */
    long start = System.currentTimeMillis();

    /**
     * While true, onPause does not finish the activity and mTimer.onFinish does not navigate;
     * onRestart clears it.
     */
    boolean isWaitViewAdv = false;
    public View vSkip;

    /**
     * Set in startInit; lifecycle methods check it to skip cleanup and navigation while the
     * agreement dialog is still showing.
     */
    private boolean isInit = false;

    public static AppActivityEntity getAppActivityEntity(FinanceSecretStartActivity activity) {
        return activity.mAppActivityEntity;
    }

    /**
     * Returns the value it stored so callers can use the assignment inline.
     */
    public static boolean setWaitViewAdv(FinanceSecretStartActivity activity, boolean isWaitViewAdv) {
        activity.isWaitViewAdv = isWaitViewAdv;
        return isWaitViewAdv;
    }

    public static ImageView getAdvertisement(FinanceSecretStartActivity activity) {
        return activity.advertisement;
    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onProgress(int progress, String status) {

    }


    // 下载进度
    @Override
    public void onIntResult(String url, int progress) {
        // The receiver has already clamped progress to 0..100.
        seekbar.setProgress(Float.valueOf(progress));
    }

    @Override
    public void onStringResult(String url, String filepath) {
        ToastUtil.showToast(rootActivity, filepath);
    }

    // 开始下载
    @Override
    public void onFailure(String errorMessage) {
        // The receiver calls this when a download begins, passing the URL; the bar is reset and
        // both bar and tip are shown.
        seekbar.setProgress(0f);
        tipText.setText("程序正在升级，请等待...");
        tipText.setVisibility(View.VISIBLE);
        seekbar.setVisibility(View.VISIBLE);
    }

    // 升级出错
    @Override
    public void onFailureWithMessage(String errorMessage, String max) {
        // The bar is hidden but the tip keeps the error text, and the back key is unlocked so the
        // user can leave.
        seekbar.setVisibility(View.INVISIBLE);
        tipText.setText("更新失败，请退出后重试！");
        isAllowReturn = true;
    }

    // 升级未完成时屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once return is allowed every key gets default handling; otherwise only BACK is blocked
        // by returning false.
        if (isAllowReturn) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFailure2(String max) {
        tipText.setText("初始化程序文件失败，请退出后重试！");
        tipText.setVisibility(View.INVISIBLE);
        // Init failure still goes on to onComplete, starting the countdown thread and statistics.
        onComplete();
        isAllowReturn = true;
    }

    BroadcastReceiver cBroadcastReceiver;

    // 处理异步操作
    Handler handler;
    /**
     * Runs checkUpdate first, then counts down on this background thread, posting each tick to the
     * handler.
     */
    Thread waitRuan = new Thread(new Runnable() {

        @Override
        public void run() {
            checkUpdate();


            // Whole seconds since creation; with time 3 and 1.4 s elapsed, curTime is 1 and time
            // becomes 2, while 5 s elapsed sets time to 0.
            int curTime = (int) ((System.currentTimeMillis() - start) / 1000);

            if (time - curTime >= 0) {
                time -= curTime;
            } else {
                time = 0;
            }
            while (time >= 0) {

                // At zero the thread always ends; it posts normal only when no banner image
                // arrived, since a banner is handled by the delayed runnable in loadAppActivity.
                if (time == 0) {
                    if (getAppActivityEntity(FinanceSecretStartActivity.this) == null
                            || TextUtils.isEmpty(getAppActivityEntity(
                            FinanceSecretStartActivity.this).getImageUrl())) {
                        Message msg = handler.obtainMessage(normal, time);
                        handler.sendMessage(msg);
                    }
                    return;
                }
                // 休眠950ms，差50ms都保证误差不会超过1s
                try {
                    Thread.sleep(950);
                    time--;
                    Message msg = handler.obtainMessage(splash, time);
                    handler.sendMessage(msg);

                } catch (InterruptedException e) {
                    e.printStackTrace();

                    LogFactory.getLog(getClass()).error(e.getMessage(), e);
                }
            }
        }
    });

    /**
     * Counts 5500 ms in 1000 ms ticks; each tick shows millisUntilFinished / 1000, so 5500 shows
     * 5, 4500 shows 4, and so on.
     */
    public CountDownTimer mTimer = new CountDownTimer(5500, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            long curTime = millisUntilFinished / 1000;
            updateCountdown((int) curTime);
        }

        @Override
        public void onFinish() {
            // Navigation on finish is skipped while the banner view is awaited; onRestart then
            // navigates instead.
            if (!isWaitViewAdv) {
                goNext();
            }
        }
    };

    /**
     * Posts adver with the current time and then decrements, about every 950 ms, until time drops
     * below zero; from 3 it posts 3, 2, 1, 0.
     */
    Thread advThread = new Thread() {
        @Override
        public void run() {
            super.run();
            while (time >= 0) {

                try {
                    System.out.println("");
                    Message msg = handler.obtainMessage(adver, time);
                    // 发送消息
                    handler.sendMessage(msg);
                    time--;
                    this.sleep(950);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

    };

    /**
     * Runs on waitRuan's thread before the countdown starts, so its duration is charged against
     * the wait; subclasses may override it.
     */
    protected void checkUpdate() {
        new EasemobLoginCallback(this).run();

    }

    protected abstract void openMainScreen();

    protected abstract void openNextScreen();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second instance that is not the task root finishes at once; isInit stays false, so
        // every later lifecycle cleanup is skipped.
        if(!isTaskRoot()){
            this.finish();
            return;
        }
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayoutInflater().inflate(R.layout.fuction_start_main, null));

        if ((Boolean) FinanceSecretApplication.mApplication.getConfig().get(IS_FIRST_RUN, true)) {
            // true是第一次
            showProtocolDialog();
        } else {
            startInit();
        }
    }

    private void showProtocolDialog() {

        // ok continues to startInit and cancel closes the screen; the two open methods show an
        // agreement page, passing its title and page address as extras.
        new ProtocalDialog(rootActivity, new OnOptListener() {

            @Override
            public void ok() {
                startInit();
            }

            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void openServiceProtocol() {
                startActivity(new Intent(rootActivity, UserAgreementActivity.class)
                        .putExtra("EXTRA_KEY_STRING", "示例服务协议")
                        .putExtra("EXTRA_KEY_STRING2", "http://www.app.example/H5web/ServiceProtocol.html"));

            }

            @Override
            public void openPrivacyPolicy() {
                startActivity(new Intent(rootActivity, UserAgreementActivity.class)
                        .putExtra("EXTRA_KEY_STRING", "隐私政策")
                        .putExtra("EXTRA_KEY_STRING2", "http://www.app.example/H5web/PrivacyPolicy.html"));

            }
        }).show();

    }

    /**
     * Order matters: the handler must exist before any callback posts to it, the receiver is
     * registered before downloads can start, and initViews must run before startUpdateSync because
     * download callbacks write to seekbar and tipText.
     */
    final void startInit() {
        isInit = true;
        handler = new StartPageHandler(this, this);
        FinanceSecretApplication.mApplication.getConfig().put("doInstall", true);
        registerUpdateReceiver();
        initViews();
        startUpdateSync();
    }

    Thread updateSynchronizeControlThread;
    ApkUpdater updateSynchronizeControl;

    private void startUpdateSync() {

        // The updater runs on its own thread; both are kept in fields so onDestroy can cancel and
        // interrupt them.
        updateSynchronizeControl = new ApkUpdater(this);
        updateSynchronizeControlThread = new Thread(updateSynchronizeControl);
        // 启动线程
        updateSynchronizeControlThread.start();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onComplete() {
        // Thread.start may be called only once, so onComplete must be reached at most once per
        // activity.
        waitRuan.start();
        initStatistics();
    }

    private void initStatistics() {
        // The statistics SDK is configured only once initialization completes, with its debug
        // output turned off.
        StatService.setSessionTimeOut(30);
        StatService.setOn(this, 1);
        StatService.setLogSenderDelayed(30);

        StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 4, false);
        // 调试百度移动统计SDK
        StatService.setDebugOn(false);


    }

    private void registerUpdateReceiver() {
        // 注册下载回调广播
        cBroadcastReceiver = new ForceUpdrageBroadcastReceiver(true, this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloaderService.getActionBroadcast());
        // Registered on the application context, so onStop must unregister from the same context.
        FinanceSecretApplication.getmApplication().registerReceiver(cBroadcastReceiver, intentFilter);
    }

    private void initViews() {

        advertisement = (ImageView) findViewById(R.id.advertisement);
        waitTime = (TextView) findViewById(R.id.waitTime);
        version = (TextView) findViewById(R.id.version);
        tipText = (TextView) findViewById(R.id.tipText);
        vSkip = findViewById(R.id.vSkip);
        vSkip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        seekbar = (WideNumberProgressBar) findViewById(R.id.seekbar);
        Resources resource = RootApplication.getRootApplication().getResources();
        // The version resource is a format string that receives the current year.
        String version_str = String.format(resource.getString(R.string.version),
                Calendar.getInstance().get(Calendar.YEAR));
        version.setText(version_str);
        waitTime.setText(time + "");
        loadAppActivity();

    }

    private void loadAppActivity() {

        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        // On response the entity is stored; with no image URL it returns and waitRuan's zero case
        // posts normal, otherwise after time seconds (2 left means 2000 ms) waitRuan is
        // interrupted and adver is sent.
        new GetAppActivityNetRecevier().netDo(rootActivity, commonSender,
                new NetResopnseImplListener() {
                    @Override
                    public <T> void onResponse(int tag, String desc, T response) {
                        super.onResponse(tag, desc, response);
                        GetAppActivityNetRecevier realResponse = (GetAppActivityNetRecevier) response;
                        mAppActivityEntity = realResponse.datas;
                        if (getAppActivityEntity(FinanceSecretStartActivity.this) == null
                                || TextUtils.isEmpty(getAppActivityEntity(FinanceSecretStartActivity.this)
                                .getImageUrl())) {

                            return;
                        } else {
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    waitRuan.interrupt();
                                    handler.sendEmptyMessage(adver);

                                }
                            }, time * 1000);

                        }
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
        // After init, leaving the screen finishes it unless the banner view is awaited, and
        // stopRunnin blocks any pending goNext.
        if (isInit && !isWaitViewAdv) {
            stopRunnin = true;
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the banner view clears the wait flag and continues to the next screen.
        if (isInit) {
            isWaitViewAdv = false;
            goNext();
        }

    }

    @Override
    public void onStop() {
        // unregisterReceiver throws if the receiver is no longer registered, for example when
        // onStop runs again; that exception is ignored.
        if (isInit)
            try {
                if (cBroadcastReceiver != null) {
                    FinanceSecretApplication.getmApplication().unregisterReceiver(cBroadcastReceiver);
                }
            } catch (Exception e) {

            }
        super.onStop();
    }

    @Override
    public void onDestroy() {

        // The update is cancelled only while its thread is still alive, and the thread is
        // interrupted either way.
        if (isInit && updateSynchronizeControlThread != null) {
            try {
                if (updateSynchronizeControlThread.isAlive()) {
                    if (updateSynchronizeControl != null) {
                        updateSynchronizeControl.cancelUpdate();
                    }
                }
            } catch (Exception e) {
            }
            updateSynchronizeControlThread.interrupt();
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Before init, back simply closes the dialog stage; after init, back works only once a
        // failure has allowed it.
        if (isInit) {
            if (isAllowReturn) {
                super.onBackPressed();
            }
        } else {
            finish();
        }

    }

    public void updateCountdown(int i) {
        waitTime.setText(i + "");
    }

    public void goNext() {
        if (stopRunnin) return;
        FinanceSecretApplication.mApplication.getConfig().put("IS_SHOW_HOME_ACTIVITY",
                true);
        // Reads the same key as IS_FIRST_RUN; null or true opens the next screen at once,
        // otherwise the main screen opens 100 ms later through the handler.
        Boolean isFirstRun = (Boolean) FinanceSecretApplication.mApplication.getConfig().get("isFirstRun", true);
        if (isFirstRun == null || isFirstRun) {
            // true是第一次
            openNextScreen();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainScreen();
                }
            }, 100);

        }
    }


    @Override
    public void onSuccess() {
        SystemMsgManager.getInstance().requestSync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 continues init on RESULT_OK (-1) and closes on RESULT_CANCELED (0); other
        // result codes are ignored.
        if (requestCode == 100) {
            switch (resultCode) {
                case -1:
                    startInit();
                    break;
                case 0:
                    finish();
                    break;
            }
        }
    }

}

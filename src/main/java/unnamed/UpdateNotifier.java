/*
 * Shows status notifications for downloading an app update: start, percentage progress, failure
 * and completion. All of them use one notification id, so each call replaces the one before it.
 * Every notification is built fresh by createBuilder, which on Android O and later first registers
 * a silent, high-importance channel named "default". Subclasses supply the tap target through
 * createContentIntent. When it returns null, an activity PendingIntent with an empty intent is
 * used instead.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.com.dalrelix.zalnetix.sdk.R;

public abstract class UpdateNotifier {
    private Context context;
    public NotificationManager notificationManager;
    /**
     * Set by the constructor; every notify method posts under this id, while cancelNotification
     * takes its id as an argument.
     */
    public int notificationId = 0;

    public UpdateNotifier(Context context, int notificationId) {
        this.context = context;
        this.notificationId = notificationId;
        // The manager is fetched once here, so every notify and cancel method depends on the
        // constructor having run.
        initManager();
    }

    private void initManager() {
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

    }

    private NotificationCompat.Builder createBuilder() {
        NotificationCompat.Builder builder;
        // Notification channels exist only from API 26 (O); older versions use the builder
        // constructor that takes no channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel;
            channel = new NotificationChannel("default", "系统", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setBypassDnd(true);//表示能绕过免打扰模式
            channel.setVibrationPattern(null);
            channel.enableVibration(false);//是否允许震动
            // Sound and vibration are turned off on the channel and again on the builder, so
            // notifications stay silent on both code paths.
            channel.setSound(null, null);
            channel.getAudioAttributes();
            channel.getGroup();

            // Runs on every build, so the channel is registered again each time a notification is
            // shown.
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, "default");
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        //设置icon
        builder.setSmallIcon(R.drawable.ic_load_icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOnlyAlertOnce(true)
                .setVibrate(null)
                .setSound(null)
                .setAutoCancel(true);
        // setVisibility needs API 21 (Lollipop); on older versions this step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //锁屏显示
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        return builder;
    }

    public void notifyDownloadStart() {
        // The subclass's intent is tried first; the fallback uses flags 0.
        PendingIntent pendingIntent = createContentIntent();
        //获取PendingIntent
        if (null == pendingIntent) {
            pendingIntent = createPendingIntent(0);
        }

        //创建 Builder
        NotificationCompat.Builder builder = createBuilder();

        //设置内容标题
        //设置内容信息
        builder.setContentTitle("通知：")
                .setContentText("新版本开始下载了！")
                .setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        builder.setTicker("新版本开始下载了！");

        //创建通知对象
        Notification notification = builder.build();
        // The ticker text is set on the built Notification as well as through setTicker.
        notification.tickerText = "新版本开始下载了！";
        notificationManager.notify(notificationId, notification);

    }

    /**
     * The same progress value sets the title and a bar with a maximum of 100, so 42 shows "42%"
     * and a bar 42 of 100 full. The value is not clamped.
     */
    public void notifyProgress(int progress) {
        PendingIntent pendingIntent = createContentIntent();

        if (null == pendingIntent) {
            pendingIntent = createPendingIntent(0);
        }
        NotificationCompat.Builder builder = createBuilder();
        builder.setContentTitle("正在下载新版本：" + progress + "%").setWhen(
                System.currentTimeMillis());
        builder.setProgress(100, progress, false);   //将标题上方改为进度条
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        notificationManager.notify(notificationId, notification);

    }

    /**
     * Replaces whatever update notification is showing with a failure message under the same id.
     */
    public void notifyFailure() {
        PendingIntent pendingIntent = createContentIntent();


        if (null == pendingIntent) {
            pendingIntent = createPendingIntent(0);
        }


        NotificationCompat.Builder builder = createBuilder();
        builder.setContentTitle("通知：").setContentText("更新失败！")
                .setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        notificationManager.notify(notificationId, notification);
    }


    /**
     * Replaces the progress notification with a completion message; tapping opens the intent from
     * createContentIntent or the fallback.
     */
    public void notifyDownloadComplete() {


        PendingIntent pendingIntent = createContentIntent();


        if (null == pendingIntent) {
            pendingIntent = createPendingIntent(0);
        }
        NotificationCompat.Builder builder = createBuilder();
        builder.setContentTitle("通知：")
                .setContentText("新版本已经下载完成！")
                .setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);


    }

    public abstract PendingIntent createContentIntent();

    /**
     * Always uses request code 1 and an Intent with no target; flags are passed through unchanged.
     */
    public PendingIntent createPendingIntent(int flags) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                1, new Intent(), flags);
        return pendingIntent;

    }

    /**
     * Cancels by the id passed in, which may differ from notificationId.
     */
    public void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);
    }

    /**
     * Clears every notification the app has posted, not only the update notification.
     */
    public void cancelAll() {
        notificationManager.cancelAll();
    }

}

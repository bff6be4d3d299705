/*
 * Raises local alerts for incoming Easemob chat messages, and init must run first to store the
 * context and system services and pick Chinese texts for a zh default language. notifyNewMessage
 * filters a message, sends a MsgReadRootEvent, builds a notification through showNotification and
 * then calls playSoundAndVibrate. Background alerts accumulate an unread count and a set of sender
 * names for the content text. An optional MessageDigestProvider can override the title, ticker,
 * content, icon and tap intent.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.MsgReadRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseNotifierStartAppEventObject;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.StartAppEventParams;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;

import java.util.HashSet;
import java.util.Locale;

public class MessageNotifier {

	/**
	 * Indexes 0 to 5 are ticker suffixes chosen by message type (TXT, IMAGE, VOICE, LOCATION,
	 * VIDEO, FILE), and index 6 is the content text, so both arrays must keep this order and
	 * length.
	 */
	protected final static String[] defaultTexts = new String[] {"sent a message", "sent a picture", "sent a voice", "sent location message", "sent a video", "sent a file", "%1 contacts sent %2 messages"};
	protected final static String[] localizedTexts = new String[] {"发来一条消息", "发来一张图片", "发来一段语音", "发来位置信息", "发来一个视频", "发来一个文件", "您有新消息，请及时查看"};

	/**
	 * Serves both as the PendingIntent request code and as the notification id for background
	 * alerts; notifyId is used for foreground ones.
	 */
	protected static int requestCode = 341;
	protected static int notifyId = 365;

	protected Context context;
	protected String packageName;
	protected String[] texts;
	/**
	 * Time in milliseconds of the last sound or vibration attempt, used to throttle
	 * playSoundAndVibrate to one per second.
	 */
	protected long lastPlayTime;
	protected AudioManager audioManager;
	protected Vibrator vibrator;
	protected MessageDigestProvider extension;
	Ringtone ringtone = null;
	protected NotificationManager notificationManager = null;
	/**
	 * Sender names and unreadCount grow only for background alerts, since notifyMessage always
	 * passes showText as true.
	 */
	protected HashSet<String> senders = new HashSet<String>();
	protected int unreadCount = 0;

	public MessageNotifier init(Context context) {
		this.context = context;

		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		packageName = this.context.getApplicationInfo().packageName;
		if (Locale.getDefault().getLanguage().equals("zh")) {
			texts = localizedTexts;
		} else {
			texts = defaultTexts;
		}
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
		return this;
	}

	/**
	 * Synchronized so concurrent messages update unreadCount and senders one at a time. An ignored
	 * or unwanted message returns before any event, notification, sound or vibration. The flag
	 * passed on is true when the app is in the foreground.
	 */
	public synchronized void notifyNewMessage(EMMessage message) {
		if (MessageTextFormatter.isIgnoreNotification(message)) {
			return;
		}

		if (!EasemobManager.getInstance().getContactHelper().shouldNotify(message)) {
			return;
		}
		FinanceSecretApplication.getmApplication().sendRootEvent(new MsgReadRootEvent(false));
		if (!EasyUtils.isAppRunningForeground(context)) {
			EMLog.d("notify", "app is running in backgroud");
			notifyMessage(message, false);
		} else {
			notifyMessage(message, true);
		}

		playSoundAndVibrate(message);
	}

	protected void notifyMessage(EMMessage message, boolean showNotify) {
		showNotification(message, showNotify, true);
	}

	protected void showNotification(EMMessage message, boolean showNotify, boolean showText) {
		String notifyText = MessageNotifier.getSenderName(message);
		try {
			String ticker = notifyText + " ";

			// Types not listed leave the ticker as the sender name plus a space; e.g. a TXT
			// message from an unresolved sender in a zh locale gives 客户 发来一条消息.
			switch (message.getType()) {
				case TXT:
					ticker += texts[0];
					break;
				case IMAGE:
					ticker += texts[1];
					break;
				case VOICE:
					ticker += texts[2];
					break;
				case LOCATION:
					ticker += texts[3];
					break;
				case VIDEO:
					ticker += texts[4];
					break;
				case FILE:
					ticker += texts[5];
					break;
			}

			String customTitle = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());

			if (extension != null) {
				String customNotification = extension.getDigest(message);
				String customTitleExtension = extension.getTitle(message);
				if (customNotification != null) {
					ticker = customNotification;
				}
				if (customTitleExtension != null) {
					customTitle = customTitleExtension;
				}
			}

			NotificationCompat.Builder notificationBuilder;
			// On Android 8.0 and later the builder must name an existing channel, so the channel
			// with id default is created on every call before use.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				String channelId = "default";
				NotificationChannel channel = new NotificationChannel(channelId, "聊天消息", NotificationManager.IMPORTANCE_HIGH);
				channel.setBypassDnd(true);
				channel.enableLights(true);
				channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
				channel.setLightColor(Color.RED);
				channel.setShowBadge(true);
				channel.enableVibration(true);
				channel.setBypassDnd(true);
				channel.setVibrationPattern(new long[]{100, 100, 200});
				channel.getAudioAttributes();
				channel.getGroup();
				notificationManager.createNotificationChannel(channel);
				notificationBuilder = new NotificationCompat.Builder(context, channelId);
			} else {
				notificationBuilder = new NotificationCompat.Builder(context);
			}

			notificationBuilder.setSmallIcon(context.getApplicationInfo().icon)
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true)
					.setContentTitle(customTitle)
					.setTicker(ticker)
					.setPriority(NotificationCompat.PRIORITY_DEFAULT)
					.setOnlyAlertOnce(false)
					.setAutoCancel(true);

			// The launch intent for this package opens the app. A set extension supplies its own
			// intent instead, and either intent carries the start-app event object.
			Intent msgIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (extension != null) {
				msgIntent = extension.getIntent(message);
			}

			EaseNotifierStartAppEventObject object = new EaseNotifierStartAppEventObject();

			msgIntent.putExtra(StartAppEventParams.instanceStartParams, object);

			// With a fixed request code and FLAG_UPDATE_CURRENT, each new notification reuses one
			// PendingIntent and refreshes its extras.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationBuilder.setContentIntent(pendingIntent);

			if (showText && !showNotify) {
				unreadCount++;
				senders.add(getSenderName(message));
			}

			// Example: three background messages from two senders pass senderSize 2 and
			// unreadCount 3 to getDigestWithRange; without a digest the fixed text at index 6 is
			// used.
			int senderSize = senders.size();
			String content = texts[6];
			if (extension != null) {
				String customDigest = extension.getDigestWithRange(message, senderSize, unreadCount);
				if (customDigest != null) {
					content = customDigest;
				}
				int icon = extension.getMessageType(message);
				if (icon != 0) {
					notificationBuilder.setSmallIcon(icon);
				}
			}
			notificationBuilder.setContentText(content);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// This will only affect Android 5.x and above
				notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
			}

			Notification notification = notificationBuilder.build();

			// In the foreground the notification is posted under notifyId and cancelled at once,
			// so no entry remains. In the background it is posted under requestCode, each new one
			// replacing the last, and it is removed when tapped.
			if (showNotify) {
				notificationManager.notify(notifyId, notification);
				notificationManager.cancel(notifyId);
			} else {
				notificationManager.notify(requestCode, notification);
			}

		} catch (Exception e) {
			// Any failure while building or posting only prints its stack trace.
			e.printStackTrace();
		}
	}

	public void playSoundAndVibrate(EMMessage message) {
		if (message != null && MessageTextFormatter.isIgnoreNotification(message)) {
			return;
		}
		// A call within 1000 ms of the previous attempt returns at once; e.g. calls at 0, 600 and
		// 1200 ms act on the first and third only.
		long in = System.currentTimeMillis() - lastPlayTime;
		if (in < 1000) {
			return;
		}
		try {
			// The timestamp is set before the silent-mode check, so a silent call still starts a
			// new one-second window.
			lastPlayTime = System.currentTimeMillis();
			// Silent ringer mode suppresses both vibration and sound; vibrate mode still reaches
			// the filter.
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
				return;
			}

			MessageFilter filter = EasemobManager.getInstance().getContactHelper();
			// 判断是否震动
			if (filter.shouldVibrate(message)) {
				// The pattern is off 0 ms, on 180 ms, off 80 ms, on 120 ms; repeat index -1 plays
				// it once.
				long[] pattern = new long[] {0, 180, 80, 120};
				vibrator.vibrate(pattern, -1);
			}
			if (filter.shouldPlaySound(message)) {
				// The default notification ringtone is looked up once and cached. If none is found
				// the method returns, after any vibration.
				if (ringtone == null) {
					Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					ringtone = RingtoneManager.getRingtone(context, notificationSound);
					if (ringtone == null) {
						EMLog.d("notify", "cant find ringtone at:" + notificationSound.getPath());
						return;
					}
				}

				if (!ringtone.isPlaying()) {
					String vendor = Build.MANUFACTURER;

					ringtone.play();
					// on Samsung devices, stop the ringtone after 3s if it is still playing
					if (vendor != null && vendor.toLowerCase().contains("samsung")) {
						// Runs on its own thread so the three-second wait does not block the
						// caller; errors there are swallowed.
						Thread ctlThread = new Thread() {
							public void run() {
								try {
									Thread.sleep(3000);
									if (ringtone.isPlaying()) {
										ringtone.stop();
									}
								} catch (Exception e) {
								}
							}
						};
						ctlThread.start();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the cached EaseUser's profile name, filling the profile from the message when it is
	 * missing, and falls back to 客户. getUser must return a user for every sender, since its result
	 * is used without a null check.
	 */
	public static String getSenderName(EMMessage message) {
		String usernamne = message.getFrom();
		EaseUser easeUser = EasemobManager.getInstance().getChatHelper().getUser(usernamne);
		if (easeUser.getProfile() == null) {
			easeUser.setProfile(easeUser.resolveProfile(message));
		}
		if (easeUser.getProfile() == null) {
			return "客户";
		}
		return easeUser.getProfile().userName;
	}
}

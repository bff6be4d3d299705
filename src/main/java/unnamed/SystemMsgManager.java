package unnamed;

import android.text.TextUtils;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.NotReadSystemMsgEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SystemMassageRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.message.MessageNoReadInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.message.NotReadSystemMsgConversation;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/**
 * The current user's system messages in the local table: fetched from the server by
 * {@link #requestSync}, marked read, renamed and deleted here.
 */
public class SystemMsgManager {

	private static final SystemMsgManager INSTANCE = new SystemMsgManager();

	public static SystemMsgManager getInstance() {
		return INSTANCE;
	}

	private interface DaoWork<R> {
		R run(NotReadSystemMsgEntityDao dao);
	}

	private synchronized <R> R withDao(DaoWork<R> work) {
		NotReadSystemMsgEntityDao dao = (NotReadSystemMsgEntityDao) RootApplication.getMainSqlService().openConnect()
				.getDao(NotReadSystemMsgEntity.class);
		try {
			return work.run(dao);
		} finally {
			RootApplication.getMainSqlService().closeConnect();
		}
	}

	private static Long currentUserId() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		return user == null ? null : user.id;
	}

	/** The text a row shows: the message's own content, else who sent it and what it is. */
	public String getMessageText(NotReadSystemMsgEntity message) {
		if (message == null) {
			return "";
		}
		if (!TextUtils.isEmpty(message.messageContent)) {
			return message.messageContent;
		}
		String what = !TextUtils.isEmpty(message.messageTypeName) ? message.messageTypeName
				: PushType.getPushType(message.messageType).getDescrible();
		return (message.sendUserName == null ? "" : message.sendUserName) + what;
	}

	/** Fetches the user's new system messages, stores them and tells the message screens. */
	public void requestSync() {
		final Long userId = currentUserId();
		if (userId == null) {
			return;
		}
		CommonSender sender = new CommonSender();
		sender.setParam("userId", userId);
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		new SystemMassageRecevier().netGetNotReadSystemMsgList(RootApplication.getRootApplication(), request,
				new NetResopnseImplListener() {
					@Override
					public <T> void onResponse(int requestCode, String url, T response) {
						super.onResponse(requestCode, url, response);
						if (response instanceof SystemMassageRecevier && ((SystemMassageRecevier) response).datas != null) {
							save(userId, ((SystemMassageRecevier) response).datas.sysMessage);
							RootApplication.getRootApplication().sendRootEvent(new MessageNoReadInfoRootEvent());
						}
					}
				});
	}

	void save(final Long userId, final List<NotReadSystemMsgEntity> messages) {
		if (messages == null) {
			return;
		}
		withDao(new DaoWork<Void>() {
			@Override
			public Void run(NotReadSystemMsgEntityDao dao) {
				for (NotReadSystemMsgEntity message : messages) {
					List<NotReadSystemMsgEntity> same = dao.queryBuilder()
							.where(NotReadSystemMsgEntityDao.Properties.MessageId.eq(message.messageId),
									NotReadSystemMsgEntityDao.Properties.ReceiveUserId.eq(userId))
							.list();
					if (!same.isEmpty()) {
						continue;
					}
					message.id = null;
					message.receiveUserId = userId;
					message.deviceReceivesTime = new Date();
					if (message.isMarked == null) {
						message.isMarked = false;
					}
					dao.insert(message);
				}
				return null;
			}
		});
	}

	public void updateEntity(final NotReadSystemMsgEntity message) {
		withDao(new DaoWork<Void>() {
			@Override
			public Void run(NotReadSystemMsgEntityDao dao) {
				dao.update(message);
				return null;
			}
		});
	}

	public void deleteEntity(final NotReadSystemMsgEntity message) {
		withDao(new DaoWork<Void>() {
			@Override
			public Void run(NotReadSystemMsgEntityDao dao) {
				dao.delete(message);
				return null;
			}
		});
	}

	/** Gives the sender's new name to the stored messages of that sender. */
	public void updateSenderName(final Long sendUserId, final Object name) {
		withDao(new DaoWork<Void>() {
			@Override
			public Void run(NotReadSystemMsgEntityDao dao) {
				List<NotReadSystemMsgEntity> messages = dao.queryBuilder()
						.where(NotReadSystemMsgEntityDao.Properties.SendUserId.eq(sendUserId)).list();
				for (NotReadSystemMsgEntity message : messages) {
					message.sendUserName = String.valueOf(name);
				}
				dao.updateInTx(messages);
				return null;
			}
		});
	}

	public void markReadByMessageType(final String messageType) {
		markRead(NotReadSystemMsgEntityDao.Properties.MessageType.eq(messageType));
	}

	public void markReadByMessageId(final String messageId) {
		markRead(NotReadSystemMsgEntityDao.Properties.MessageId.eq(messageId));
	}

	/** Marks the current user's requests from that sender as agreed and read (the exclusive advisor is set). */
	public void markAgreedBySender(final Long sendUserId) {
		final Long userId = currentUserId();
		withDao(new DaoWork<Void>() {
			@Override
			public Void run(NotReadSystemMsgEntityDao dao) {
				List<NotReadSystemMsgEntity> messages = dao.queryBuilder()
						.where(NotReadSystemMsgEntityDao.Properties.SendUserId.eq(sendUserId),
								NotReadSystemMsgEntityDao.Properties.ReceiveUserId.eq(userId)).list();
				for (NotReadSystemMsgEntity message : messages) {
					message.isAgree = 1;
					message.isMarked = true;
				}
				dao.updateInTx(messages);
				return null;
			}
		});
	}

	private void markRead(final de.greenrobot.dao.query.WhereCondition condition) {
		final Long userId = currentUserId();
		withDao(new DaoWork<Void>() {
			@Override
			public Void run(NotReadSystemMsgEntityDao dao) {
				List<NotReadSystemMsgEntity> messages = dao.queryBuilder()
						.where(condition, NotReadSystemMsgEntityDao.Properties.ReceiveUserId.eq(userId)).list();
				for (NotReadSystemMsgEntity message : messages) {
					message.isMarked = true;
				}
				dao.updateInTx(messages);
				return null;
			}
		});
	}

	public void deleteByReceiver(final Long receiveUserId) {
		withDao(new DaoWork<Void>() {
			@Override
			public Void run(NotReadSystemMsgEntityDao dao) {
				dao.deleteInTx(dao.queryBuilder()
						.where(NotReadSystemMsgEntityDao.Properties.ReceiveUserId.eq(receiveUserId)).list());
				return null;
			}
		});
	}

	public void deleteBySenderAndReceiver(final Long receiveUserId, final Long sendUserId) {
		withDao(new DaoWork<Void>() {
			@Override
			public Void run(NotReadSystemMsgEntityDao dao) {
				dao.deleteInTx(dao.queryBuilder()
						.where(NotReadSystemMsgEntityDao.Properties.ReceiveUserId.eq(receiveUserId),
								NotReadSystemMsgEntityDao.Properties.SendUserId.eq(sendUserId)).list());
				return null;
			}
		});
	}

	private QueryBuilder<NotReadSystemMsgEntity> notRead(NotReadSystemMsgEntityDao dao, Long userId) {
		QueryBuilder<NotReadSystemMsgEntity> qb = dao.queryBuilder();
		qb.where(NotReadSystemMsgEntityDao.Properties.ReceiveUserId.eq(userId),
				qb.or(NotReadSystemMsgEntityDao.Properties.IsMarked.eq(false),
						NotReadSystemMsgEntityDao.Properties.IsMarked.isNull()));
		return qb;
	}

	public int getNotReadCount() {
		final Long userId = currentUserId();
		if (userId == null) {
			return 0;
		}
		return withDao(new DaoWork<Integer>() {
			@Override
			public Integer run(NotReadSystemMsgEntityDao dao) {
				return (int) notRead(dao, userId).count();
			}
		});
	}

	public NotReadSystemMsgEntity getLatestNotRead() {
		final Long userId = currentUserId();
		if (userId == null) {
			return null;
		}
		return withDao(new DaoWork<NotReadSystemMsgEntity>() {
			@Override
			public NotReadSystemMsgEntity run(NotReadSystemMsgEntityDao dao) {
				List<NotReadSystemMsgEntity> latest = notRead(dao, userId)
						.orderDesc(NotReadSystemMsgEntityDao.Properties.CreateTime).limit(1).list();
				return latest.isEmpty() ? null : latest.get(0);
			}
		});
	}

	public List<NotReadSystemMsgConversation> getConversations() {
		return new NotReadSystemMsgLoader().getConversations();
	}
}

package cn.com.dalrelix.zalnetix.finance.secret.easemob.user;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ConsultationContactsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;

import com.hyphenate.chat.EMMessage;

import de.greenrobot.dao.AbstractDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A chat user: the stored contact (ConsultationContactsEntity) of one chat id. Contacts live in
 * the local table; a message carries its sender's contact as JSON under the attribute "user".
 * The callers name the contact getter, setter and message reader in several ways; all of them
 * reach the same contact.
 */
public class EaseUser {

	private final String username;
	private ConsultationContactsEntity contact;

	public EaseUser(String username) {
		this.username = username;
		List<ConsultationContactsEntity> stored = queryByEasemobId(username);
		this.contact = stored.isEmpty() ? null : stored.get(0);
	}

	public String getUsername() {
		return username;
	}

	public ConsultationContactsEntity getContact() {
		return contact;
	}

	public void setContact(ConsultationContactsEntity contact) {
		this.contact = contact;
	}

	/** The sender's contact that the message carries under "user", or null. */
	public ConsultationContactsEntity buildContact(EMMessage message) {
		if (message == null)
			return null;
		String json = message.getStringAttribute("user", null);
		if (json == null || json.length() == 0)
			return null;
		try {
			return GsonFormat.getGsonInstance().fromJson(json, ConsultationContactsEntity.class);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public ConsultationContactsEntity getUserInfo() {
		return getContact();
	}

	public ConsultationContactsEntity getContacts() {
		return getContact();
	}

	public void setContacts(ConsultationContactsEntity contact) {
		setContact(contact);
	}

	public ConsultationContactsEntity resolveContacts(EMMessage message) {
		return buildContact(message);
	}

	public ConsultationContactsEntity getContactsEntity() {
		return getContact();
	}

	public ConsultationContactsEntity getClientEntity() {
		return getContact();
	}

	public ConsultationContactsEntity getProfile() {
		return getContact();
	}

	public void setProfile(ConsultationContactsEntity contact) {
		setContact(contact);
	}

	public ConsultationContactsEntity resolveProfile(EMMessage message) {
		return buildContact(message);
	}

	/** Stored contacts of a chat id, in insert order; never null. */
	public static List<ConsultationContactsEntity> queryByEasemobId(String easemobId) {
		synchronized (EaseUser.class) {
			List<ConsultationContactsEntity> list = null;
			if (easemobId != null) {
				AbstractDao<ConsultationContactsEntity, ?> dao = dao();
				list = dao.queryRaw("where EASEMOB_ID = ?", easemobId);
				FinanceSecretApplication.getMainSqlService().closeConnect();
			}
			return list == null ? new ArrayList<ConsultationContactsEntity>() : list;
		}
	}

	/** A message's sender is its chat id, so this looks the contacts up by that id. */
	public static List<ConsultationContactsEntity> queryByUsername(String username) {
		return queryByEasemobId(username);
	}

	public static List<ConsultationContactsEntity> findContacts(String easemobId) {
		return queryByEasemobId(easemobId);
	}

	/** Replaces the stored contacts of each given chat id with the given rows. */
	public static void saveUsers(List<ConsultationContactsEntity> contacts) {
		synchronized (EaseUser.class) {
			AbstractDao<ConsultationContactsEntity, ?> dao = dao();
			Set<String> cleared = new HashSet<String>();
			for (ConsultationContactsEntity contact : contacts) {
				if (contact.easemobId == null)
					continue;
				if (cleared.add(contact.easemobId))
					dao.deleteInTx(dao.queryRaw("where EASEMOB_ID = ?", contact.easemobId));
				contact.id = null;
				dao.insert(contact);
			}
			FinanceSecretApplication.getMainSqlService().closeConnect();
		}
	}

	public static void insertContact(ConsultationContactsEntity contact) {
		synchronized (EaseUser.class) {
			dao().insert(contact);
			FinanceSecretApplication.getMainSqlService().closeConnect();
		}
	}

	public static void updateContact(ConsultationContactsEntity contact) {
		synchronized (EaseUser.class) {
			dao().insertOrReplace(contact);
			FinanceSecretApplication.getMainSqlService().closeConnect();
		}
	}

	/** Sets the shown name of every stored contact of the chat id. */
	public static void setNickname(String easemobId, String nickname) {
		synchronized (EaseUser.class) {
			AbstractDao<ConsultationContactsEntity, ?> dao = dao();
			List<ConsultationContactsEntity> list = dao.queryRaw("where EASEMOB_ID = ?", easemobId);
			for (ConsultationContactsEntity contact : list) {
				contact.userName = nickname;
			}
			dao.updateInTx(list);
			FinanceSecretApplication.getMainSqlService().closeConnect();
		}
	}

	@SuppressWarnings("unchecked")
	private static AbstractDao<ConsultationContactsEntity, ?> dao() {
		return (AbstractDao<ConsultationContactsEntity, ?>) FinanceSecretApplication.getMainSqlService().openConnect().getDao(ConsultationContactsEntity.class);
	}
}

/*
 * Feeds a chat ListView from an in-memory list of ConversionMessage items, one row per message.
 * getItemViewType turns each message's SDK type, its direction and, for text messages, the type
 * carried by its parsed entity into an EasemoChatType number. getView hands that number and the
 * message to a ChatRowFactory, which builds and binds the row. Item clicks go back through the
 * same factory, keyed by the item id, which is simply the position.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoChatFragment;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoChatType;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextType;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Direct;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	protected Activity activity;
	protected ChatRowFactory rowFactory;
	protected EMConversation conversation;
	protected EasemoChatFragment fragment;
	/**
	 * Backing store for every count, item and row lookup; it starts empty and is filled through
	 * the reference returned by getMessages.
	 */
	protected List<ConversionMessage> messages;

	protected Gson gson;
	protected Type messageType;

	@Override
	public ConversionMessage getItem(int position) {
		return getMessage(position);
	}

	public ChatAdapter(Activity activity, EasemoChatFragment fragment,
			EMConversation conversation) {
		this.conversation = conversation;
		this.fragment = fragment;
		messages = new ArrayList<ConversionMessage>();
		this.activity = activity;
		// The factory gets this adapter so that rows can reach it again through getChatAdapter.
		rowFactory = new ChatRowFactory(activity, this);
		gson = GsonFormat.getGsonInstance();
		messageType = new TypeToken<BeanRequest<EasemobConversionTextEntity>>() {
		}.getType();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	public ConversionMessage getMessage(int index) {
		// An index outside the list throws IndexOutOfBoundsException, as List.get does.
		return messages.get(index);
	}

	@Override
	public int getViewTypeCount() {
		// There is one view type per EasemoChatType constant, so ListView keeps a recycle pool per
		// type and only hands back a convertView built for the same type.
		return EasemoChatType.values().length;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position; ChatRowFactory.dispatchClick uses it as the key of the row to
		// click.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		ConversionMessage messageEntity = getMessage(position);
		EMMessage message = messageEntity.message;
		// A message with no EMMessage gets -1, as does any SDK type not handled below.
		if (message == null) {
			return -1;
		}
		if (message.getType() == EMMessage.Type.IMAGE) {
			Direct direct = message.direct();
			// Example: a received IMAGE message maps to IMAGEFromOthers, and a sent one maps to
			// IMAGEFromMe; the other media types follow the same pattern.
			EasemoChatType chatType = direct == Direct.RECEIVE ? EasemoChatType.IMAGEFromOthers
					: EasemoChatType.IMAGEFromMe;
			return chatType.getNumber();
		} else if (message.getType() == EMMessage.Type.LOCATION) {
			Direct direct = message.direct();
			EasemoChatType chatType = direct == Direct.RECEIVE ? EasemoChatType.LOCATIONFromOthers
					: EasemoChatType.LOCATIONFromMe;
			return chatType.getNumber();
		} else if (message.getType() == EMMessage.Type.VOICE) {
			Direct direct = message.direct();
			EasemoChatType chatType = direct == Direct.RECEIVE ? EasemoChatType.VOICEFromOthers
					: EasemoChatType.VOICEFromMe;
			return chatType.getNumber();
		} else if (message.getType() == EMMessage.Type.VIDEO) {
			Direct direct = message.direct();

			EasemoChatType chatType = direct == Direct.RECEIVE ? EasemoChatType.VIDEOFromOthers
					: EasemoChatType.VIDEOFromMe;
			return chatType.getNumber();
		} else if (message.getType() == EMMessage.Type.FILE) {
			Direct direct = message.direct();
			EasemoChatType chatType = direct == Direct.RECEIVE ? EasemoChatType.FILEFromOthers
					: EasemoChatType.FILEFromMe;
			return chatType.getNumber();
		} else if (message.getType() == EMMessage.Type.TXT) {
			// A text message without an entity, with an entity type that is unknown or not listed,
			// or whose lookup throws, falls through to the plain TextFromOthers or TextFromMe
			// type. Example: a sent TXT message whose entity type resolves to Risk returns
			// RiskFromMe.
			if (null != messageEntity.entity) {
				try {
					EasemobConversionTextType textType = EasemobConversionTextType
							.getCurrentEasemobConversionTextType(messageEntity.entity.type);
					if (null != textType) {
						if (textType == EasemobConversionTextType.WealthExam) {
							Direct direct = message.direct();
							return direct == Direct.RECEIVE ? EasemoChatType.WealthExamFromOthers
									.getNumber()
									: EasemoChatType.WealthExamFromMe
											.getNumber();
						} else if (textType == EasemobConversionTextType.TreamsureReport) {
							Direct direct = message.direct();
							return direct == Direct.RECEIVE ? EasemoChatType.TreamsureReportFromOthers
									.getNumber()
									: EasemoChatType.TreamsureReportFromMe
											.getNumber();
						} else if (textType == EasemobConversionTextType.Risk) {
							Direct direct = message.direct();
							return direct == Direct.RECEIVE ? EasemoChatType.RiskFromOthers
									.getNumber()
									: EasemoChatType.RiskFromMe.getNumber();
						} else if (textType == EasemobConversionTextType.Insurance) {
							Direct direct = message.direct();
							return direct == Direct.RECEIVE ? EasemoChatType.InsuranceFromOthers
									.getNumber()
									: EasemoChatType.InsuranceFromMe
											.getNumber();
						} else if (textType == EasemobConversionTextType.Edu) {
							Direct direct = message.direct();
							return direct == Direct.RECEIVE ? EasemoChatType.EduFromOthers
									.getNumber()
									: EasemoChatType.EduFromMe.getNumber();
						} else if (textType == EasemobConversionTextType.Live) {
							Direct direct = message.direct();
							return direct == Direct.RECEIVE ? EasemoChatType.LiveFromOthers
									.getNumber()
									: EasemoChatType.LiveFromMe.getNumber();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Direct direct = message.direct();
			EasemoChatType chatType = direct == Direct.RECEIVE ? EasemoChatType.TextFromOthers
					: EasemoChatType.TextFromMe;
			return chatType.getNumber();
		} else {
			return -1;
		}
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		return rowFactory.getRowView(position, converView, parent,
				getItemViewType(position), messages.get(position));
	}

	/**
	 * This returns the list itself, not a copy, so changes made through it show on the next
	 * getCount or getView once notifyDataSetChanged is called.
	 */
	public List<ConversionMessage> getMessages() {
		return messages;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks reach a row only while logged in; otherwise a toast with a fixed message is shown
		// and no row sees the click.
		if (EasemobManager.isLoggedIn()) {
			rowFactory.dispatchClick(position, id);
		} else {
			ToastView toastView = new ToastView(activity, "理财师暂不在线，您可以先预约！");
			toastView.show();
		}
	}

	public EMConversation getConversation() {
		return conversation;
	}

	public EasemoChatFragment getFragment() {
		return fragment;
	}

	/**
	 * Reloads the conversation's messages into the list (after one was removed).
	 */
	public void refresh() {
		// The adapter's own list is not touched here; the whole reload is left to the fragment.
		fragment.reloadMessages();
	}
}

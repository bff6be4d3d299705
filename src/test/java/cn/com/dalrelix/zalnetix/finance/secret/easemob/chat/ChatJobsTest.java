package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Chat (R2) on the in-memory chat SDK stand-in: the advisor opens a chat with a contact and writes. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.app();
		mobile = AppDriver.newMobile();
		AppDriver.login(mobile);
	}

	private String mobile;

	/** The texts a row shows. */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	/** R2: a typed text goes out as a message carrying the advisor's profile, and the chat shows it. */
	@Test
	public void sendText() throws Exception {
		String peer = "em" + AppDriver.newMobile();
		Activity chat = open(new Intent(RuntimeEnvironment.getApplication(), EasemoChatActivity.class).putExtra("userId", peer));
		EditText box = chat.findViewById(R.id.et_sendmessage);
		box.setText("您好，想了解一下养老规划");
		chat.findViewById(R.id.btn_send).performClick();
		idle(2);

		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(peer, EMConversation.EMConversationType.Chat, true);
		EMMessage sent = conversation.getLastMessage();
		// a text travels as an encoded card of type text (as plans and reports do)
		assertTrue(URLDecoder.decode(((EMTextMessageBody) sent.getBody()).getMessage(), "UTF-8").contains("您好，想了解一下养老规划"));
		assertTrue(sent.getStringAttribute("user", "").contains(mobile));
		assertEquals("", box.getText().toString());
		ListView list = chat.findViewById(R.id.message_list);
		int row = list.getHeaderViewsCount();
		assertEquals(row + 1, list.getAdapter().getCount());
		assertTrue(texts(list.getAdapter().getView(row, null, list)).contains("您好，想了解一下养老规划"));
	}
}

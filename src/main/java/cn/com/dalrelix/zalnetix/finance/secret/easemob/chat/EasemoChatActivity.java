/*
 * Hosts the chat fragment for one conversation and passes it all of the intent's extras as
 * arguments. A static field points to the live instance and is cleared on destroy only if it still
 * points to this one.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import android.content.Intent;
import android.os.Bundle;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

public class EasemoChatActivity extends FinanceSecretFragmentActivity {
	public static EasemoChatActivity activityInstance;
	private EasemoChatFragment chatFragment;
	String toChatUsername;
	public final static String OptionParams_commin = "EasemoChatActivity_commin";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ease_activity_chat);
		activityInstance = this;
		// The starting Intent must carry extras. The userId read here is compared against later
		// intents in onNewIntent.
		toChatUsername = getIntent().getExtras().getString("userId");
		chatFragment = new EasemoChatFragment();
		//pass parameters to chat fragment
		chatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 结束当前activity时重置
		if (activityInstance == this)
			activityInstance = null;
	}
	@Override
	public void onNewIntent(Intent intent) {
		
		// make sure only one chat activity is opened 
		String username = intent.getStringExtra("userId");
		// A new intent for the same userId keeps this screen open. Any other id, including a
		// missing one, closes it and starts a fresh activity with that intent.
		if (toChatUsername.equals(username))
			super.onNewIntent(intent);
		else {
			finish();
			startActivity(intent);
		}
	
	}
	
	
}

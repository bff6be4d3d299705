/*
 * Shows the phone's contacts in a searchable list grouped by first letter, lets the user tick
 * several of them, and sends one SMS to all of them. onCreate shows a wait dialog and starts an
 * asynchronous query on the phone-number content URI through ContactQueryHandler. Results enter
 * through the static showContacts, which passes them to bindContacts to be tagged, sorted and
 * wrapped in the adapter. The search box, side bar and item clicks all work on that adapter, which
 * exists only after results have been bound. The confirm button joins the selected numbers with
 * semicolons and opens the messaging app with the SMS_BODY extra from the launching intent.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.findfriend;

import android.app.Dialog;
import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AddressListInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.SideBar;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.AddressComparator;
import unnamed.AddressFilter;
import unnamed.CommonUtils;
import unnamed.ContactQueryHandler;
import unnamed.ContactsAdapter;
import unnamed.DialogFactory;
import unnamed.PinyinConverter;

public class ContactsListMultipleActivity extends FinanceSecretActivity implements View.OnClickListener{
	ListView listView;
	ContactsAdapter adapt;
	EditText searchEdit;
	/** 好友数据列表 */ 
	public List<AddressListInfoEntity> contactsList;
	private SideBar sideBar;
	private TextView dialog;
	private AsyncQueryHandler asyncQueryHandler; // 异步查询数据库类对象

	/**
	 * Static, so it is shared by every instance of this activity. It is assigned in initViews and
	 * read by prepareContacts.
	 */
	private static PinyinConverter characterParser;
	private static AddressComparator pinyinComparator;
	/**
	 * Holds the latest search-box result, and is replaced on each non-empty query.
	 */
	ArrayList<AddressListInfoEntity> getcontactsList;
	Thread getcontacts;
	private LinearLayout btn_backs;
	private TextView titleTextView;
	private TextView invite;
	public RelativeLayout null_pager;
	private Dialog proDialog;

	/**
	 * 短信 内容
	 */
	public static String SMS_BODY = "ContactsListMultipleActivity_SMS_BODY";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactslist);
		contactsList=new ArrayList<AddressListInfoEntity>();
		getcontactsList=new ArrayList<AddressListInfoEntity>();
		proDialog=DialogFactory.createWaitDialog(this);
		proDialog.show();
		asyncQueryHandler = new ContactQueryHandler(this, this.getContentResolver());
		// The query is started before initViews assigns characterParser and pinyinComparator.
		// AsyncQueryHandler delivers its result through a handler on the main thread after
		// onCreate has returned, so prepareContacts finds both of them set.
		queryContacts();
		initViews();
	}
	/**
	 * 从通信录查询联系人
	 */
	private void queryContacts(){
		Uri uri =  ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
	     //按照sort_key升序查詢
		asyncQueryHandler.startQuery(0, null, uri, null, null, null, "sort_key COLLATE LOCALIZED asc");
	}
	/**
	 * 遍历所有的联系人
	 * @param contactslsits
	 * @return
	 */
	private List<AddressListInfoEntity> prepareContacts(List<AddressListInfoEntity> contactslsits){
		List<AddressListInfoEntity> phoneList = new ArrayList<AddressListInfoEntity>();
		// 遍历所有联系人
		int size = contactslsits.size();
		for (int i = 0; i < size; i++) {
			AddressListInfoEntity bean = contactslsits.get(i);
			String name = bean.getName();
			if (name != null) {
				String pinyin = characterParser.getPinyin(name);
				// The first pinyin letter decides the group, for example "zhangsan" gives "Z". An
				// empty pinyin gives "#", and a first character that is not A-Z, such as "1", also
				// ends up as "#" below.
				String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase(Locale.getDefault()) : "#";
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					bean.setSortLetters(sortString.toUpperCase(Locale
							.getDefault()));
				} else {
					bean.setSortLetters("#");
				}
			} else {
				bean.setSortLetters("#");
			}
			phoneList.add(bean);
		}
		// 根据 A-Z 排序
		Collections.sort(phoneList, pinyinComparator);
		return phoneList;
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Exposes the wait dialog created in onCreate, so code holding only the activity reference can
	 * close it.
	 */
	public static Dialog getProgressDialog(ContactsListMultipleActivity contactslistsActivity){
		return contactslistsActivity.proDialog;
	}
	/**
	 * Static entry point for delivering query results. It must run on the main thread, because
	 * bindContacts touches the ListView.
	 */
	public static void showContacts(ContactsListMultipleActivity activty, List<AddressListInfoEntity> contacts){
		activty.bindContacts(contacts);
	}
	/**
	 * 绑定电话联系人信息
	 * @param contactslists
	 */
	private void bindContacts(List<AddressListInfoEntity> contactslists) {
		// Replaces the list that the search filter reads, so later searches see the new contacts.
		contactsList=prepareContacts(contactslists);
		Collections.sort(contactsList, pinyinComparator);// 根据a-z进行排序
		// 设置数据并提供适配器
		adapt = new ContactsAdapter(ContactsListMultipleActivity.this,contactsList);
		listView.setAdapter(adapt);
	}
	private void initViews() {
		btn_backs = (LinearLayout)findViewById(R.id.profole_return);
		btn_backs.setOnClickListener(this);
		titleTextView = (TextView)findViewById(R.id.title);
		titleTextView.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_invert_sms));
		dialog = (TextView) findViewById(R.id.dialog);
		listView = (ListView) findViewById(R.id.android_list);
		invite = (TextView)findViewById(R.id.profile_ok);
		invite.setOnClickListener(this);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		View headView = LayoutInflater.from(this).inflate(R.layout.layout_search_contant_headview, null);
		initSearchBox(headView);
		listView.addHeaderView(headView);
		invite.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_send_invert));
		null_pager = (RelativeLayout)this.findViewById(R.id.null_pager);
		// 实例化汉字转拼音
		characterParser = PinyinConverter.getInstance();
		pinyinComparator = new AddressComparator();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表头部占一个位置
				int indexItem = position-1;
				if(indexItem>=0){
					adapt.toggleSelection(indexItem);
				}
			}
		});
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if(adapt!=null){
					// The adapter returns -1 when no contact starts with the touched letter, and
					// the list is then left where it is.
					int position = adapt.getPositionForSection(s.charAt(0));
					if (position != -1) {
						listView.setSelection(position);
					}
				}
			}
		});
	}
	/**
	 * 初始化 查询框
	 * @param headView
	 */
	private void initSearchBox(View headView) {
		searchEdit = (EditText)headView.findViewById(R.id.searchEdit);
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Text that is empty or only whitespace restores the full list. Any other text
				// shows a filtered list built from contactsList.
				String value = searchEdit.getText().toString().trim();
				if (CommonUtils.isNotEmpty(value)) {
					getcontactsList=AddressFilter.filterAddressList(value, contactsList);
					adapt.updateList(getcontactsList);
				} else {
					adapt.updateList(contactsList);
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onDestroy() {
		// Empties both lists so their entries can be released along with the activity.
		contactsList.clear();
		getcontactsList.clear();
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.profole_return){
			finish();
		} else if(id == R.id.profile_ok){
			if(adapt!=null){
				// The numbers are joined with a trailing separator, for example {"111","222"}
				// gives "111;222;". Their order follows the adapter's Set.
				StringBuffer numbers = new StringBuffer();
				Set<String> selecteds = adapt.getSelectedPhones();
				if(selecteds.size()>0){
					for (String phoneNum : selecteds) {
						numbers.append(phoneNum).append(";");
					}
					sendSms(numbers.toString());
				}else{
					toast(this, RootApplication.getRootApplication().getResources().getString(R.string.fragment_select_contant));
				}
			}
		}
	}
	/**
	 * 通过短信发送
	 * @param toNumber
	 */
	private void sendSms(String toNumber) {
		try {
			String message = this.getIntent().getStringExtra(SMS_BODY) ;
			// A missing SMS_BODY extra becomes an empty message body rather than null.
			message = message == null ? "" : message ;
			Uri smsToUri = Uri.parse("smsto:");
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
			// setType clears the smsto: data given to the constructor, so the intent resolves by
			// this MIME type and the recipients travel only in the "address" extra.
			intent.setType("vnd.android-dir/mms-sms");
			intent.putExtra(Intent.EXTRA_SUBJECT,RootApplication.getRootApplication().getResources().getString(R.string.fragment_report_share));
			// 多人{数字数数量; 分割}
			intent.putExtra("address", toNumber);
			intent.putExtra("sms_body", message);
			// FLAG_ACTIVITY_NEW_TASK starts the messaging app in its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(intent);
		} catch (Exception e) {
			// Any exception here, for example no app handling the intent, is shown as an error
			// toast instead of propagating.
			toast(this, RootApplication.getRootApplication().getResources().getString(R.string.phone_error_info));
		}
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Hosts a search box above one RefreshFragment and feeds it the typed text through a
 * DebounceWatcher. onCreate sets up views and listeners, then adds the fragment class the subclass
 * names, with the intent extras as its arguments. Each text change queues the text and time on the
 * watcher. Its update message reaches SearchHandler, which calls onRefresh on the first fragment
 * with the box's current text. Gaining focus, pausing and finishing stop the watcher, while
 * typing, losing focus or an editor send/done/enter start it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.event.InitiativeSearchKeyRootEvent;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import java.util.List;

import unnamed.DebounceWatcher;
import unnamed.KeyboardUtils;

public abstract class SearchControlActivity extends FinanceSecretFragmentActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * 搜索编辑框
	 */
	protected EditText searchEdit;
	/**
	 * 取消
	 */
	protected TextView cancelEdit;
	/**
	 * 清空
	 */
	protected ImageView del;
	/**
	 * 返回
	 */
	protected View profole_return;

	protected TextView tvTitle;
	
	/**
	 * Created in init and recreated in onTextChanged if null. The other uses check for null first.
	 */
	DebounceWatcher searcherController;

	/**
	 * Final, so subclasses cannot change the setup order. They customise through
	 * initReplaceFragment and setSearchHintText instead.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_search_main);
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		cancelEdit = (TextView) findViewById(R.id.cancelEdit);
		del = (ImageView) findViewById(R.id.del);
		tvTitle = (TextView) findViewById(R.id.title);
		profole_return = findViewById(R.id.profole_return);
		init();
		Class<? extends RefreshFragment> replaceFragment = initReplaceFragment();
		String name = replaceFragment == null ? null : replaceFragment.getCanonicalName();
		// Using the canonical name as the tag reuses a fragment the manager restored after
		// recreation instead of adding a second copy. Only a newly made fragment gets the intent
		// extras as arguments.
		Fragment f = getSupportFragmentManager().findFragmentByTag(name);
		if (f == null && name != null) {
			f = Fragment.instantiate(this, name);
			f.setArguments(getIntent().getExtras());
		}
		// If initReplaceFragment returns null, searchContent stays empty.
		if (f != null && name != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.searchContent, f, name).commit();
		}
	}

	protected abstract Class<? extends RefreshFragment> initReplaceFragment();

	private void init() {
		searchEdit.addTextChangedListener(this);
		searchEdit.setOnFocusChangeListener(this);
		
		// The handler is bound to the looper of the thread running onCreate, the UI thread, so
		// onRefresh runs there.
		searcherController = new DebounceWatcher(new SearchHandler(this,Looper.myLooper()));
		
		cancelEdit.setOnClickListener(this);
		del.setOnClickListener(this);
		setSearchHintText(searchEdit);
		if (tvTitle != null) {
			tvTitle.setText("");
			profole_return.setOnClickListener(this);
		}
		
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// Send, Done or an Enter key-down starts the watcher. Returning false lets the
				// editor still perform its default action.
				if (actionId == EditorInfo.IME_ACTION_SEND ||  
			            actionId == EditorInfo.IME_ACTION_DONE ||  
			            event != null &&  
			            KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&  
			            KeyEvent.ACTION_DOWN == event.getAction()) {  
					
					if (searcherController != null) {
						searcherController.start();
					}
				}
				return false;
			}
		});
	}

	protected void setSearchHintText(TextView editText) {
	}
	
	@Override
	public void finish() {
		if (searcherController != null) {
			searcherController.stop();
		}
		super.finish();
		overridePendingTransition(R.anim.sdk_delete_dialog_alpha, R.anim.sdk_delete_dialog_alpha_exit);
	}
	
	/**
	 * Both ids are replaced by 0, so the animations named in finish are never played.
	 */
	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(0, 0);
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (searcherController == null) {
			searcherController = new DebounceWatcher(new SearchHandler(SearchControlActivity.this,Looper.myLooper()));
		}
		// Typing restarts a watcher that focus or pause stopped.
		if (!searcherController.running) {
			searcherController.start();
		}
		Long current = System.currentTimeMillis();
		// The full box text is queued with the current time. handleMessage later re-reads the box
		// rather than using this key.
		String key = "" + searchEdit.getText();
		searcherController.setPending(key, current);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Shows the clear button only while the box has text. INVISIBLE keeps its space in the
		// layout.
		if (("" + searchEdit.getText()).length() != 0) {
			del.setVisibility(View.VISIBLE);
		} else {
			del.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onFocusChange(View v, boolean b) {
		if (searcherController == null)
			return;
		// Gaining focus stops the watcher and losing focus restarts it.
		if (b) {
			searcherController.stop();
		} else {
			if (!searcherController.running) {
				searcherController.start();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Cancel hides the keyboard, ignoring any failure, then lets the first fragment decide
		// through onCancel whether the activity closes.
		if (id == R.id.cancelEdit) {
			try {
				if (searchEdit != null) {
					KeyboardUtils.hideKeyboardForView(searchEdit, rootActivity);
				}
			} catch (Throwable e) {
			}
			synchronized (this) {
				List<Fragment> fragmentsList = getSupportFragmentManager().getFragments();
				if (fragmentsList != null && fragmentsList.size() >= 1) {
					Fragment fragment = fragmentsList.get(0);
					if (fragment instanceof RefreshListener) {
						RefreshListener refreshListener = (RefreshListener) fragment;
						if (refreshListener != null) {
							if (refreshListener.onCancel()) {
								finish();
							}
						}
					}
				}
			}
			
		} else if (id == R.id.profole_return) {
			finish();
		} else if (id == R.id.del) {
			if (searchEdit != null) {
				// Clearing the text fires onTextChanged, so an empty search is queued as well.
				searchEdit.setText("");
			}
		}
	}

	public EditText getSearchEdit() {
		return searchEdit;
	}

	public void setSearchEdit(EditText searchEdit) {
		this.searchEdit = searchEdit;
	}

	public TextView getCancelEdit() {
		return cancelEdit;
	}

	public void setCancelEdit(TextView cancelEdit) {
		this.cancelEdit = cancelEdit;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			searchEdit.setFocusable(true);
			searchEdit.setFocusableInTouchMode(true);
		} catch (Exception e) {
		}
	}

	@Override
	public final void onPause() {
		try {
			searchEdit.setFocusable(false);
		} catch (Exception e) {
		}
		// The watcher is stopped before super.onPause. The next text change, focus loss or editor
		// action restarts it.
		if (searcherController != null) {
			searcherController.stop();
		}
		super.onPause();
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		if (event instanceof InitiativeSearchKeyRootEvent) {
			// setText fires onTextChanged, so the event's key is searched like typed text. The
			// cursor then moves to the end of the key.
			searchEdit.setText(((InitiativeSearchKeyRootEvent) event).searchKey);
			if (((InitiativeSearchKeyRootEvent) event).searchKey != null) {
				int keyLength = ((InitiativeSearchKeyRootEvent) event).searchKey.length();
				if (keyLength < 0) {
					keyLength = 0;
				}
				searchEdit.setSelection(keyLength);
			}
		}
	}

	/**
	 * Contract between the host and its first fragment: onRefresh receives the box text, and
	 * onCancel returns whether Cancel may close the activity.
	 */
	public interface RefreshListener {

		/**
		 * 是否移除类
		 */
		public boolean onCancel();

		/**
		 * 当编辑框有变化的回调
		 */
		public void onRefresh(String key);

	}

	static class SearchHandler extends Handler {
		final SearchControlActivity activity;

		public SearchHandler(SearchControlActivity activity) {
			this.activity = activity;
		}

		public SearchHandler(SearchControlActivity activity, Looper looper) {
			super(looper);
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only updateMessage drives a search; stopMessage just logs.
			if (msg.what == DebounceWatcher.updateMessage) {
				synchronized (this) {
					List<Fragment> fragmentsList = activity.getSupportFragmentManager().getFragments();
					if (fragmentsList != null && fragmentsList.size() >= 1) {
						Fragment f = fragmentsList.get(0);
						if (f instanceof RefreshListener) {
							RefreshListener r = (RefreshListener) f;
							if (r != null) {
								r.onRefresh("" + activity.searchEdit.getText());
							}
						}
					}
				}
			} else if (msg.what == DebounceWatcher.stopMessage) {
				System.out.println("msg.what==SearcherController.ToDoCancel");
			}
		}
	}
}

/*
 * Abstract search screen that inflates a fixed layout, wires its edit box, clear, cancel and back
 * controls, and hosts one fragment, chosen by the subclass, in R.id.searchContent. Each text
 * change records the whole current query with a DebounceWatcher. That watcher was built around a
 * SearchHandler, which passes the text to the hosted fragment's onRefresh. The watcher is started
 * on a text change or on focus gain, and stopped on focus loss, in onPause and in finish. Cancel
 * and back ask the first hosted fragment, as a RefreshListener, whether the screen may close.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

import unnamed.DebounceWatcher;
import unnamed.KeyboardUtils;

/* 
 * 搜索布局控制类
 */
public abstract class SearchLocationActivity extends FinanceSecretFragmentActivity
    implements TextWatcher, OnClickListener, OnFocusChangeListener
{
    protected LinearLayout profole_return;
    
    protected EditText searchEdit;
    
    protected TextView cancelEdit;
    
    protected ImageView edit_del;
    
    protected TextView title;
    
    Button locationSearchButton;
    
    /**
     * Created in init and recreated in onTextChanged if null; its running flag decides whether
     * start must be called.
     */
    private DebounceWatcher searcherController;
    
    /**
     * Final, so subclasses customise only through initReplaceFragment and the text hooks; init
     * must run after the findViewById calls because it attaches listeners to those views.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_citylocation);
        profole_return = (LinearLayout)findViewById(R.id.profole_return);
        searchEdit = (EditText)findViewById(R.id.searchEdit);
        cancelEdit = (TextView)findViewById(R.id.cancelEdit);
        edit_del = (ImageView)findViewById(R.id.edit_del);
        edit_del.setOnClickListener(this);
        locationSearchButton = (Button)findViewById(R.id.locationSearchButton);
        title = (TextView)findViewById(R.id.title);
        init();
        Class< ? extends RefreshFragment> replaceFragment = initReplaceFragment();
        // The class's canonical name serves both as the class to instantiate and as the fragment
        // tag; a null class leaves the content area empty and makes no transaction.
        String name = replaceFragment == null ? null : replaceFragment.getCanonicalName();
        Fragment f = name == null ? null : getSupportFragmentManager().findFragmentByTag(name);
        // 由于了fragement 重复添加问题,需要使用如下技术,即使用tag查找fragmentt是否存在,如果存在,直接使用,如果不存在,创建一个,其实也是创建缓存模式
        if (f == null && name != null)
        {
            f = Fragment.instantiate(this, name);
            // The new fragment receives the activity's intent extras as its arguments, so options
            // for it travel in the intent that starts this screen.
            f.setArguments(getIntent().getExtras());
        }
        if (f != null && name != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.searchContent, f, name).commit();
    }
    
    /**
     * 需要被替换上去的fragment
     */
    protected abstract Class< ? extends RefreshFragment> initReplaceFragment();
    
    private void init()
    {
        profole_return.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnFocusChangeListener(this);
        // Bound to the looper of the thread running onCreate, so handleMessage touches views on
        // that thread.
        searcherController = new DebounceWatcher(new SearchHandler(this, Looper.myLooper()));
        
        cancelEdit.setOnClickListener(this);
        setSearchHintText(searchEdit);
        setSearchTitleText(title);
        seLocationSearchButtonText(locationSearchButton);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Any exception while focusing or showing the keyboard is swallowed, so onResume does not
        // fail because of it.
        try
        {
            searchEdit.setFocusable(true);
            if (searchEdit != null)
                KeyboardUtils.showKeyboard(searchEdit, this.rootActivity);
            searchEdit.findFocus();
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * This and the next two are empty hooks, called once from init, for subclasses to set the
     * title, button and hint texts.
     */
    protected void setSearchTitleText(TextView title)
    {
    }
    
    protected void seLocationSearchButtonText(Button locationSearchButton)
    {
    }
    
    protected void setSearchHintText(TextView searchEdit)
    {
    }
    
    /**
     * 停止搜索控制后关闭页面
     */
    @Override
    public void finish()
    {
        if (searcherController != null)
            searcherController.stop();
        super.finish();
        // Because overridePendingTransition is overridden below, these animation ids are replaced
        // by 0 and no transition plays.
        overridePendingTransition(R.anim.sdk_delete_dialog_alpha, R.anim.sdk_delete_dialog_alpha_exit);
    }
    
    // 始终不使用切换动画
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim)
    {
        super.overridePendingTransition(0, 0);
    }
    
    /**
     * Returns false only for null or ""; a string of spaces such as " " counts as available.
     */
    public static boolean isAvailable(String data)
    {
        if (data == null || data.equals(""))
            return false;
        else
            return true;
    }
    
    /**
     * 当输入框的搜索值变化之后，需要重新取服务端的数据
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Recreated if null, so every change has a watcher to record into.
        if (searcherController == null)
        {
            searcherController = new DebounceWatcher(new SearchHandler(this, Looper.myLooper()));
        }
        if (!searcherController.running)
        {
            searcherController.start();
        }
        Long now = System.currentTimeMillis();
        // The whole text of searchEdit is passed, not just the changed range in s, together with
        // the current time in milliseconds.
        String query = "" + searchEdit.getText();
        searcherController.setPending(query, now);
    }
    
    @Override
    public void afterTextChanged(Editable s)
    {
        // The clear icon shows only while the box holds text; INVISIBLE keeps its layout space.
        if (isAvailable("" + searchEdit.getText()))
            edit_del.setVisibility(View.VISIBLE);
        else
            edit_del.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Gaining focus starts the watcher if it is not running; losing focus stops it.
        if (searcherController != null)
        {
            if (hasFocus)
            {
                if (!searcherController.running)
                {
                    searcherController.start();
                }
            }
            else
            {
                searcherController.stop();
            }
        }
    }
    
    @Override
    public final void onClick(View v)
    {
        int id = v.getId();
        // Cancel and back share one path. The keyboard is hidden first, with any failure ignored.
        // The screen then closes only if the first hosted fragment is a RefreshListener whose
        // onCancel returns true; otherwise it stays open.
        if (id == R.id.cancelEdit || id == R.id.profole_return)
        {
            try
            {
                if (searchEdit != null)
                    KeyboardUtils.hideKeyboardForView(searchEdit, rootActivity);
            }
            catch (Throwable t)
            {
                
            }
            synchronized (this)
            {
                final List<Fragment> framents = getSupportFragmentManager().getFragments();
                if (framents != null && framents.size() >= 1)
                {
                    Fragment obj = framents.get(0);
                    if (obj instanceof SearchControlActivity.RefreshListener)
                    {
                        SearchControlActivity.RefreshListener rl = (SearchControlActivity.RefreshListener)obj;
                        if (rl != null)
                        {
                            if (rl.onCancel())
                            {
                                finish();
                            }
                        }
                    }
                }
            }
        }
        else if (id == R.id.edit_del)
        {
            // Setting "" fires onTextChanged, so an empty query is also recorded with the watcher.
            searchEdit.setText("");
            edit_del.setVisibility(View.INVISIBLE);
        }
    }
    
    public EditText getSearchEdit()
    {
        return searchEdit;
    }
    
    public void setSearchEdit(EditText searchEdit)
    {
        this.searchEdit = searchEdit;
    }
    
    public TextView getCancelEdit()
    {
        return cancelEdit;
    }
    
    public void setCancelEdit(TextView cancelEdit)
    {
        this.cancelEdit = cancelEdit;
    }
    
    /**
     * Final, so the watcher is always stopped before the activity pauses.
     */
    @Override
    public final void onPause()
    {
        if (searcherController != null)
            searcherController.stop();
        super.onPause();
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        
    }
}

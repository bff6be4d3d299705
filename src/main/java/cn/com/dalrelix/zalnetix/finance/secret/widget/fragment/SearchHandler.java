/*
 * Receives the messages a DebounceWatcher posts on the search screen. On an update message it
 * takes the first fragment in the activity's support fragment manager and, if that fragment is a
 * SearchControlActivity.RefreshListener, calls its onRefresh with the current text of searchEdit.
 * A stop message only prints a line.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.util.List;

import unnamed.DebounceWatcher;

/* 
 * 搜索处理类
 */
class SearchHandler extends Handler
{
    final SearchLocationActivity activity;
    
    public SearchHandler(SearchLocationActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    /**
     * SearchLocationActivity uses this constructor with Looper.myLooper(), so messages are handled
     * on the thread that created the handler.
     */
    public SearchHandler(SearchLocationActivity activity, Looper looper)
    {
        super(looper);
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (msg.what == DebounceWatcher.updateMessage)
        {
            synchronized (this)
            {
                final List<Fragment> framents = (activity.getSupportFragmentManager().getFragments());
                // Only the fragment at index 0 is checked, and a null or empty fragment list skips
                // the refresh.
                if (framents != null && framents.size() >= 1)
                {
                    Fragment obj = framents.get(0);
                    if (obj instanceof SearchControlActivity.RefreshListener)
                    {
                        SearchControlActivity.RefreshListener rl = (SearchControlActivity.RefreshListener)obj;
                        if (rl != null)
                            rl.onRefresh("" + activity.searchEdit.getText());
                    }
                }
            }
        }
        else if (msg.what == DebounceWatcher.stopMessage)
        {
            System.out.println("msg.what==SearcherController.ToDoCancel");
        }
    }
}

/*
 * Base for input fragments that report each text or focus change, with the current time and the
 * subclass's hasInputChanged result, to a TimeoutWatchdog. The watchdog is built in onViewCreated
 * with a FinanceControlHandler bound to this fragment and the calling thread's Looper. It is
 * started on the first reported change and stopped in onPause and onDetach. Subclasses supply
 * hasInputChanged and updateChart.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;

import unnamed.FinanceControlHandler;
import unnamed.TimeoutWatchdog;

/**
 * Reports input and focus changes, with the time of the change, to a watchdog controller.
 */
public abstract class FinaceControlFragment extends FinanceSecretFragment implements TextWatcher,
        android.view.View.OnFocusChangeListener {

   /**
    * Null before onViewCreated; both listeners create it on demand if a change arrives first.
    */
   private TimeoutWatchdog controller;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCanceled();
    }

    private void isCanceled() {
        controller = new TimeoutWatchdog(new FinanceControlHandler(this, Looper.myLooper()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    public void onDetach() { 
        if(controller!=null){
            // Stopped before the base detach so the watchdog does not outlive the fragment's
            // attachment.
            controller.stop();
        }
        super. onDetach();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(controller==null){
            controller = new TimeoutWatchdog(new FinanceControlHandler(this, Looper.myLooper()));
        }
        
        // The watchdog is started only when it is not running, so repeated changes do not restart
        // it.
        if (!controller.running) { // 此处是监控线程的开关
            controller.start();
        }

        // The timestamp is taken before asking the subclass whether the input changed.
        Long lastUpdate = System.currentTimeMillis();
        boolean hasChanged = hasInputChanged();
        controller.setState(hasChanged,lastUpdate);

    }

    public abstract boolean hasInputChanged(); // 用户来告诉我们输入是否发生改变

    public abstract void updateChart();

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if(controller==null){
            controller = new TimeoutWatchdog(new FinanceControlHandler(this, Looper.myLooper()));
        }
        
        // This repeats the onTextChanged steps, so focus moves count as changes too.
        if (!controller.running) { // 此处是监控线程的开关
            controller.start();
        }

        Long lastUpdate = System.currentTimeMillis();
        boolean hasChanged = hasInputChanged();
        controller.setState(hasChanged,lastUpdate);

    }

    @Override
    public final void onPause() {
        if(controller!=null){
            controller.stop();
        }
        super.onPause();
    }
}

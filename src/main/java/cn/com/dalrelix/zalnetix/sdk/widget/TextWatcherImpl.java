/*
 * Debounces text edits: afterTextChanged records the text, cancels any pending delayed message
 * and, for non-empty text, schedules one a second later, which ScheduleHandler turns into onReady.
 * Subclasses override onReady to react once typing pauses.
 */
package cn.com.dalrelix.zalnetix.sdk.widget;

import android.support.annotation.CallSuper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class TextWatcherImpl implements TextWatcher {

    protected String mBeforeText;
    protected String mAfterText;
    private final int excuteCode = 10086;
    private ScheduleHandler mHandler;

    public TextWatcherImpl() {
        mHandler = new ScheduleHandler(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mBeforeText = s.toString();
    }


    @Override
    @CallSuper
    public void afterTextChanged(Editable s) {
        mAfterText = s.toString();
        if (mHandler.hasMessages(excuteCode)) {
            // 取消尚未执行的延迟回调，重新计时
            mHandler.removeMessages(excuteCode);
        }
        // Empty text schedules nothing, so clearing the field leaves the earlier, already
        // cancelled callback unsent.
        if (!TextUtils.isEmpty(mAfterText))
            mHandler.sendEmptyMessageDelayed(excuteCode, 1000);
    }

    /**
     * 文本停止变化1秒后回调（文本非空时）
     */
    public void onReady() {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}

/*
 * Shows a horizontal progress bar whose width follows a 0 to 100 value, and once full it turns the
 * whole view into a button that asks the listener for a new batch. Its child views are found in
 * onFinishInflate, which the framework calls only when this view is inflated from XML, so
 * setProgress depends on that having happened. Each setProgress call resizes the bar, toggles the
 * click handler and the label, and reports completion at 100.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

public class RadarActionFragmentView extends FrameLayout implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;

    View progressBar;
    TextView replace;
    /**
     * Full bar width in pixels, read from a dimension resource in init.
     */
    float maxValue = 0;
    int progress = 0;

    ChangeDatasListener changeDatasListener;

    public interface ChangeDatasListener {
        /**
         * 点击换一批
         */
        void changeDatas();

        /**
         * 进度完成
         */
        void progressComplete();
    }

    public RadarActionFragmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RadarActionFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadarActionFragmentView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        maxValue = getResources().getDimension(R.dimen.interval_dpsize_392);
    }

    @Override
    protected void onFinishInflate() {
        inflater.inflate(R.layout.fragment_radar_action, this);

        progressBar = findViewById(R.id.progressBar);
        replace = findViewById(R.id.replace);
    }

    public void setProgress(int progress) {
        // Values above 100 are dropped without any change; 100 itself is accepted.
        if (progress > 100) {
            return;
        }
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        doShowLoacation(progress);

        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        // Scales progress to pixels and truncates. For example, with maxValue 800 px, progress 25
        // gives 25 / 100 × 800 = 200.
        layoutParams.width = Float.valueOf(((float)Integer.valueOf(progress))/100 * maxValue).intValue();
        progressBar.setLayoutParams(layoutParams);

        if (changeDatasListener != null){
            // Fires on every call with 100, so repeated calls report completion again each time.
            if (progress == 100) {
                changeDatasListener.progressComplete();
            }
        }
        this.progress = progress;
    }

    private void doShowLoacation(int progress){
        // Only a full bar is clickable. Any other value removes the click listener, so taps do
        // nothing while loading.
        if (progress == 100){
            setOnClickListener(this);
            replace.setVisibility(VISIBLE);
        }else {
            setOnClickListener(null);
            replace.setVisibility(INVISIBLE);
        }
    }



    public ChangeDatasListener getChangeDatasListener() {
        return changeDatasListener;
    }

    public void setChangeDatasListener(ChangeDatasListener changeDatasListener) {
        this.changeDatasListener = changeDatasListener;
    }

    public int getProgress(){
        return this.progress;
    }

    @Override
    public void onClick(View view) {
        if (changeDatasListener != null){
            changeDatasListener.changeDatas();
        }
    }
}

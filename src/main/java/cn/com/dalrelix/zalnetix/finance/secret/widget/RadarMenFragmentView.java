/*
 * Wraps a round avatar image and a name label in one frame and hands both out through getters for
 * callers to fill.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

public class RadarMenFragmentView extends FrameLayout {

    private Context context;
    private LayoutInflater inflater;

    CircleImageView avatar;
    TextView name;
    public RadarMenFragmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RadarMenFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadarMenFragmentView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }



    @Override
    protected void onFinishInflate() {
        // Inflates its layout into itself here. The avatar and name getters return null until this
        // view has been inflated from XML and this method has run.
        inflater.inflate(R.layout.fragment_radar_men, this);

        avatar = findViewById(R.id.avatar);
        name = findViewById(R.id.name);
    }

    public CircleImageView getAvatar() {
        return avatar;
    }

    public TextView getName() {
        return name;
    }
}

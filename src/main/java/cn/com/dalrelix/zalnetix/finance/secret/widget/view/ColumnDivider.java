/*
 * Builds a titled row header by inflating a row layout straight into this FrameLayout and styling
 * it from XML attributes: a title, a colored indicator left of the title, an optional icon right
 * of the title and an optional trailing arrow. The constructors read the attributes and pass them
 * to init, which finds the child views and applies the values. Clicks on the row or either icon go
 * to onClick, which passes the clicked view's id to the registered listener.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

public class ColumnDivider extends FrameLayout implements View.OnClickListener {
    private TextView tvTitle;
    private OnViewClickListener onViewClickListener;


    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public ColumnDivider(@NonNull Context context) {
        this(context, null);
    }

    public ColumnDivider(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ColumnDivider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Missing attributes fall back to the defaults below: the title-side icon is hidden, the
        // arrow is shown, and the indicator and background get fixed colors.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColumnDivider);
        boolean showRightOfTitleIcon = typedArray.getBoolean(R.styleable.ColumnDivider_ColumnDivider_showRightOfTitleIcon, false);
        boolean showArrowRight = typedArray.getBoolean(R.styleable.ColumnDivider_ColumnDivider_showArrowRight, true);
        int indicatorColor = typedArray.getColor(R.styleable.ColumnDivider_ColumnDivider_indicatorColor, Color.parseColor("#1e5bca"));
        int backgroundColor = typedArray.getColor(R.styleable.ColumnDivider_ColumnDivider_backgroundColor, Color.parseColor("#efefef"));

        String title = typedArray.getString(R.styleable.ColumnDivider_ColumnDivider_title);
        Drawable arrowRightIconDrawable = typedArray.getDrawable(R.styleable.ColumnDivider_ColumnDivider_arrowRightIcon);
        Drawable rightOfTitleIcon = typedArray.getDrawable(R.styleable.ColumnDivider_ColumnDivider_rightOfTitleIcon);

        init(title, showRightOfTitleIcon, rightOfTitleIcon, showArrowRight, arrowRightIconDrawable, indicatorColor, backgroundColor);
    }

    private void init(String title, boolean showRightOfTitleIcon, Drawable rightOfTitleIcon, boolean showArrowRight, Drawable arrowRightIconDrawable, int indicatorColor, int backgroundColor) {
        // Because this view is passed as the parent, the layout is attached to it and the returned
        // root is this ColumnDivider itself, so the background and click listener set on root
        // below apply to the whole divider.
        View root = inflate(getContext(), R.layout.include_row_divitor, this);
        View vIndicatorLeftOfTitle = root.findViewById(R.id.vIndicatorLeft);
        tvTitle = root.findViewById(R.id.vTitle);
        ImageView vIndicatorRightOfTitle = root.findViewById(R.id.vIndicatorRightOfTitle);
        ImageView vArrowRight = root.findViewById(R.id.vArrowRight);


        // A null or empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(title) && tvTitle != null) {
            tvTitle.setText(title);
        }
        vIndicatorLeftOfTitle.setBackgroundColor(indicatorColor);
        root.setBackgroundColor(backgroundColor);

        if (showRightOfTitleIcon) {
            vIndicatorRightOfTitle.setVisibility(VISIBLE);
            // Without a drawable attribute, the icon keeps the image the layout gives it.
            if (rightOfTitleIcon != null) {
                vIndicatorRightOfTitle.setImageDrawable(rightOfTitleIcon);
            }
        } else {
            vIndicatorRightOfTitle.setVisibility(GONE);
        }

        if (showArrowRight) {
            vArrowRight.setVisibility(VISIBLE);
            if (arrowRightIconDrawable != null) {
                vArrowRight.setImageDrawable(arrowRightIconDrawable);
            }
        } else {
            vArrowRight.setVisibility(GONE);
        }

        // A click on the row body reports this divider's own id, while the two icons report
        // R.id.vIndicatorRightOfTitle and R.id.vArrowRight, so a listener can tell the three
        // apart.
        root.setOnClickListener(this);
        vIndicatorRightOfTitle.setOnClickListener(this);
        vArrowRight.setOnClickListener(this);
    }

    /**
     * An empty or null value is ignored, so this cannot clear the title.
     */
    public void initTitle(String title) {
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setOnViewClickListener is called are dropped.
        if (onViewClickListener == null) return;
        onViewClickListener.onClicked(v.getId());
    }

    /**
     * Overrides the showArrowRight attribute after construction; the arrow is looked up by id on
     * each call.
     */
    public void showMore(boolean show) {
        final View vArrowRight = findViewById(R.id.vArrowRight);
        if (show) {
            vArrowRight.setVisibility(VISIBLE);
        } else {
            vArrowRight.setVisibility(GONE);
        }
    }

    public interface OnViewClickListener {
        void onClicked(int id);
    }
}

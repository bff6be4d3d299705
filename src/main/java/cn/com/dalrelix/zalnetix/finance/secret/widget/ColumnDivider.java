/*
 * A clickable header row that reads its look from XML attributes (the title, the indicator and
 * background colours, and two optional icons with visibility flags, each with a default). It then
 * inflates the row layout into itself and applies those values. Clicks on the row, on the icon
 * beside the title or on the right arrow all go through onClick, which passes the clicked view's
 * id to one OnViewClickListener if one is set. showArrowRight and initTitle change the inflated
 * row afterwards.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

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

    /**
     * Kept so initTitle can change the title after inflation; it is null if the layout has no view
     * with the title id.
     */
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
        // defStyleAttr goes only to the superclass; these attributes come from attrs alone, with
        // the fallback given in each getter below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColumnDivider);

        boolean isShowRightOfTitleIcon = ta.getBoolean(R.styleable.ColumnDivider_ColumnDivider_showRightOfTitleIcon, false);
        // The arrow defaults to visible and the icon beside the title defaults to hidden.
        boolean isShowArrowRight = ta.getBoolean(R.styleable.ColumnDivider_ColumnDivider_showArrowRight, true);
        int indicatorLeftColor = ta.getColor(R.styleable.ColumnDivider_ColumnDivider_indicatorColor, Color.parseColor("#1e5bca"));
        int backgroundColor = ta.getColor(R.styleable.ColumnDivider_ColumnDivider_backgroundColor, Color.parseColor("#ffffff"));
        String title = ta.getString(R.styleable.ColumnDivider_ColumnDivider_title);
        Drawable imageRightOfTitleDrawable = ta.getDrawable(R.styleable.ColumnDivider_ColumnDivider_rightOfTitleIcon);
        Drawable imageArrowRightDrawable = ta.getDrawable(R.styleable.ColumnDivider_ColumnDivider_arrowRightIcon);

        init(title, isShowRightOfTitleIcon, imageRightOfTitleDrawable, isShowArrowRight, imageArrowRightDrawable, indicatorLeftColor, backgroundColor);

    }

    private void init(String title, boolean isShowRightOfTitleIcon, Drawable imageRightOfTitleDrawable, boolean isShowArrowRight, Drawable imageArrowRightDrawable, int indicatorLeftColor, int backgroundColor) {
        // Inflating with this as root attaches the layout to this FrameLayout and returns this, so
        // vgRow is the divider itself and the background colour and click listener below apply to
        // the whole widget.
        View vgRow = inflate(getContext(), R.layout.include_row_divitor, this);

        View vIndicatorLeft = vgRow.findViewById(R.id.vIndicatorLeft);
        tvTitle = (TextView) vgRow.findViewById(R.id.vTitle);
        ImageView vIndicatorRightOfTitle = (ImageView) vgRow.findViewById(R.id.vIndicatorRightOfTitle);
        ImageView vArrowRight = (ImageView) vgRow.findViewById(R.id.vArrowRight);

        // A null or empty title keeps whatever text the layout defines.
        if(!TextUtils.isEmpty(title) && null != tvTitle){
            tvTitle.setText(title);
        }

        vIndicatorLeft.setBackgroundColor(indicatorLeftColor);
        vgRow.setBackgroundColor(backgroundColor);

        // When the icon is shown but no drawable is given, it keeps the layout's own image; when
        // hidden, GONE takes it out of layout entirely.
        if (isShowRightOfTitleIcon) {
            vIndicatorRightOfTitle.setVisibility(View.VISIBLE);
            if (null != imageRightOfTitleDrawable) {
                vIndicatorRightOfTitle.setImageDrawable(imageRightOfTitleDrawable);
            }
        } else {
            vIndicatorRightOfTitle.setVisibility(View.GONE);
        }

        if (isShowArrowRight) {
            vArrowRight.setVisibility(View.VISIBLE);
            if (null != imageArrowRightDrawable) {
                vArrowRight.setImageDrawable(imageArrowRightDrawable);
            }
        } else {
            vArrowRight.setVisibility(View.GONE);
        }

        // All three views share one listener, so onClick tells them apart only by view id; the
        // row's id is this widget's own id.
        vgRow.setOnClickListener(this);
        vIndicatorRightOfTitle.setOnClickListener(this);
        vArrowRight.setOnClickListener(this);

    }


    public void showArrowRight(boolean b) {
        // Looks the arrow up by id on each call instead of keeping a field, and returns quietly if
        // the layout has none.
        View vArrowRight = findViewById(R.id.vArrowRight);
        if(null == vArrowRight){
            return;
        }

        if(b){
            vArrowRight.setVisibility(View.VISIBLE);
        }else {
            vArrowRight.setVisibility(View.GONE);
        }
    }

    public void initTitle(String title){
        // Like the constructor, this ignores null or empty titles, so it cannot clear the text.
        if(null != tvTitle && !TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is dropped; the listener receives only the clicked view's
        // id, such as R.id.vArrowRight.
        if (null == onViewClickListener) {
            return;
        }
        onViewClickListener.onClicked(v.getId());
    }

    /**
     * Callback for any of the three clickable parts, told apart by view id.
     */
    public interface OnViewClickListener {
        void onClicked(int viewId);
    }
}

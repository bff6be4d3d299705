// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a plain map view. Its children keep the SDK's order,
// which callers rely on: 0 the map surface (markers drawn around the centre), 1 the logo, 2 the zoom controls, 3 the scale.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
    final View surface;
    private final BaiduMap map;
    private final TextView scale;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, BaiduMapOptions options) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        surface = new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(Color.rgb(0xEE, 0xEB, 0xE3));
                double pixelsPerDegree = 256 * Math.pow(2, map.status.zoom) / 360;
                paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                for (MarkerOptions marker : map.markers) {
                    if (marker.position != null) {
                        float x = (float) (getWidth() / 2 + (marker.position.longitude - map.status.target.longitude) * pixelsPerDegree);
                        float y = (float) (getHeight() / 2 - (marker.position.latitude - map.status.target.latitude) * pixelsPerDegree);
                        canvas.drawCircle(x, y, 12, paint);
                    }
                }
            }
        };
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView logo = new ImageView(context);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        addView(new ZoomControls(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        scale = new TextView(context);
        addView(scale, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scale.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}

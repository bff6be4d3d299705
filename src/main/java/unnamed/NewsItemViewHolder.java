/*
 * Binds a news item to a home-feed row: title, time, category, a shortened read count and an
 * image, with the image hidden for one category. initViews looks the views up once per holder, and
 * bindNews fills them on each bind.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.RoundedImageView;

import java.text.DecimalFormat;

public class NewsItemViewHolder extends BaseViewHolder {
    final HomeNewsAdapter newsAdapter;
    private TextView titleView;
    private TextView timeView;
    private TextView typeView;
    private TextView readCountView;
    private RoundedImageView imageView;

    @Override
    protected void bindData(Object item, int position) {
        // Items arrive untyped from BaseViewHolder and must be NewsBean instances.
        bindNews((HomePersonEntity_UI2.NewsBean) item, position);
    }

    public NewsItemViewHolder(HomeNewsAdapter adapter, View convertView) {
        super(adapter, convertView);
        this.newsAdapter = adapter;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        typeView = (TextView) itemView.findViewById(R.id.tvType);
        readCountView = (TextView) itemView.findViewById(R.id.tvReadCount);
        imageView = (RoundedImageView) itemView.findViewById(R.id.iv);
    }

    protected void bindNews(HomePersonEntity_UI2.NewsBean item, int position) {
        Log.e("onBind()", "onBind() called with: item = [" + item + "], position = [" + position + "]");
        if (TextUtils.equals(item.getCategory(), "理财说")) {
            // INVISIBLE rather than GONE keeps the image's space in the row.
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        // 标题
        titleView.setText(item.getTitle());
        // 时间
        timeView.setText(item.getCreateTime());
        // 标签
        typeView.setText(item.getCategory());
        // 浏览量
        String readCountTxt = item.getReadCountTxt();
        // A count that fails to parse leaves readCount at 0, so the raw text is shown as it is.
        float readCount = 0;
        try {
            readCount = Integer.parseInt(readCountTxt);
        } catch (NumberFormatException e) {
        }
        String readCountAny;
        // Counts below 1000 show as given; larger ones are divided by 1000 and shown to one
        // decimal, so "1500" becomes "1.5k" and "23000" becomes "23.0k".
        if (readCount < 1000) {
            readCountAny = readCountTxt;
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            String p = decimalFormat.format(readCount / 1000);//format 返回的是字符串
            readCountAny = p + "k";
        }
        readCountView.setText("阅读量 " + readCountAny);
        // 图片
        String imageUrl = item.getImageUrl();
        // An empty or missing URL falls back to a default image, which also replaces whatever a
        // recycled row showed.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageDisplayUtils.displayImage2(imageUrl, imageView);
        } else {
            imageView.setImageResource(R.drawable.ease_default_image);
        }
    }
}

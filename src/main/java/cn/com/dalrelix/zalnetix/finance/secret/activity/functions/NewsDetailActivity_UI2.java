package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.os.Bundle;

import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;

/**
 * 资讯详情: the news item (under NewsDetailActivity_NESSARY_PARAMS) as its H5 page, shareable.
 */
public class NewsDetailActivity_UI2 extends CommonH5Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		HomePersonEntity_UI2.NewsBean news = (HomePersonEntity_UI2.NewsBean) getIntent().getSerializableExtra("NewsDetailActivity_NESSARY_PARAMS");
		H5Bean bean = new H5Bean();
		if (news != null) {
			bean.title = news.title;
			bean.url = news.linkUrl;
			bean.shareTitle = news.title;
			bean.shareDescription = news.content;
			bean.shareUrl = news.linkUrl;
			bean.shareImgUrl = news.imageUrl;
			bean.isShowShare = true;
		}
		getIntent().putExtra("EXTRA_KEY_SERIALIZABLE", bean);
		super.onCreate(savedInstanceState);
	}
}

/*
 * Serializable holder for a home-news reply: a list of NewsBean items plus an isMoreNews flag,
 * read through isIsMoreNews and written through setIsMoreNews.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;

import java.io.Serializable;
import java.util.List;

public class GetHomeNewsNetRecevier$GetHomeNewsEntity implements Serializable{
	
	private boolean isMoreNews;
	
	private List<HomePersonEntity_UI2.NewsBean> news;

	/**
	 * Back-reference set by the only constructor; it is serialized with the entity because it is
	 * not transient.
	 */
	final GetHomeNewsNetRecevier this$0;

	public GetHomeNewsNetRecevier$GetHomeNewsEntity(GetHomeNewsNetRecevier recevier) {
		this$0 = recevier;
	}

	public boolean isIsMoreNews() {
		return isMoreNews;
	}

	public void setIsMoreNews(boolean isMoreNews) {
		this.isMoreNews = isMoreNews;
	}

	public List<HomePersonEntity_UI2.NewsBean> getNews() {
		return news;
	}

	public void setNews(List<HomePersonEntity_UI2.NewsBean> news) {
		this.news = news;
	}
	
}

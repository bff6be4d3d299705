/*
 * Shows news in tabs, one tab per category, with the selected category's items in a ListView. News
 * comes from the "EXTRA_KEY_SERIALIZABLE" argument, or from a network request when there are no
 * arguments. groupByCategory splits it into mMapNews and gives the category names to the tab view
 * as titles. The list is filled only through onSelected, which looks up that tab's items and shows
 * them. Empty or missing news hides the fragment's root view; showNews makes it visible again.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetHomeNewsNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider.OnViewClickListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.HorizontalScrollTabView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.HorizontalScrollTabView.OnTabSelectedListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.HomeNewsAdapter;
import unnamed.ViewInjector2;

/**
 * 首页资讯，按分类分标签显示
 */
public class UI2_HomePageNewsFragment extends FinanceSecretFragment implements OnClickListener,OnTabSelectedListener{
	@InV(name="tabView")
	HorizontalScrollTabView vTab;
	@InV(name="vTagsMore",on=true)
	View vTagsMore;
	@InV(name="tvNewsMore",on = true)
	TextView tvNewsMore;
	@InV(name="lvNews")
	ListView lvNews;
    List<HomePersonEntity_UI2.NewsBean> lists;
    HomeNewsAdapter adapt;
    @InV(name="vNewsMore")
    ColumnDivider vNewsMore;

    /**
     * Insertion order is kept, so tabs follow each category's first appearance. For example, news
     * in categories A, B, A groups into A:[1,3] and B:[2], giving titles [A, B].
     */
    HashMap<String,List<HomePersonEntity_UI2.NewsBean>> mMapNews = new LinkedHashMap<>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui2_layout_homepage_news, container, false);
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
        // Needs the injected views, so it must follow inject.
        setupViews();
	}

    private void setupViews() {
        // Starts with no data; replaceAll in showNews supplies each tab's items.
        adapt = new HomeNewsAdapter(rootActivity,null);
        vTab.setOnTabSelectedListener(this);
        lvNews.setAdapter(adapt);

        if(getArguments() != null){
            ArrayList<HomePersonEntity_UI2.NewsBean> list = (ArrayList<HomePersonEntity_UI2.NewsBean>)getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
            if(list != null && list.size() > 0){
                groupByCategory(list);
            }else{
                // A non-null but empty argument list hides the section and sends no request.
                getView().setVisibility(View.GONE);
            }
        }else{
            requestNews();
        }

        // Item clicks are handled by the adapter itself.
        lvNews.setOnItemClickListener(adapt);

        vNewsMore.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClicked(int id) {
                Intent mIntent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
                mIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3140);
                // Passes the current tab titles so the opened screen (fragment index 3140) can
                // show the same categories.
                mIntent.putExtra("EXTRA_KEY_SERIALIZABLE", vTab.getTitles());
                startActivity(mIntent);
            }
        });
    }

    /**
     * mMapNews is cleared first, so a second call replaces the earlier categories.
     */
    final void groupByCategory(List<HomePersonEntity_UI2.NewsBean> list) {
        mMapNews.clear();
        for (HomePersonEntity_UI2.NewsBean newsBean : list) {
            String category = newsBean.getCategory();

            if(mMapNews.containsKey(category)){
                List<HomePersonEntity_UI2.NewsBean> categoryNews = mMapNews.get(category);
                categoryNews.add(newsBean);
            }else{
                List<HomePersonEntity_UI2.NewsBean> categoryNews = new ArrayList<>();
                categoryNews.add(newsBean);
                mMapNews.put(category, categoryNews);
            }
        }

        ArrayList<String> titles = new ArrayList<>(mMapNews.keySet());
        vTab.setTitles(titles);
    }

    /**
     * 请求热点新闻
     */
    private void requestNews(){
        CommonSender sender = new CommonSender();

        GetHomeNewsNetRecevier recevier = new GetHomeNewsNetRecevier();
        recevier.netDo(rootActivity, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int action, String msg, T entity) {
                super.onResponse(action, msg, entity);
                // Ignores responses that arrive after the view is gone, since the code below
                // touches views.
                if(getView() == null){
                    return;
                }
                // Assumes the entity is the receiver itself; any other type throws
                // ClassCastException.
                GetHomeNewsNetRecevier recevier = (GetHomeNewsNetRecevier) entity;

                List<HomePersonEntity_UI2.NewsBean> list = recevier.datas.getNews();

                if(list != null && list.size() > 0){
                    groupByCategory(list);
                }else{
                    getView().setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(int action, String msg, VolleyError error) {
                super.onErrorResponse(action, msg, error);
            }

            @Override
            public <T> void onResponseCheckFailed(int action, int code,
                                                  String msg, T entity) {
                super.onResponseCheckFailed(action, code, msg, entity);
            }
        });
    }

    private void showNews(List<HomePersonEntity_UI2.NewsBean> list) {
        // Keeps the shown category's list in the field.
        lists = list;

        adapt.replaceAll(lists);

        getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelected(int position, String title, View v) {
        // title must be a key put in mMapNews by groupByCategory for the lookup to find news.
        List<HomePersonEntity_UI2.NewsBean> list = mMapNews.get(title);
        showNews(list);
    }

    @Override
	public void onClick(View v) {
		// Advances the tab strip by one tab.
		if(v==vTagsMore){
			vTab.scrollToNext();
		}
	}

}

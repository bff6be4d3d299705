/*
 * Shows the two newest articles on the home page and opens an article's detail, or the full list,
 * when tapped. After the views are injected, setupListeners attaches the click handlers and sends
 * two lookups with this fragment as the callback: an article-list request and a cache lookup.
 * onResponse keeps the returned article list in datas and fills two rows through showArticles. An
 * UpdateHomePagerRootEvent sends the article request again after a delay, but only when a role
 * other than UNLOGIN is set. Taps read datas, so they do nothing until an article response has
 * arrived.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitInfomationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.MakitInfomationRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.RoundedImageView;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.ImageDisplayUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class HomePageMarketInfomationFragment extends FinanceSecretFragment implements OnClickListener {

    @InV(name = "text_title")
    TextView text_title;

    @InV(name = "text_describle")
    TextView text_describle;

    @InV(name = "text_time")
    TextView text_time;

    @InV(name = "text_title_two")
    TextView text_title_two;

    @InV(name = "text_describle_two")
    TextView text_describle_two;

    @InV(name = "text_time_two")
    TextView text_time_two;

    @InV(name = "img_infomation")
    RoundedImageView img_infomation;

    @InV(name = "img_infomation_two")
    RoundedImageView img_infomation_two;


    @InV(name = "layout_more")
    LinearLayout layout_more;

    @InV(name = "layout_infomation_two")
    LinearLayout layout_infomation_two;

    @InV(name = "layout_infomation")
    LinearLayout layout_infomation;

    /**
     * Made visible only together with the second row, and only for the FinancialPlanner platform.
     */
    @InV(name = "view")
    View view;			//分割线


    /**
     * Last non-null article list from onResponse, shared by showArticles and onClick; it stays
     * null until the first matching response, and a later null list leaves it unchanged.
     */
    List<MakitInfomationEntity> datas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_homepage_infomation, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // view注入
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // Must run after injection, because setupListeners dereferences the injected layouts at
        // once.
        setupListeners();
    }


    ////////////////////////////////////////////////////////////////////
    /////////////////////////// 实例方法
    ////////////////////////////////////////////////////////////////////
    private void setupListeners() {
        layout_infomation.setOnClickListener(this);
        layout_more.setOnClickListener(this);
        layout_infomation_two.setOnClickListener(this);
        // Both lookups pass this fragment as the callback, so their replies come back through
        // onResponse.
        loadArticleList();
        loadCachedInfo();
    }

    private void loadCachedInfo() {
        MakitInfomationRecevier cached = new MakitInfomationRecevier();
        cached.netGetDifClientInfoInCache(rootActivity, this);
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        if (event != null && event instanceof UpdateHomePagerRootEvent) {
            // Skips the reload when no role model exists yet or the role is UNLOGIN.
            if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                    || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
                return;
            }
            // The reload is posted through layout_infomation with an 1100 ms delay rather than run
            // at once.
            ViewHelper.postDelayedSafely(layout_infomation,
                    new Runnable() {
                        @Override
                        public void run() {
                            loadArticleList(); // 加载数据
                        }
                    }, 1100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 获取最新文章列表
     */
    final void loadArticleList() {
        CommonSender sender = new CommonSender();
        // The value 2 matches the two rows that showArticles fills; entries past the second are
        // never shown.
        sender.put("accountNum", 2);
        sender.put("startNum", 0);
        String registCode = RootApplication.getFingerPrint();
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(
                sender);
        // The device fingerprint from RootApplication travels as the request code.
        request.code = registCode;
        MakitInfomationRecevier getLatestArticleList = new MakitInfomationRecevier();
        getLatestArticleList.netGetCompanyArticleList(rootActivity, request,
                this);
    }


    /**
     * 请求网络数据返回结果
     *
     * @param result           请求code
     * @param requestCommonUrl 请求url
     */
    @Override
    public <T> void onResponse(final int result, String requestCommonUrl, T t) {
        super.onResponse(result, requestCommonUrl, t);
        // Only replies carrying the article-list result code and a MakitInfomationRecevier payload
        // are handled here; any other reply stops at the superclass.
        if (result == MakitInfomationRecevier.requestGetCompanyArticleList && t instanceof MakitInfomationRecevier) {
            final MakitInfomationRecevier recevier = (MakitInfomationRecevier) t;
            // A null list leaves both datas and the rows as they were.
            if (recevier.datas != null) {
                datas = recevier.datas;
                showArticles(recevier.datas);
            }
        }
    }

    /**
     * 显示文章信息
     *
     * @param datas
     */
    private void showArticles(List<MakitInfomationEntity> datas) {

        // Needs at least two entries. With exactly one, nothing is drawn, yet datas still holds
        // it, so tapping the first row opens it.
        if (datas.size() > 1) {

            CommonUtils.setTextIfNotEmpty(text_title, datas.get(0).getTitle());
            CommonUtils.setTextIfNotEmpty(text_describle, datas.get(0).getContent());
            ViewHelper.setDateText(text_time, datas.get(0).getCreateTime());
            ImageDisplayUtils.loadImage(datas.get(0).getImageUrl(), img_infomation, R.drawable.fragment_makitinfo);

            ImageDisplayUtils.loadImage(datas.get(1).getImageUrl(), img_infomation_two, R.drawable.fragment_makitinfo);

            CommonUtils.setTextIfNotEmpty(text_title_two, datas.get(1).getTitle());
            CommonUtils.setTextIfNotEmpty(text_describle_two, datas.get(1).getContent());
            ViewHelper.setDateText(text_time_two, datas.get(1).getCreateTime());

            // The second row and the divider are made visible only on the FinancialPlanner
            // platform; on any other platform their visibility stays as the layout sets it.
            if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
                view.setVisibility(View.VISIBLE);
                layout_infomation_two.setVisibility(View.VISIBLE);
                // Hides the second image when that entry has neither a title nor content.
                if (!CommonUtils.isNotEmpty(datas.get(1).getTitle()) && !CommonUtils.isNotEmpty(datas.get(1).getContent())) {
                    img_infomation_two.setVisibility(View.GONE);
                }
            } else {
                CurrentPlatformModel model = CurrentPlatformModel.FinancialRequirePerson;
            }

            // Same rule for the first entry's image.
            if (!CommonUtils.isNotEmpty(datas.get(0).getTitle()) && !CommonUtils.isNotEmpty(datas.get(0).getContent())) {
                img_infomation.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Passes the tapped entity under "infomation", together with the index value 1120 under the
     * FRAGMENT_INDEX key.
     */
    private void openInfomationDetail(MakitInfomationEntity makitEntity) {
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretSecondControlActivity.class);
        intent.putExtra(
                "cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                1120);
        intent.putExtra("infomation", makitEntity);
        startActivity(intent);
    }

    /**
     * Same key as the detail screen but with 1121, and no entity; it also opens a different
     * activity class.
     */
    private void openMoreActivity() {
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra(
                "cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                1121);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_infomation) {
            // A tap before any response finds datas null and is ignored; the size checks below
            // guard against a list shorter than the row that was tapped.
            if (datas == null) return;
            if (datas.size() > 0) {
                openInfomationDetail(datas.get(0));
            }
        } else if (v.getId() == R.id.layout_more) {
            openMoreActivity();
        } else if (v.getId() == R.id.layout_infomation_two) {
            if (datas == null) return;
            if (datas.size() > 1) {
                openInfomationDetail(datas.get(1));
            }
        }
    }
}

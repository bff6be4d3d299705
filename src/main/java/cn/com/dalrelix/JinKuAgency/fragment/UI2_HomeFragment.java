/*
 * Fragment that builds an advisor's home screen from a single home-data request and routes taps on
 * it to other screens. After the view is injected, it draws a seven-day strip with no appointment
 * marks, then calls loadHomeData. The asynchronous reply arrives in onResponse, which stores the
 * payload in datas. It then fills the summary texts and latest-client card, redraws the week with
 * appointment marks, and swaps child fragments into fixed containers for banners, warnings, news,
 * counts and new clients. Reloads also happen on three client and home-update events and whenever
 * the fragment becomes visible again.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.activity.UI2_HomFinanceSecretTotalAssetActivity;
import cn.com.dalrelix.JinKuAgency.activity.UI2_HomeFinanceSecretPlanningActivity;
import cn.com.dalrelix.JinKuAgency.control.GoCustomerPartViewControl;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersFuctionFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FindNewCutomerBannerFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ReservationListFragment;
import cn.com.dalrelix.JinKuAgency.view.TiTleScrollView;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BannerInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GroupHomePersonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GroupHomePersonEntityNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.AdvTipsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.UI2_GroupHomePageWarningFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.UI2_HomeBannerFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.UI2_HomePageNewsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.signin.GoldActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetAppActivityNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.AppActivityDialog;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ImageAnimation;
import unnamed.ImageDisplayUtils;
import unnamed.ImageLoader;
import unnamed.ImageTarget;
import unnamed.PreferenceStore;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.WeekDay;
import unnamed.WeekDayAdapter;

/**
 * State shared across callbacks: idLong is written once in onViewCreated and read by every
 * buildWeek, datas is replaced by each usable response and read by onClick, and home keeps the
 * warning child fragment alive across responses.
 */
public class UI2_HomeFragment extends GroupFinanceSecretFragment implements View.OnClickListener {
    /**
     * The two fields annotated with on = true, vMessage and dingzhi, are the ones whose ids
     * onClick handles without a setOnClickListener call anywhere in this class.
     */
    @InV(id = R.id.vMessage, on = true)
    View vMessage;
    @InV(id = R.id.flTitle)
    FrameLayout flTitle;
    @InV(id = R.id.title)
    TextView title;
    @InV(id = R.id.scrollView)
    TiTleScrollView mScrollView;
    @InV(id = R.id.warning)
    View warning;
    @InV(id = R.id.dingzhi, on = true)
    LinearLayout dingzhi;
    @InV(id = R.id.weeks)
    LinearLayout weeks;
    @InV(id = R.id.date)
    TextView date;
    @InV(id = R.id.avater)
    ImageView avater;
    @InV(id = R.id.name)
    TextView name;
    @InV(id = R.id.customer)
    FrameLayout customer;
    @InV(id = R.id.tv_total_clients)
    TextView tvTotalClients;
    @InV(id = R.id.tv_finance_planning)
    TextView tvFinancePlanning;
    @InV(id = R.id.tv_total_assets)
    TextView tvTotalAssets;
    @InV(id = R.id.tv_total_coins)
    TextView tvTotalCoins;
    @InV(id = R.id.ivAuthorizationV)
    ImageView ivAuthorizationV;

    /**
     * Stays 0 when no current user is found in onViewCreated, so every day key then starts with
     * "0-".
     */
    long idLong = 0l;
    /**
     * Null until the first response with a non-null payload, so a tap on dingzhi before then does
     * nothing.
     */
    GroupHomePersonEntity datas;
    /**
     * Replaced on every showWeekCalendar call; each day's click handler reads this field at tap
     * time, so it indexes whichever adapter was built last.
     */
    WeekDayAdapter adapt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_ui2_refactor, container, false);
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        // Only these three event types trigger a reload, and none is sent while there is no role
        // model or the role is UNLOGIN.
        if (event != null && (event instanceof ClientHasChangeRootEvent || event instanceof UpdateHomePagerRootEvent || event instanceof ClientOneHasChangeRootEvent)) {
            if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN)
                return;
            loadHomeData();
        }
    }

    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

    /**
     * Injection must run before refreshAll, because setTitleText and buildWeek write to the
     * injected title and weeks views.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ViewInjector2.getInstance().inject(this, v);
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (user != null) {
            idLong = user.id;
        }

        // Draws the week strip at once with no appointment data, so it shows before the network
        // reply; onResponse later redraws it through showAppointments.
        refreshAll();
        loadHomeData();
    }

    /**
     * Uses commitAllowingStateLoss, so this transaction does not throw if it runs after the host
     * state was saved.
     */
    private void showNews(ArrayList<HomePersonEntity_UI2.NewsBean> news) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        UI2_HomePageNewsFragment f = new UI2_HomePageNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", news);
        f.setArguments(bundle);
        fragmentTransaction.replace(R.id.news_contaner, f);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern as showNews; replace swaps out any earlier banner fragment, so repeated
     * responses do not stack copies in banner_contaner.
     */
    private void showBanners(ArrayList<BannerInfoEntity> banner) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        UI2_HomeBannerFragment f = new UI2_HomeBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", banner);
        f.setArguments(bundle);
        fragmentTransaction.replace(R.id.banner_contaner, f);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showDataCount(GroupHomePersonEntity.DataCountEntity dataCount) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        AdvTipsFragment f = new AdvTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", dataCount);
        f.setArguments(bundle);
        fragmentTransaction.replace(R.id.dataCountLayout, f);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Uses the same key string as the other child fragments, but stores the list as a parcelable
     * list, so the child must read it with the parcelable getter.
     */
    private void showNewClients(ArrayList<GroupHomePersonEntity.NewClientsEntity> clients) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        FindNewCutomerBannerFragment f = new FindNewCutomerBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("EXTRA_KEY_SERIALIZABLE", clients);
        f.setArguments(bundle);
        fragmentTransaction.replace(R.id.new_clients, f);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Builds a request carrying the register-type label as userType and the fingerprint as code.
     * The reply reaches onResponse through this fragment as listener. Each call sends a new
     * request, and nothing cancels or merges overlapping ones.
     */
    private void loadHomeData() {
        String registerType = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        sender.put("userType", registerType);
        String code = RootApplication.getFingerPrint();
        BeanRequest bean = new BeanRequest(sender);
        bean.code = code;

        new GroupHomePersonEntityNetRecevier().netGetAdvisorHomeData(rootActivity, bean, this);
    }

    private void refreshAll() {
        setTitleText();

        buildWeek(null);
    }

    /**
     * Reads the string from the application's resources, not the fragment's, so it works without
     * the fragment context.
     */
    private void setTitleText() {
        Resources res = RootApplication.getRootApplication().getResources();
        title.setText(res.getString(R.string.home_banner_label));

    }

    /**
     * Coming back into view always triggers a fresh load; unlike onEventMainThread, this path does
     * not check the login role first.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            loadHomeData();
        }
    }

    /**
     * Rebuilds every child of the weeks row from the list. Each child has weight 1 and the same
     * width spec, so all days get equal shares. A raw 12-pixel left margin goes before every day
     * after the first; seven days give six gaps, 72 pixels in all.
     */
    private void showWeekCalendar(final List<WeekDay> list) {
        weeks.setOrientation(LinearLayout.HORIZONTAL);
        weeks.removeAllViews();
        adapt = new WeekDayAdapter(rootActivity, list);
        for (int i = 0; i < adapt.getCount(); i++) {
            final int indexOf = i;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, 1f);
            if (indexOf != 0) {
                params.leftMargin = 12;
            }
            View child = adapt.getView(indexOf, null, null);
            // The handler captures indexOf, not the view, so after a redraw it still looks up the
            // day at the same position in the current adapter.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeekDay day = adapt.getDay(indexOf);
                    // For a day with an appointment, writes "trop" under that day's key in the
                    // preference store, then redraws from the same list so the adapter builds
                    // fresh views after the write.
                    if (day.hasAppointment) {
                        // preference
                        PreferenceStore ps = PreferenceStore.getInstance(rootActivity);
                        ps.put(day.key, "trop");
                        showWeekCalendar(list);
                    }

                    // Every tapped day, with or without an appointment, opens the top control
                    // activity with fragment index 20 and the day's Calendar under
                    // ReservationListFragment.Option_PRAMAS.
                    Intent intent2Appointment = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
                    intent2Appointment.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 20);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ReservationListFragment.Option_PRAMAS, day.calendar);
                    intent2Appointment.putExtras(bundle);

                    rootActivity.startActivity(intent2Appointment);
                }
            });
            weeks.addView(child, params);
        }


    }

    /**
     * Only the advisor home-data request is handled here. A reply whose payload is null is ignored
     * entirely, leaving the previous screen contents unchanged.
     */
    @Override
    public <T> void onResponse(int code, String info, T t) {
        super.onResponse(code, info, t);
        if (t instanceof GroupHomePersonEntityNetRecevier && code == GroupHomePersonEntityNetRecevier.requestGetAdvisorHomeData) {
            GroupHomePersonEntityNetRecevier data = (GroupHomePersonEntityNetRecevier) t;
            if (data.datas != null) {
                datas = data.datas;
                // The config flag defaults to false. When it is on, only the first activity entry
                // is used, and its dialog appears only after its image has loaded as a bitmap.
                if ((Boolean) FinanceSecretApplication.mApplication.getConfig().get("IS_SHOW_HOME_ACTIVITY", false)) {
                    ArrayList<GetAppActivityNetRecevier.AppActivityEntity> appActivity = datas.appActivity;
                    if (appActivity != null && appActivity.size() > 0) {
                        final GetAppActivityNetRecevier.AppActivityEntity appActivityEntity = appActivity.get(0);
                        ImageLoader.with(rootActivity)
                                .load(appActivityEntity.getImageUrl())
                                .asBitmap()
                                .into(new ImageTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, ImageAnimation<? super Bitmap> glideAnimation) {
                                        showActivityDialog(bitmap);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    public void showActivityDialog(Bitmap bitmap) {
                                        AppActivityDialog dialog = new AppActivityDialog(rootActivity, appActivityEntity, bitmap);
                                        dialog.show();
                                    }
                                });
                    }

                }

                // Runs for every usable response, even when banner is null, so the banner
                // container is always replaced.
                showBanners(datas.banner);
                if (datas.advisorSummary != null) {
                    showAdvisorSummary(datas.advisorSummary);
                }
                if (datas.appointmentDate != null) {
                    showAppointments(datas.appointmentDate);
                }
                // A warning list with at least one entry makes the container visible. The first
                // time, a warning fragment is created with the list and more-flag as arguments.
                // Later responses push new data into that same instance through setProposalAlerts
                // instead of replacing it.
                if (data.datas != null && data.datas.proposalAlert != null && data.datas.proposalAlert.size() >= 1) {
                    warning.setVisibility(View.VISIBLE);
                    if (home == null) {
                        FragmentManager manager = getChildFragmentManager();
                        FragmentTransaction fragmentTransaction = manager.beginTransaction();
                        home = new UI2_GroupHomePageWarningFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMoreProposalAlert", data.datas.isMoreProposalAlert);
                        bundle.putSerializable("proposalAlert", data.datas.proposalAlert);
                        home.setArguments(bundle);
                        fragmentTransaction.replace(R.id.warning, home);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {

                        home.setProposalAlerts(data.datas.proposalAlert, data.datas.isMoreProposalAlert);

                    }
                } else {
                    // Only hides the container; home is kept, so a later non-empty list reuses it.
                    warning.setVisibility(View.GONE);
                }

                // News, data counts and new clients are replaced only when present or non-empty,
                // so an empty reply leaves the fragment shown earlier in place.
                if (datas.news != null && datas.news.size() > 0) {
                    showNews(datas.news);
                }

                // The latest-client card is hidden whenever the reply has no latestClient, so a
                // stale client is never left on screen.
                if (datas.latestClient != null) {
                    customer.setVisibility(View.VISIBLE);
                    showLatestClient(datas.latestClient);
                } else {
                    customer.setVisibility(View.GONE);
                }

                if (datas.dataCount != null) {
                    showDataCount(datas.dataCount);
                }

                if (datas.clients != null && !(datas.clients.isEmpty())) {
                    showNewClients(datas.clients);
                }
            }
        }
    }

    /**
     * Missing names are shown through setTextOrEmpty, and a missing or failing picture falls back
     * to default_contact_icon.
     */
    private void showLatestClient(ClientCustomerEntity latestClient) {
        ViewHelper.setTextOrEmpty(name, latestClient.fullName);
        ViewHelper.setAnyText(date, latestClient.accessedDate);
        ImageDisplayUtils.displayImageFromUrl(latestClient.clientPicUrl, avater, R.drawable.default_contact_icon);
    }

    /**
     * Null until the first reply with a non-empty proposalAlert list; after that it is never reset
     * to null in this class.
     */
    UI2_GroupHomePageWarningFragment home = null;

    @Override
    public void onErrorResponse(int code, String info, VolleyError error) {

    }

    /**
     * Rebuilds all seven days so the marks reflect only this reply's appointment dates.
     */
    private void showAppointments(List<GroupHomePersonEntity.AppointmentDate> appointmentDate) {
        buildWeek(appointmentDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Listeners are attached only once a summary arrives, so the four counters cannot be tapped
     * before then; setting them again on later replies replaces the same listener.
     */
    private void showAdvisorSummary(GroupHomePersonEntity.AdvisorSummary advisorSummary) {
        setSummaryText(tvTotalClients, advisorSummary.getTotalClients());
        setSummaryText(tvFinancePlanning, advisorSummary.getProposalsCount());
        setSummaryText(tvTotalAssets, advisorSummary.getTotalAssets());
        setSummaryText(tvTotalCoins, advisorSummary.getCoinsCount());
        tvTotalClients.setOnClickListener(this);
        tvFinancePlanning.setOnClickListener(this);
        tvTotalAssets.setOnClickListener(this);
        tvTotalCoins.setOnClickListener(this);
    }

    /**
     * Both null and empty text show the "- -" placeholder, so a missing count never leaves a blank
     * field.
     */
    private void setSummaryText(TextView tv, String text) {
        if (text == null || "".equals(text)) {
            ViewHelper.setTextOrEmpty(tv, "- -");
        } else {
            ViewHelper.setTextOrEmpty(tv, text);
        }
    }


    /**
     * The login check comes before the id dispatch, so while unlogged or without a role model
     * every handled view opens the verify-code login screen instead.
     */
    @Override
    public void onClick(View v) {
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
            Intent intent = new Intent(rootActivity, LoginByVerifyCodeActivity.class);
            startActivity(intent);
            return;
        }

        if (v.getId() == R.id.dingzhi) {
            // clientId is narrowed with intValue and then widened back to long by
            // openClientDetail, so ids beyond int range would not survive.
            if (datas != null && datas.latestClient != null) {
                openClientDetail(datas.latestClient.clientId.intValue());
            }
        } else if (v.getId() == R.id.tv_total_clients) {
            openClientList(SearchClientType.clientTypeAll);
        } else if (v.getId() == R.id.tv_finance_planning) {
            Intent planning = new Intent(rootActivity, UI2_HomeFinanceSecretPlanningActivity.class);
            rootActivity.startActivity(planning);
        } else if (v.getId() == R.id.tv_total_assets) {
            Intent asset = new Intent(rootActivity, UI2_HomFinanceSecretTotalAssetActivity.class);
            rootActivity.startActivity(asset);
        } else if (v.getId() == R.id.tv_total_coins) {
            Intent intent = new Intent(rootActivity, GoldActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.vMessage) {
            openFunctions();
        }
    }

    /**
     * Unlike the other launchers, this one uses getActivity and passes index 3130 under a key with
     * a different prefix from the one used for indexes 10 and 20.
     */
    private void openFunctions() {
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretSecondControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3130);
        getActivity().startActivity(intent);
    }

    /**
     * Opens the top control activity at fragment index 10 and hands the search type over under
     * CustomersFuctionFragment.NESSARY_PRAMAS.
     */
    private void openClientList(SearchClientType type) {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);

        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 10);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CustomersFuctionFragment.NESSARY_PRAMAS, type);
        intent.putExtras(bundle);
        rootActivity.startActivity(intent);

    }

    /**
     * Returns silently when no user is logged in. Otherwise it requests the client's details with
     * clientId and userId. The reply goes to a GoCustomerPartViewControl built with the same id,
     * not to this fragment's onResponse.
     */
    private void openClientDetail(long id) {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) return;
        CommonSender sender = new CommonSender();
        sender.setParam("clientId", id);
        sender.setParam("userId", currentUser.id);
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest bean = new BeanLoginedRequest(sender);
        bean.code = code;
        new ClientCustomerDetailNetRecevier().netGetClientDetailsInfo(rootActivity, bean, new GoCustomerPartViewControl(rootActivity, id));
    }

    /**
     * Produces seven consecutive days starting today, each labelled, given its own Calendar, and
     * keyed as "idLong-year-month-day". Calendar months start at zero, so for user 42 on the fifth
     * of a March the key is "42-<year>-2-5".
     */
    private void buildWeek(List<GroupHomePersonEntity.AppointmentDate> appointmentDate) {
        List<WeekDay> list = new ArrayList<WeekDay>();
        for (int i = 0; i < 7; i++) {
            WeekDay day = new WeekDay();
            // Each day starts from the current moment; adding to DAY_OF_MONTH carries into month
            // and year, so two days after the 30th of a 31-day month gives the 1st of the next
            // month.
            Calendar ca = Calendar.getInstance();
            if (i != 0) {
                ca.add(Calendar.DAY_OF_MONTH, i);
            }
            String dayStr = formatWeekday(ca.getTime());
            // The first three days get fixed labels (today, tomorrow, the day after tomorrow) in
            // place of weekday names.
            if (i == 0) {
                dayStr = "今天";
            } else if (i == 1) {
                dayStr = "明天";
            } else if (i == 2) {
                dayStr = "后天";
            }
            day.label = dayStr;
            day.calendar = ca;
            // With a null list, as in the first draw from refreshAll, hasAppointment keeps the
            // WeekDay default.
            if (appointmentDate != null)
                day.hasAppointment = hasAppointmentOn(appointmentDate, ca.getTime());
            day.key = idLong + "-" + ca.get(Calendar.YEAR) + "-" + ca.get(Calendar.MONTH) + "-" + ca.get(Calendar.DAY_OF_MONTH);
            list.add(day);
        }
        showWeekCalendar(list);
    }

    /**
     * Matches on year, month and day in the default time zone, ignoring the time of day. Entries
     * with a null startTime are skipped, and the first matching entry returns true.
     */
    private boolean hasAppointmentOn(List<GroupHomePersonEntity.AppointmentDate> appointmentDate, Date time) {
        Calendar cTarget = Calendar.getInstance();
        cTarget.setTime(time);

        for (int i = 0; i < appointmentDate.size(); i++) {
            GroupHomePersonEntity.AppointmentDate ad = appointmentDate.get(i);

            Calendar ca = Calendar.getInstance();
            if (ad.startTime != null) {
                ca.setTime(ad.startTime);

                // ignore hours
                if (cTarget.get(Calendar.YEAR) == ca.get(Calendar.YEAR) &&
                        cTarget.get(Calendar.MONTH) == ca.get(Calendar.MONTH) &&
                        cTarget.get(Calendar.DAY_OF_MONTH) == ca.get(Calendar.DAY_OF_MONTH)) {
                    return true;
                } else {
                    continue;
                }
            }
        }

        return false;

    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the array
     * directly; a Wednesday gives 4, which becomes index 3, "周三".
     */
    public static String formatWeekday(Date date) {
        String[] ws = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        int w = ca.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return ws[w];
    }
}

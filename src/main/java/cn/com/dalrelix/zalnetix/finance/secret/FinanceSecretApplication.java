/*
 * The application class. On startup it deletes database files after a version upgrade, records
 * screen size, starts periodic Baidu location updates, and restores login state from the single
 * stored user. It then sets up analytics, the chat manager, logging and Stetho network inspection.
 * It holds process-wide state: the static instance and screen metrics, the last location fields, a
 * list of location listeners and the current JoleControlModel. afterCreate's order matters:
 * mApplication is set before doLoginSaveState calls getmApplication(), and the listener list
 * exists before location starts. Static DAO helpers keep the user table down to one row.
 */
package cn.com.dalrelix.zalnetix.finance.secret;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import cn.com.dalrelix.zalnetix.finance.secret.dao.UserModelDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import de.greenrobot.dao.db.DaoSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChimoLogger;
import unnamed.ChimoLogPrinter;
import unnamed.EasemobManager;
import unnamed.LogConfig;
import unnamed.NetClientBuilder;
import unnamed.ViewHelper;
import unnamed.DensityUtil2;

public class FinanceSecretApplication  extends RootApplication implements BDLocationListener {

    public static float dpHeight;
    public static float dpWidth;
    public static FinanceSecretApplication mApplication;
    public static int streenHeight;
    public static int streenWidth;

    /**
     * Listeners that receive every location fix, in turn, from onReceiveLocation; the list is null
     * until afterCreate creates it.
     */
    protected List<BDLocationListener> listners;
/**
 * 定位出来的位置信息开始
 */
/**
 * 当前经度
 */
public String currentLongitude;
    /**
     * 当前纬度
     */
public String currentLatitude;
    /**
     * 当前地理位置
     */
public String addrStr;

    /**
     * 当前城市
     */
    public String city;

    public String province;
    /**
     * 定位出来得位置信息结束
     */


    public boolean isforcedUpgrade = false;

    @Override
    public void afterCreate() {
        // A missing stored version reads as 0, so a fresh install with a version code above 0 also
        // takes the wipe branch. Example: stored 3, current 5, so the database files are deleted.
        int oldVersion = (Integer) getConfig().get("app_version", 0);
        int version = ViewHelper.getVersionCode("version",this);
        ChimoLogger.log("oldVersion:" + oldVersion + " version:" + version);
        if(version > oldVersion) {
            // 为不同版本更新后数据表容错处理
            File filesDir = getCacheDir().getAbsoluteFile().getParentFile();
            if (filesDir.exists() && filesDir.isDirectory()) {
                File[] fs = filesDir.listFiles();
                for (File f : fs) {
                    String fpn = f.getAbsolutePath();
                    if (f.exists() && f.isDirectory() && fpn.contains("databases")) {
                        for (File df : f.listFiles()) {
                            String dfpn = df.getAbsolutePath();
                            System.out.println(dfpn);
                            // Only files whose path contains "FinanceSecret" are deleted, so other
                            // databases in the same folder survive the upgrade.
                            if (df.exists() && df.isFile() && dfpn.contains("FinanceSecret")) {
                                System.out.println(dfpn);
                                boolean r = df.delete();
                                System.out.println(r);
                            }
                        }
                    }
                }
            }
            // The whole config store is cleared, not just the version key, and then only the new
            // version is written back.
            getConfig().clear();
            getConfig().put("app_version", version);
        }
        super.afterCreate();
        // Raw pixel sizes of the display; the dp values below are derived from them through
        // DensityUtil2.
        DisplayMetrics dm = RootApplication.getRootApplication().getResources().getDisplayMetrics();
        streenWidth=dm.widthPixels;
        streenHeight=dm.heightPixels;
        dpWidth= DensityUtil2.px2dp(this,streenWidth);
        dpHeight= DensityUtil2.px2dp(this,streenHeight);
        // Must be set before doLoginSaveState, which reaches the platform through
        // getmApplication().
        mApplication = this;

        ChimoLogger.log("清空数据完毕。。。");

        initUmeng();

        // Created before startLocation, so the first fix already finds a list to iterate.
        // addLocationListners ignores calls made before this point.
        listners = new ArrayList<BDLocationListener>();
        SDKInitializer.initialize(getApplicationContext());
        startLocation();

        // Runs after the upgrade wipe, so after an upgrade it finds no stored user and leaves the
        // role as UNLOGIN.
        doLoginSaveState();
        initEasemobInfo();
        initLogger();

        Stetho.initializeWithDefaults(this);
        new NetClientBuilder().setDefaults().addInterceptor(new StethoInterceptor()).build();
    }

    private void initLogger(){
        // Turns off thread info and method-stack lines in log output, and joins tag parts with
        // ":==>:".
        LogConfig logConfig = LogConfig.builder()
                .setShowThreadInfo(false).setMethodCount(0)
                .setTagSeparator(":==>:")
                .build();
        ChimoLogger.addPrinter(new ChimoLogPrinter(logConfig));

    }


    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        // Umeng analytics is started as a phone device with no push secret, and its own logging is
        // off.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }


    private void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    /**
     * 应用自己的定位：每次的定位结果由onReceiveLocation保存并交给各定位页面
     */
    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        // Requests a fix every 6000 ms, which is 6 seconds, with address lookup on, so addrStr,
        // city and province can be filled.
        option.setScanSpan(6000);
        LocationClient locationClient = new LocationClient(getApplicationContext());
        locationClient.setLocOption(option);
        // The application itself is the only listener registered with the client; it fans each fix
        // out to the listners list.
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    public void addLocationListners(BDLocationListener listner) {
        // Duplicates are ignored, so a page that registers twice still gets one callback per fix.
        if (listners != null && !listners.contains(listner)) {
            listners.add(listner);
        }
    }

    public void removeLocationListners(BDLocationListener listner) {
        // Removing an unregistered listener, or removing before afterCreate, is a no-op.
        if (listners != null && listners.contains(listner)) {
            listners.remove(listner);
        }
    }

    public boolean isIsforcedUpgrade() {
        return isforcedUpgrade;
    }

    public void setIsforcedUpgrade(boolean isforcedUpgrade) {
        this.isforcedUpgrade = isforcedUpgrade;
    }

    public EasemobManager financeSecretEasemobHelper;

    private void initEasemobInfo() {
        financeSecretEasemobHelper = EasemobManager.getInstance();
        financeSecretEasemobHelper.initialize();
    }

    private JoleControlModel joleControlModel;

    public JoleControlModel getJoleControlModel() {
        return joleControlModel;
    }

    public void setJoleControlModel(JoleControlModel joleControlModel) {
        this.joleControlModel = joleControlModel;
    }

    public void reSetUnloginJoleControlModel(){
        joleControlModel = new JoleControlModel(JoleControlModel.Jole.UNLOGIN);
    }

    protected void doLoginSaveState() {
        // 读入保存的账号便于展示
        // 没有初始化时，统一设为未登录
        joleControlModel = new JoleControlModel(JoleControlModel.Jole.UNLOGIN);
        UserModel userEntity = daoSelectAllUser();
        if (userEntity != null) {
            // getCurrentPlatform only returns these two values or throws, so the else branch
            // cannot be reached through it.
            CurrentPlatformModel type = getmApplication().getCurrentPlatform();
            if (type == CurrentPlatformModel.FinancialPlanner) {
                joleControlModel = new JoleControlModel(JoleControlModel.Jole.FinancialPlanner);
                joleControlModel.setCurrentUser(userEntity);
            } else if (type == CurrentPlatformModel.FinancialRequirePerson) {
                joleControlModel = new JoleControlModel(JoleControlModel.Jole.FinancialRequirePerson);
                joleControlModel.setCurrentUser(userEntity);
            } else {
                throw new IllegalAccessError("应该是永远不可调用的代码处");
            }

        }
    }

    protected UserModel daoSelectAllUser() {
        // Opens the main connection only for this query and closes it right after.
        UserModel result = daoSelectAllUser(getMainSqlService().openConnect());
        getMainSqlService().closeConnect();
        return result;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void afterTerminate() {
        super.afterTerminate();
    }

    public static final FinanceSecretApplication getmApplication() {
        return mApplication;
    }


    @Override
    public DisplayImageOptions.Builder getImageOptionsBuilder() {
        // Built once and cached in the inherited imageOptionBuild, so every caller shares the same
        // builder instance.
        if (imageOptionBuild == null) {
            imageOptionBuild = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).resetViewBeforeLoading(true);
        }
        return imageOptionBuild;
    }

    public boolean currentMoblieIsTablt() {
        // Read from a resource boolean, so the answer comes from the resource qualifiers chosen
        // for this device.
        boolean isTablet = RootApplication.getRootApplication().getResources().getBoolean(R.bool.sdk_is_tablet);
        return isTablet;
    }

    public CurrentPlatformModel getCurrentPlatform() {
        // The platform comes from a JVM system property; it must be set before the first call or
        // this throws.
        String platform = System.getProperty("com.zalnetix.app.current.platform");
        if (platform == null || "".equals(platform)) {
            // IllegalAccessError is an Error, not an Exception, so catch (Exception) blocks in
            // callers will not stop it.
            throw new IllegalAccessError("无法识别用户平台，请纠正");
        }
        if (platform.equals(CurrentPlatformModel.FinancialPlanner.getDescrible())) {
            return CurrentPlatformModel.FinancialPlanner;
        } else if (platform.equals(CurrentPlatformModel.FinancialRequirePerson.getDescrible())) {
            return CurrentPlatformModel.FinancialRequirePerson;
        } else {
            throw new IllegalAccessError("无法识别用户平台，请纠正");
        }
    }

    public static void daoAddAndDelete(UserModel userEntity, DaoSession session) {
        UserModelDao mDao = (UserModelDao) session.getDao(UserModel.class);
        // Clears the table before inserting, which keeps it at no more than one user row.
        mDao.deleteAll();
        mDao.insertOrReplace(userEntity);
    }

    public static void updateUserModel(UserModel userEntity, DaoSession session) {
        // A null user or a user without an id is skipped; otherwise the row with that key is
        // inserted or replaced.
        if(userEntity!=null && userEntity.id!=null){
            UserModelDao mDao = (UserModelDao) session.getDao(UserModel.class);
            mDao.insertOrReplace(userEntity);
        }

    }

    public static UserModel daoSelectAllUser(DaoSession session) {
        UserModel result = null;
        UserModelDao mDao = (UserModelDao) session.getDao(UserModel.class);
        List<UserModel> list = mDao.loadAll();
        if (list != null&&list.size()>=1) {
            // The first loaded row is kept. Example: 3 rows means row 0 is returned and rows 1 and
            // 2 are deleted in one transaction.
            result = list.get(0);

            // 因为只存在一个用户所以如果数据库中存在了多个user则
            // 将多余得user删除，只保留一个
            if (list.size() > 1) {
                // Removing from the loaded list leaves the returned row out of the delete batch.
                list.remove(0);
                mDao.deleteInTx(list);
            }
        }
        return result;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null)
            return;

        // A logged-in user also gets the coordinates copied as strings. Example: latitude 31.2
        // becomes "31.2".
        if (joleControlModel!=null&&joleControlModel.getCurrentUser()!=null){
            try{
                joleControlModel.getCurrentUser().currentLatitude = bdLocation.getLatitude()+"";
                joleControlModel.getCurrentUser().currentLongitude = bdLocation.getLongitude()+"";
            }catch (Exception e){

            }
        }
        // Each fix overwrites the last one; an exception while copying is swallowed, so the
        // listeners below are still notified.
        try{

            this.currentLongitude = bdLocation.getLongitude() + "";
            this.currentLatitude = bdLocation.getLatitude() + "";
            this.addrStr = bdLocation.getAddrStr();
            this.city = bdLocation.getCity();
            this.province = bdLocation.getProvince();
        }catch(Exception e){

        }

        if (listners != null) {
            // Listeners are called in registration order with the same BDLocation object.
            for (int i = 0; i < listners.size(); i++) {
                listners.get(i).onReceiveLocation(bdLocation);
            }
        }
    }

    public String getCurrentLongitude() {
        return currentLongitude;
    }

    public String getCurrentLatitude() {
        return currentLatitude;
    }

    public void onReceivePoi(BDLocation bdLocation) {

    }
}

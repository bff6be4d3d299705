/*
 * Hosts the radar client-scan screen: after view injection it starts a scan control thread and a
 * monitor thread, and registers itself for radar slot taps. Results from the client search request
 * go to resultSearch. Slot placement, progress and scan end run through messages to handler, and
 * hasShowClient records which of the five slots shows which client. Tapping the full progress view
 * replaces the control thread with a new one, while tapping a shown slot opens that client's page
 * or the login screen. Both threads are stopped in onDestroy.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.SearchClientNetRecevier;
import cn.com.dalrelix.JinKuAgency.invoke.GoCustomerPoolControl;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarActionFragmentView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarFragmentView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarFragmentView.RadarMenClickListener;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import unnamed.MonitorThread;
import unnamed.ScanControlThread;
import unnamed.SearchResultHandler;
import unnamed.ShuffleDrawer;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class CustomersScanFragment extends GroupFinanceSecretFragment implements OnClickListener, RadarMenClickListener {

    // @formatter:off
    private boolean isInit = true;
    @InV(name = "radarView") RadarFragmentView radarView; // 雷达扫描view
    @InV(name = "profole_return", on = true) LinearLayout profole_return;// 返回按钮  
    @InV(name = "title") TextView title;// 标题
    @InV(name = "radarActionView") RadarActionFragmentView radarActionView; // 转轮
    /**
     * Bounded to five entities.
     */
    public BlockingQueue<SearchClientEntity> queue = new ArrayBlockingQueue<SearchClientEntity>(5);// 客户队列
    /**
     * Replaced by a new instance each time the full progress view is tapped, and set to null on
     * destroy. The handler checks it for null and for its stopped flag.
     */
    ScanControlThread controlThread = new ScanControlThread(this, null);
    MonitorThread moniThread = new MonitorThread(this, null);
    /**
     * Held by the handler while it reads or stops controlThread for the progress and scan-end
     * messages.
     */
    Object lock = new Object();
    public SearchResultHandler resultSearch = new SearchResultHandler(this, null);
    /**
     * Source of the radar slot numbers 1 to 5 used to place clients.
     */
    ShuffleDrawer radom = new ShuffleDrawer(new int[] { 1, 2, 3, 4, 5 });
    /**
     * Maps a radar slot number to the client shown in it. Its size drives progress in steps of 20,
     * and it is emptied when a scan starts.
     */
    HashMap<Integer, SearchClientEntity> hasShowClient = new HashMap<Integer, SearchClientEntity>();

    public Handler handler = new CustomersScanFragment$ScanHandler(this);

    // @formatter:on

    public static boolean isInit(CustomersScanFragment fragment) {
        return fragment.isInit;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setInit(CustomersScanFragment fragment, boolean isInit) {
        fragment.isInit = isInit;
        return isInit;
    }

    public static void requestClientsFor(CustomersScanFragment fragment) {
        fragment.requestClients();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scanclients, container, false);
    }

    /**
     * Injection must come first, because startThreads uses radarView, which stays null until the
     * injector fills the annotated fields.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        startThreads();
    }

    private void startThreads() {
        controlThread.start();
        moniThread.start();
        radarView.setRadarMenListener(this);
    }

    @Override
    public void onClick(View v) {
        // Blocks repeat taps on the same view for one second, so a quick double tap cannot restart
        // the control thread twice.
        ViewHelper.disableForMillis(v, 1000);
        int id = v.getId();
        if (id == R.id.profole_return) {
            getActivity().finish();
            return;
        }
        if (id == R.id.radarActionView) {
            // If stop throws, controlThread keeps its old instance. The finally block then sees it
            // is not null, and no new thread is started.
            try {
                if (controlThread != null) {
                    controlThread.stop();
                    controlThread = null;
                }
            } catch (Exception e) {
            } finally {
                if (controlThread == null) {
                    controlThread = new ScanControlThread(this, null);
                    controlThread.start();
                }
            }
            return;
        }
    }

    public void clickRadarMen(View menView, int tag) {
        // The int tag is boxed to an Integer, matching the keys stored by the avatar listener, so
        // taps on empty slots do nothing.
        if (hasShowClient.get(tag) != null) {
            if (needLogin()) {
                rootActivity.startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
            } else {

                // Posts code 3 to end the scan before opening the client's page.
                handler.sendEmptyMessage(3);
                SearchClientEntity ent = hasShowClient.get(tag);
                GoCustomerPoolControl.goToPage(rootActivity, ent.id, false);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Both threads are stopped and their fields cleared before the base class's onDestroy
        // runs.
        if (controlThread != null) {
            controlThread.stop();
            controlThread = null;
        }
        if (moniThread != null) {
            moniThread.stop();
            moniThread = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing when there is no current user. Otherwise it sends the user's id with the device
     * fingerprint as the request code, and the listener passes the results to resultSearch.
     */
    private void requestClients() {
        UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (userModel == null) {
            return;
        }
        CommonSender sender = new CommonSender();
        sender.setParam("userId", userModel.id);
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
        request.code = code;
        SearchClientNetRecevier searchRecevier = new SearchClientNetRecevier();
        searchRecevier.netIntelligentSearchClient(rootActivity, request, new CustomersScanFragment$SearchClientListener(this));
    }

   
    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

}

/*
 * Drives the radar scan screen through four message codes: 0 resets and starts the scan, 1 places
 * a client entity in a radar slot and loads its avatar, 2 turns the count of shown slots into
 * progress, and 3 ends the scan. Codes 1 and 2 chain through the avatar listener, which fills the
 * fragment's shown-slot map before posting 2, and code 2 posts 3 once the map is full. Codes 2 and
 * 3 hold the fragment's lock while they read controlThread.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarMenFragmentView;

import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.NetUtil;
import unnamed.ViewHelper;

public class CustomersScanFragment$ScanHandler extends Handler {

    final CustomersScanFragment fragment;

    CustomersScanFragment$ScanHandler(CustomersScanFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        // The action view's click listener is removed first, so it cannot restart a scan while a
        // new one begins. Every running show animation is stopped before the map is cleared, so no
        // slot stays animated without an entry.
        if (msg.what == 0) {// 开始
            fragment.radarActionView.setOnClickListener(null);
            fragment.radarActionView.setVisibility(View.INVISIBLE);
            if (fragment.hasShowClient.size() > 0) {
                for (Integer integer : fragment.hasShowClient.keySet()) {
                    fragment.radarView.stopRadarMenShowAnimation(integer.intValue());
                }
            }
            fragment.hasShowClient.clear();
            fragment.radarView.startScanAnimation();

            return;
        }
        
        if (msg.what == 1) {
            final SearchClientEntity entity = (SearchClientEntity) msg.obj;

            // 该位置已显示则跳过
            int i = fragment.radom.drawNext();
            if (fragment.hasShowClient.get(Integer.valueOf(i)) != null) {
                return;
            }

            final RadarMenFragmentView menFragmentView = fragment.radarView.getRadarMent(i);
            ViewHelper.setTextOrEmpty(menFragmentView.getName(), entity.fullName);
            try {
                int position = i;
                String imgUrl = entity.clientPicUrl;
                // A null or blank picture URL falls back to the fixed path abc/abc.png, so the
                // loader still gets a URI.
                if (entity.clientPicUrl == null) {
                    imgUrl = "abc/abc.png";
                } else {
                    if ("".equals(entity.clientPicUrl.trim())) {
                        imgUrl = "abc/abc.png";
                    }
                }
                ImageLoader imageLoader = FinanceSecretApplication.getRootApplication().getImageLoader();
                imageLoader.displayImage(NetUtil.createUri("http", "www.service-host.example/app/webapi", -1, imgUrl, null, null).toString(),
                        menFragmentView.getAvatar(), new CustomersScanFragment$ScanHandler$AvatarLoadingListener(this, position, entity));
            } catch (Exception e) {
            }
            return;
        } 
        
        if (msg.what == 2)
        {
            // Each shown client adds 20 to progress. With five slots, three clients give 60 and
            // five give 100, which posts code 3. The progress view is only updated and shown while
            // the control thread exists and is not stopped.
            if (fragment.hasShowClient.size() == 0) {
                fragment.radarActionView.setVisibility(View.INVISIBLE);
            } else {
                synchronized (fragment.lock) {
                    if (fragment.controlThread != null && !fragment.controlThread.stopped) {
                        fragment.radarActionView.setProgress(20 * fragment.hasShowClient.size());
                        fragment.radarActionView.setVisibility(View.VISIBLE);
                    }
                    if (20 * fragment.hasShowClient.size() >= 100) {
                        fragment.handler.sendEmptyMessage(3);
                    }
                }
            }
            return;
        }
        
        if (msg.what == 3) {
            // Progress is forced to 100 even when code 3 comes from a slot tap before all slots
            // are filled. The action view then gets the fragment as its click listener, so tapping
            // it restarts scanning.
            synchronized (fragment.lock) {
                if (fragment.controlThread != null) {
                    fragment.controlThread.stop();
                }
                fragment.radarActionView.setProgress(100);
                fragment.radarActionView.setVisibility(View.VISIBLE);
                fragment.radarView.stopScanAnimation();

                fragment.radarActionView.setOnClickListener(fragment);
            }
        }
    }

}

/*
 * Drives a radar-style client scan screen. After views are injected it schedules a scan reset,
 * then a paged client search. A non-empty result is handed to a ResultAnimThread. The handler
 * places each client on a radar slot, loads its avatar and records it in hasShowClient. Once the
 * recorded count reaches the batch size, finishScan stops the sweep and shows the action view.
 * changeDatas repeats the cycle with the next page, and tapping an occupied slot opens that client
 * or the login screen.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.SearchClientNetRecevier;
import cn.com.dalrelix.JinKuAgency.invoke.GoCustomerPoolControl;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarActionFragmentView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarActionFragmentView.ChangeDatasListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarFragmentView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarFragmentView.RadarMenClickListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarMenFragmentView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NetUtil;
import unnamed.ResultAnimThread;
import unnamed.ShuffleDrawer;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class CustomersScan2Fragment extends GroupFinanceSecretFragment implements View.OnClickListener, Animation.AnimationListener, ChangeDatasListener,
		RadarMenClickListener {
	/**
	 * Supplies the radar slot index for each incoming client; its table holds five values,
	 * matching maxShowNum.
	 */
	ShuffleDrawer radom = new ShuffleDrawer(new int[] { 1, 2, 3, 4, 5 });
	/**
	 * Maps slot index to the client shown there; its size is compared with the batch size to end
	 * the scan, and it is emptied on every reset.
	 */
	Map<Integer, SearchClientEntity> hasShowClient = Collections.synchronizedMap(new HashMap<Integer, SearchClientEntity>());

	@InV(name = "radarActionView")
	RadarActionFragmentView radarActionView;

	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;

	@InV(name = "title")
	TextView title;

	@InV(name = "radarView")
	RadarFragmentView radarView;

	/**
	 * 线程对象，进行结果动画展示
	 */
	ResultAnimThread animResultThread = null;

	/**
	 * Offset of the next page; it advances before the request is sent, so the sequence runs 0, 5,
	 * 10 even when a request fails.
	 */
	int startIndex = 0;

	/**
	 * Page size sent as recordNum, and the upper bound on clients shown per scan.
	 */
	int maxShowNum = 5;

	@Override
	public boolean shouldCheckLogin() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.customerscan2fragment, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		// setupRadar uses the injected fields, so it must run after inject.
		setupRadar();
	}

	private void setupRadar() {
		radarView.setRadarMenListener(this);
		radarActionView.setChangeDatasListener(this);
		// The reset at 400 ms precedes the load at 1000 ms, so the sweep is already running when
		// results arrive.
		title.postDelayed(new Runnable() {
			@Override
			public void run() {
				resetScan();
			}
		}, 400);
		title.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadClients();
			}
		}, 1000);
	}

	/**
	 * Hides the action view, stops each occupied slot's show animation, clears the map so slots
	 * can be reused, then restarts the sweep.
	 */
	final void resetScan() {
		radarActionView.setVisibility(View.INVISIBLE);
		if (hasShowClient.size() > 0)
			for (Integer index : hasShowClient.keySet()) {
				radarView.stopRadarMenShowAnimation(index);
			}
		hasShowClient.clear();
		radarView.startScanAnimation();
	}

	final void loadClients() {
		CommonSender commonSender = CommonSenderFactory.createCommonSender();
		commonSender.setParam("recordNum", maxShowNum);
		commonSender.setParam("startNum", startIndex);
		// Advancing here means the next loadClients call, such as one from changeDatas, asks for
		// the following records.
		startIndex += maxShowNum;

		String fingerPrint = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> req = new BeanRequest<CommonSender>(commonSender);
		req.code = fingerPrint;
		SearchClientNetRecevier netRecevier = new SearchClientNetRecevier();
		netRecevier.netIntelligentSearchClient(rootActivity, req, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int opCode, String message, T response) {
				// Only the intelligent-search op code on a SearchClientNetRecevier is handled;
				// other responses are ignored.
				if (response instanceof SearchClientNetRecevier) {
					if (opCode == SearchClientNetRecevier.requestIntelligentSearchClient) {
						final List<SearchClientEntity> datas = ((SearchClientNetRecevier) response).datas;
						// An empty result list ends the scan through finishScan.
						if (datas.size() >= 1) {
							title.clearAnimation();
							// cancel
							if (null != animResultThread) {
								animResultThread.interrupt();
							}

							title.postDelayed(new Runnable() {
								@Override
								public void run() {
									animResultThread = new ResultAnimThread(CustomersScan2Fragment.this, datas);
									animResultThread.start();
								}
							}, 400);
						} else {
							// No results means nothing will be placed, so the scan ends directly.
							finishScan();
						}
					}
				}
			}

			@Override
			public void onErrorResponse(int errorCode, String errorMessage, VolleyError error) {
				// A failed request ends the sweep the same way an empty result does, then shows a
				// network error toast.
				finishScan();
				toast(rootActivity, "网络连接异常");
			}
		});
	}

	/**
	 * Stops the sweep after 500 ms, then at 1500 ms fills the action view's progress and makes it
	 * visible.
	 */
	void finishScan() {
		title.clearAnimation();
		title.postDelayed(new Runnable() {
			@Override
			public void run() {
				radarView.stopScanAnimation();
			}
		}, 500);
		title.postDelayed(new Runnable() {
			@Override
			public void run() {
				radarActionView.setProgress(100);
				radarActionView.setVisibility(View.VISIBLE);
			}
		}, 1500);
	}

	@Override
	public void onClick(View v) {
		// Disables the tapped view for one second to absorb repeated taps.
		ViewHelper.disableForMillis(v, 1000);
		switch (v.getId()) {
		case R.id.profole_return:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void clickRadarMen(View view, int index) {
		if (hasShowClient.get(index) != null) {
			if (needLogin()) {
				rootActivity.startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
				return;
			}
			SearchClientEntity cleint = hasShowClient.get(index);
			GoCustomerPoolControl.goToPage(rootActivity, cleint.id, false);
		}
	}

	@Override
	public void changeDatas() {
		resetScan();
		title.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadClients();
			}
		}, 2000);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void progressComplete() {
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				final SearchClientEntity searchClientEntity = (SearchClientEntity) msg.obj;
				final int totalSize = msg.arg1;
				final int index = radom.drawNext();

				// An occupied slot drops the message without showing this client.
				if (hasShowClient.get(index) != null) {
					return;
				}

				final RadarMenFragmentView radarMen = radarView.getRadarMent(index);
				// The default avatar is set first so the slot has an image while the real one
				// loads.
				radarMen.getAvatar().setImageResource(R.drawable.avatar);
				ViewHelper.setTextOrEmpty(radarMen.getName(), searchClientEntity.fullName);

				String path = searchClientEntity.clientPicUrl;
				// A null or blank picture path is replaced by a fixed path so a URL can still be
				// built; a failed load falls back to the default avatar.
				if ((path == null) || ("".equals(path.trim()))) {
					path = "abc/abc.png";
				}
				// Any exception from building the URI or starting the load is swallowed, leaving
				// the slot unrecorded.
				try {
					FinanceSecretApplication.getRootApplication().getImageLoader()
							.displayImage(NetUtil.createUri("http", "www.portal.example/app/webapi", -1, path, null, null).toString(), radarMen.getAvatar(), new SimpleImageLoadingListener() {
								@Override
								public void onLoadingFailed(String imageUri, View view,
										FailReason failReason) {
									// Failure still shows and records the client, so the count
									// toward totalSize keeps advancing.
									radarMen.getAvatar().setImageResource(R.drawable.avatar);
									radarView.startRadarMenShowAnimation(index);
									hasShowClient.put(index, searchClientEntity);

									Message message = Message.obtain();
									message.what = 2;
									message.arg1 = totalSize;
									handler.sendMessage(message);
								}

								@Override
								public void onLoadingComplete(String imageUri, View view,
										Bitmap loadedImage) {
									// On success the loaded image stays in place; the slot is
									// animated and recorded, then a what 2 message checks for
									// completion.
									radarView.startRadarMenShowAnimation(index);
									hasShowClient.put(index, searchClientEntity);

									Message message = Message.obtain();
									message.what = 2;
									message.arg1 = totalSize;
									handler.sendMessage(message);
								}
							});
				} catch (Exception e) {
				}
			} else if (msg.what == 2) {// 结束旋转
				final int totalSize = msg.arg1;
				// For a batch of 3, the third recorded client makes the size 3, and 3 >= 3
				// triggers finishScan.
				if (hasShowClient.size() >= totalSize) {
					CustomersScan2Fragment.this.finishScan();
				}
			}
		};
	};
}

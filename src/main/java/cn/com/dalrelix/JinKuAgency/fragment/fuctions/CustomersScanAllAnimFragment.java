/*
 * Runs a radar-style scan that asks the server for one page of clients and puts each client into a
 * numbered radar slot with its avatar. After the views are injected, delayed posts reset the radar
 * at 400 ms, then at 1000 ms start the sweep animation and send the request. A response with
 * request code 109 and a non-empty list starts an AnimResultThread 400 ms later. Handler messages
 * with what 1 each carry one client, pick a slot, load the avatar and record the slot in
 * hasShowClient. They then post what 2, which ends the sweep once the recorded count reaches arg1
 * and otherwise keeps it going.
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarActionFragmentView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarActionFragmentView.ChangeDatasListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarFragmentView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarFragmentView.RadarMenClickListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RadarMenFragmentView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnimResultThread;
import unnamed.NetUtil;
import unnamed.RadarAnimation;
import unnamed.ShuffleDrawer;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * Radar-style scan that loads clients page by page and shows them on the radar.
 */
public class CustomersScanAllAnimFragment extends GroupFinanceSecretFragment implements View.OnClickListener,
		 Animation.AnimationListener,  RadarActionFragmentView.ChangeDatasListener, RadarFragmentView.RadarMenClickListener
{
	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;
	@InV(name = "title")
	TextView title;
	
	@InV(name = "radarView")
	RadarFragmentView radarView;
	@InV(name = "radarActionView")
	public RadarActionFragmentView radarActionView;
	
	/**
	 * Each displayed client takes its slot number from this drawer over slots 1 to 5; a drawn slot
	 * that is already in hasShowClient makes the handler drop that client.
	 */
	ShuffleDrawer radom = new ShuffleDrawer(new int[]{1, 2, 3, 4, 5});
	/**
	 * Maps a radar slot number to the client shown there; the image callbacks fill it, resetRadar
	 * clears it, and both clickRadarMen and the what-2 count read it.
	 */
	Map<Integer, SearchClientEntity> hasShowClient = Collections.synchronizedMap(new HashMap<Integer, SearchClientEntity>());
	
	/**
	 * Played on the title view to drive the sweep progress; it is created only in initRadar, so
	 * startRadarAnimation and the handler need initRadar to have run first.
	 */
	RadarAnimation radarActionAnimation = null;
	
	/**
	 * Thread feeding the current page's results; it is interrupted before a new one replaces it.
	 */
	AnimResultThread animResultThread = null;
	
	/**
	 * Paging offset sent as startNum; each request advances it by maxShowNum, giving 0, 5, 10 and
	 * so on.
	 */
	int startNum = 0;
	int maxShowNum = 5;
	
	public CustomersScanAllAnimFragment()
	{
		super();
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(2131427735, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Injection must come before initRadar, which uses the injected views.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		
		initRadar();
	}
	
	private void initRadar()
	{
		radarView .setRadarMenListener(this);
		radarActionView.setChangeDatasListener(this);
		
		// Posting through title runs the reset on the UI thread once the view is attached.
		title.postDelayed(new Runnable()
		{
			
			@Override
			public void run()
			{
				resetRadar();
				
			}
		}, 400);
		
		radarActionAnimation=	new RadarAnimation(this);
		radarActionAnimation.setDuration(6000);// 动画持续的时间
		radarActionAnimation.setFillAfter(true);
		radarActionAnimation.setAnimationListener(this);
		
		// Fires after the 400 ms reset, so the sweep starts on a cleared radar.
		title.postDelayed(new Runnable()
		{
			
			@Override
			public void run()
			{
				startRadarAnimation();
				loadClients();
				
			}
		},1000);

	}

	/**
	 * Hides the action view, stops each occupied slot's show animation and empties the map so
	 * every slot is free again, then restarts the scan.
	 */
	final  void resetRadar()
	{
		radarActionView.setVisibility(View.INVISIBLE);
		
		if(hasShowClient.size()>0)
		{
			for(Integer i:hasShowClient.keySet())
				radarView.stopRadarMenShowAnimation(i);
		}
		
		hasShowClient.clear();
		
		radarView.startScanAnimation();
		
	}
	
	/**
	 * Sends one page request for the current user and returns without a request when no user is
	 * logged in.
	 */
	final void loadClients()
	{
		
		UserModel uModel=FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(uModel==null)return;
		
		CommonSender commonSender = new CommonSender();
		commonSender.setParam("userId",uModel.id);
		commonSender.setParam("recordNum", maxShowNum);
		commonSender.setParam("startNum", startNum);

		// The offset moves forward before any response arrives, so the next call asks for the
		// following page whatever this one returns.
		startNum += maxShowNum;

		final String fingerPrintPara =RootApplication.getFingerPrint();
		
		BeanLoginedRequest<CommonSender> dataRequest = new BeanLoginedRequest<CommonSender>(commonSender);
		dataRequest.code = fingerPrintPara;
		
		
		new SearchClientNetRecevier().netIntelligentSearchClient(rootActivity, dataRequest, new NetResopnseImplListener()
		{
			@Override
			public <T> void onResponse(int requestCode, String msg, T response)
			{
			if (response instanceof SearchClientNetRecevier)
			{
				SearchClientNetRecevier netRecevier = (SearchClientNetRecevier) response;
				// Only request code 109 with at least one client is handled; other codes or an
				// empty list leave the sweep animation running.
				if (requestCode == 109)
				{
					final List<SearchClientEntity> datas = netRecevier.datas;
					if (datas.size() >= 1)
					{
						// Stopping the current animation and interrupting the previous thread
						// keeps an earlier page from feeding the handler alongside the new one.
						title.clearAnimation();
						if(animResultThread!=null)
						{
							animResultThread.interrupt();							
						}
						
						title.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								animResultThread = new AnimResultThread(CustomersScanAllAnimFragment.this,datas);
								animResultThread.start();
							}
						}, 400);

					}
				}
			}
			}
		});

	}
	
	/**
	 * Starts a fresh 6000 ms sweep from no saved progress and not in finishing mode.
	 */
	final void startRadarAnimation()
	{
		radarActionAnimation.setStartProgress(null);
		radarActionAnimation.setFinishing(false);
		radarActionAnimation.setDuration(6000);// 动画持续的时间
		title.startAnimation(radarActionAnimation);
	}
	
	public void onClick(View v)
	{
		// Disables the view for 1000 ms so a double tap cannot finish the activity twice.
		ViewHelper.disableForMillis(v, 1000);
		switch (v.getId())
		{
		case R.id.profole_return:
			getActivity().finish();
			break;
		default:
			;
			break;
		}
	}
	
	public void onAnimationStart(Animation animation)
	{
	}
	
	public void onAnimationRepeat(Animation animation)
	{
	}
	
	public void onAnimationEnd(Animation animation)
	{
	}
	
	
	
	
	/**
	 * Taps on empty slots are ignored; a filled slot opens the login screen when needLogin is
	 * true, otherwise the client's page.
	 */
	@Override
	public void clickRadarMen(View v, int index)
	{
		if (hasShowClient.get(index) != null)
		{
			if(needLogin())
			{
				rootActivity.startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
				return;
			}

			SearchClientEntity model = hasShowClient.get(index);
			GoCustomerPoolControl.goToPage(rootActivity, model.id, false);
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
    @Override
    public boolean shouldCheckLogin() {
        return true;
    }
	/**
	 * Clears and restarts the radar, then waits 2000 ms before loading; startNum is not reset, so
	 * this shows the next page.
	 */
	@Override
	public void changeDatas()
	{

		resetRadar();
		
		startRadarAnimation();
		
		
		title.postDelayed(new Runnable()
		{
			
			@Override
			public void run()
			{
				loadClients();
			}
		}, 2000);

	}

	public void progressComplete()
	{
	}
	
	/**
	 * Runs on the looper of the thread that constructs the fragment.
	 */
	public  Handler handler = new Handler()
	{
		public void handleMessage(final Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 1)
			{
				final SearchClientEntity client = (SearchClientEntity) msg.obj;
				
				// arg1 is the number of shown clients at which the sweep should end; it is passed
				// on unchanged in each what-2 message.
				final int maxShowvalue=msg.arg1;
				
				final int counts=radom.drawNext();
				
				// Returning here sends no what-2 message, so this client never counts toward the
				// target.
				if(hasShowClient.get(counts)!=null)
				{
					return;
				}
					
				final RadarMenFragmentView _views = radarView.getRadarMent(counts);
				
				// Shows the placeholder until the avatar loads.
				_views.getAvatar().setImageResource(R.drawable.ui2_pic_client_circle);
				
				ViewHelper.setTextOrEmpty(_views.getName(),client.fullName);
				
				// Used when clientPicUrl is null or blank after trimming.
				String clientPicUrl="abc/abc.png";
				
				if(client.clientPicUrl!=null && !"".equals(client.clientPicUrl.trim()))
				{
					clientPicUrl=client.clientPicUrl;
				}


				try
				{
					// Both callbacks record the slot and post what 2, so a failed avatar still
					// counts as shown; port -1 leaves the port out of the URI.
					FinanceSecretApplication
					.getRootApplication()
					.getImageLoader()
					.displayImage(NetUtil.createUri("http",
							"www.app-server.example/webapi", -1, clientPicUrl, null, null).toString(), _views.getAvatar(),
									new SimpleImageLoadingListener()
					{
						@Override
						public void onLoadingFailed(
								String imageUri,
								View view,
								FailReason failReason)
						{
							// Resets the placeholder, since a failed load may have changed the
							// image view.
							_views.getAvatar().setImageResource(R.drawable.ui2_pic_client_circle);
							radarView.startRadarMenShowAnimation(counts);
							hasShowClient.put(counts, client);
							Message _msg=Message.obtain();
							_msg.what=2;
							_msg.arg1=maxShowvalue;
							handler.sendMessage(_msg);
						}


						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
						{
							
							radarView.startRadarMenShowAnimation(counts);
							hasShowClient.put(counts, client);
							Message _msg=Message.obtain();
							_msg.what=2;
							_msg.arg1=maxShowvalue;
							handler.sendMessage(_msg);
							
						}

					});
				}
				catch (Exception e)
				{
					
				} 
				

			}
			else if(msg.what==2)
			{
				
				final int maxShowvalue=msg.arg1;
				
				// Example: with arg1 = 5, the fifth recorded slot makes curValue 5, which ends the
				// scan.
				int curValue=hasShowClient.size();
				
				if(curValue>=maxShowvalue)
				{
					title.clearAnimation();
					// The handler's own postDelayed waits 500 ms, then stops the scan and plays a
					// short finishing pass from the current progress.
					postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							radarView.stopScanAnimation();


							radarActionAnimation.setStartProgress(radarActionView.getProgress());
							radarActionAnimation.setFinishing(true);
							radarActionAnimation.setDuration(800);// 动画持续的时间
							title.startAnimation(radarActionAnimation);
						}
					}, 500);
				}
				else
				{
					// Below the target, the sweep restarts from the current progress for 3000 ms,
					// still not finishing.
					radarActionAnimation.setStartProgress(radarActionView.getProgress());
					radarActionAnimation.setFinishing(false);
					radarActionAnimation.setDuration(3000);// 动画持续的时间
					title.startAnimation(radarActionAnimation);
				}
			}
		}
	};
}

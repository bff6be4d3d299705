/*
 * Shows a timed wealth check-up screen while the financial health report is fetched, then hands
 * the report back to the calling activity. onViewCreated reads the client id, the request and the
 * examination entity from the arguments, then starts the network call. onResume schedules three
 * delayed jobs, only once: the sliding image carousel, the looping scan line and a background
 * progress thread. That thread fakes progress out of 360 and posts Normal, Finish or Failed
 * messages to the handler, which updates the text views. The network callbacks only set flags and
 * keep the receiver; after its first two seconds the thread reads them to choose between finishing
 * quickly and failing.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeCustomerPlanOpRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.widget.CenterTransparentView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil2;
import unnamed.ViewInjector2;

public class AnimationFragment extends FinanceSecretFragment implements View.OnClickListener {
    /**
     * Argument and result keys: the first three are read from the fragment arguments in
     * onViewCreated, and the last two name the extras of the result intent built in
     * finishWithReport.
     */
    public final static String AnimationFragment_FinaceExaminationEntity_Nessary = "AnimationFragment_FinaceExaminationEntity_Nessary";
    public final static String AnimationFragment_Nessary = "AnimationFragment_Nessary";
    public final static String FRAGMENT_CliectId = "AnimationFragment_CliectId";
    public final static String AnimationResult = "AnimationResult";
	public final static String AnimationResult2 = "AnimationResult2";
	
	/**
	 * Each view field carries the view name it is bound to, and is read only after onViewCreated
	 * has passed this fragment to ViewInjector2.
	 */
	@InV(name = "contrainer")
	RelativeLayout contrainer;
	@InV(name = "windows")
	CenterTransparentView windows;
	@InV(name = "animmainRoot")
	RelativeLayout animmainRoot;
	@InV(name = "progress_desc")
	TextView progress_desc;
	@InV(name = "scan_line")
	ImageView scan_line;

	private Long clientId;
	/**
	 * Examination entity from the arguments, sent back as the second result extra.
	 */
	public volatile FinaceExaminationEntity info;
	/**
	 * Set from the receiver's data in finishWithReport, with its report id overwritten by
	 * clientId.
	 */
	public FinaceExminaAllInfoEntity reportInfo;
	
	/**
	 * Side length in pixels of each carousel image, converted from 34 dp; it is also part of the
	 * horizontal travel distance.
	 */
	private int imageViewWidth =  DensityUtil2.dipToPx(RootApplication.getRootApplication(), 34.0F);
	
	/**
	 * Set when the Finish message arrives, so the last image's end listener stops restarting the
	 * carousel.
	 */
	boolean shouldCancel = false;
	/**
	 * One AnimatorSet per drawable, in resourceids order; it stays null until prepareAnimators
	 * builds it.
	 */
	List<AnimatorSet> datas = null;
	/**
	 * Image views in the same order; each view's id is its index, which the end listener uses to
	 * spot the last one.
	 */
	List<ImageView> imageViewDatas = new ArrayList<>();
	int resourceids[] = {
		R.drawable.draw1, R.drawable.draw2, R.drawable.draw3, R.drawable.draw4,
		R.drawable.draw5, R.drawable.draw6, R.drawable.draw7, R.drawable.draw8,
		R.drawable.draw9, R.drawable.draw10, R.drawable.draw11, R.drawable.draw12,
		R.drawable.draw13, R.drawable.draw14, R.drawable.draw15, R.drawable.draw16,
	};
	private int time1_4 = 300;// 每张图片的启动间隔，单张动画时长为其4倍
	/**
	 * Cleared by scheduleStartAnimations, so later onResume calls post nothing again.
	 */
	private boolean firstLoadAnim = true;

	public AnimationFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_caifutijian_animmain, parent, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// -1 is the default when the argument is absent, so a missing client id stops setup with
		// an error.
		clientId = getArguments().getLong(FRAGMENT_CliectId, -1L);
		if(clientId.longValue() == -1L)
			throw new IllegalAccessError("clientId不能够为-1");
		
		BeanRequest sender = (BeanRequest) getArguments().getSerializable(AnimationFragment_Nessary);
		if(sender == null)
			throw new IllegalAccessError("sender不能够为null");
		
		info = (FinaceExaminationEntity) getArguments().getSerializable(AnimationFragment_FinaceExaminationEntity_Nessary);
		if(info == null)
			throw new IllegalAccessError("info不能够为null");
		
		// 开始启动网络请求
		new FianceExaminatiosInfoNetRecevier().netGetFinancialHealthReport(rootActivity, sender, AnimationFragment.this);
	}

	@Override
	public void onClick(View v) {}

	@Override
	public void onResume() {
		super.onResume();
		scheduleStartAnimations();
	}
		
	@Override
	public <T> void onResponse(int requestKey, String showMessage, T response) {
		// The receiver is only stored; the progress thread decides when to finish, so even a quick
		// reply keeps the screen up at least two seconds after the thread starts.
		if(requestKey == FianceExaminatiosInfoNetRecevier.requestGetFinancialHealthReport){
			FinanceSecretApplication.getmApplication().sendRootEvent(new ChangeCustomerPlanOpRootEvent());
			this.netRequestIsFinish = true;
			netRequestError = false;
			netReceiver = (FianceExaminatiosInfoNetRecevier) response;
		}
	}

	@Override
	public void onErrorResponse(int requestKey, String showMessage, VolleyError error) {
		if(requestKey == FianceExaminatiosInfoNetRecevier.requestGetFinancialHealthReport){
			// With the finish flag cleared the thread never takes the fast path; after its first
			// two seconds it resets the ring to 0 and posts Failed.
			netRequestIsFinish = false;
			netRequestError = true;
		}
	}

	/**
	 * Builds the animators on first use, then starts every set again, and each set's own start
	 * delay staggers the images. It first runs from the 600 ms post and later from the last
	 * image's end listener.
	 */
	public void startAnimations() {
		if (datas == null) prepareAnimators();
		if (rootActivity.isFinishing() || isDetached()) return;
		for(int i = 0; i < datas.size(); i++) {
			datas.get(i).start();
		}
	}
	
	/**
	 * Image i is delayed by 300*i ms. With 16 drawables and a 1200 ms duration, image 15 starts at
	 * 4500 ms and ends at 5700 ms, which closes one cycle.
	 */
	private void prepareAnimators() {
		if (datas != null) return;
		if (rootActivity.isFinishing() || isDetached()) return;
		this.createImageViews();
		this.datas = new ArrayList<>();
		for (int i = 0; i < this.resourceids.length; i++) {
			final ImageView imageView = this.imageViewDatas.get(i);
			AnimatorSet createImageAnimator = createImageAnimator(imageView);
			createImageAnimator.setStartDelay(time1_4 * i);
			datas.add(createImageAnimator);
		}
	}
	
	private void createImageViews() {
		for (int i = 0; i < this.resourceids.length; i++) {
			final ImageView addImageView = addImageView(resourceids[i]);
			// The id is the array index (0 to 15), which the end listener compares with
			// resourceids.length - 1.
			addImageView.setId(i);
			imageViewDatas.add(addImageView);
		}
	}

	private AnimatorSet createImageAnimator(final View view) {
		int circleDiameter = this.windows.getCircleRadius() * 2;
		int imageWidth = this.imageViewWidth;
		if (view.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);
		AnimatorSet animatorset = new AnimatorSet();
		// All four properties run together. At mid time the image has moved left by half the
		// circle plus half its width, and at the end by the full diameter plus its width: with a
		// 100 px radius and a 68 px image that is 0, -134, -268, and integer division truncates
		// odd values. It swells to twice its size in the middle while fading in and out.
		animatorset.playTogether(
				ObjectAnimator.ofFloat(view, "translationX", new float[]{0, -(circleDiameter / 2 + imageWidth / 2), -(circleDiameter + imageWidth)}),
				ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.8f, 2f, 0.8f}),
				ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.8f, 2f, 1.0f}),
				ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1F, 0f}));
		animatorset.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}
			
			@Override
			public void onAnimationRepeat(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Only the last image's end restarts the whole carousel, and only until
				// shouldCancel is set.
				if (view.getId() == resourceids.length - 1 && !shouldCancel)startAnimations();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
		animatorset.setInterpolator(new AccelerateDecelerateInterpolator());
		// setDuration returns the same set, so the caller gets it with a 1200 ms duration (4 ×
		// 300).
		return animatorset.setDuration(time1_4 * 4);
	}
	
	/**
	 * Scan line animator; stopScanAnimation cancels it and hides its target, and does nothing
	 * while it is null.
	 */
	ObjectAnimator anim = null;

	/**
	 * Moves the line from two line heights above the circle's top to two below its bottom,
	 * linearly once per second, repeated Integer.MAX_VALUE times.
	 */
	final void startScanAnimation(final View scanLine, boolean initPosition) {
		int circleDiameter = this.windows.getCircleRadius() * 2;
		int lineHeight = scanLine.getHeight();
		this.anim = ObjectAnimator.ofFloat(scanLine, "translationY", new float[]{-lineHeight * 2, circleDiameter + lineHeight * 2});
		this.anim.setInterpolator(new LinearInterpolator());
		this.anim.setRepeatCount(Integer.MAX_VALUE);
		this.anim.setDuration(1000).start();
	}
	
	/**
	 * Adds a square image centred vertically, whose left margin is windows.getRadiusLef() plus the
	 * circle radius. Inserting at child index 1 places each new image beneath the ones added
	 * before it and above the child at index 0.
	 */
	private ImageView addImageView(int drawid) {
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(this.imageViewWidth, this.imageViewWidth);
		Activity activity = this.getActivity();
		ImageView imageview = new ImageView(activity);
		imageview.setScaleType(ScaleType.FIT_XY);
		imageview.setImageResource(drawid);
		layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutparams.leftMargin = this.windows.getRadiusLef() + this.windows.getCircleRadius();
		this.contrainer.addView(imageview, 1, layoutparams);
		return imageview;
	}

	/**
	 * Posts three jobs on the windows view: the carousel at 600 ms, then the scan line and the
	 * progress thread both at 1000 ms.
	 */
	private void scheduleStartAnimations() {
		if (!this.firstLoadAnim) return;
		this.firstLoadAnim = false;
		this.windows.postDelayed(new Runnable() {
			@Override
			public void run() {
				startAnimations();
			}
		}, 600L);
		this.windows.postDelayed(new Runnable() {
			@Override
			public void run() {
				startScanAnimation(scan_line, false);
			}
		}, 1000L);
		this.windows.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A thread can be started only once, and onDestroy nulls this one, so the null
				// check skips a destroyed fragment.
				if (AnimationFragment.this.rootActivity.isFinishing() || AnimationFragment.this.isDetached() || AnimationFragment.this.contreadThread == null) return;
				AnimationFragment.this.contreadThread.start();
			}
		}, 1000L);
	}
	
	// ################################################线程处理################################################
	Handler handler = new Handler() {
        // Bound to the looper of the thread that built the fragment; the progress thread sends its
        // updates here, so the text views change on that thread, and what carries a ThreadState
        // ordinal.
        public void handleMessage(Message msg) {
            try {
                int what = msg.what;
                switch (ThreadState.getState(what)) {
                // Failed stops the scan line, shows the failure text and closes the activity one
                // second later without setting a result.
                case Failed:
                	stopScanAnimation();
                	progress_desc.setText("财富体检失败！"); 
                	windows.postDelayed(new Runnable() {
                		@Override
                		public void run() {
                			rootActivity.finish();
                			rootActivity.overridePendingTransition(R.anim.sdk_delete_dialog_alpha, R.anim.sdk_delete_dialog_alpha_exit);
                		}
               		 },1000);
                	break;
                // Finish stops the scan line, stops the carousel from looping, fills the ring and,
                // when a receiver was stored, returns the report.
                case Finish: 
                	stopScanAnimation();
                	shouldCancel = true;
                	windows.setCurrentProgress(360);
                	progress_desc.setText("财富体检已完成，即将生成报告.");  
                	if(netReceiver != null)finishWithReport();
                	break;
                case Normal:
                	// arg1 is progress out of 360, shown as a truncated percent: 180 gives 50% and
                	// 359 gives 99%.
                	int progress = Integer.valueOf(msg.arg1).intValue();  
                	double percent = (double)progress / (double)360;
                	double realPercent = percent * 100;
                	int intPercent = Double.valueOf(realPercent).intValue();
             		progress_desc.setText("正在财富体检..." + intPercent + "%"); 
				  break;
				default:
					break;
                }
            } catch (Exception e) {
            }
        }
	};
	
	/** 当网络请求结束的时候，获取到的数据的处理 */
	boolean netRequestIsFinish = false;
	/** 网络请求是否异常 */
	boolean netRequestError = false;
	/** 进度线程开始计时的时间 */
	long countTime = 0L;
	/**
	 * Set by onResponse, then read by the handler on Finish and by finishWithReport.
	 */
	FianceExaminatiosInfoNetRecevier netReceiver = null;
	/**
	 * Fake progress driver. In the first 2 seconds it adds 0 to 7 every 30 ms while under 220.
	 * Between 2 and 3.5 seconds it waits unless the request has ended. After that it creeps at
	 * random delays toward a target of 280 to 320, and holds once past the target or after 8
	 * seconds.
	 */
	Thread contreadThread = new Thread(){
		int progress = 0;
		int targetProgress = 0;
		public void run() {
			this.targetProgress = pickTargetProgress();
			AnimationFragment.this.countTime = System.currentTimeMillis();
			try {
				// The loop ends when onDestroy nulls the handler; an interrupt during sleep
				// throws, the catch below takes it, and the thread ends.
				while(handler != null){
					long interval = System.currentTimeMillis() - AnimationFragment.this.countTime;
					// 当网路请求完成且超过2秒之后，快速推进进度直至完成
					if(netRequestIsFinish && interval > 2000){
						sleep(15);
						this.addProgress(3);
						windows.setCurrentProgress(progress);  
						// Crossing 360 posts Finish and ends the loop, so this branch never sends
						// a Normal message above 360.
						if(progress > 360){
							this.sendFinished();
							break;
						}
						this.sendProgress(progress);
					}
					// 当网络请求出现问题的时候，则直接设置成失败
					else if(netRequestError && interval > 2000){
						windows.setCurrentProgress(0);
						progress = 0;
						this.sendFailed();
						break;
					}
					// 做第一次调整操作，将位置伪随机调整至220左右
					else if(progress < 220 && interval < 2000){
						sleep(30);
						this.advanceRandomly();
						// A step past 220 is neither drawn nor sent, and the next pass tests the
						// later branches with the larger value.
						if(progress > 220) continue;
						windows.setCurrentProgress(progress); 
						this.sendProgress(progress);
					} else if(interval > 2000 && interval < 3500){
						sleep(50);
					}
					// 第二次调整操作，8秒内伪随机调整至目标进度，超出则等待
					else if(progress > this.targetProgress || interval > 8000){
						sleep(200);
					} else {
						sleep(this.pickSleepDelay());
						// 伪随机模拟向下运行
						this.advanceRandomly();
						if(progress > this.targetProgress) continue;
						windows.setCurrentProgress(progress); 
						this.sendProgress(progress); 
					}
				}
			} catch (Throwable e) {}
		}
		
		/** 伪随机选取目标进度（280-320） */
		private int pickTargetProgress(){
			// Math.random() is below 1, so the index is 0 to 4 and the result is 280 to 320 in
			// steps of 10.
			int index = Double.valueOf(Math.random() * 5d).intValue();
			if(index == 0){
				return 280;
			} else if(index == 1){
				return 290;
			} else if(index == 2){
				return 300;
			} else if(index == 3){
				return 310;
			} else if(index == 4){
				return 320;
			} else if(index == 5){
				return 330;
			}
			return 320;
		}
		
		private int pickSleepDelay(){
			// The index is 0 to 4, giving a delay of 20, 30, 40, 50 or 100 ms with equal odds.
			int index = Double.valueOf(Math.random() * 5f).intValue();
			if(index == 0){
				return 20;
			} else if(index == 1){
				return 30;
			} else if(index == 2){
				return 40;
			} else if(index == 3){
				return 50;
			} else if(index == 4){
				return 100;
			} 
			return 1000;
		}
		
		/** 伪随机步进在0到7之间 */
		private int pickRandomStep(){
			return Double.valueOf(Math.random() * 8d).intValue();
		}
		
		private void advanceRandomly(){
			this.progress += this.pickRandomStep();
		}
		
		private void addProgress(int add){
			this.progress += add;
		}

		private void sendProgress(int currentPostion) {
			if(this.progress > 360) this.progress = 360; 
			Message message = Message.obtain();
			// what carries the ordinal, which ThreadState.getState maps back to a state in the
			// handler.
			message.what = ThreadState.Normal.ordinal();
			message.arg1 = currentPostion;				
			AnimationFragment.this.handler.sendMessage(message);
		}

		private void sendFinished() {
			if(this.progress > 360) this.progress = 360;
			Message message = Message.obtain();
			message.what = ThreadState.Finish.ordinal();
			AnimationFragment.this.handler.sendMessage(message);
		}

		private void sendFailed() {
			Message message = Message.obtain();
			message.what = ThreadState.Failed.ordinal();
			AnimationFragment.this.handler.sendMessage(message);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling the handler and interrupting the thread together end the progress loop: the
		// while test sees the null handler, and the interrupt wakes a sleeping thread.
		stopScanAnimation();
		if(handler != null) this.handler = null;
		if(this.contreadThread != null){
			this.contreadThread.interrupt();
			this.contreadThread = null;
		}
	}

	final void finishWithReport() {
		// Does nothing without report data, or once the activity is finishing or the fragment is
		// detached.
		if(rootActivity.isFinishing() || isDetached() || netReceiver.datas == null) return;
		this.reportInfo = netReceiver.datas;
		this.reportInfo.financialReport.id = clientId;
		Intent intent = new Intent();
		intent.putExtra(AnimationResult,reportInfo);
		intent.putExtra(AnimationResult2,info);
		// Returns RESULT_OK with both entities as extras, using the same fade transition as the
		// failure path.
		rootActivity.setResult(Activity.RESULT_OK, intent);
		rootActivity.finish();
		rootActivity.overridePendingTransition(R.anim.sdk_delete_dialog_alpha, R.anim.sdk_delete_dialog_alpha_exit);
	}

	final void stopScanAnimation() {
		if (this.anim == null) return;
		this.anim.cancel();
		// Hides the target when it is a view, so a stopped line no longer shows.
		if(anim.getTarget() instanceof View)
			((View)anim.getTarget()).setVisibility(View.GONE);
	}

	/**
	 * Message codes the progress thread sends as ordinals; the order of the constants fixes the
	 * codes, so reordering them changes their meaning.
	 */
	enum ThreadState {
		Normal,       // 正常
		Interrupt,    // 中断
		Failed,       // 失败
		Finish;       // 完成
		
		/**
		 * Linear search by ordinal; any unknown code is treated as Failed, which closes the
		 * screen.
		 */
		public static ThreadState getState(int ordinalIndex){
			ThreadState[] values = ThreadState.values();
			for (int i = 0; i < values.length; i++) {
				if(values[i].ordinal() == ordinalIndex) return values[i];
			}
			return Failed;
		}
	}
}

/*
 * Drives an interactive wealth-forecast screen where the user fills in four amounts: goal, one-off
 * investment, period in months and monthly investment. Each can be typed, and the first three can
 * also be set by dragging a ruler. Forecasts are triggered by the keyboard's done key, by touching
 * the scroll view, or by a delayed runnable posted when a ruler drag ends. Each of these paths
 * reaches scheduleForecast, which validates the fields and shortly afterwards calls
 * calculateForecast. That method runs a local MonteCarloSimulator on the allocation and
 * correlation data that requestAssetData fetches and onResponse stores in params, so nothing is
 * computed before that reply arrives. Results are written into the shared corgePlanEntity and
 * drawn on the chart, and the buttons hand that entity to product, portfolio or recipe screens.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import static com.nineoldandroids.view.ViewPropertyAnimator.animate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AssetAndCorrelationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialPlanCorgeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FundIncomeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureForecastEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ClearHirstoryPageRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureRecipeTransHelper;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AssetAndCorrelationDataNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetIndividualModelPortfolioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.TreasureForecastNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.TreasureRecipeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.MyPortfolioWrapperFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMax;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMed;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.util.temp.MonteCarloMin;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.TreasureChartFrameLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.textview.MTextView;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutFragment;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.progress.ruler.ScaleRulerScrollView;
import cn.com.dalrelix.zalnetix.sdk.widget.progress.ruler.ScaleRulerScrollViewListener;
import cn.com.dalrelix.zalnetix.sdk.widget.scrollview.ScrollListenerView;
import cn.com.dalrelix.zalnetix.sdk.widget.scrollview.ScrollListenerView.OnScrollListener;

import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.ChartProgressThread;
import unnamed.CommonUtils;
import unnamed.KeyboardUtils;
import unnamed.MonteCarloSimulator;
import unnamed.SimulationResult;
import unnamed.TimeoutWatchdog;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.ViewUtils;
import unnamed.WealthPredictHandler;

/**
 * Implements the text, click, focus, touch, scroll and animator callbacks itself, so one instance
 * receives events from all four input groups; the handlers tell sources apart by view id or by
 * comparing an Editable or a view array by identity.
 */
public class UI2_WealthPredictFragment extends FinanceSecretFragment implements TextWatcher,View.OnClickListener,View.OnFocusChangeListener,View.OnTouchListener
		,OnScrollListener, AnimatorListener {
	/**
	 * Argument key under which the caller must supply the FinancialPlanCorgeEntity; onViewCreated
	 * throws when nothing is stored under it.
	 */
	public static final String NESSARY_PARAMS = "TreasurePredictionFragment_NESSARY_PARAMS";//参数名称

	@InV(name = "btn_prediction_recommend") Button btn_prediction_recommend;
	@InV(name = "scrollView") ScrollListenerView scrollView;
	/**
	 * Ruler for the goal amount; its listener in setupListeners writes each value into
	 * edit_predicition_tager.
	 */
	@InV(name = "rulerView_predicition_tager") ScaleRulerScrollView rulerView_predicition_tagert;
	@InV(name = "rulerView_predicition_invest") ScaleRulerScrollView rulerView_predicition_invest;
	@InV(name = "rulerView_predicition_time") ScaleRulerScrollView rulerView_predicition_time;
	/**
	 * The solid layouts show a group's value as static text while its EditText is hidden; a click
	 * on one switches that group into editing.
	 */
	@InV(name = "edit_predicition_tager_solid") LinearLayout edit_predicition_tager_solid;//财富目标
	@InV(name = "edit_predicition_invest_solid") LinearLayout edit_predicition_invest_solid;//一次性投入
	@InV(name = "edit_predicition_time_solid") LinearLayout edit_predicition_time_solid; // 投资期限
	@InV(name = "edit_predicition_time_solid_label") TextView edit_predicition_time_solid_label;
	@InV(name = "edit_predicition_time_solid_text") TextView edit_predicition_time_solid_text;
	@InV(name = "edit_predicition_invest_solid_text") TextView edit_predicition_invest_solid_text;
	@InV(name = "edit_predicition_tager_solid_text") TextView edit_predicition_tager_solid_text;
	@InV(name = "edit_predicition_invest_solid_label") TextView edit_predicition_invest_solid_label;
	@InV(name = "edit_predicition_tager_solid_label") TextView edit_predicition_tager_solid_label;
	@InV(name = "btn_prediction_product") Button btn_prediction_product;
	@InV(name = "rick_firse") TextView rick_firse;
	/**
	 * Shows the success percentage and the max, median and min wealth series;
	 * animateResultVisibility(true) fades it in with this fragment as the animation listener.
	 */
	@InV(name =  "roundProgressBar_id")TreasureChartFrameLayout roundProgressBar_id;
	@InV(name = "title") TextView title;
	@InV(name = "edit_predicition_invest") EditText edit_predicition_invest; //一次性投入
	@InV(name = "edit_predicition_time") EditText edit_predicition_time; //投资期限
	@InV(name = "edit_predicition_tager") EditText edit_predicition_tager; // 理想目标
	@InV(name = "profole_return") LinearLayout profole_return;//返回按钮
	/**
	 * Faded to transparent in both branches of animateResultVisibility, while updateInputState
	 * sets it VISIBLE whenever a field is empty.
	 */
	@InV(name = "notcompution") LinearLayout notcompution;//无法计算提示
	@InV(name = "img_invest")  ImageView img_invest;//输入提示的动画
	@InV(name = "img_time") ImageView img_time;//输入提示的动画
	@InV(name = "img_targe") ImageView img_targe;//输入提示的动画
	@InV(name = "edit_predicition_invest_background") FrameLayout edit_predicition_invest_background;
	@InV(name = "edit_predicition_time_background") FrameLayout edit_predicition_time_background;
	@InV(name = "edit_predicition_tager_background") FrameLayout edit_predicition_tager_background;

	@InV(name = "invest_layout") FrameLayout invest_layout;
	@InV(name = "time_layout") FrameLayout time_layout;
	@InV(name = "target_layout") FrameLayout target_layout;

	/**
	 * onScroll lays vTop out so that it never sits above vTopIndicator's top.
	 */
	@InV(name = "vTop")View vTop;
	@InV(name = "vTopIndicator")View vTopIndicator;
	@InV(name = "tvInvestTips") MTextView tvInvestTips;
	@InV(name = "vInvestWarning")View vInvestWarning;
	@InV(name = "vCalculateResultParent")View vCalculateResultParent;


	@InV(name = "tvAutomaticInvestTips")TextView tvAutomaticInvestTips;
	@InV(name = "tvAutomaticInvestLabel") TextView tvAutomaticInvestLabel;
	@InV(name = "vAutomaticInvestSolid") LinearLayout vAutomaticInvestSolid;
	@InV(name = "etAutomaticInvest") EditText etAutomaticInvest;
	@InV(name = "vAutomaticInvestRoot")FrameLayout vAutomaticInvestRootSolid;
	@InV(name = "img_automic_invest") ImageView img_automic_invest;

	/**
	 * Created by initController, by onResume, and lazily in onTextChanged and onFocusChange; it is
	 * stopped in onPause and onDestroy, and its timeout is set to 200 ms.
	 */
	private TimeoutWatchdog controller;
	/**
	 * Obtained in onViewCreated; onTouch acts only while it reports an active input method.
	 */
	InputMethodManager imm;


	/**产品方案*/
	public static final int selectProductors_RequstCode = 121;


	/**
	 * Products returned by the product chooser after convertChoiceToRecipes. openRecommendFlow
	 * forwards them, or opens the portfolio picker while this is null or empty.
	 */
	private ArrayList<TreasureRecipeEntity> mHasChoiceProducts;
	
	/**
	 * Plan passed in through the arguments and shared with every later screen. Calculation results
	 * are written into this same object, and it is what each next-step intent and the back result
	 * carry.
	 */
	FinancialPlanCorgeEntity corgePlanEntity = null;

	/**
	 * Success probability as a whole percent, truncated, so 0.734 becomes 73.
	 */
	private int iReturnSuccess = 0;

	/**
	 * Each group array holds, at positions 0 to 4, the wrapper FrameLayout, solid LinearLayout,
	 * label, solid text and EditText; the show* and focus methods cast by these positions and read
	 * nothing beyond them. Groups are always compared by array identity.
	 */
	View[][] views = null;
	View[] view1 = null;
	View[] view2 = null;
	View[] view3 = null;
	View[] view4 = null;
	/**
	 * Group the user last worked on; refreshAndRecalc redraws only this one, so it must hold one
	 * of view1 to view4 itself.
	 */
	View[] cureentInputView = null;
	/**
	 * 图表刷新线程
	 */
	ChartProgressThread invalidateThread;

	/**
	 * 资产配置和相关性数据
	 */
	AssetAndCorrelationEntity params = null;

	/**
	 * Starts with the soft keyboard hidden so that no field opens it on entry.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * 用于记录目标结果的变量
	 */
	private TreasureForecastEntity entity;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui2_fragment_treasure_prediction, container,false);
	}
	
	/**
	 * Order matters: views are injected first, the plan argument is checked, the result area is
	 * hidden, and the group arrays are built before anything reads them. Only then are the hints
	 * and listeners set up, and setupListeners also sends the asset-data request.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().injectViews(this, view, R.id.class);// 注入
		corgePlanEntity =  (FinancialPlanCorgeEntity) getArguments().get(NESSARY_PARAMS);
		if(corgePlanEntity == null)
			throw  new IllegalAccessError("corgePlanEntity  不允许为空");
		imm = (InputMethodManager)rootActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		animateResultVisibility(false);
		// Touches on the scroll view go to onTouch, which recalculates and hides the keyboard.
		scrollView.setOnTouchListener(this);
		view1 = new View[]{edit_predicition_tager_background , edit_predicition_tager_solid,
				edit_predicition_tager_solid_label , edit_predicition_tager_solid_text,
				edit_predicition_tager,target_layout,rulerView_predicition_tagert,img_targe};
		view2 = new View[]{edit_predicition_invest_background , edit_predicition_invest_solid,
				edit_predicition_invest_solid_label , edit_predicition_invest_solid_text,
				edit_predicition_invest,invest_layout,rulerView_predicition_invest,img_invest};
		view3 = new View[]{edit_predicition_time_background , edit_predicition_time_solid,
				edit_predicition_time_solid_label , edit_predicition_time_solid_text,
				edit_predicition_time,time_layout,rulerView_predicition_time,img_time};
		// The monthly group reuses the period ruler and finger image in its last two slots, which
		// the group methods never read.
		view4 = new View[]{vAutomaticInvestRootSolid, vAutomaticInvestSolid, tvAutomaticInvestLabel, tvAutomaticInvestTips,
				etAutomaticInvest,img_automic_invest, rulerView_predicition_time,img_time};
		// Every group starts in its empty look.
		views = new View[][]{view1, view2,view3,view4};
		for(int i = 0 ; i < views.length ;i ++)
			 showEmptyInputGroup(views[i]);
		initHints();
         setupListeners();
	}
	
	/**
	 * Shows the matching layout and makes the other two INVISIBLE so they keep their space; a
	 * layout that is not among the three hides all of them.
	 */
	private void showOnlyLayout(FrameLayout layout){
		FrameLayout[] layouts = {target_layout,invest_layout,time_layout};
		for(int i = 0 ; i < layouts.length ; i ++)
			if(layouts[i] == layout)
				layouts[i].setVisibility(View.VISIBLE);
			else
				layouts[i].setVisibility(View.INVISIBLE);
	}
	
	/**
	 * All three finger images are started and then hidden again by hideFingerHints(img_targe),
	 * which plays the hint animation on the goal wrapper instead. The goal group is therefore
	 * highlighted first and becomes the current group.
	 */
	private void initHints() {
		startFingerAnimation(img_invest);
		startFingerAnimation(img_targe);
		startFingerAnimation(img_time);
		hideFingerHints(img_targe);
		showOnlyLayout(target_layout);
		cureentInputView = view1;
	}

	/**
	 * Puts the except group into its editing look and every other group into its empty or filled
	 * look according to its text. Passing null matches no group, so all four are redrawn from
	 * their text, as scheduleForecast does before calculating. The labelled continue statements
	 * only end each iteration.
	 */
	private void focusInputGroup(View[] except){
		should:
		for(int i = 0 ; i < views.length ;i ++){
			View[] inputs  = views[i];
			EditText edittext = (EditText)inputs[4];
			if(except == inputs ){
				showEditingInputGroup(inputs);
				continue should;
			}else{
				if("".equals(""+edittext.getText()))
					showEmptyInputGroup(inputs);
				else
					showFilledInputGroup(inputs);
				continue should;
			}
		}
	}

	/**
	 * Redraws only the given group as empty or filled and leaves the others untouched;
	 * refreshAndRecalc passes the current group.
	 */
	private void refreshInputGroup(View[] refresh){
		should:
		for(int i = 0 ; i < views.length ;i ++){
			View[] inputs  = views[i];
			EditText edittext = (EditText)inputs[4];
			if(refresh == inputs ){
				if("".equals(""+edittext.getText()))
					showEmptyInputGroup(inputs);
				else
					showFilledInputGroup(inputs);
				continue should;
			}else{
				continue should;
			}
		}
	}

	/**
	 * Shows the solid view with a prompt and hides the EditText, so the only way back into the
	 * field is the solid click, which is re-armed here. The prompt is chosen by array identity:
	 * yuan for the three amounts, months for the period.
	 */
	private void showEmptyInputGroup(View[] views){
		FrameLayout wrap = (FrameLayout)views[0];
		LinearLayout solid = (LinearLayout)views[1];
		TextView label = (TextView)views[2];
		TextView solideText = (TextView)views[3];
		EditText edit = (EditText)views[4];

		wrap.setBackgroundResource(R.drawable.ui2_shape_border_radius_10);
		solid.setVisibility(View.VISIBLE);
		edit.setVisibility(View.INVISIBLE);
		label.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_333333));
		solideText.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_666666));
		if(views == view1) {
			label.setText("财富目标");
			solideText.setText("点击输入（元）");
		}else if(views == view2){
			label.setText("一次性投入");
			solideText.setText("点击输入（元）");
		}else if(views == view3){
			label.setText("投资期限");
			solideText.setText("点击输入（月）");
		}else if(views == view4){
			label.setText("每月定投");
			solideText.setText("点击输入（元）");
		}
		solid.setOnClickListener(this);
	}

	/**
	 * Shows the entered number in the label and the field name in the solid text. The goal group,
	 * recognised by its wrapper id, gets its own background and text colour, while the other three
	 * share one palette.
	 */
	private void showFilledInputGroup(View[] views){
		FrameLayout wrap = (FrameLayout)views[0];
		LinearLayout solid = (LinearLayout)views[1];
		TextView label = (TextView)views[2];
		TextView solideText = (TextView)views[3];
		EditText edit = (EditText)views[4];

		if( wrap.getId() == R.id.edit_predicition_tager_background){
			wrap.setBackgroundResource(R.drawable.ui2_shape_border_radius_10_f9f3f0);
			label.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_ed6d4a));
			solideText.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_ed6d4a));
		}else {
			wrap.setBackgroundResource(R.drawable.ui2_shape_border_radius_10_d9ebf5);
			label.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_2a93c9));
			solideText.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_2a93c9));
		}
		solid.setVisibility(View.VISIBLE);
		edit.setVisibility(View.INVISIBLE);
		if(views == view1) {
			solideText.setText("财富目标（元）");
			label.setText(edit.getText());
			// Leading zeros are dropped only for display, so "0050" shows as "50"; a lone "0" is
			// kept as it is.
			if(edit.getText().toString().startsWith("0") && edit.getText().toString().length() >=2)
				label.setText("" + Integer.parseInt(edit.getText().toString()));
		}else if(views == view2){
			solideText.setText("一次性投入（元）");
			label.setText(edit.getText());
			if(edit.getText().toString().startsWith("0") && edit.getText().toString().length() >=2)
				label.setText("" + Integer.parseInt(edit.getText().toString()));
		}else if(views == view3){
			solideText.setText("投资期限（月）");
			label.setText(edit.getText());
			if(edit.getText().toString().startsWith("0") && edit.getText().toString().length() >=2)
				label.setText("" + Integer.parseInt(edit.getText().toString()));
		}else if(views == view4){
			solideText.setText("每月定投（元）");
			label.setText(edit.getText());
			if(edit.getText().toString().startsWith("0") && edit.getText().toString().length() >=2)
				label.setText("" + Integer.parseInt(edit.getText().toString()));
		}
		solid.setOnClickListener(this);
	}

	/**
	 * Reverses the empty look: the EditText is shown, and the solid view is hidden with its click
	 * listener removed so that a tap cannot retrigger editing. The cursor is then moved to the end
	 * of the existing text, and a failure there is ignored.
	 */
	private void showEditingInputGroup(View[] views){
		FrameLayout wrap = (FrameLayout)views[0];
		LinearLayout solid = (LinearLayout)views[1];
		TextView label = (TextView)views[2];
		TextView solideText = (TextView)views[3];
		EditText edit = (EditText)views[4];
		wrap.setBackgroundResource(R.drawable.ui2_shape_border_radius_10_d9ebf5);
		solid.setVisibility(View.INVISIBLE);
		edit.setVisibility(View.VISIBLE);
		label.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_333333));
		solideText.setTextColor(rootActivity.getResources().getColor(R.color.ui2_text_666666));
		solid.setOnClickListener(null);
		try {
			Editable text = edit.getText();
			Selection.setSelection(text, text.length());
		}catch(Exception e){

		}
	}

	/**
	 * Both branches fade the no-result hint out over one second. Showing fades the chart in with
	 * this fragment as listener, which sets isReject. Hiding fades the chart out and takes the
	 * result panel out of layout with GONE.
	 */
	private void animateResultVisibility(boolean switcher) {
		if (switcher) {
			animate(notcompution).setDuration(1000).alpha(0);
			animate(roundProgressBar_id).setDuration(1000).setListener(this)
					.alpha(1);
			ViewUtils.setVisibility(vCalculateResultParent, View.VISIBLE);
		} else {
			animate(notcompution).setDuration(1000).alpha(0);
			animate(roundProgressBar_id).setDuration(1000).alpha(0);
			ViewUtils.setVisibility(vCalculateResultParent, View.GONE);
		}
	}
	/**
	 * The three finger images are hidden whatever is passed. When the argument is one of the four
	 * hint images, the matching field wrapper then plays its background hint animation, so null
	 * only clears the fingers. Failures in the animation are logged.
	 */
	private void hideFingerHints(ImageView image){
		ImageView[] layouts = {img_invest,img_targe,img_time};
		for(int i = 0 ; i < layouts.length ; i ++)
			if(layouts[i] == image)
				layouts[i].setVisibility(View.GONE);
			else
				layouts[i].setVisibility(View.GONE);
		try {
			View[] Layouts = {edit_predicition_invest_background, edit_predicition_tager_background,
					edit_predicition_time_background, vAutomaticInvestRootSolid};
			if (img_invest == image){
				playHintAnimation(Layouts[0]);
			}

			if (img_targe == image)
				playHintAnimation(Layouts[1]);

			if (img_time == image)
				playHintAnimation(Layouts[2]);

			if (img_automic_invest == image) {
				playHintAnimation(Layouts[3]);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The cast requires finger_from_icon to be an animation-list drawable and throws otherwise.
	 */
	private void startFingerAnimation(ImageView image){
		image.setImageResource(R.drawable.finger_from_icon);
		AnimationDrawable animation = (AnimationDrawable) image.getDrawable();
		animation.start();
	}


	/**
	 * @category 播放动画效果
	 * @param view
	 */
	private void playHintAnimation(View view){
		// Replaces the view's background with an animation-list drawable, which overrides the
		// background set by the show* methods until one of them runs again.
		view.setBackgroundResource(R.drawable.finger_from_icon2);
		 final AnimationDrawable animation = (AnimationDrawable) view.getBackground();
		// Starting is posted to the view's queue so that it runs after the current pass, once the
		// drawable is attached to the view.
		view.post(new Runnable() {
			@Override
			public void run() {
				animation.start();
			}
		});
	}

	/**
	 * Sets the titles, then wires the buttons, scroll tracking, rulers, text watchers and done-key
	 * handling. It ends by requesting the asset data that calculateForecast needs. A planner login
	 * gets a different title and the "生成方案" label on both copies of the top bar.
	 */
	private void setupListeners() {
		title.setText("智能理财规划");
		if(isPlannerLogin()){
			title.setText("理财规划");
			TextView tvTopSolution = (TextView)vTop.findViewById(R.id.tvSolution);
			TextView tvTopIndicatorSolution = (TextView)vTopIndicator.findViewById(R.id.tvSolution);
			tvTopSolution.setText("生成方案");
			tvTopIndicatorSolution.setText("生成方案");
		}
		profole_return.setOnClickListener(this);
		initController();
		btn_prediction_recommend.setOnClickListener(this);
		btn_prediction_product.setOnClickListener(this);
		// Both branches set the same two labels.
		if(corgePlanEntity.useModelPortfolio) {
			btn_prediction_recommend.setText("下一步");
			btn_prediction_product.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_predicition_peifang_operation));
		}else{
			btn_prediction_recommend.setText("下一步");
			btn_prediction_product.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_predicition_peifang_operation));
		}
		scrollView.setOnScrollListener(this);
		// Reapplies vTop's pinned position after every layout pass.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				onScroll(0, scrollView.getScrollY(), 0, 0);
			}
		});
		// During a drag each value is written into the goal field as an int, so 12345.9 becomes
		// "12345". The goal group switches to editing if it is not already, and it becomes the
		// current group.
		rulerView_predicition_tagert.setScaleRulerScrollViewListener(new ScaleRulerScrollViewListener() {

			@Override
			public void onResultProgressListener(float result) {
				edit_predicition_tager.setText(""+Float.valueOf(result).intValue());
				if(edit_predicition_tager.getVisibility() != View.VISIBLE)
					focusInputGroup(view1);
				cureentInputView = view1;
                // The synchronized block locks the anonymous listener, not the fragment. isInRuler
                // stays raised during the drag, and resetRulerValue returns early while it is set.
                synchronized (this) {
                    isInRuler = true;
                }
			}
			
			@Override
			public void onResultFinishListener(float result) {
				// When the drag ends, the final value is written and the flag is cleared. Any
				// pending forecast is then replaced by one that runs 1200 ms later, so several
				// quick drags lead to a single calculation.
				edit_predicition_tager.setText(""+Float.valueOf(result).intValue());
                synchronized (this) {
                    isInRuler = false;
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1200);
                }
			}
		});
		rulerView_predicition_invest.setScaleRulerScrollViewListener(new ScaleRulerScrollViewListener() {

			@Override
			public void onResultProgressListener(float result) {
				edit_predicition_invest.setText(""+Float.valueOf(result).intValue());
				if(edit_predicition_invest.getVisibility() != View.VISIBLE)
					focusInputGroup(view2);
				cureentInputView = view2;
                synchronized (this) {
                    isInRuler = true;
                }
			}
			
			@Override
			public void onResultFinishListener(float result) {
				edit_predicition_invest.setText(""+Float.valueOf(result).intValue());
                synchronized (this) {
                    isInRuler = false;
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1200);
                }
			}
		});
		// Works like the goal ruler, except that the forecast after a period drag runs 600 ms
		// later.
		rulerView_predicition_time.setScaleRulerScrollViewListener(new ScaleRulerScrollViewListener() {
			@Override
			public void onResultProgressListener(float result) {
				edit_predicition_time.setText(""+Float.valueOf(result).intValue());
				if(edit_predicition_time.getVisibility() != View.VISIBLE)
					focusInputGroup(view3);
				cureentInputView = view3;
                synchronized (this) {
                    isInRuler = true;
                }
			}
			
			@Override
			public void onResultFinishListener(float result) {
				edit_predicition_time.setText(""+Float.valueOf(result).intValue());
                synchronized (this) {
                    isInRuler = false;
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 600);
                }
			}
		});
		// All four fields share this fragment as TextWatcher and use the same done-key listener;
		// the monthly field has no ruler.
		edit_predicition_tager.addTextChangedListener(this);
		edit_predicition_invest.addTextChangedListener(this);
		edit_predicition_time.addTextChangedListener(this);
		etAutomaticInvest.addTextChangedListener(this);
		edit_predicition_tager.setOnEditorActionListener(listernre);
		edit_predicition_invest.setOnEditorActionListener(listernre);
		edit_predicition_time.setOnEditorActionListener(listernre);
		etAutomaticInvest.setOnEditorActionListener(listernre);
		requestAssetData();
	}

	/**
	 * @category 请求指定风险属性的资产配置和资产相关性数据
	 *
	 */
	private void requestAssetData(){
		// Without a logged-in user nothing is requested and params stays null. The reply reaches
		// onResponse, which stores it and may prefill the fields.
		if(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null)
			return;
		CommonSender sender = new CommonSender();
		sender.put("riskProfile", corgePlanEntity.riskProfile);
		String imi = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<>(sender);
		request.code = imi;
		new AssetAndCorrelationDataNetRecevier()
				.netGetAssetAndCorrelationData(rootActivity, request, this);
	}

	/**
	 *计算成功率
	 * @param goal 财富目标
	 * @param investmentAmount 一次性投入
	 * @param monthlyAmount 每月定投
	 * @param period 投资周期（月为单位）
	 */
	final  synchronized void calculateForecast(int goal, int investmentAmount,int monthlyAmount, int period ) {
		// Runs under the fragment's lock. It returns early when no user is logged in, or while
		// params is still null; in that case the asset data is requested again and the user is
		// asked to retry. If all four inputs equal the last computed ones, the stored result is
		// only shown again. Changing just the period from 120 to 121, for example, reruns the
		// simulation.
		try {
			if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null)
				return;
			// The sender also records these inputs, since applyForecastResult copies its values
			// back into corgePlanEntity.
			CommonSender sender = new CommonSender();
			sender.put("riskProfile", corgePlanEntity.riskProfile);
			sender.put("investmentAmount", investmentAmount);
			sender.put("monthlyAmount", monthlyAmount);
			sender.put("goal", goal);
			sender.put("periods", period);

			if (params == null) {
				requestAssetData();
				toast(rootActivity, "正在初始化数据，请稍候重试！");
				return;
			}

			String imi = RootApplication.getFingerPrint();
			BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<>(sender);
			request.code = imi;
			// The simulator is built from the allocation and correlation fetched for the plan's
			// risk profile.
			MonteCarloSimulator monteCarloSimulator = new MonteCarloSimulator(params.assetAllocation, params.correlation);

			// The cache fields start at 0 and scheduleForecast never passes a zero goal or period,
			// so the first call always simulates.
			if (goal == this.tager && period == this.time
					&& investmentAmount == this.invest &&
					monthlyAmount == this.monthly) {
				animateResultVisibility(true);
			} else {
				// 保存公式得到的返回
				monteCarloSimulation = monteCarloSimulator.runMonteCarlo(
						corgePlanEntity.riskProfile,
						Float.valueOf(Integer.valueOf(investmentAmount).floatValue()),
						Float.valueOf(Integer.valueOf(monthlyAmount).floatValue()),
						Float.valueOf(Integer.valueOf(goal).floatValue()),
						period);

				double ratio = monteCarloSimulator.solveRatio(goal,investmentAmount,monthlyAmount,period);
				// 用来解除公式的收益率
				double rate = ratio * 12;

				// The rate passed on is solveRatio's result times 12; for example, 0.005 gives
				// 0.06, which the tip shows as 6.00%.
				applyForecastResult(request, monteCarloSimulation, rate);

				// The inputs are recorded only after a run completes, so a failed run is tried
				// again on the next call with the same values.
				this.tager = goal;
				this.time = period;
				this.invest = investmentAmount;
				this.monthly = monthlyAmount;
			}
		} catch (Throwable e) {
			// Any failure, including one from the simulator, only shows a toast.
			toast(rootActivity, "无法获得成功率！");
		}
		// Runs after the try block even when it failed, so the series saved are those of the
		// latest completed simulation. The early returns inside the try skip this call.
		saveChartData(monteCarloSimulation);
	}

	/**
	 * Copies every max, median and min point into a new object that holds only the return and its
	 * month as a string, then stores the three lists on corgePlanEntity for later screens. Nothing
	 * is stored when the result is null or its max list is null or empty. The median and min loops
	 * follow their own sizes.
	 */
	private void saveChartData(SimulationResult result){
		if(result == null)
			return;
		List<MonteCarloMax> max = result.maxReturns;
		List<MonteCarloMed> med = result.medianReturns;
		List<MonteCarloMin> min = result.minReturns;
		if(result.maxReturns == null || result.maxReturns.size() < 1)
			return;
		List<MonteCarloMax> maxList = new ArrayList<>();
		List<MonteCarloMed>  medList = new ArrayList<>();
		List<MonteCarloMin>  minList = new ArrayList<>();
		for(int j = 0 ; j < max.size() ; j ++){
			MonteCarloMax m = max.get(j);
			MonteCarloMax mTemp = new MonteCarloMax();
			mTemp.maxReturn = m.maxReturn;
			mTemp.returnMonth = m.returnMonth.toString();
			maxList.add(mTemp);
		}
		for(int j = 0 ; j < med.size() ; j ++){
			MonteCarloMed m = med.get(j);
			MonteCarloMed mTemp = new MonteCarloMed();
			mTemp.medianReturn = m.medianReturn;
			mTemp.returnMonth = m.returnMonth.toString();
			medList.add(mTemp);
		}
		for(int j = 0 ; j < min.size() ; j ++){
			MonteCarloMin m = min.get(j);
			MonteCarloMin mTemp = new MonteCarloMin();
			mTemp.minReturn = m.minReturn;
			mTemp.returnMonth = m.returnMonth.toString();
			minList.add(mTemp);
		}
		corgePlanEntity.setMaxReturnList(maxList);
		corgePlanEntity.setMedianReturnList(medList);
		corgePlanEntity.setMinReturnList(minList);
	}

	/**
	 * Dispatches on both the request id and the receiver class, so a receiver of the wrong type
	 * for an id is ignored.
	 */
	@Override
	public <T> void onResponse(int netWorkTypeID, String json, T recevier) {
		super.onResponse(netWorkTypeID, json, recevier);
		if (netWorkTypeID == AssetAndCorrelationDataNetRecevier.requestGetAssetAndCorrelationData && (recevier instanceof AssetAndCorrelationDataNetRecevier)){
			// Once params is set, calculateForecast can run. If the arguments also carry a plan
			// under EXTRA_KEY_SERIALIZABLE, its amounts are put back into the fields, the monthly
			// amount only when it is non-empty and not "0". refreshAndRecalc then redraws the
			// groups and recalculates.
			params = ((AssetAndCorrelationDataNetRecevier) recevier).datas;
			Serializable q = getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
			if(q instanceof FinancialPlanCorgeEntity){
				FinancialPlanCorgeEntity entity = (FinancialPlanCorgeEntity)q;
				edit_predicition_tager.setText(entity.goalAmount);
				edit_predicition_time.setText(entity.period);
				edit_predicition_invest.setText(entity.initInvesment);
				if(!TextUtils.isEmpty(entity.monthlyInvestment) && !entity.monthlyInvestment.equals("0")) {
					etAutomaticInvest.setText(entity.monthlyInvestment);
				}
				refreshAndRecalc();
			}

		}else if (netWorkTypeID == TreasureForecastNetRecevier.requestGetMonteCarloSuccess && (recevier instanceof TreasureForecastNetRecevier)){
			applyForecastResponse(json,recevier);
		}else if(netWorkTypeID == TreasureRecipeNetRecevier.requestGetWealthFormulaInfo && (recevier instanceof TreasureRecipeNetRecevier)){
			openRecipeFromResponse(recevier);
		} else if(netWorkTypeID == GetIndividualModelPortfolioNetRecevier.requestGetIndividualModelPortfolio && (recevier instanceof GetIndividualModelPortfolioNetRecevier)){
			// An empty list opens the picker. Otherwise shares are truncated to int and summed,
			// entries whose share truncates to 0 are marked for removal, and entries with a null
			// proportion are neither removed nor counted. For example, 60, 40.5 and 0.4 sum to 100
			// with the third removed, so the recipe screen opens; 60 and 39.9 sum to 99, so the
			// picker opens.
			GetIndividualModelPortfolioNetRecevier weth = ((GetIndividualModelPortfolioNetRecevier)recevier);
			if(weth == null || weth.datas.size() <= 0){
				openPortfolioPicker();

			}else {
				List<TreasureRecipeEntity> list = weth.datas;
				List<Integer> removes = new ArrayList<Integer>();
				int totalProportin = 0;
				for(int i = 0 ; i < list.size() ; i ++){
					TreasureRecipeEntity entity = list.get(i);
					if(entity.proportion != null){
						int proportin = Double.valueOf(entity.proportion.doubleValue()).intValue();
						if(proportin == 0)
							removes.add(i);
						else
							totalProportin += proportin;
					}
				}

				if(totalProportin < 100){
					openPortfolioPicker();
				}else {
					// 从后往前删除，避免前面的删除使后面的下标错位
					for (int i = removes.size() - 1; i >= 0; i--){
						// The index is unboxed so that remove(int) deletes by position rather than
						// by matching an Integer object.
						int pos = removes.get(i).intValue();
						weth.datas.remove(pos);
					}
					openRecipeActivity((ArrayList)weth.datas);
				}
			}
		}
	}

	/**
	 * 控制无限刷新问题
	 */
	boolean isInRuler = false;

	/**
	 * 尺子停止滑动后延迟计算
	 */
	Handler handler = new Handler();
	/**
	 * Posted by the ruler listeners; exceptions from scheduleForecast, such as a parse failure,
	 * are dropped here.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				scheduleForecast();
			}catch(Exception e){

			}
		}
	};

	/**
	 * 软键盘完成键：收起键盘并重新计算
	 */
	TextView.OnEditorActionListener listernre = new TextView.OnEditorActionListener() {
		// Only the done action is consumed; every other editor action returns false and keeps its
		// default handling. A failure while hiding the keyboard is swallowed so the recalculation
		// still runs.
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				try {
					KeyboardUtils.hideKeyboardForView((EditText) v, rootActivity);
				}catch (Exception e){

				}
				refreshAndRecalc();
				return true;
			}
			return false;
		}
	};

	/**
	 * Does nothing for a null result or when no user is logged in. Otherwise it stores the percent
	 * in iReturnSuccess and copies the request's inputs, the raw probability and the rate into
	 * corgePlanEntity. It then shows the result area, fills the tip, animates the progress ring
	 * and redraws the chart.
	 */
	private void applyForecastResult(BeanLoginedRequest<CommonSender> request, SimulationResult result
			,double ratio) {
		if(result != null) {
			if (FinanceSecretApplication.getmApplication().getJoleControlModel()
					.getCurrentUser() == null)
				return;
			double entity = result.probability.doubleValue();
			// For example, a probability of 0.7349 gives 73.
			iReturnSuccess = Double.valueOf(entity * 100).intValue();

			corgePlanEntity.riskProfile = (String) request.getParam().get("riskProfile");
			corgePlanEntity.initInvesment = ""
					+ request.getParam().get("investmentAmount");
			corgePlanEntity.monthlyInvestment = "" + request.getParam().get("monthlyAmount");
			corgePlanEntity.goalAmount = ""
					+ request.getParam().get("goal");
			corgePlanEntity.period = ""
					+ request.getParam().get("periods");
			corgePlanEntity.success = "" + entity;
			corgePlanEntity.investReturnRate = ratio;
			animateResultVisibility(true);


			String tips = "<strong>温馨提示：</strong><font color='#999999'>";
			// Below 80 percent the tip states the yearly rate that is needed, with two decimals,
			// so a rate of 0.0634 prints as 6.34%. At 80 or more a fixed message is shown instead.
			if(iReturnSuccess < 80){
				tips += String.format(Locale.CHINA,
						"根据您的投资方式，理想情况下实现您的财富目标，投资的年化收益率必须达到%.2f%%。" +
						"但实际投资中风险与收益并存，请合理规划您的投资方式和财富" +
						"目标，提高目标实现的成功概率。"
								+ "</font>"
						,(float)ratio*100);
			}else{
				tips +=  "成功概率达到80%以上，说明您的理财规划是比较合理的，您可以依此投资。" +
					"</font>";
			}
			tvInvestTips.setMText(Html.fromHtml(tips));

			// Values from 0 to 25 animate over 500 ms and anything higher over 1500 ms; for
			// example, 20 takes 500 ms and 73 takes 1500 ms.
			if(iReturnSuccess == 0) {
				roundProgressBar_id.setProgress(iReturnSuccess, 500);
			}else if(iReturnSuccess <= 25){
				roundProgressBar_id.setProgress(iReturnSuccess, 500);
			}else{
				roundProgressBar_id.setProgress(iReturnSuccess, 1500);
			}


			// Builds one constant goal line plus three series (max, median and min, in that order)
			// with one point per entry of the max list. The median and min lists are read at the
			// same index and only ParseException is caught, so they must be at least as long as
			// the max list.
			if(result.maxReturns != null && result.maxReturns.size() >= 1){
				List<FundIncomeEntity> freshT =  new ArrayList<FundIncomeEntity>();
				List<List<FundIncomeEntity>> freshB = new ArrayList<List<FundIncomeEntity>>();
				List<FundIncomeEntity> fresh1 = new ArrayList<FundIncomeEntity>();
				List<FundIncomeEntity> fresh2 = new ArrayList<FundIncomeEntity>();
				List<FundIncomeEntity> fresh3 = new ArrayList<FundIncomeEntity>();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
				List<MonteCarloMax> max = result.maxReturns;
				List<MonteCarloMed> med = result.medianReturns;
				List<MonteCarloMin> min = result.minReturns;
				for(int i = 0 ; i < max.size() ; i ++) {
					try {
					MonteCarloMax maxX = max.get(i);
					MonteCarloMed medX = med.get(i);
					MonteCarloMin minX = min.get(i);
					FundIncomeEntity e1 = new FundIncomeEntity();//财富目标
					// Months are parsed as yyyy-MM; a month that fails to parse is skipped in all
					// four series at once, which keeps them aligned.
					e1.fundDayDate = format.parse(maxX.returnMonth);
					e1.fundDayIncome = Float.valueOf(corgePlanEntity.goalAmount);
					FundIncomeEntity e2 = new FundIncomeEntity();//最大值
					e2.fundDayDate = format.parse(maxX.returnMonth);
						e2.fundDayIncome = Double.valueOf(maxX.maxReturn).floatValue();
					FundIncomeEntity e3 = new FundIncomeEntity();//中位值
					e3.fundDayDate = format.parse(maxX.returnMonth);
						e3.fundDayIncome = Double.valueOf(medX.medianReturn).floatValue();
					FundIncomeEntity e4 = new FundIncomeEntity();//最小值
					e4.fundDayDate = format.parse(maxX.returnMonth);
						e4.fundDayIncome = Double.valueOf(minX.minReturn).floatValue();

					freshT.add(e1);
					fresh1.add(e2);
					fresh2.add(e3);
					fresh3.add(e4);
					} catch (ParseException e) {
						// 不能解析输入
					}
				}
				freshB.add(fresh1);
				freshB.add(fresh2);
				freshB.add(fresh3);
				roundProgressBar_id.reFundIncomeEntityFreshChart(freshT, freshB, "财富波动表");
				roundProgressBar_id.setShouyiHuoBoDong(result.annualMeanReturn,result.annualVolatility);
			}
		}

	}

	/**
	 * The first parameter carries the text that onResponse received as json and is read as a URI.
	 * Its query is URL-decoded, and the part between the first and second '=' is parsed as the
	 * original request. Its inputs are then copied into corgePlanEntity, as in
	 * applyForecastResult. Nothing happens when the receiver holds no data or no user is logged
	 * in.
	 */
	private <T> void applyForecastResponse(String netWorkTypeID, T recevier) {
		TreasureForecastNetRecevier treasureForecastNetRecevier = (TreasureForecastNetRecevier) recevier;
		if(treasureForecastNetRecevier.datas != null) {
			if (FinanceSecretApplication.getmApplication().getJoleControlModel()
					.getCurrentUser() == null)
				return;

			// Only UnsupportedEncodingException is caught, so other failures while parsing the URI
			// or the request leave this method.
			try {
				URI uri = URI.create(netWorkTypeID);
				String json = URLDecoder.decode(uri.getQuery(), "UTF-8");
				String[] ableStrings = json.split("=");
				BeanLoginedRequest<CommonSender> request = GsonFormat.getGsonInstance().fromJson(ableStrings[1], new TypeToken<BeanLoginedRequest<CommonSender>>() {
				}.getType());

				entity = treasureForecastNetRecevier.datas;
				double success = entity.getSuccess();
				iReturnSuccess = Double.valueOf(success * 100).intValue();

				corgePlanEntity.riskProfile = (String) request.getParam().get("riskProfile");
				corgePlanEntity.initInvesment = ""
			 				+ request.getParam().get("investmentAmount");
				corgePlanEntity.monthlyInvestment = "" + request.getParam().get("monthlyAmount");
				corgePlanEntity.goalAmount = ""
						+ request.getParam().get("goal");
				corgePlanEntity.period = ""
						+ request.getParam().get("periods");
				corgePlanEntity.success = "" + success;
				animateResultVisibility(true);
				// At zero success a ChartProgressThread drives the chart instead of setProgress;
				// any earlier thread is interrupted first so that only one runs.
				if (iReturnSuccess == 0) {
					if (invalidateThread != null)
						invalidateThread.interrupt();
					invalidateThread = new ChartProgressThread(this, roundProgressBar_id);
					invalidateThread.start();
				}else if(iReturnSuccess <= 25){
					roundProgressBar_id.setProgress(iReturnSuccess, 500);
				}else{
					roundProgressBar_id.setProgress(iReturnSuccess, 1500);
				}

				// The chart receives 20 daily points of income 70 and an empty list of series.
				List<FundIncomeEntity> freshT = new ArrayList<FundIncomeEntity>();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				int totalTime = 20;
				for (int i = 0; i < totalTime; i++) {
					FundIncomeEntity e1 = new FundIncomeEntity();
					try {
						e1.fundDayDate = format.parse("2015-8-" + i);
						e1.fundDayIncome = 70;
						freshT.add(e1);
					} catch (ParseException e) {
					}
				}

				List<List<FundIncomeEntity>> freshB = new ArrayList<List<FundIncomeEntity>>();
				roundProgressBar_id.reFundIncomeEntityFreshChart(freshT, freshB, "财富波动表");
			} catch (UnsupportedEncodingException e1) {
			}
		}

	}
	
	/**
	 * Keeps vTop at or below vTopIndicator's top. With the indicator at 300 and a scrollY of 120,
	 * vTop is laid out at 300; at a scrollY of 450 it follows to 450.
	 */
	@Override
	public void onScroll(int x, int y, int oldX, int oldY) {
		y = Math.max(y, vTopIndicator.getTop());
		vTop.layout(0, y, vTop.getWidth(), y + vTop.getHeight());
	}
	

	
	/**
	 * Used for a model portfolio whose shares reach 100. It marks the plan "Recommend" and opens
	 * fragment index 1103 with the plan and the product list in a fresh bundle.
	 */
	private void openRecipeActivity(ArrayList<TreasureRecipeEntity> datas){
		TreasureRecipeTransHelper tran = new TreasureRecipeTransHelper();
		tran.datas = datas;
		corgePlanEntity.awbType = "Recommend";
		Intent intent = new Intent(getActivity(),FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1103);
		Bundle bundle = new Bundle();
		bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS", corgePlanEntity);
		bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS_List", tran);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Opens the same destination as openRecipeActivity but writes into the fragment's own
	 * arguments bundle, so the index, plan and list remain there afterwards. A null list only
	 * shows a toast.
	 */
	private <T> void openRecipeFromResponse(T recevier) {
		TreasureRecipeNetRecevier treasureRecipeNetRecevier = (TreasureRecipeNetRecevier) recevier;
		if (treasureRecipeNetRecevier.datas != null) {
			TreasureRecipeTransHelper tran = new TreasureRecipeTransHelper();
			tran.datas = treasureRecipeNetRecevier.datas;
			corgePlanEntity.awbType = "Recommend";
			Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
			Bundle bundle =  getArguments();
			bundle.putInt("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1103);
			bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS", corgePlanEntity);
			bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS_List", tran);
			intent.putExtras(bundle);
			startActivity(intent);
		} else
			toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_predicition_peifang));
	}

	/**
	 * A click on a solid view opens that group for typing and returns before the button logic. Any
	 * other click is handled as a button press: the fields are checked, and the action then
	 * depends on corgePlanEntity.useModelPortfolio.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		// 返回
		if(id == R.id.profole_return) {
			// onBackPressed runs first so that its result is set before the activity finishes.
			onBackPressed();
			rootActivity.finish();
			return;
		}

		//计算器
		if(id == R.id.text_earing){
			openCalculator();
			return;
		}

		//输入控件
		if (id == R.id.edit_predicition_tager_solid) {
			cureentInputView = view1;
			focusInputGroup(view1);
			hideFingerHints(null);
			KeyboardUtils.showKeyboard((EditText)view1[4], rootActivity);
			return;
		}
		if (id == R.id.edit_predicition_invest_solid) {
			cureentInputView = view2;
			focusInputGroup(view2);
			hideFingerHints(null);
			KeyboardUtils.showKeyboard((EditText)view2[4], rootActivity);
			return;
		}
		if (id == R.id.edit_predicition_time_solid) {
			cureentInputView = view3;
			focusInputGroup(view3);
			hideFingerHints(null);
			KeyboardUtils.showKeyboard((EditText)view3[4], rootActivity);
			return;
		}
		if (id == R.id.vAutomaticInvestSolid) {
			cureentInputView = view4;
			focusInputGroup(view4);
			hideFingerHints(null);
			KeyboardUtils.showKeyboard((EditText)view4[4], rootActivity);
			return;
		}

		ViewHelper.disableForMillis(v, 2000);
		String tager = edit_predicition_tager.getText().toString();
		String time =  edit_predicition_time.getText().toString();
		String investment  =  edit_predicition_invest.getText().toString();
		String monthlyInvest = etAutomaticInvest.getText().toString();
		// A field counts as missing when removing every '0' leaves nothing, so "000" is rejected
		// and "100" passes. A missing lump sum is accepted as long as the monthly amount is
		// present.
		if(!CommonUtils.isNotEmpty(tager.replaceAll("0", ""))) {
			hideFingerHints(img_targe);
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_predicition_info_tager));
			return;
		}else if(!CommonUtils.isNotEmpty(time.replaceAll("0", ""))) {
			hideFingerHints(img_time);
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_predicition_info_time));
			return;
		} else if(!CommonUtils.isNotEmpty(investment.replaceAll("0", ""))
			 &&	!CommonUtils.isNotEmpty(monthlyInvest.replaceAll("0", ""))) {
			hideFingerHints(img_invest);
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_predicition_info_invest));
			return;
		}

		// With no stored forecast yet, the screen is refreshed and recalculated through onTouch
		// and the click goes no further, so the button must be pressed again.
		if(corgePlanEntity.success == null){
			onTouch(v, null);
			return;
		}
		// The flag is a Boolean, so a null value stops here before it is unboxed below.
		if(corgePlanEntity.useModelPortfolio == null)
			return;

		// With the model-portfolio flag set, the recommend button uses the chosen products or the
		// portfolio picker; without it, a wealth formula is requested from the server. The product
		// button opens the product chooser in both cases.
		if(this.corgePlanEntity.useModelPortfolio) {
			if (id == R.id.btn_prediction_recommend) {
				//推荐
				openRecommendFlow();
			}else if (id == R.id.btn_prediction_product){
				openProductPage();
			}
		}else{
			if (id == R.id.btn_prediction_recommend) {
				//推荐
				requestRecipeRecommend();
			}else if (id == R.id.btn_prediction_product){
				openProductChooser();
			}
		}
	}

	private void openProductPage() {
		openProductChooser();
	}

	/**
	 * Products chosen earlier are reused; when there are none, the portfolio picker opens and its
	 * reply returns through onActivityResult.
	 */
	private void openRecommendFlow(){
		if(mHasChoiceProducts ==null  || mHasChoiceProducts.size() == 0){
			openPortfolioPicker();
			return ;
		}
		openChosenProducts();
	}

	/**
	 * Opens the portfolio module for the plan's risk type with request code 121, the same code the
	 * product chooser uses, so onActivityResult handles both replies alike. The fragment is
	 * instantiated only to obtain its class for the helper.
	 */
	private void openPortfolioPicker(){
		//1. 获取当前的风险类型
		RiskProfileType type = RiskProfileType.getRiskProfileDesc(corgePlanEntity.riskProfile);
		//2. 构造和打开 我的组合 模块
		Bundle bundle = new Bundle();
		bundle.putBoolean("EXTRA_KEY_BOOLEAN", true);
		bundle.putSerializable("EXTRA_KEY_SERIALIZABLE",type);
		Fragment fragment = Fragment.instantiate(rootActivity, MyPortfolioWrapperFragment.class.getCanonicalName(), bundle);
		MdlPdtStartActivityHelper.startFragmentForResult(rootActivity, this, selectProductors_RequstCode,fragment.getClass(),bundle);
	}

	/**
	 * 打开计算器
	 */
	private void openCalculator() {
		// Opens fragment index 3124 and passes each non-empty field as an int extra, so the
		// calculator starts from the current values.
		Intent intent = new Intent(getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra(
				"cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3124);
		if (CommonUtils.isNotEmpty(edit_predicition_tager.getText()
				.toString()))
			intent.putExtra("FinancialCalculatorFragment_tager", Integer
					.parseInt(edit_predicition_tager.getText()
							.toString()));
		if (CommonUtils.isNotEmpty(edit_predicition_time.getText()
				.toString()))
			intent.putExtra("FinancialCalculatorFragment_time", Integer
					.parseInt(edit_predicition_time.getText()
							.toString()));
		if (CommonUtils.isNotEmpty(edit_predicition_invest.getText()
				.toString()))
			intent.putExtra("FinancialCalculatorFragment_invest",
					Integer.parseInt(edit_predicition_invest.getText()
							.toString()));
		if(CommonUtils.isNotEmpty(etAutomaticInvest.getText().toString()))
			intent.putExtra("FinancialCalculatorFragment_monthly", Integer
					.parseInt(etAutomaticInvest.getText()
							.toString()));
		startActivity(intent);
	}

	/**
	 * Parses initInvesment as a number and sends it as an int, so "10000" becomes 10000; this
	 * holds for values written by applyForecastResult. The period goes under the key "period",
	 * unlike the forecast's "periods". The reply is handled by openRecipeFromResponse.
	 */
	private void requestWealthFormula() {
		if (FinanceSecretApplication.getmApplication().getJoleControlModel()
				.getCurrentUser() == null)
			return;
		CommonSender sender = new CommonSender();
		sender.put("riskProfile", corgePlanEntity.riskProfile);// 风险偏好
		sender.put("investmentAmount", Double.valueOf(corgePlanEntity.initInvesment).intValue());// 投资金额
		sender.put("monthlyAmount",corgePlanEntity.monthlyInvestment);
		sender.put("period", corgePlanEntity.period);// 投资期限
		String imi = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(
				sender);
		request.code = imi;
		new TreasureRecipeNetRecevier()
				.netGetWealthFormulaInfo(rootActivity,request,this);
	}
	

	
	private void requestRecipeRecommend() {
		requestWealthFormula();
	}

	/**
	 * Opens the product chooser, marked as coming from the financing plan, with an empty
	 * preselection map; the choice returns through onActivityResult under request code 121.
	 */
	private void openProductChooser() {
		HashMap<String,MdlPdtCommonEntityInerface> has = new HashMap<String,MdlPdtCommonEntityInerface>();
		Bundle bundle = new Bundle();
		bundle.putSerializable("ComeFrom", MdlPdtSourceType.FinanceingPlan);
		bundle.putSerializable("NessaryHasChoose", has);
		MdlPdtStartActivityHelper.startFragmentForResult(rootActivity, this, selectProductors_RequstCode, MdlPdtMainChooseLayoutFragment.class,bundle);
	}

	/**
	 * Only an OK reply for request 121 that carries data is used. Its chooseResult map is
	 * converted, kept in mHasChoiceProducts for later recommend presses, and opened at once.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK && requestCode == selectProductors_RequstCode) {
			if(data != null){
				HashMap<String,MdlPdtCommonEntityInerface> aa = (HashMap) data.getSerializableExtra("chooseResult");
				mHasChoiceProducts = convertChoiceToRecipes(aa);
				openChosenProducts();
			}
		}
	}

	/**
	 * Marks the plan "Optional" and opens index 1103 with the chosen list. Like
	 * openRecipeFromResponse, it stores the extras in the fragment's own arguments.
	 */
	private void openChosenProducts() {
		TreasureRecipeTransHelper tran = new TreasureRecipeTransHelper();
		tran.datas = mHasChoiceProducts;
		corgePlanEntity.awbType = "Optional";
		Intent intent = new Intent(getActivity(),FuctionsFinanceSecretThirdControlActivity.class);
		Bundle bundle = getArguments();
		bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS", corgePlanEntity);
		bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS_List", tran);
		intent.putExtras(bundle);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1103);
		startActivity(intent);
	}

	/**
	 * Builds one recipe entry per chosen product, in the key order of the HashMap, which Java
	 * leaves undefined. Each entry starts with a zero proportion, quota and amount. The ext values
	 * for investmentAmount and monthlyAmount replace those defaults when they parse, and
	 * unparsable values become 0.
	 */
	private ArrayList<TreasureRecipeEntity> convertChoiceToRecipes(HashMap<String,MdlPdtCommonEntityInerface> hasChoiceProducts) {
		ArrayList<TreasureRecipeEntity> out = new ArrayList<TreasureRecipeEntity>();

		Set<String> keys = hasChoiceProducts.keySet();
		for (String key : keys){
			TreasureRecipeEntity entity = new TreasureRecipeEntity();
			MdlPdtCommonEntityInerface pro = hasChoiceProducts.get(key);
			entity.productId = pro.getId();
			entity.productNum = pro.getId();
			entity.productName = pro.getProductName();
			entity.assetType = pro.getType();
			entity.assetTypeName = pro.getTypeName();
			entity.proportion = 0d;
			entity.investmentQuota = 0d;
			entity.investmentAmount = 0d;
			if(pro.getExt() != null && pro.getExt().get("investmentAmount") != null){
				try{
					entity.investmentAmount = Double.valueOf(pro.getExt().get("investmentAmount"));
				}catch(Exception e){
					entity.investmentAmount = 0d;
				}
			}
			if(pro.getExt() != null && pro.getExt().get("monthlyAmount") != null){
				try{
					entity.monthlyAmount = Double.valueOf(pro.getExt().get("monthlyAmount"));
				}catch(Exception e){
					entity.monthlyAmount = 0d;
				}
			}
			// A weight sets the share and applies it to the last computed total. With invest
			// 10000, monthly 1000, time 12 and weight 30, the quota is (10000 + 12000) × 0.30 =
			// 6600. The monthly amount is replaced by the last monthly input; an unparsable weight
			// leaves the proportion at 0 and sets monthlyAmount to 0.
			if(pro.getExt() != null && pro.getExt().get("weight") != null){
				try{
					entity.proportion = Double.valueOf(pro.getExt().get("weight"));
					entity.monthlyAmount = (double) this.monthly;
					entity.investmentQuota = (this.invest + this.monthly * this.time) * (entity.proportion / 100);
				}catch(Exception e){
					entity.monthlyAmount = 0d;
				}
			}
			out.add(entity);
		}

		return out;
	}




	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Every keystroke creates the watchdog if needed, starts it if it is not running, and stamps
	 * it with the current time; the finger hints are cleared as soon as typing starts.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(controller == null)
			controller = new TimeoutWatchdog(new WealthPredictHandler(this,Looper.myLooper()));
		if(!controller.running)
			controller.start(); // 开始运行循环信息
		Long current =System.currentTimeMillis(); // 记录现在的时间
		controller.setState(true, current);
		hideFingerHints(null);
	}
	/**
	 * The four inputs of the last completed simulation. calculateForecast compares against them to
	 * skip a rerun, convertChoiceToRecipes uses them for quotas, and onBackPressed returns a
	 * result only when goal, lump sum and period are all positive.
	 */
	int tager;
	int time;
	int invest;
	int monthly;
	/**
	 * Latest simulation result, kept across calls so that saveChartData can still store it when a
	 * later run fails.
	 */
	SimulationResult monteCarloSimulation ;

	/**
	 * setup timer for checkout data
	 */
	final void scheduleForecast() {
		// Hides the result and stops when the goal or period is empty, or when both investment
		// fields are. The zero check below does the same for fields that parse to 0, such as a
		// lump sum of "0" with an empty monthly field.
		if ( !CommonUtils.isNotEmpty(""+edit_predicition_tager.getText() )||
				!CommonUtils.isNotEmpty(""+edit_predicition_time.getText())||
				(!CommonUtils.isNotEmpty(""+edit_predicition_invest.getText()) &&
						!CommonUtils.isNotEmpty(""+etAutomaticInvest.getText().toString()))){
				animateResultVisibility(false);
			return;
		}
		// The values are read now and captured for the delayed run below.
		final int goal = Integer.parseInt(""+ edit_predicition_tager.getText());
		final int period = Integer.parseInt(""+edit_predicition_time.getText());
		String invest = edit_predicition_invest.getText().toString();
		String monthlyInvest = etAutomaticInvest.getText().toString();
		final int investmentAmount = CommonUtils.isNotEmpty(invest)?Integer.parseInt(invest):0;
		final int monthlyAmount = CommonUtils.isNotEmpty(monthlyInvest)?Integer.parseInt(monthlyInvest):0;
		if (goal == 0 || period == 0 || (investmentAmount == 0 && monthlyAmount == 0)){
				animateResultVisibility(false);
			return;
		}
		try {
			// Sets the watchdog's timeout back to 200 ms; a null controller is ignored.
			controller.timeout = 200L;
		}catch (Exception e){

		}
		try {
			KeyboardUtils.hideKeyboardForView(edit_predicition_tager , rootActivity);
			KeyboardUtils.hideKeyboardForView(edit_predicition_invest , rootActivity);
			KeyboardUtils.hideKeyboardForView(edit_predicition_time, rootActivity);
			KeyboardUtils.hideKeyboardForView(etAutomaticInvest, rootActivity);
		}catch (Exception e){
		}


		// After 50 ms, leading zeros are stripped from each field, so "007" becomes "7", and these
		// setText calls pass through the text watcher again. All groups are then redrawn from
		// their text, and the forecast runs with the values captured above.
		edit_predicition_tager.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(edit_predicition_tager.getText().toString().startsWith("0") && edit_predicition_tager.getText().toString().length() >=2)
					edit_predicition_tager.setText("" + Integer.parseInt(edit_predicition_tager.getText().toString()));
				if(edit_predicition_invest.getText().toString().startsWith("0") && edit_predicition_invest.getText().toString().length() >=2)
					edit_predicition_invest.setText("" + Integer.parseInt(edit_predicition_invest.getText().toString()));
				if(edit_predicition_time.getText().toString().startsWith("0") && edit_predicition_time.getText().toString().length() >=2)
					edit_predicition_time.setText("" + Integer.parseInt(edit_predicition_time.getText().toString()));
				if(etAutomaticInvest.getText().toString().startsWith("0") && etAutomaticInvest.getText().toString().length() >=2)
					etAutomaticInvest.setText("" + Integer.parseInt(etAutomaticInvest.getText().toString()));
				hideFingerHints(null);
				focusInputGroup(null);
				calculateForecast(goal, investmentAmount, monthlyAmount,period);
			}
		}, 50);
	}

	/**
	 * Updates the empty-field marker and the rulers without moving the hints, the current group or
	 * the focus.
	 */
	private void refreshWithoutAnimation() {
		updateInputState(false);
	}

	// Lets the watchdog's handler refresh the inputs when typing pauses.
	public static void refreshInputs(UI2_WealthPredictFragment fragment) {
		fragment.refreshWithoutAnimation();
	}

	/**
	 * Checks the fields in the order goal, period, lump sum, monthly and stops at the first empty
	 * one, showing the no-result hint. With animate it also points the hint at that field and
	 * shows its layout, and the monthly case shows the invest layout. When all four hold text, the
	 * hints are cleared and, with animate, every group is redrawn. The rulers are synced in every
	 * case.
	 */
	public void updateInputState(boolean animate){
		/**财富目标*/
		if(!CommonUtils.isNotEmpty(""+edit_predicition_tager.getText() )) {
			if(animate) {
				hideFingerHints(img_targe);
				showOnlyLayout(target_layout);
				cureentInputView = view1;
			}
			notcompution.setVisibility(View.VISIBLE);
		}
		/**投资期限*/
		else if(!CommonUtils.isNotEmpty(""+edit_predicition_time.getText())) {
			if(animate) {
				hideFingerHints(img_time);
				cureentInputView = view3;
				showOnlyLayout(time_layout);
			}
			notcompution.setVisibility(View.VISIBLE);
		}
		/**一次投资金额*/
		else if(!CommonUtils.isNotEmpty(""+edit_predicition_invest.getText())) {
			if(animate) {
				hideFingerHints(img_invest);
				cureentInputView = view2;
				showOnlyLayout(invest_layout);
			}
			notcompution.setVisibility(View.VISIBLE);
		}
		/**每月投资额*/
		else if(!CommonUtils.isNotEmpty(""+etAutomaticInvest.getText())) {
			if(animate) {
				hideFingerHints(img_automic_invest);
				cureentInputView = view4;
				showOnlyLayout(invest_layout);
			}
			notcompution.setVisibility(View.VISIBLE);
		}
		else{
			hideFingerHints(null);
			if(animate)
				focusInputGroup(null);
		}
		syncRulersWithInputs();
	}

	/**
	 * Moves each ruler to its field's value. An empty field leaves its ruler in place, since
	 * resetRulerValue handles the move to 0.
	 */
	private void syncRulersWithInputs() {
		/** 财富目标 */
		if (CommonUtils.isNotEmpty(edit_predicition_tager.getText().toString())){
			rulerView_predicition_tagert.setSelectValue(Float.valueOf(edit_predicition_tager.getText().toString()));
		}
		/**一次投资金额*/
		if (CommonUtils.isNotEmpty(edit_predicition_invest.getText().toString())){
			rulerView_predicition_invest.setSelectValue(Float.valueOf(edit_predicition_invest.getText().toString()));
		}
		/**投资期限*/
		if (CommonUtils.isNotEmpty(edit_predicition_time.getText().toString())){
			rulerView_predicition_time.setSelectValue(Float.valueOf(edit_predicition_time.getText().toString()));
		}
	}

	/**
	 * @category 输入框内容清空后，重置尺子的值
	 * @param input
	 */
	private void resetRulerValue(EditText input){
		// Skipped while isInRuler is set. Only the three fields that have a ruler are reset.
		if(isInRuler)
			return;
		if(input == edit_predicition_tager)
			rulerView_predicition_tagert.setSelectValue(0.f);
		if(input == edit_predicition_invest)
			rulerView_predicition_invest.setSelectValue(0.f);
		if(input == edit_predicition_time)
			rulerView_predicition_time.setSelectValue(0.f);
	}

	/**
	 * Replaces the watchdog with a new one on the current thread's looper with a 200 ms timeout.
	 * It starts later, in onTextChanged or onFocusChange.
	 */
	public void initController(){
		controller = new TimeoutWatchdog(new WealthPredictHandler(this,Looper.myLooper()));
		controller.timeout = 200L;
	}
	
	/**
	 * Stops the watchdog when one exists; the reference itself is kept.
	 */
	public final void releaseController(){ 
		if(controller != null){
			controller.stop();
		}
	}

	/**
	 * Starts and stamps the watchdog the same way as onTextChanged, without clearing the hints.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(controller == null)
			controller = new TimeoutWatchdog(new WealthPredictHandler(this,Looper.myLooper()));
		if(!controller.running)
			controller.start(); // 开始运行循环信息
		Long current =System.currentTimeMillis(); // 记录现在的时间
		controller.setState(true, current);
	}

	/**
	 * Finds the field by comparing its Editable with s. The amount fields are capped by
	 * checkInputLimit, and the period is capped at 360 months, so "400" becomes "360". setText
	 * re-enters this method once, and the second pass finds the value in range. An emptied field
	 * resets its ruler to 0, and the cursor stays at the end.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		try {
			if (edit_predicition_tager.getEditableText() == s) {
				checkInputLimit(edit_predicition_tager);
			} else if (edit_predicition_invest.getEditableText() == s) {
				checkInputLimit(edit_predicition_invest);
			} else if (etAutomaticInvest.getEditableText() == s) {
				checkInputLimit(etAutomaticInvest);
			} else if (edit_predicition_time.getEditableText() == s) {
				if (CommonUtils.isNotEmpty(edit_predicition_time.getText().toString())) {
					if (Double.parseDouble(edit_predicition_time.getText().toString()) > 360)
						edit_predicition_time.setText("360");
				} else
					resetRulerValue(edit_predicition_time);
			}
			Selection.setSelection(s,s.length());
		}catch (Exception e){
		}
	}

	/**
	 * An empty field instead sends its ruler back to 0, unless a drag is in progress.
	 */
	public void checkInputLimit(EditText input) {
		if (CommonUtils.isNotEmpty(input.getText().toString())) {
			// Amounts are capped at nine digits, so later parseInt calls fit in an int. The text is
			// read as a double here so that text past the int range is capped as well.
			if(Double.parseDouble(input.getText().toString()) >= 1000000000){
				input.setText("999999999");
			}
		} else
			resetRulerValue(input);
	}

	/**
	 * Stops the watchdog and ignores any failure.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			releaseController();
		}catch (Exception e){
		}
	}

	/**
	 * Each resume creates a new watchdog in place of the one onPause stopped.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			initController();
		}catch (Exception e){
		}
	}

	/**
	 * The watchdog is stopped before super.onPause runs.
	 */
	@Override
	public void onPause() {
		try {
			releaseController();
		}catch (Exception e){
		}
	    super.onPause();
	}
	/**
	 * Called by the done key, by onTouch and after the asset reply prefills the fields. It redraws
	 * the current group, points the hints at the first empty field, then validates and schedules
	 * the forecast. A failure while redrawing is ignored so the recalculation still runs.
	 */
	public void refreshAndRecalc(){
		try {
			refreshInputGroup(cureentInputView);
		}catch (Exception e){
		}
		updateInputState(true);
		scheduleForecast();
	}

	/**
	 * Registered on the scroll view, and also called from onClick with a null event. While the
	 * keyboard is active, it recalculates and hides the keyboard with flag 2, HIDE_NOT_ALWAYS.
	 * Returning true consumes the touch, and that is the result unless the hide call returns
	 * false; an exception, such as no focused view, also returns true.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(imm != null && imm.isActive()){
			try {
				refreshAndRecalc();
				return imm.hideSoftInputFromWindow(rootActivity.getCurrentFocus().getWindowToken(), 2);
			}catch(Exception e){
				return true;
			}
		}
		return true;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		isReject = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}
	/**
	 * Set by the chart fade-in listener: true from the start of that animation until its end, and
	 * true before any animation has run.
	 */
	boolean isReject = true;
	@Override
	public void onAnimationStart(Animator animation) {
		isReject = true;
	}


	/**
	 * 事件总线
	 * @param event
     */
	@Override
	public void onEventMainThread(RootEvent event) {
		// A ClearHirstoryPageRootEvent closes the hosting activity.
		super.onEventMainThread(event);
		if(event instanceof ClearHirstoryPageRootEvent)
			rootActivity.finish();
	}

	/**
	 * When the last computed goal, lump sum and period are all positive, this sets RESULT_OK on
	 * the activity with corgePlanEntity under EXTRA_KEY_SERIALIZABLE, the same key onResponse
	 * reads for prefilling. A plan funded only by the monthly amount returns no result.
	 */
	@Override
	public boolean onBackPressed(){
		if(tager > 0 && invest > 0 && time > 0){
			Intent in = new Intent();
			FinancialPlanCorgeEntity	rt = new FinancialPlanCorgeEntity();
			rt.goalAmount = tager+"";
			rt.initInvesment = invest+"";
			rt.period = time+"";
			rt.initInvesment = monthly +"";
			in.putExtra("EXTRA_KEY_SERIALIZABLE", corgePlanEntity);
			rootActivity.setResult(Activity.RESULT_OK,in);
   		}
		return super.onBackPressed();
	}
}

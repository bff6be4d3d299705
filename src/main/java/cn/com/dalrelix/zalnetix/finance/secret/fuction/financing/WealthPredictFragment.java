/*
 * Drives a screen where the user enters a target amount, an initial investment and a period,
 * either in text fields or on paired ruler views, and shows a forecast success rate on a progress
 * widget. When the view is created it reads a required plan object from the arguments and fetches
 * asset-and-correlation data; forecast requests are refused until that data has arrived. Each text
 * change feeds a TimeoutWatchdog bound to the current Looper, and refreshPrediction re-syncs the
 * rulers and submits the forecast. Network replies return through onResponse, which stores asset
 * data, shows the forecast, or opens a recipe or risk-profile screen in
 * FuctionsFinanceSecretThirdControlActivity. The plan object is shared state: the forecast reply
 * overwrites its amounts and success rate, and later requests and screens read them from it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AssetAndCorrelationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialPlanCorgeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureForecastEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureRecipeTransHelper;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AssetAndCorrelationDataNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetIndividualModelPortfolioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.TreasureForecastNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.TreasureRecipeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceSuccessView;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutFragment;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.progress.ruler.ScaleRulerScrollView;
import cn.com.dalrelix.zalnetix.sdk.widget.progress.ruler.ScaleRulerScrollViewListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.CommonUtils;
import unnamed.TimeoutWatchdog;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.WealthChartThread;
import unnamed.WealthPredictFragmentHandler;

/**
 * Registers itself as click listener for the back view, the calculator text and both buttons, and
 * as text watcher for all three inputs; its focus callback runs the same watchdog logic as a text
 * change.
 */
public class WealthPredictFragment extends FinanceSecretFragment implements TextWatcher, android.view.View.OnClickListener, android.view.View.OnFocusChangeListener {

    @InV(name="profole_return")
    LinearLayout profole_return;
    @InV(name="text_earing")
    TextView text_earing;
    @InV(name="roundProgressBar_id")
    FinaceSuccessView roundProgressBar_id;
    @InV(name = "rulerView_predicition_invest")
    ScaleRulerScrollView rulerView_predicition_invest;
    @InV(name = "rulerView_predicition_tager")
    ScaleRulerScrollView rulerView_predicition_tager;
    @InV(name = "rulerView_predicition_time")
    ScaleRulerScrollView rulerView_predicition_time;
    @InV(name = "btn_prediction_recommend")
    Button btn_prediction_recommend;
    @InV(name = "btn_prediction_product")
    Button btn_prediction_product;
    @InV(name = "title")
    TextView title;
    @InV(name = "edit_predicition_time")
    EditText edit_predicition_time;
    @InV(name = "edit_predicition_invest")
    EditText edit_predicition_invest;
    @InV(name = "edit_predicition_tager")
    EditText edit_predicition_tager;

    /**
     * Plan passed in under NESSARY_PARAMS and non-null once onViewCreated has passed its check.
     * The forecast reply writes its amounts, period and success into it, and each recipe screen
     * receives this same object.
     */
    FinancialPlanCorgeEntity corgePlanEntity = null;
    public static final String NESSARY_PARAMS = "TreasurePredictionFragment_NESSARY_PARAMS";
    public static final String FRAGMENT_PlanName_Option_params = "FRAGMENT_PlanName_Option_params";
    /**
     * Ties startProductChooser to onActivityResult; only results carrying this code are turned
     * into a recipe list.
     */
    public static final int selectProductors_RequstCode = 121;

    /**
     * Last forecast success as a whole percent, e.g. 0.50 gives 50; zero selects the chart-thread
     * animation instead of setProgress.
     */
    private int iReturnSuccess = 0;

    /**
     * Asset-and-correlation data from the first request; while it is null, requestForecast asks
     * for it again and drops the forecast.
     */
    AssetAndCorrelationEntity params = null;
    
    /**
     * Last forecast received, with its success already rounded to two decimals.
     */
    private TreasureForecastEntity entity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard from opening by itself when the window appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treasure_prediction, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be injected before anything below touches the annotated fields, or those
        // fields are still null.
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        // A missing plan aborts view creation with an Error rather than an Exception, so ordinary
        // catch (Exception) blocks do not stop it.
        corgePlanEntity = (FinancialPlanCorgeEntity) getArguments().get(NESSARY_PARAMS);

        if(corgePlanEntity == null) {
            throw new IllegalAccessError("corgePlanEntity  不允许为空");
        }

        // Shows a placeholder until the first forecast reply sets a real value.
        roundProgressBar_id.initNoDataProgress("--", 100);

        // Listeners are wired before the asset request goes out; that request only runs when a
        // user is logged in, otherwise params stays null.
        setupViews();
        requestAssetAndCorrelation();
    }

    private void setupViews() {
        // Default title, replaced just below when a planner is logged in.
        title.setText("智能理财规划");

        if(isPlannerLogin()){
        	title.setText("理财规划");
        }


        profole_return.setOnClickListener(this);
        text_earing.setOnClickListener(this);

        // Creates the watchdog with a 600 timeout before the text watchers added below can fire.
        initController();

        btn_prediction_recommend.setOnClickListener(this);
        btn_prediction_product.setOnClickListener(this);

        edit_predicition_invest.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        edit_predicition_invest.getPaint().setAntiAlias(true);//抗锯齿

        edit_predicition_tager.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        edit_predicition_tager.getPaint().setAntiAlias(true);//抗锯齿

        edit_predicition_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        edit_predicition_time.getPaint().setAntiAlias(true);//抗锯齿


        // Only the recommend button's label depends on the plan mode; the product button gets the
        // same label either way.
        if (corgePlanEntity.useModelPortfolio) {
            btn_prediction_recommend.setText(RootApplication.getRootApplication().getResources().getString (R.string.fragment_predicition_peifang_mymode));
            btn_prediction_product.setText(RootApplication.getRootApplication().getResources().getString (R.string.fragment_predicition_peifang_operation));
        } else {
            btn_prediction_recommend.setText(RootApplication.getRootApplication().getResources().getString (R.string.fragment_predicition_peifang_system));
            btn_prediction_product.setText(RootApplication.getRootApplication().getResources().getString (R.string.fragment_predicition_peifang_operation));
        }

        // Each ruler writes its value, truncated to an int (12.7 becomes "12"), into its paired
        // input both while scrolling and when it stops; that setText runs the text watcher, so
        // ruler moves are capped, restyled and feed the watchdog just like typing.
        rulerView_predicition_tager.setScaleRulerScrollViewListener(new ScaleRulerScrollViewListener() {

            @Override
            public void onResultFinishListener(float f) {
                edit_predicition_tager.setText((Float.valueOf(f).intValue()) + "");
            }

            @Override
            public void onResultProgressListener(float f) {
                edit_predicition_tager.setText(Float.valueOf(f).intValue() + "");
            }
        });

        rulerView_predicition_invest.setScaleRulerScrollViewListener(new ScaleRulerScrollViewListener() {

            @Override
            public void onResultFinishListener(float f) {
                edit_predicition_invest.setText(Float.valueOf(f).intValue() + "");
            }

            @Override
            public void onResultProgressListener(float f) {
                edit_predicition_invest.setText(Float.valueOf(f).intValue() + "");
            }
        });

        rulerView_predicition_time.setScaleRulerScrollViewListener(new ScaleRulerScrollViewListener() {

            @Override
            public void onResultFinishListener(float f) {
                edit_predicition_time.setText(Float.valueOf(f).intValue() + "");
            }

            @Override
            public void onResultProgressListener(float f) {
                edit_predicition_time.setText(Float.valueOf(f).intValue() + "");
            }
        });

        // One watcher serves all three fields; afterTextChanged tells them apart by comparing the
        // Editable.
        edit_predicition_tager.addTextChangedListener(this);
        edit_predicition_invest.addTextChangedListener(this);
        edit_predicition_time.addTextChangedListener(this);
    }


    /**
     * Sends only the risk profile, with the app fingerprint as code; the reply arrives in
     * onResponse and fills params. With no current user it returns silently and params stays null.
     */
    private void requestAssetAndCorrelation() {
        
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if(user == null) {
            return ;
        }
        
        CommonSender commonSender = new CommonSender();
        commonSender.put("riskProfile", corgePlanEntity.riskProfile);
        
        String code = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> sender = new BeanLoginedRequest<CommonSender>(commonSender);
        sender.code = code;

        new AssetAndCorrelationDataNetRecevier().netGetAssetAndCorrelationData(
        		rootActivity, sender, this);

    }
    /**
     * Goal, amount and periods travel as ints alongside the risk profile; the same values are
     * later read back from the request URL in handleForecastResponse.
     */
    private void requestForecast(int goal, int investmentAmount, int periods) {
    	
    	UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(user == null) {
			return ;
		}
    	
        CommonSender commonSender = new CommonSender();
        commonSender.put("riskProfile", corgePlanEntity.riskProfile);
        commonSender.put("investmentAmount", investmentAmount);
        commonSender.put("goal", goal);
        commonSender.put("periods", periods);


        // Without asset data the forecast is dropped: the asset request is sent again and the user
        // is asked to retry, so a submit made before the asset reply arrives has no effect.
        if(params == null) {
            requestAssetAndCorrelation();
            this.toast(rootActivity, "正在初始化数据，请稍候重试！");
            return ;
        }

        BeanLoginedRequest<CommonSender> sender = new BeanLoginedRequest<CommonSender>(commonSender);
        sender.code = RootApplication.getFingerPrint();

        new TreasureForecastNetRecevier().netGetMonteCarloSuccess(rootActivity, sender, this);
    }
    
    /**
     * Dispatches replies by request code and receiver type; a reply whose type does not match its
     * code reaches no branch and is ignored.
     */
    @Override
    public <T> void onResponse(int reqCode, String url, T returnData) {
        super.onResponse(reqCode, url, returnData);

        if (reqCode == AssetAndCorrelationDataNetRecevier.requestGetAssetAndCorrelationData && returnData instanceof AssetAndCorrelationDataNetRecevier) {
        	
        	// From here on requestForecast can send its request.
        	this.params = ((AssetAndCorrelationDataNetRecevier) returnData).datas;
        	
        } else if (reqCode == TreasureForecastNetRecevier.requestGetMonteCarloSuccess && returnData instanceof TreasureForecastNetRecevier) {
            
        	handleForecastResponse(url, returnData);

        } else if (reqCode == TreasureRecipeNetRecevier.requestGetWealthFormulaInfo && returnData instanceof TreasureRecipeNetRecevier) {
            handleRecipeResponse(returnData);
        } else {
            // Model-portfolio reply: keeps only entries with a non-zero whole proportion and opens
            // the recipe screen only when those add up to at least 100.
            if (reqCode == GetIndividualModelPortfolioNetRecevier.requestGetIndividualModelPortfolio && returnData instanceof GetIndividualModelPortfolioNetRecevier) {
                GetIndividualModelPortfolioNetRecevier receiver = (GetIndividualModelPortfolioNetRecevier) returnData;

                if (receiver != null && receiver.datas.size() > 0) {

                    ArrayList<TreasureRecipeEntity> datas = receiver.datas;
                    List<Integer> indexList = new ArrayList<Integer>();
                    int proportionCount = 0;
                    // Proportions are truncated to ints before summing; null proportions are
                    // neither summed nor removed. Example: 50, 50, 0.4 sums to 100 and drops the
                    // third entry; 60, 39.5 sums to 99 and goes to the risk-profile screen.
                    for (int i = 0; i < datas.size(); ++i) {
                        TreasureRecipeEntity entity = datas.get(i);
                        if (entity.proportion != null) {
                            int proportion = java.lang.Double.valueOf(entity.proportion).intValue();
                            if (proportion == 0) {
                                indexList.add(i);
                            } else {
                                proportionCount += proportion;
                            }
                        }
                    }
                    if (proportionCount < 100) {
                        openRiskProfileActivity();
                        return;
                    }
                    // remove from the back so earlier removals don't shift the remaining indices
                    for (int i = indexList.size() - 1; i >= 0; --i) {
                        // Unboxing to int makes remove pick the List.remove(int) overload, so it
                        // removes by position rather than by value.
                        int index = indexList.get(i);
                        receiver.datas.remove(index);
                    }

                    openRecipeActivity(receiver.datas);

                } else {
                    // An empty list also routes to the risk-profile screen.
                    openRiskProfileActivity();
                }
            }
        }
    }
    

    /**
     * Shows a forecast reply and copies the request that produced it into the plan. Nothing
     * happens when the reply has no data or no user is logged in.
     */
    private <T> void handleForecastResponse(String url,T returnData) {
        TreasureForecastNetRecevier receiver = (TreasureForecastNetRecevier) returnData;

        if (receiver.datas != null) {
        	
        	UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
            if(user == null) {
                return ;
            }
            
            int iTempSuccess = 0;
            try {
				// The request JSON is recovered from the URL query: decode it, split on "=", take
				// the second piece; this ties the stored values to the request actually answered
				// rather than to the inputs now on screen.
				String encode = URI.create(url).getQuery();
				String tempStr = URLDecoder.decode(encode, "UTF-8");
				String[] split = tempStr.split("=");
				
				String jstring = split[1];
				Gson gson = GsonFormat.getGsonInstance();
				BeanLoginedRequest<CommonSender> post = gson.fromJson(jstring, 
						new TypeToken<BeanLoginedRequest<CommonSender>>(){}.getType());
				
            	entity = receiver.datas;
				double dSuccess = entity.getSuccess();
				Log.e("成功率", dSuccess+"");
				// Formats with Locale.US so the text uses a dot and Double.valueOf can parse it
				// back; e.g. 0.5 becomes "0.50", is stored as 0.5, and the percent becomes 50.
				String success = String.format(Locale.US, "%.2f" , dSuccess); 
				entity.setSuccess(java.lang.Double.valueOf(success));
				Log.e("改正后的成功率", entity.getSuccess()+"");
				iTempSuccess = (int) (java.lang.Double.valueOf(success) * 100);
				iReturnSuccess = iTempSuccess;
			
				// Values are stored as text; the requests below read initInvesment back with
				// Double.valueOf(...).intValue(), which accepts both "10000" and "10000.0".
				corgePlanEntity.riskProfile = (String)post.getParam().get("riskProfile");
				corgePlanEntity.initInvesment = post.getParam().get("investmentAmount")+"";
				corgePlanEntity.goalAmount = post.getParam().get("goal")+"";
				corgePlanEntity.period = post.getParam().get("periods")+"";
				corgePlanEntity.success  =success +"";
				Log.e("改正后的成功率", success);
			} catch (UnsupportedEncodingException e) {
				// On this path the progress view keeps its previous state and iReturnSuccess is
				// unchanged.
				return ;
			}

            // A zero rate starts a WealthChartThread, interrupting any earlier one so only one
            // works on the view; rates up to 25 call setProgress with 500, higher rates with 1500.
            if (iReturnSuccess == 0) {
                if (invalidateThread != null) {
                    invalidateThread.interrupt();
                }
                invalidateThread = new WealthChartThread(this,roundProgressBar_id);
                invalidateThread.start();
            } else if (iReturnSuccess <= 25) {
                roundProgressBar_id.setProgress(iReturnSuccess, 500);
            } else {
                roundProgressBar_id.setProgress(iReturnSuccess, 1500);
            }

        }
    }

    /**
     * Opens the recipe screen (index 1103) in Recommend mode with the plan and the filtered
     * portfolio wrapped for the bundle.
     */
    private void openRecipeActivity(ArrayList<TreasureRecipeEntity> datas) {
        TreasureRecipeTransHelper listTemp = new TreasureRecipeTransHelper();
        listTemp.datas = datas;
        corgePlanEntity.awbType = "Recommend";
        Intent i = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
        i.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1103);

        Bundle bundle = new Bundle();

        bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS", corgePlanEntity);
        bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS_List", listTemp);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Same hand-off as openRecipeActivity, fed from the wealth-formula reply; a null list shows a
     * toast instead.
     */
    private <T> void handleRecipeResponse(T returnData) {
        TreasureRecipeNetRecevier receiver = (TreasureRecipeNetRecevier) returnData;
        if (receiver.datas != null) {
            TreasureRecipeTransHelper listTemp = new TreasureRecipeTransHelper();
            listTemp.datas = receiver.datas;
            corgePlanEntity.awbType = "Recommend";
            Intent i = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
            i.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1103);

            Bundle bundle = new Bundle();

            bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS", corgePlanEntity);
            bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS_List", listTemp);
            i.putExtras(bundle);
            startActivity(i);

        } else {
            this.toast(rootActivity, RootApplication.getRootApplication().getResources().getString (R.string.fragment_predicition_peifang));
        }
    }


    @Override
    public void onClick(View v) {
    	
    	// Applied before any branch, so the back view and the calculator link pass through it too.
    	ViewHelper.disableForMillis(v, 2000);
    	
        // Back and calculator need no valid inputs, so they return before validation.
        int id = v.getId();

        if (id == R.id.profole_return) {
            getActivity().finish();
            return ;
        } else if (id == R.id.text_earing) {
            openCalculator();
            return ;
        }

        // Target, investment and period are checked in that order; the first empty or zero one
        // shows its own toast and stops. Large digit strings have already been capped by the text
        // watcher before they reach parseInt here.
        if (CommonUtils.isNotEmpty("" + edit_predicition_tager.getText())) {
            int tager = Integer.parseInt("" + edit_predicition_tager.getText());
            if (tager == 0) {
                this.toast(rootActivity, RootApplication.getRootApplication().getResources().getString (R.string.fragment_predicition_info_tager));
                return ;
            }
        } else {
            this.toast(rootActivity, RootApplication.getRootApplication().getResources().getString (R.string.fragment_predicition_info_tager));
            return ;
        }


        if (CommonUtils.isNotEmpty("" + edit_predicition_invest.getText())) {
            int invest = Integer.parseInt("" + edit_predicition_invest.getText());
            if (invest == 0) {
                this.toast(rootActivity, RootApplication.getRootApplication().getResources().getString (R.string.fragment_predicition_info_invest));
                return ;
            }
        } else {
            this.toast(rootActivity, RootApplication.getRootApplication().getResources().getString (R.string.fragment_predicition_info_invest));
            return ;
        }


        if (CommonUtils.isNotEmpty("" + edit_predicition_time.getText())) {
            int time = Integer.parseInt("" + edit_predicition_time.getText());
            if (time == 0) {
                this.toast(rootActivity, RootApplication.getRootApplication().getResources().getString (R.string.fragment_predicition_info_time));
                return ;
            }
        } else {
            this.toast(rootActivity, RootApplication.getRootApplication().getResources().getString (R.string.fragment_predicition_info_time));
            return;
        }

        // success is only set once a forecast has come back
        if(corgePlanEntity.success == null) {
        	return;
        }
        
        // useModelPortfolio is a boxed Boolean; null would throw when unboxed in the test below,
        // so it stops here.
        if(corgePlanEntity.useModelPortfolio == null) {
        	return;
        }

        // Recommend depends on the plan mode (model portfolio or wealth formula); product always
        // opens the product chooser. Both recommend requests use the investment from the last
        // answered forecast, not the current text.
        if (corgePlanEntity.useModelPortfolio) {



            if (id == R.id.btn_prediction_recommend) {

                openRecommendPortfolio();

            } else if (id == R.id.btn_prediction_product) {

                chooseProduct();

            }

        } else {



            if (id == R.id.btn_prediction_recommend) {

                openSystemRecipe();

            } else if (id == R.id.btn_prediction_product) {

                startProductChooser();

            }

        }


    }

    private void chooseProduct() {

        startProductChooser();

    }

    private void openRecommendPortfolio() {

        requestIndividualModelPortfolio();

    }

    /**
     * Risk-profile screen (index 2110), reached when the model portfolio is empty or its
     * proportions total under 100.
     */
    private void openRiskProfileActivity() {
        Intent i = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
        i.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 2110);
        i.putExtra("type", corgePlanEntity.riskProfile);
        startActivity(i);
    }

    /**
     * Calculator screen (index 3124); an empty field sends no extra at all rather than zero.
     */
    private void openCalculator() {
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3124);
        if (CommonUtils.isNotEmpty(edit_predicition_tager.getText().toString())) {
            intent.putExtra("FinancialCalculatorFragment_tager", Integer.parseInt(edit_predicition_tager.getText().toString()));
        }
        if (CommonUtils.isNotEmpty(edit_predicition_invest.getText().toString())) {
            intent.putExtra("FinancialCalculatorFragment_invest", Integer.parseInt(edit_predicition_invest.getText().toString()));
        }
        if (CommonUtils.isNotEmpty(edit_predicition_time.getText().toString())) {
            intent.putExtra("FinancialCalculatorFragment_time", Integer.parseInt(edit_predicition_time.getText().toString()));
        }
        startActivity(intent);
    }
    
    /**
     * 系统配方前的计算
     * 请求配方公式
     */
    private void requestWealthFormula() {
    	
		// Sends the risk profile and the plan's investment as a whole number; the reply reaches
		// onResponse as a TreasureRecipeNetRecevier and goes to handleRecipeResponse.
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(user == null) {
			return ;
		}
		
        CommonSender commonSender = new CommonSender();
        commonSender.put("riskProfile", corgePlanEntity.riskProfile); 
        commonSender.put("investmentAmount", java.lang.Double.valueOf(corgePlanEntity.initInvesment).intValue());
        
        String code = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> sender = new BeanLoginedRequest<CommonSender>(commonSender);
        sender.code = code;
        
        new TreasureRecipeNetRecevier().netGetWealthFormulaInfo(rootActivity, sender, WealthPredictFragment.this);

    }

    /**
     * 推荐配方前的计算
     */
    private void requestIndividualModelPortfolio() {

        // Unlike the wealth-formula request, this one also sends the user id and the register-type
        // label.
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if(user == null) {
            return ;
        }

        String registerType=ViewHelper.getRegisterTypeLabel();

        CommonSender commonSender = new CommonSender();
        commonSender.put("userId", user.getId());
        commonSender.put("userType",registerType);
        commonSender.put("riskProfile", corgePlanEntity.riskProfile);
        commonSender.put("investmentAmount", java.lang.Double.valueOf(corgePlanEntity.initInvesment).intValue());

        String code = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> sender = new BeanLoginedRequest<CommonSender>(commonSender);
        sender.code = code;

        new GetIndividualModelPortfolioNetRecevier().netGetIndividualModelPortfolio(rootActivity, sender, this);

    }

    private void openSystemRecipe() {

        requestWealthFormula();

    }

    private void startProductChooser() {

        // Passes an empty selection map and the FinanceingPlan source type; the choice comes back
        // in onActivityResult under request code 121.
        HashMap<String, MdlPdtCommonEntityInerface> hasChoose = new  HashMap<String, MdlPdtCommonEntityInerface>();

        Bundle bundle = new Bundle();
        bundle.putSerializable("ComeFrom", MdlPdtSourceType.FinanceingPlan);
        bundle.putSerializable("NessaryHasChoose", hasChoose);

        MdlPdtStartActivityHelper.startFragmentForResult(rootActivity, this, selectProductors_RequstCode, MdlPdtMainChooseLayoutFragment.class, bundle);

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; any result with this code and a non-null Intent is turned
        // into an Optional-mode recipe list.
        if (requestCode == selectProductors_RequstCode && data != null) {

            // The chooser returns its picks as a map under "chooseResult".
            HashMap<String, MdlPdtCommonEntityInerface> nh = (HashMap<String, MdlPdtCommonEntityInerface>)data.getSerializableExtra("chooseResult");

            ArrayList<TreasureRecipeEntity> datas = toRecipeEntities(nh);
            TreasureRecipeTransHelper listTemp = new TreasureRecipeTransHelper();
            listTemp.datas = datas;
            corgePlanEntity.awbType = "Optional";
            Intent i = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
            i.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1103);

            Bundle bundle = new Bundle();

            bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS", corgePlanEntity);
            bundle.putSerializable("TreasureRecipeFragment_NESSARY_PARAMS_List", listTemp);
            i.putExtras(bundle);
            startActivity(i);

        }

    }

    /**
     * Turns each chosen product into a recipe entry with zero proportion and quota; the id fills
     * both productId and productNum. Order follows HashMap iteration, not the order of choice.
     */
    private ArrayList<TreasureRecipeEntity> toRecipeEntities(HashMap<String, MdlPdtCommonEntityInerface> nh) {
        ArrayList<TreasureRecipeEntity> mDatas = new ArrayList<TreasureRecipeEntity>();

        Set<String>  productIds = nh.keySet();

        TreasureRecipeEntity retEntity = null;

        for (String id : productIds) {

            retEntity = new TreasureRecipeEntity();

            MdlPdtCommonEntityInerface data = nh.get(id);

            retEntity.productId = data.getId();
            retEntity.productNum = data.getId();
            retEntity.productName = data.getProductName();
            retEntity.assetType = data.getType();
            retEntity.assetTypeName = data.getTypeName();
            retEntity.proportion = 0d;
            retEntity.investmentQuota = 0d;
            retEntity.investmentAmount = 0d;

            // investmentAmount comes from the product's ext map when it parses as a double; "5000"
            // gives 5000.0, while text like "abc" falls back to 0.
            if (data.getExt() != null && data.getExt().get("investmentAmount") != null) {
                try {
                    retEntity.investmentAmount = java.lang.Double.valueOf(data.getExt().get("investmentAmount"));
                } catch (Exception e) {
                    retEntity.investmentAmount = 0d;
                }
            }

            mDatas.add(retEntity);

        }

        return mDatas;
    }


    /**
     * Submits only when all three fields are non-empty; if any of them is zero it sets the
     * progress to 0 instead of sending a request.
     */
    private void submitPrediction() {
        if (CommonUtils.isNotEmpty("" + edit_predicition_tager.getText()) && CommonUtils.isNotEmpty("" + edit_predicition_invest.getText())
                && CommonUtils.isNotEmpty("" + edit_predicition_time.getText())) {
            int tager = Integer.parseInt("" + edit_predicition_tager.getText());
            int invest = Integer.parseInt("" + edit_predicition_invest.getText());
            int time = Integer.parseInt("" + edit_predicition_time.getText());
            if (tager != 0 && invest != 0 && time != 0) {
                requestForecast(tager, invest, time);
            } else {
                roundProgressBar_id.setProgress(0, 500);
            }

        }
    }

    /**
     * Public entry point: moves the rulers to the typed values, then submits a forecast.
     */
    public void refreshPrediction() {
        syncRulersFromInputs();
        submitPrediction();
    }

    /**
     * Empty fields leave their ruler where it is; afterTextChanged resets those rulers to 0
     * instead.
     */
    private void syncRulersFromInputs() {
        if (CommonUtils.isNotEmpty(edit_predicition_tager.getText().toString())) {
            rulerView_predicition_tager.setSelectValue(Float.valueOf(edit_predicition_tager.getText().toString()));
        }
        if (CommonUtils.isNotEmpty(edit_predicition_invest.getText().toString())) {
            rulerView_predicition_invest.setSelectValue(Float.valueOf(edit_predicition_invest.getText().toString()));
        }
        if (CommonUtils.isNotEmpty(edit_predicition_time.getText().toString())) {
            rulerView_predicition_time.setSelectValue(Float.valueOf(edit_predicition_time.getText().toString()));
        }
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Creates the watchdog here if controller is still null, starts it if it is not running,
		// then calls setState(true, now) with the current time on each change.
		if(controller == null) {
			controller = new TimeoutWatchdog(
					new WealthPredictFragmentHandler(this, Looper.myLooper()));
		}
		if(!controller.running) {
			controller.start();
		}
		controller.setState(true, System.currentTimeMillis());
	}

	@Override
	public void afterTextChanged(Editable s) {
        // Any exception, such as BigInteger rejecting "1.5", is swallowed, leaving the field's
        // style as it was.
        try {
            // The Editable identity picks the field; target and investment share refreshInputStyle
            // with a cap of 10000000, and the period is capped at 120 below.
            if (edit_predicition_tager.getEditableText() == s) {
                refreshInputStyle(edit_predicition_tager);
            } else if (edit_predicition_invest.getEditableText() == s) {
                refreshInputStyle(edit_predicition_invest);
            } else if (edit_predicition_time.getEditableText() == s) {
                if (CommonUtils.isNotEmpty(edit_predicition_time.getText().toString())) {
                    // Calling setText inside afterTextChanged re-enters this method once with
                    // "120". That value is not over the cap, so the re-entry stops there. Text too
                    // large for an int also counts as over the cap.
                    if (exceedsCap(edit_predicition_time.getText().toString(), 120)) {
                        edit_predicition_time.setText("120");
                    }
                    // Non-empty text is shown at size 18 in the text_ff700d color; empty text
                    // drops to size 12 in ui2_text_999999 and resets the ruler to 0.
                    edit_predicition_time.setTextColor(getResources().getColor(R.color.text_ff700d));
                    edit_predicition_time.setTextSize(18);
                } else {
                    edit_predicition_time.setTextColor(getResources().getColor(R.color.ui2_text_999999));
                    edit_predicition_time.setTextSize(12);
                    resetRuler(edit_predicition_time);
                }
            }
        }catch (java.lang.Exception e){}
	}

    /**
     * Matches the field by identity and zeroes only its own ruler.
     */
    private void resetRuler(EditText input) {
        if (input == edit_predicition_tager) {
            rulerView_predicition_tager.setSelectValue(0f);
        }
        if (input == edit_predicition_invest) {
            rulerView_predicition_invest.setSelectValue(0f);
        }
        if (input == edit_predicition_time) {
            rulerView_predicition_time.setSelectValue(0f);
        }
    }
	/**
	 * Compares as BigInteger so digit strings longer than an int never overflow: "121" against 120
	 * is true, "120" is false, "99999999999" is true. Non-numeric text throws
	 * NumberFormatException.
	 */
	private static boolean exceedsCap(String text, int cap) {
		return new BigInteger(text).compareTo(BigInteger.valueOf(cap)) > 0;
	}
	/**
	 * Caps target and investment at 10000000; the replacing setText re-enters afterTextChanged
	 * once with a value equal to the cap, which stops there. Called from outside afterTextChanged,
	 * non-numeric text is not caught.
	 */
	public void refreshInputStyle(EditText editText) {
		if (CommonUtils.isNotEmpty(editText.getText().toString())) {
			if (exceedsCap(editText.getText().toString(), 10000000)) {
				editText.setText("10000000");
			}
			editText.setTextColor(getResources().getColor(
					R.color.text_ff700d));
			editText.setTextSize(18);
		} else {
			editText.setTextColor(getResources().getColor(
					R.color.ui2_text_999999));
			editText.setTextSize(12);
            resetRuler(editText);
		}
	}
	/**
	 * Single watchdog shared by the text and focus callbacks and the lifecycle; initController
	 * replaces it and stopController stops it.
	 */
	private TimeoutWatchdog controller;
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(controller == null) {
			controller = new TimeoutWatchdog(
					new WealthPredictFragmentHandler(this, Looper.myLooper()));
		}
		if(!controller.running) {
			controller.start();
		}
		controller.setState(true, System.currentTimeMillis());
		
	}
	
	/**
	 * Builds a fresh watchdog bound to the calling thread's Looper with timeout 600; it is not
	 * started here, only on the next text or focus change. Called from setupViews and again on
	 * each resume.
	 */
	public void initController() {
		controller = new TimeoutWatchdog(
				new WealthPredictFragmentHandler(this, Looper.myLooper()));
		controller.timeout = 600L;
	}
	
	/**
	 * Called on pause and destroy; the next onResume builds a new watchdog rather than restarting
	 * this one.
	 */
	public final void stopController() {
		if(controller != null) {
			controller.stop();
		}
	}
	
    /**
     * Last chart thread started for a zero rate, kept so that the next one can interrupt it.
     */
    WealthChartThread invalidateThread;
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
        	// Exceptions from stopping are swallowed so they do not escape onDestroy.
        	stopController();
        } catch (Exception e) {}
    }
    @Override
    public void onResume() {
    	super.onResume();
    	try {
    		// Replaces any watchdog left over from before the pause.
    		initController();
    	} catch (Exception e) {}
    }
    @Override
    public void onPause() {
    	// The watchdog is stopped before super.onPause runs.
    	try {
    		stopController();
    	} catch (Exception e) {}
    	super.onPause();
    }
}

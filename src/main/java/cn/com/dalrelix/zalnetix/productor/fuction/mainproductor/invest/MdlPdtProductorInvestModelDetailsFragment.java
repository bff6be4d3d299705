/*
 * Shows one investment template portfolio as a pie chart, with optional advisor info and an edit
 * button. onViewCreated injects the annotated views, takes the entity from the arguments and runs
 * init. It then fills the title and chart and applies the showAdvisorInfo and canEdit flags.
 * onClick handles three actions: return, which finishes the activity; edit, which opens the
 * template-type input screen for the entity's risk profile and then finishes; and advisor details,
 * which starts a loader. initChartLayout is static and needs only a layout and an entity.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieLineListLayout;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtInvestModelDetialsEntity;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvisorDetailLoader;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 *  投顾模板投资组合详情显示页
 * 
 */

public class MdlPdtProductorInvestModelDetailsFragment extends FinanceSecretFragment implements View.OnClickListener {
	/**
	 * Argument key under which the portfolio entity is passed to onViewCreated.
	 */
	public static final String InvestModelDetails = "InvestModelDetailsEntity";
	public static final String RiskProfile = "RiskProfile";
	public static final String RiskProfileName = "RiskProfileName";
	boolean showAdvisorInfo = false;
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "advisorDetailsController")
	LinearLayout advisorDetailsController;
	/**
	 * Clicks on the on = true views are handled in onClick without an explicit listener here;
	 * profole_return gets its listener in init.
	 */
	@InV(name = "advisorDetails" , on = true)
	LinearLayout advisorDetails;
	@InV(name = "title")
	TextView title;
	@InV(name = "chartLayout")
	PieLineListLayout chartLayout;
	@InV(name = "layout_invest")
	FrameLayout layout_invest;
	@InV(name = "profile_ok" , on = true)
	TextView profile_ok;
	MdlPdtInvestModelDetialsEntity entity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mdl_pdt_fragment_product_invest_datials, container, false);
	}	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before init, which uses title, profole_return and chartLayout.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		entity = (MdlPdtInvestModelDetialsEntity) getArguments().get(InvestModelDetails);
		// init runs before the null check, so the default title and chart setup appear even with
		// no entity.
		init();
		if(entity ==null) return;
		ViewHelper.setTextOrEmpty(title, entity.getRiskProfileName());
		// For the AGS risk profile the description replaces the risk profile name set just above.
		if(RiskProfileType.AGS.getType().equals(entity.getRiskProfile())){
			title.setText(RiskProfileType.AGS.getDescrible());
		}
		initChartLayout(chartLayout,entity);
		// Both flags default to false; INVISIBLE rather than GONE keeps the edit button's space in
		// the layout.
		final boolean canEdit = getArguments().getBoolean("canEdit",false);
		showAdvisorInfo = getArguments().getBoolean("showAdvisorInfo",false);
		if(showAdvisorInfo){
			advisorDetailsController.setVisibility(View.VISIBLE);
			TextView name = (TextView) ViewHolder.findCachedView(view,R.id.name);
			TextView origin = (TextView) ViewHolder.findCachedView(view,R.id.origin);
			ViewHelper.setTextOrEmpty(name, entity.fullName);
			ViewHelper.setTextOrEmpty(origin, entity.agencyName);
		}else{
			advisorDetailsController.setVisibility(View.GONE);
		}
		if(canEdit){
			profile_ok.setVisibility(View.VISIBLE);
			profile_ok.setText("编辑");
		}else{
			profile_ok.setVisibility(View.INVISIBLE);
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	private void init() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.activity_plan_invest));
		profole_return.setOnClickListener(this);
		chartLayout.initPieView("", "");
		chartLayout.setShowAllTotal(false);
		chartLayout.setShowChartTitle(false);
		chartLayout.setShowPrecentValue(true);
		chartLayout.setCenterText("投资组合");
		// Grey, anti-aliased, centred 18dp text paint handed to the chart.
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.parseColor("#929292"));
		mPaint.setTextSize(Utils.convertDpToPixel(18f));
		mPaint.setTextAlign(Paint.Align.CENTER);
		chartLayout.getChart().setPaint(mPaint, 14);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profole_return) {
			rootActivity.finish();
		} else if (id == R.id.profile_ok) {
			String riskProfile = entity.riskProfile;
			// A null risk profile makes the edit click do nothing.
			if(riskProfile!=null){
				RiskProfileType riskProfileType = RiskProfileType.getRiskProfileType(riskProfile);
				final Bundle arg = new Bundle();
				arg.putSerializable("AdvisorInvestTemplateTypeInputFragment_NESSARY_PRAMAS", riskProfileType);
				MdlPdtStartActivityHelper.startFragment(attachActivity, this, MdlpdtInvestTemplateTypeInputFragment.class, arg);
				// This screen finishes once the input screen has been started.
				rootActivity.finish();
			}
		} else if (id == R.id.advisorDetails) {
			//投顾详情
			new AdvisorDetailLoader(rootActivity,entity.advisorId).start();
		}
	}
	/**
	 * Builds one slice per product, labelled "name(sedolOrTerm)", with the value from
	 * doDataChange. For example, a product "Fund A" with term "12" whose rate converts to 25.0
	 * gives the label "Fund A(12)" and the value "25.0". A null or empty group leaves the chart
	 * unrefreshed.
	 */
	public static void initChartLayout(final PieLineListLayout chartLayout,MdlPdtInvestModelDetialsEntity entity) {
		List baseDataList = new ArrayList();
		if (entity.productGroup != null&& entity.productGroup.size() > 0) {
			int len = entity.productGroup.size();
			for (int i = 0; i < len; i++) {
				Float rate = 0.0f;
				try {
					rate = MdlPdtInitHelper.doDataChange(entity.productGroup.get(i).rate);
				} catch (Exception e) {
					rate = 0.0f;
				}
				rate = rate==null?0.0f:rate;
				baseDataList.add(new FinaceBaseDataEntity(entity.productGroup.get(i).getProductName()+"("+entity.productGroup.get(i).getSedolNumberOrTerm()+")", ""+rate));
			}
			chartLayout.reFinaceBaseDataEntityFreshChart(baseDataList, "投资组合");
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

/*
 * Builds the extension menu as a fixed layout of icons, choosing the layout by the platform the
 * application is running as. After inflation the annotated views are injected, and each of the
 * eight icons gets this view as its click listener. onClick maps the clicked view id to one
 * ChatMenuType and reports it to the ChatMenuListener. Two further frame layouts are not wired
 * here and are only handed out through getters.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.input.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ChatMenuListener;
import unnamed.ViewInjector2;

public class ExtendMenuLayout extends LinearLayout implements View.OnClickListener {
	/**
	 * on = true appears only on the eight clickable icons, not on the two frame layouts.
	 */
	@InV(name = "easemob_chat_menu_picture",on = true)
	ImageView pictureImage;
	@InV(name = "easemob_chat_menu_location",on = true)
	ImageView locationImage;
	@InV(name = "easemob_chat_menu_examian",on = true)
	ImageView wealthExamImage;
	@InV(name = "easemob_chat_menu_guihua",on = true)
	ImageView planningImage;
	@InV(name = "ivRiskCommonModules",on = true)
	ImageView riskImage;
	@InV(name = "ivInsurancePlanCommonModules",on = true)
	ImageView insuranceImage;
	@InV(name = "ivEduPlanCommonModules",on = true)
	ImageView eduImage;
	@InV(name = "ivLivePlanCommonModules",on = true)
	ImageView liveImage;
	@InV(name = "easemob_chat_menu_examian_layout")
	FrameLayout wealthExamLayout; //财富体检布局
	@InV(name = "easemob_chat_menu_noInfo_layout")
	FrameLayout noInfoLayout ; //无私信布局
	
	/**
	 * Not checked for null in onClick, so it must be set before any icon can be clicked.
	 */
	ChatMenuListener listener ;
	/**
	 * Set in each constructor and used only by initView once inflation finishes.
	 */
	Context context ;
	
	/**
	 * Delegates to the two-argument constructor, dropping defStyle.
	 */
	public ExtendMenuLayout(Context context, AttributeSet attrs, int defStyle) {
		this(context,attrs);
		this.context = context ;
	}

    public ExtendMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
    }

    public ExtendMenuLayout(Context context) {
        super(context);
        this.context = context ;
    }

    @Override
    protected void onFinishInflate() {
        // initView runs after super.onFinishInflate, so the children declared in XML are in place
        // before more are added.
        super.onFinishInflate();
        initView(context);
    }

    private void initView(Context context){
    	// Only FinancialPlanner and FinancialRequirePerson inflate a layout, and whichever one is
    	// inflated has to contain every id that the injection and the eight setOnClickListener
    	// calls below rely on.
    	CurrentPlatformModel platformModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();
    	if (platformModel == CurrentPlatformModel.FinancialPlanner) {
    		LayoutInflater.from(context).inflate(R.layout.easemob_chat_menu_layout_for_planner, this);
		}else if(platformModel == CurrentPlatformModel.FinancialRequirePerson){
			LayoutInflater.from(context).inflate(R.layout.easemob_chat_menu_layout, this);
		}
    	// Injection follows the inflate, and the eight fields dereferenced right below must be set
    	// by it.
    	ViewInjector2.getInstance().inject(this, this, R.id.class);
    	pictureImage.setOnClickListener(this);
    	locationImage.setOnClickListener(this);
    	wealthExamImage.setOnClickListener(this);
    	planningImage.setOnClickListener(this);
    	eduImage.setOnClickListener(this);
    	riskImage.setOnClickListener(this);
    	insuranceImage.setOnClickListener(this);
    	liveImage.setOnClickListener(this);
    }
    
    public void setExtendMenuListener(ChatMenuListener l){
    	this.listener = l;
    }

	@Override
	public void onClick(View view) {
		// Each id maps to exactly one menu type; for example, a tap on the view with id
		// ivRiskCommonModules reports ChatMenuType.Risk. Ids outside these eight are ignored.
		final int id = view.getId();
        if (id == R.id.easemob_chat_menu_picture) {//图片
            listener.onMenuItemClick(ChatMenuType.Picture);
        }else if(id == R.id.easemob_chat_menu_location){//位置
        	listener.onMenuItemClick(ChatMenuType.Location);
        }else if(id == R.id.easemob_chat_menu_examian){//财富体检
        	listener.onMenuItemClick(ChatMenuType.WealthExam);
        }else if(id == R.id.easemob_chat_menu_guihua){//理财规划
        	listener.onMenuItemClick(ChatMenuType.GuiHua);
        }else if(id == R.id.ivRiskCommonModules){//风险评测
        	listener.onMenuItemClick(ChatMenuType.Risk);
        }else if(id == R.id.ivInsurancePlanCommonModules){//保险规划
        	listener.onMenuItemClick(ChatMenuType.Insurance);
        }else if(id == R.id.ivEduPlanCommonModules){//教育理财
        	listener.onMenuItemClick(ChatMenuType.Edu);
        }else if(id == R.id.ivLivePlanCommonModules){
        	listener.onMenuItemClick(ChatMenuType.Live);
        }
	}
	
	/**
	 * Returns the injected frame layout unchanged; this class never changes its visibility.
	 */
	public FrameLayout getEasemob_chat_menu_examian_layout(){
		return wealthExamLayout;
	}
	
	public FrameLayout getEasemob_chat_menu_noInfo_layout(){
		return noInfoLayout;
	}
}

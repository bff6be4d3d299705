/*
 * Lists the sub-branches under a parent branch and, on the financial-planner platform, returns the
 * chosen one to the calling activity. Arguments supply an initial list, the parent branch id and a
 * clickSelect flag. After view injection, initView wires the adapter and pull-to-refresh and
 * schedules a load when the id is nonzero. loadSubBanks requests the list, and onResponse refills
 * infoList in place and notifies the adapter. The confirm button sends the adapter's selected
 * entity back through setResult.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SubBankEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetSubBankListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.SubBankAdapter;
import unnamed.UserInfoUpdater;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class SubBankFragment extends FinanceSecretFragment  implements View.OnClickListener{

	/**
	 * Bundle key under which the selected SubBankEntity is returned.
	 */
	public static final String RESUELT_INFO_SubBank = "RESUELT_INFO_SubBank";
	public static final String USER_ID = "user_id";
	
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "profile_ok")
	TextView profile_ok;
	@InV(name = "title")
	TextView title;
	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	@InV(name = "rotate_header_list_view_frame")
	PtrClassicFrameLayout rotate_header_list_view_frame;
	@InV(name = "layout_null_info") 
	RelativeLayout layout_null_info;
	
	private SubBankAdapter adapt ;
	/**
	 * Copied into the cached user's title when a response with code 1014 arrives.
	 */
	private String post;
	List<SubBankEntity> infoList = new ArrayList<SubBankEntity>();
	/**
	 * Read from the arguments; 0 when absent, which disables the automatic load in initView.
	 */
	Long parentBranchID;
	
	/**
	 * When true, the confirm button is hidden and the adapter handles selection itself, holding a
	 * reference to this fragment.
	 */
	boolean clickSelect=false;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_edit_profession, container,
				false);
		return v;
	}

	@SuppressWarnings("unchecked")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// Any exception while reading arguments or in initView is caught and ignored, so missing
		// arguments leave the screen without listeners or adapter.
		try {
			ArrayList<SubBankEntity> tempList  =  (ArrayList<SubBankEntity>) getArguments().getSerializable("parentBranchEntity");
			// Senders put the id as an int or a Long. 0 when the key is absent; a zero id later
			// suppresses the automatic load.
			Object branchID = getArguments().get("parentBranchID");
			parentBranchID  = branchID instanceof Number ? ((Number) branchID).longValue() : 0L;
			
			if(parentBranchID==null){
				return;
			}
			// The passed list is shown at once, before any network result replaces it.
			if(tempList != null){
				infoList.addAll(tempList);
			} 
			
			clickSelect  = getArguments().getBoolean("clickSelect", false);
			initView();
		} catch (Exception e) {
		}

	}

	private void initView() {
		profole_return.setOnClickListener(this);
		profile_ok.setOnClickListener(this);
		title.setText("营业部");
		if(clickSelect){
			profile_ok.setVisibility(View.INVISIBLE);
		}else{
			profile_ok.setText("确定");
		}
		
		adapt = new SubBankAdapter(rootActivity,infoList);
		if(clickSelect){
			adapt.setSelectable(true);
			adapt.setFragment(this);
		}
		// Blocking descendant focus lets row clicks reach the adapter's item-click listener even
		// if rows contain focusable views.
		layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		layout_ptoducts_listview.setDivider(null); 
		
        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // refresh
                loadSubBanks();
                // The refresh indicator is stopped after 5 seconds even if no response arrives,
                // for example after an error.
                rotate_header_list_view_frame.postDelayed(new Runnable() {

					@Override
					public void run() {
						ViewHelper.stopRefresh(rotate_header_list_view_frame);
					}
				}, 5000L);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        
        // The first load is delayed by 500 ms through a view post, so it runs on the UI thread
        // after layout.
        if(parentBranchID != null && parentBranchID != 0L){
        	  profole_return.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadSubBanks();
				}
			}, 500L);
        }
		
	}
	
    /**
     *  分行针对  根据 parentBranchID 获取其下的营业部
     */
    final void loadSubBanks(){
         // The return value is discarded; the request carries only parentBranchID.
         ViewHelper.getRegisterTypeLabel();
         CommonSender sender = new CommonSender();
         sender.put("parentBranchID",parentBranchID);
   	     String code = RootApplication.getFingerPrint();
  	     BeanRequest req = new BeanRequest(sender);
   	     req.code = code;
         GetSubBankListRecevier reciver = new GetSubBankListRecevier();
   	     reciver.netGetSubBranch(rootActivity,req,this);
    }

	public <T> void onResponse(int method, String url, T t) {
		super.onResponse(method, url, t);
		// Both the request code and the payload type must match before the cast.
		if (method == GetSubBankListRecevier.requestCode && t instanceof  GetSubBankListRecevier) {
			GetSubBankListRecevier reviecr = (GetSubBankListRecevier) t;
			// A null or empty result keeps the previous rows and shows the empty-state layout.
			if(reviecr.datas != null && reviecr.datas.size() >= 1){
				layout_null_info.setVisibility(View.GONE); 
                infoList.clear();
                infoList.addAll(reviecr.datas);
                adapt.notifyDataSetChanged();
			}else{
				 layout_null_info.setVisibility(View.VISIBLE);
			}  
			
           ViewHelper.stopRefresh(rotate_header_list_view_frame);
		}else if(method == 1014 && t instanceof EmptyCommonLoginedNetRecevier){
			JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();
			if(jcm != null && jcm.jole != JoleControlModel.Jole.UNLOGIN){
				UserModel user = jcm.getCurrentUser();
			    if(user == null)
				     return;
			    user.title = post;
			    UserInfoUpdater.updateCachedUser();
			    getActivity().finish();
			}
		}
	}
	
	public void onErrorResponse(int method, String url, VolleyError t) {
		super.onErrorResponse(method, url, t);
		 // Every error, whatever the request, shows the empty-state layout; the refresh indicator
		 // is left to the 5-second timer.
		 layout_null_info.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profole_return) {
			getActivity().finish();
		} else if (id == R.id.profile_ok) {
            // Without a selection only a prompt is shown.
            if (adapt == null || adapt.getSelectedEntity()==null) {
                toast(getActivity(), "请选择营业部后再确定");
            } else {
                // On other platforms, confirming with a selection does nothing.
                if (FinanceSecretApplication.getmApplication()
                        .getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(RESUELT_INFO_SubBank,
                    		adapt.getSelectedEntity());
                    intent.putExtras(bundle);
                    rootActivity.setResult(Activity.RESULT_OK, intent);
                    rootActivity.finish();
                } 
            }
			
		}
	}
}

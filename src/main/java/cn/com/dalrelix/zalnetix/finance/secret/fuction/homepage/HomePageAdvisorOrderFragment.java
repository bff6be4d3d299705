/*
 * Shows a horizontal strip of featured advisors and opens an advisor's detail when one is tapped,
 * plus a "more" area that opens another page. The list comes from the "advisors" fragment argument
 * when arguments exist and that list holds at least one entry. A network request is sent only when
 * there are no arguments at all, and its reply is matched in onResponse. A touch listener on the
 * strip claims mostly horizontal drags, so the parent stops intercepting them while the strip
 * handles the gesture.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BestPlanInfoRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.HorizontalListView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvisorDetailLoader;
import unnamed.BestAdvisorAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 精选投资顾问Fragment
 */
public class HomePageAdvisorOrderFragment extends FinanceSecretFragment implements View.OnClickListener{
    private int startPosition = 0;
    
    @InV(name = "horizonta_list")
    HorizontalListView horizonta_list;
    
    List<HomePersonEntity_UI2.BestAdvisorsBean> lists;
    
    BestAdvisorAdapter adapt;
    
    /**
     * Each gesture decides afresh: a move that passes the thresholds asks the parent not to
     * intercept, and lifting the finger withdraws that request. Example: down at (100, 200) and a
     * move to (130, 210) give dx 30 and dy 10, so the parent is blocked. Only a positive dx, which
     * is a rightward drag, can pass the 10 px test.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener()
        {
            // Set on ACTION_DOWN and read on each ACTION_MOVE of the same gesture.
            private double startY;
            
            private double startX;
            
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN: {
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        double distanceY = event.getY() - startY;
                        double distanceX = event.getX() - startX;
                        // x坐标上的位移大于一定距离才拦截事件，这样点击事件可以得以保留，因为即使手指点击屏幕，也会有几个像素的位移
                        if (distanceX > 10)
                        {
                            // dy is signed too, so an upward drag, with a negative dy, passes this
                            // test whenever dx is over 10.
                            if (distanceX > distanceY)
                            {
                                if (v.getParent() != null)
                                {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                }
                                
                            }
                        }
                        break;
                    }
                }
                // The event is passed to the strip's own onTouchEvent so it still scrolls and
                // reports item clicks. Returning true keeps the rest of the gesture coming to this
                // listener.
                v.onTouchEvent(event);
                return true;
            }
            
        };
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle savedInstanceState)
    {
        View rootView = null;
        rootView = pInflater.inflate(R.layout.layout_homepage_plan, pContainer, false);
        
        return rootView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // layout_more is looked up directly rather than injected.
        view.findViewById(R.id.layout_more).setOnClickListener(this);
        initAdvisorList();
    }
    
    private void initAdvisorList()
    {
    
        horizonta_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // position indexes lists, which only the arguments path fills. The advisor id
                    // is a String and must be a decimal number for Long.parseLong.
                    new AdvisorDetailLoader(rootActivity, Long.parseLong(lists.get(position).getId())).start();
                }
            });
        horizonta_list.setOnTouchListener(touchListener);
        
        // Arguments take precedence: when they exist but the list is null or empty, nothing is
        // shown and no request is made.
        if (getArguments() != null)
        {
            List<HomePersonEntity_UI2.BestAdvisorsBean> listinfo =
                (ArrayList<HomePersonEntity_UI2.BestAdvisorsBean>)getArguments().getSerializable("advisors");
            if (listinfo != null && listinfo.size() >= 1)
            {
                lists = listinfo;
                showAdvisors(lists);
            }
        }
        else
        {
            loadBestAdvisors();
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
    }
    
    private void loadBestAdvisors()
    {
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender accoutSender = new CommonSender();
        // Sends accountNum 10 and startNum 0, using BeanRequest rather than the logged-in request
        // type.
        accoutSender.put("accountNum", 10);
        accoutSender.put("startNum", 0);
        
        String timeStampe = RootApplication.getFingerPrint();
        final BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(accoutSender);
        request.code = timeStampe;
        BestPlanInfoRecevier accoutInfoRecevier = new BestPlanInfoRecevier();
        accoutInfoRecevier.netGetBestAdvisors(rootActivity, request, this);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    public <T> void onResponse(int code, String msg, T pT)
    {
        super.onResponse(code, msg, pT);
        // Only a reply with this code and of this type is taken up.
        if (code == BestPlanInfoRecevier.requestGetBestAdvisors && pT instanceof BestPlanInfoRecevier)
        {
            BestPlanInfoRecevier recevier = (BestPlanInfoRecevier)pT;
        }
    }
    
    private void showAdvisors(final List<HomePersonEntity_UI2.BestAdvisorsBean> result)
    {
        // A new adapter is built for every list shown.
        adapt = new BestAdvisorAdapter(rootActivity, result);
        horizonta_list.setAdapter(adapt);
        startPosition = horizonta_list.getLastVisiblePosition() - horizonta_list.getFirstVisiblePosition() + 1;
    }
    
    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == R.id.layout_more)
        {
            // "More" opens FuctionsFinanceSecretTopControlActivity with FRAGMENT_INDEX 1119.
            Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
            intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                1119);
            startActivity(intent);
        }
    }
}

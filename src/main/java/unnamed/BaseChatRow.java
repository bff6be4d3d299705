/*
 * Binds one chat message to a list row and handles taps on it; concrete rows implement bindContent
 * and isSelfMessage. A caller sets the layout id, calls inflateView, then calls initViews.
 * initViews finds the shared status views, hides them, attaches a send or resend status callback
 * to the message, and fills in the timestamp and avatar before handing off to bindContent. Those
 * callbacks report back through refreshStatusOnUi, which redraws on the UI thread. Avatar taps
 * open a page chosen by the current platform and the sender's user type, and long presses open a
 * menu whose choice MessageMenuListener carries out.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.BaseEasemoChatView$MenuLabels;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ConsultationContactsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetUserVerfiedStateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserVerfiedStateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import java.lang.reflect.Method;
import java.util.Date;

/**
 * ChatRow的基类<br/>
 * 各自的Row自己实现
 */
public abstract class BaseChatRow implements OnClickListener, OnLongClickListener,RowClickListener {

    //布局根视图
    protected View rootView;
    //父布局
    protected ViewGroup parentView;
    /**
     * Index of this row in the chat adapter; row 0 always shows its timestamp, and later rows
     * compare against the item at position - 1.
     */
    protected int position;
    protected int viewType;
    protected EMMessage message;
    protected Activity activity;
    protected ChatRowFactory chatAdapter;

    /**
     * Each callback is created lazily once per row and then reused; initViews attaches whichever
     * one fits the message direction to the message.
     */
    protected EMCallBack resendCallback;
    protected EMCallBack sendCallback;
    //时间顶点
    protected FrameLayout timestampLayout;
    //时间内容
    protected TextView timestampView;
    protected TextView percentageView;
    protected ProgressBar progressBar;
    protected ImageView errorView;
    protected LinearLayout loadingLayout;
    //气泡容器
    ViewGroup bubbleView;
    protected LinearLayout contentContainer;
    protected CircleImageView userHeadView;
    /**
     * Boxed so that null means no layout has been set; inflateView refuses to run in that case.
     */
    protected Integer layoutId;

    public BaseChatRow(Activity activity, int position, View rootView, ViewGroup parentView, int viewType, EMMessage message, ChatRowFactory adapter) {
        this.activity = activity;
        this.position = position;
        this.rootView = rootView;
        this.parentView = parentView;
        this.viewType = viewType;
        this.message = message;
        this.chatAdapter = adapter;
    }

    /**
     * 设置消息内容布局ID
     */
    public void setLayoutId(Integer layoutId) {
        this.layoutId=layoutId;
    }

    /**
     * Inflates the message layout against parentView without attaching it, so the parent's layout
     * params apply while the list itself decides when to add the view.
     */
    public View  inflateView(){
        if(null==layoutId){
            // Fails at once when setLayoutId has not been called with a non-null id.
            throw new IllegalAccessError("信息内容布局ID不能为空");
        }
        return LayoutInflater.from(activity).inflate(layoutId, parentView, false);
    }

    /**
     * 初始化视图并绑定数据
     */
    public void initViews(View view){
        // The inflated layout is expected to contain all of these ids, since the status views are
        // dereferenced right below and the bubble gets click listeners at the end.
        timestampLayout = (FrameLayout) ViewHolder.get(view, R.id.timestampLayout);
        timestampView = (TextView) ViewHolder.get(view, R.id.timestamp);
        loadingLayout = (LinearLayout) ViewHolder.get(view, R.id.ll_loading);
        progressBar = (ProgressBar) ViewHolder.get(view, R.id.progress_bar);
        percentageView = (TextView) ViewHolder.get(view, R.id.percentage);
        contentContainer= (LinearLayout) ViewHolder.get(view,R.id.contentContainer);
        errorView = (ImageView) ViewHolder.get(view, R.id.errorview);
        bubbleView = (ViewGroup) ViewHolder.get(view, R.id.bubble);
        // All status indicators start hidden; the progress runnables and SendFailRunnable reveal
        // them later as status callbacks arrive.
        timestampLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        percentageView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        // Outgoing messages get a SendCallback and all others a ResendCallback; the two differ in
        // how much of the progress UI they show.
        if (message.direct() == EMMessage.Direct.SEND)
            bindSendCallback();
        else
            bindResendCallback();

        /**
         * 绑定时间和头像内容
         */
        bindTimestampAndAvatar(view);
        /**
         * 绑定点击事件
         */
        bubbleView.setOnClickListener(this);
        // Both listeners point at this row, so bubble taps reach onClick and onLongClick below.
        bubbleView.setOnLongClickListener(this);
    }

    /**
     * 绑定时间和头像
     */
    private void bindTimestampAndAvatar(View view) {
        // The first row always shows its time; any later row shows it only when isCloseEnough says
        // its time is not close to the previous item's, e.g. row 3 is checked against item 2.
        if (timestampLayout != null) {
            //时间戳设置
            if (position == 0) {
                timestampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                timestampLayout.setVisibility(View.VISIBLE);
            } else {
                // 两条消息时间离得如果稍长，显示时间
                EMMessage prevMessage = chatAdapter.getChatAdapter().getItem(position - 1).message;
                // A null previous message falls through to showing the timestamp as well.
                if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                    timestampLayout.setVisibility(View.GONE);
                } else {
                    timestampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                    timestampLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // 设置显示用户头像和昵称
        String username = message.getFrom();
        EaseUser user=EasemobManager.getInstance().getChatHelper().getUser(username);
        // When the sender has no contact record yet, one is resolved from the message and stored
        // on the user, so later binds and openUserProfile reuse it.
        if(null==user.getContacts()){
            user.setContacts(user.resolveContacts(message));
        }
        // Picks the fallback avatar by platform and side: on the FinancialPlanner platform, self
        // messages use the user circle and the others use the client circle; on any other platform
        // the two are swapped.
        CurrentPlatformModel upt=FinanceSecretApplication.getmApplication().getCurrentPlatform();
        int def;
        if(upt==CurrentPlatformModel.FinancialPlanner){
            def=isSelfMessage()?R.drawable.ui2_pic_user_circle:R.drawable.ui2_pic_client_circle;
        }else{
            def=isSelfMessage()?R.drawable.ui2_pic_client_circle:R.drawable.ui2_pic_user_circle;
        }
        // Avatar work only happens once a contact record exists; otherwise the head view gets no
        // image call and no click listener here.
        if(null!=user.getContacts()){
            userHeadView = (CircleImageView) ViewHolder.get(view, R.id.iv_userhead);

            userHeadView.setOnClickListener(this);
            //判断是否是自己，如果是自己就取本地头像
            UserModel um= FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
            // Without a signed-in user there is nothing to compare against, so the content is
            // bound and the method returns early with the head image unset.
            if(um==null){
                bindContent(view);
                return;
            }
            try {
                // Ids are compared through their string forms, e.g. 42 and 42 both give "42"; a
                // match means the sender is the signed-in user, whose own head image URL is shown.
                if((um.id+"").equals(user.getContacts().userId+"")){
                    ImageDisplayUtils.displayImageFromUrl(um.headImageUrl,userHeadView,def);
                }else {
                    userHeadView = (CircleImageView) ViewHolder.get(view, R.id.iv_userhead);
                    if(upt==CurrentPlatformModel.FinancialPlanner){
                        // On the planner platform, other people's heads go through
                        // ClientViewBinder with default load options and the signed-in user's id;
                        // on other platforms the contact's userPic URL is loaded directly.
                        LoadOptions lo=ClientViewBinder.newDefaultLoadOptions();
                        Long pid= FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
                        ClientViewBinder.bindHeadOnly(activity,user.getContacts(),pid,userHeadView,def,lo);
                    }else {
                        userHeadView = (CircleImageView) ViewHolder.get(view, R.id.iv_userhead);
                        ImageDisplayUtils.displayImageFromUrl(user.getContacts().userPic,userHeadView,def);
                    }
                }
            }catch (Exception e) {}



        }
        // Both exit paths of this method end in bindContent, so the subclass fills the body after
        // the shared header is set up.
        bindContent(view);
    }

    /**
     * Fills the message-specific part of the row; called from bindTimestampAndAvatar as the last
     * step of initViews.
     */
    public abstract void bindContent(View v);

    /**
     * Makes this row show the given message.
     */
    public void bindMessage(EMMessage message) {
        // Only swaps the message field; the views and the status callback attached in initViews
        // keep their earlier binding until initViews runs again.
        this.message = message;
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the tapped view's id; taps on any other view are ignored.
        if (v.getId() == R.id.iv_userhead) {
            onAvatarClick(message);
        }else if(v.getId()==R.id.bubble){
            onBubbleClick(message);
        }
    }

    /**
     * Forwards to onRowClick and returns false; subclasses can override it to handle the bubble
     * themselves.
     */
    public boolean onBubbleClick(EMMessage msg) {
        onRowClick();
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        showMessageMenu(message);
        // Returning true consumes the long press, so the bubble's click listener does not also
        // fire.
        return true;
    }

    public void showMessageMenu(EMMessage msg) {
        // The menu labels are built from this row and message, and MessageMenuListener acts on
        // whichever label the dialog returns.
        BaseEasemoChatView$MenuLabels items = new BaseEasemoChatView$MenuLabels(this, msg);

        DialogHelper.showSelectItemDialog(activity, R.style.dialog_theme, items, new MessageMenuListener(this, msg));
    }

    public void onAvatarClick(EMMessage message) {
        openUserProfile();
    }

    /**
     * 显示用户详情：
     *      1. 用户角色(普通用户or金融规划师)
     *      2. 平台角色(金融规划师or客户)
     *
     */
    private void openUserProfile() {

        // Uses the same contact resolution as bindTimestampAndAvatar; if it still finds nothing, a
        // toast tells the user and no page opens.
        String username = message.getFrom();
        EaseUser user=EasemobManager.getInstance().getChatHelper().getUser(username);
        if( null== user.getContacts() )
            user.setContacts(user.resolveContacts(message));

        if(null== user.getContacts() ){
            ToastView tv=new ToastView(activity,"没有查找到该用户的信息");
            tv.show();
            return;
        }

        // Without a signed-in user, none of the branches below can tell whether the contact is
        // oneself, so nothing opens.
        UserModel um= FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if(um==null){
            return;
        }

        ConsultationContactsEntity ce = user.getContacts();
       //以平台为基准
        CurrentPlatformModel platFormModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();

        //金融规划师平台
        if(platFormModel ==CurrentPlatformModel.FinancialPlanner){

            // User types are matched case-insensitively against the RegisterType labels. On the
            // planner platform, tapping one's own USER-type avatar fetches the verification state
            // first and opens the main activity when it arrives; other USER-type contacts open
            // nothing.
            if(RegisterType.USER.getDescrible().equalsIgnoreCase(ce.getUserType())){
                if(ce.userId.longValue()==um.id.longValue()){
                    requestUserVerifiedState();
                    return;
                }

            }else if(RegisterType.CLIENT.getDescrible().equalsIgnoreCase(ce.getUserType())){
                //跳转到客户页面
                try {
                    // The customer page is reached by loading a class by name and calling its
                    // static goToPage(Context, Long) reflectively; if the lookup or call throws,
                    // nothing opens.
                    Class CLASS = Class.forName("cn.com.dalrelix.JinKuAgency.invoke.GoCustomerDetailControl");
                    Method inP = CLASS.getMethod("goToPage", new Class[] { Context.class, Long.class });
                    inP.invoke(null, activity, ce.userId);
                } catch (Exception e) {
                }
            }
        //金融需求方平台
        }else  if(platFormModel ==CurrentPlatformModel.FinancialRequirePerson){

            // On the requester platform, one's own CLIENT-type avatar opens the personal info
            // activity, found by class name. A USER-type contact opens the advisor detail loader
            // with its button shown, and any other type does nothing.
            if(RegisterType.CLIENT.getDescrible().equalsIgnoreCase(ce.getUserType())){
                if(ce.userId.longValue()==um.id.longValue()){
                    try {
                        Class<?> CLASS = Class.forName("cn.com.dalrelix.JinKuPersonal.fuction.activity.PersonInfoActivity");
                        Intent intent=new Intent(activity,CLASS);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                    }
                    return;
                }
            }else if (RegisterType.USER.getDescrible().equalsIgnoreCase(ce.getUserType())){
                //顾问详细信息页面
                AdvisorDetailLoader ar=new AdvisorDetailLoader(activity,ce.userId);
                ar.setShowButton(true);
                ar.start();
            }
        }

    }

    /**
     * 获取用户认证状态信息
     */
    private void requestUserVerifiedState(){

        UserModel um= FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

        String rgType= ViewHelper.getRegisterTypeLabel();

        CommonSender sender = new CommonSender();
        // No request is sent when no one is signed in.
        if(um==null){
            return;
        }
        // Sends the signed-in user's id, register type label and login credentials; the reply
        // reaches UserVerifiedCallback, which passes the parsed entity to openMainActivity.
        sender.put("userId", um.id);
        sender.put("userType", rgType);
        sender.put("loginName",um.getLoginName());
        sender.put("loginPassword",um.getLoginPassword());

        GetUserVerfiedStateNetRecevier gnr = new GetUserVerfiedStateNetRecevier();
        gnr.netDo(activity, sender, new UserVerifiedCallback(this));
    }

    /**
     * 携带认证状态信息跳转到主activity
     */
    void openMainActivity(final GetUserVerfiedStateEntity ge) {
        // Opens the top control activity with a fixed fragment index extra and the verification
        // entity under the key "user".
        Intent ti=new Intent(activity,FuctionsFinanceSecretTopControlActivity.class);
        ti.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3125);
        ti.putExtra("user", ge);
        activity.startActivity(ti);
    }

    /**
     * Chooses between the two default avatars in bindTimestampAndAvatar.
     */
    public abstract boolean isSelfMessage();

    protected void bindSendCallback() {
        // Created on first use and then reused, so each rebind of the row attaches the same
        // SendCallback instance.
        if(sendCallback==null)
            sendCallback=(new SendCallback(this));
        message.setMessageStatusCallback(sendCallback);
    }

    protected void bindResendCallback() {
        // Same reuse rule as bindSendCallback, for messages that are not outgoing.
        if(resendCallback==null)
            resendCallback=new ResendCallback(this);
        message.setMessageStatusCallback(resendCallback);
    }

    protected void refreshStatusOnUi() {
        // Status callbacks are not assumed to run on the main thread, so the view changes are
        // posted through runOnUiThread.
        activity.runOnUiThread(new SendFailRunnable(this));
    }



    public void refreshAdapter() {
        // Redraws the whole list through the factory's adapter, so the row picks up the message's
        // latest status.
        chatAdapter.getAdapter().notifyDataSetChanged();
    }


}

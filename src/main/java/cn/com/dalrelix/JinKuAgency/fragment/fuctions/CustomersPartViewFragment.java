/*
 * Shows one client's details read-only and sends each action on that client to another screen or
 * to a network call. The entity comes in through the fragment arguments and is kept in info. It
 * decides both the field texts (fillInfo) and which buttons and menu rows appear (setupViews,
 * showMenu). One onClick handles taps from the injected views and from the popup menu, which is
 * built on first use; handled menu rows close the popup after their action. info is replaced when
 * the edit screen returns a new entity, or when a change event for the same client id arrives. In
 * the second case the cached popup is also dropped, so its rows are rebuilt from the new data.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoChatActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AdvisorDetailInFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.ShowPopupWindow;

import com.hyphenate.chat.EMClient;

import unnamed.ClientCustomerManager;
import unnamed.SaveContactTask;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.KeyboardUtils;

public class CustomersPartViewFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

    /**
     * Bundle key used twice: for the entity this fragment requires in its arguments, and for the
     * entity it passes to the edit screen in openCustomerEdit.
     */
    public static final String ITEM_PRAMAS = "CustomersPartEditFragment_OPeration";
    /**
     * 折线式的栏目
     */
    @InV(id = R.id.text_userinfo_person_name)
    TextView text_userinfo_person_name;

    @InV(id = R.id.layout_userinfo_person_name_line)
    View layout_userinfo_person_name_line;

    @InV(id = R.id.layout_userinfo_person_name, on = true)
    RelativeLayout layout_userinfo_person_name;

    @InV(id = R.id.text_userinfo_person_name_go)
    ImageView text_userinfo_person_name_go;

    @InV(id = R.id.text_userinfo_person_sex)
    TextView text_userinfo_person_sex;

    @InV(id = R.id.layout_userinfo_person_sex_line)
    View layout_userinfo_person_sex_line;

    @InV(id = R.id.layout_userinfo_person_sex, on = true)
    RelativeLayout layout_userinfo_person_sex;

    @InV(id = R.id.text_userinfo_person_sex_go)
    ImageView text_userinfo_person_sex_go;

    @InV(id = R.id.text_userinfo_person_riskPreference)
    TextView text_userinfo_person_riskPreference;

    @InV(id = R.id.layout_userinfo_person_riskPreference, on = true)
    RelativeLayout layout_userinfo_person_riskPreference;

    @InV(id = R.id.layout_info_referenceAssets_common_line)
    View layout_info_referenceAssets_common_line;

    @InV(id = R.id.layout_info_referenceAssets_common, on = true)
    RelativeLayout layout_info_referenceAssets_common;

    @InV(id = R.id.referenceAssets_common)
    TextView referenceAssets_common;

    @InV(id = R.id.profole_return, on = true)
    protected LinearLayout profole_return;

    @InV(id = R.id.title)
    protected TextView title;

    @InV(id = R.id.profile_ok, on = true)
    protected TextView profile_ok;

    @InV(id = R.id.fragment_advisor_sure, on = true)
    Button fragment_advisor_sure;

    @InV(id = R.id.fragment_advisor_history, on = true)
    Button fragment_advisor_history;

    @InV(id = R.id.profile_image_ok, on = true)
    FrameLayout profile_image_ok;

    @InV(id = R.id.profile_image_resource)
    ImageView profile_image_resource;

    /**
     * Client being shown. It is set in onViewCreated and replaced by onActivityResult (request 1)
     * or onEventMainThread; every action below reads it.
     */
    ClientCustomerEntity info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_common_person_view_compatible_new, container, false);
        // Fills the annotated view fields from the new root so they exist before onViewCreated
        // runs.
        ViewInjector2.getInstance().inject(this, root, true);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, true);

        // Precondition: the fragment must be created with arguments holding a ClientCustomerEntity
        // under ITEM_PRAMAS. A missing argument throws, and a null arguments bundle fails on this
        // call.
        Object entity = getArguments().get(ITEM_PRAMAS);
        if (entity == null) {
            throw new IllegalAccessError("此处不可接近，ClientCustomerEntity类型不能为空");
        }

        // The cast assumes the stored value is a ClientCustomerEntity; any other type throws
        // ClassCastException here.
        this.info = (ClientCustomerEntity) entity;

        // Must run after info is set, because setupViews and fillInfo read its fields.
        setupViews();
    }

    /**
     * 初始化页面布局
     */
    private void setupViews() {
        // Called again from onActivityResult, so every view state is set explicitly here rather
        // than relying on layout defaults.
        title.setText("查看客户信息");
        profile_ok.setText("保存");
        // The save action is hidden because this screen only views data; editing happens in the
        // screen opened by openCustomerEdit.
        profile_ok.setVisibility(View.GONE);
        profole_return.setEnabled(true);
        profole_return.setOnClickListener(this);
        fragment_advisor_sure.setEnabled(true);
        fragment_advisor_history.setEnabled(true);
        fragment_advisor_sure.setOnClickListener(this);
        fragment_advisor_history.setOnClickListener(this);
        profile_image_resource.setImageResource(R.drawable.agency_more_point);
        profile_image_ok.setVisibility(View.VISIBLE);
        profile_image_ok.setEnabled(true);
        fragment_advisor_sure.setBackgroundResource(R.drawable.selector_button_color_green);
        fragment_advisor_sure.setText("创建理财规划");
        // The second button is always visible; only its label changes. For registered clients the
        // label marks it as a chat button, and onClick routes the tap the same way.
        fragment_advisor_history.setVisibility(View.VISIBLE);
        fragment_advisor_history.setText("查看历史规划");
        // Requires isRegistered to be non-null; a null value throws here. The match ignores case,
        // so "y" and "Y" both count as registered.
        if (info.isRegistered.equalsIgnoreCase("Y")) {
            fragment_advisor_history.setVisibility(View.VISIBLE);
            fragment_advisor_history.setText("开始对话");
        }

        // The three divider lines under these rows are hidden but keep their space, because
        // INVISIBLE rather than GONE is used.
        layout_userinfo_person_sex_line.setVisibility(View.INVISIBLE);
        layout_userinfo_person_name_line.setVisibility(View.INVISIBLE);
        layout_info_referenceAssets_common_line.setVisibility(View.INVISIBLE);
        fillInfo();
    }

    @Override
    public void onEventMainThread(RootEvent rootEvent) {
        super.onEventMainThread(rootEvent);

        // Only change events are handled; any other RootEvent is left to the base class.
        if (rootEvent != null && rootEvent instanceof ClientOneHasChangeRootEvent) {
            ClientOneHasChangeRootEvent changeRootEvent = (ClientOneHasChangeRootEvent) rootEvent;
            if (null != changeRootEvent.clientId) {
                // The ids are compared as long values because == on two Long objects compares
                // references, not numbers.
                if (changeRootEvent.clientId.longValue() == info.id.longValue()) {
                    try {
                        // Reloads the client from ClientCustomerManager, keyed by the signed-in
                        // user's id and the client id.
                        Long currentUserID = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
                        ClientCustomerEntity findEntity = ClientCustomerManager.getInstance().findById(currentUserID, changeRootEvent.clientId);

                        if (null != findEntity) {
                            this.info = findEntity;
                            // Dropping the cached popup makes the next showMenu rebuild it, so the
                            // menu rows match the reloaded entity's prospect and isRegistered
                            // values. The field texts are not refilled here.
                            menuPopup = null;
                        }

                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    /**
     * 填充数据，便于用户查看
     */
    private void fillInfo() {
        // Hints are cleared first so an empty value shows as an empty field, not as placeholder
        // text from the layout.
        ViewHelper.setHintText(text_userinfo_person_name, "");
        ViewHelper.setHintText(text_userinfo_person_sex, "");
        ViewHelper.setHintText(referenceAssets_common, "");
        ViewHelper.setHintText(text_userinfo_person_riskPreference, "");

        ViewHelper.setTextOrEmpty(referenceAssets_common, info.referenceAssets);
        ViewHelper.setTextOrEmpty(text_userinfo_person_name, info.fullName);
        ViewHelper.setTextOrEmpty(text_userinfo_person_sex, info.gender);
        ViewHelper.setTextOrEmpty(text_userinfo_person_riskPreference, info.riskProfileName);
    }

    @Override
    public void onClick(View v) {
        try {
            // Hiding the keyboard is best effort; any Throwable is swallowed so the tap is still
            // handled.
            KeyboardUtils.hideKeyboard(rootActivity);
        } catch (Throwable throwable) {

        }

        int currentID = v.getId();
        if (currentID == R.id.profole_return) {
            closePage();
        } else if (currentID == R.id.profile_image_ok) {
            showMenu();
        } else if (currentID == R.id.layout_more_view_userinfo) {
            openAccountInfo();
            dismissMenu();
        } else if (currentID == R.id.layout_more_delete) {
            deleteCustomer();
            dismissMenu();
        } else if (currentID == R.id.layout_more_convert) {
            convertToFormalCustomer();
            dismissMenu();
        } else if (currentID == R.id.fragment_advisor_sure) {
            openClientDetail();
        } else if (currentID == R.id.fragment_advisor_history) {
            // Uses the same case-insensitive registration test as setupViews, so the action
            // matches the button label: chat for registered clients, the task screen otherwise.
            if (info.isRegistered.equalsIgnoreCase("Y")) {
                startChat();
                dismissMenu();
            } else {
                openSingleTask();
                dismissMenu();
            }

        } else if (currentID == R.id.layout_more_view_share) {
            openSingleTask();
            dismissMenu();
        } else if (currentID == R.id.layout_more_edit) {
            openCustomerEdit();
            dismissMenu();
        } else if (currentID == R.id.layout_more_edit_view) {
            openCustomerView();
            dismissMenu();
        } else if (currentID == R.id.layout_more_view_chiming) {
            editFullName(info);
            dismissMenu();
        }

    }

    /**
     * Saves the peer as a chat contact, then opens the chat screen.
     */
    private void startChat() {

        UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (userModel == null) {
            // Without a signed-in user there is no own easemobId to register the contact with, so
            // nothing happens.
            return;
        }

        // The listener opens the chat for any response; responseId and errMessage are not checked.
        SaveContactTask contactTask = new SaveContactTask(rootActivity, userModel.easemobId, info.easemobId, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int responseId, String errMessage, T entity) {

                Intent intent = new Intent(rootActivity, EasemoChatActivity.class);
                intent.putExtra("userId", info.easemobId);    //环信号
                // Tags the chat screen with a marker class name, which the chat activity can read
                // to know which flow opened it.
                intent.putExtra("EasemoChatActivity_commin", AdvisorDetailInFragment.class.getCanonicalName()); // 标志

                rootActivity.startActivity(intent);
            }
        });
        // The task is started with run() on the calling thread rather than being handed to an
        // executor.
        contactTask.run();
    }

    /**
     * 打开客户资料的详细页面
     */
    private void openClientDetail() {
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 6);     //告诉跳转目标界面
        intent.putExtra("FRAGMENT_CliectId", info.id);
        // Sends both the id and the whole entity, so the target screen can use the client without
        // loading it again.
        intent.putExtra("FRAGMENT_CliectEntity", info);
        startActivity(intent);
    }

    /**
     * 查看客户
     */
    private void openCustomerView() {
        // Returns early when info is null; after onViewCreated info is always set, so this only
        // matters before that point.
        if (null == info) {
            return;
        }
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 41);     //告诉跳转目标界面
        Bundle b = new Bundle();
        b.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", GroupFinanceSecretContranst.Operation.VIEW); //查看    修改
        // The entity is stored under the view-more fragment's own key, not ITEM_PRAMAS, so the
        // screen at index 41 can find it.
        b.putSerializable(CustomersPartViewMoreFragment.nessary_params, info); //查看    修改
        intent.putExtras(b);
        rootActivity.startActivity(intent);
    }

    /**
     * 编辑客户
     */
    private void openCustomerEdit() {
        if (null == info) {
            return;
        }
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 40);     //告诉跳转目标界面
        Bundle b = new Bundle();
        b.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", GroupFinanceSecretContranst.Operation.VIEW); //查看    修改
        b.putSerializable(ITEM_PRAMAS, info); //查看    修改
        intent.putExtras(b);
        // Request code 1 pairs with the first branch of onActivityResult, which expects the edited
        // entity back under "customerEntity".
        startActivityForResult(intent, 1);
    }


    /**
     * 点击进入场景
     */
    private void openSingleTask() {
        if (null == info) {
            return;
        }
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretSingleTaskControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1126);     //告诉跳转目标界面
        Bundle b = new Bundle();
        // info.id is unboxed and boxed again; a null id would throw here.
        b.putLong("FRAGMENT_CliectId", Long.valueOf(info.id));
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 转为正式客户
     */
    private void convertToFormalCustomer() {
        // Needs the signed-in user's id for the request; without a user no request is sent.
        UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (userModel == null) {
            return;
        }
        NetResopnseImplListener listener = new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int responseId, String errMessage, T entity) {
                // Only the reply to the convert request counts; other entity types or response ids
                // are ignored.
                if (entity instanceof ClientCustomerNetRecevier) {
                    if (responseId == ClientCustomerNetRecevier.requestGetChangeClientToFormal) {
                        // Marks the local entity with the md_prospect string, which is the same
                        // value showMenu checks to hide the convert row.
                        info.prospect = rootActivity.getResources().getString(R.string.md_prospect);
                        // The toast and finish are delayed by 300 ms. The check inside skips them
                        // if the fragment has been detached or the activity reference is gone in
                        // the meantime.
                        title.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDetached() && rootActivity != null) {
                                    toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.md_message));
                                    rootActivity.finish();
                                }
                            }
                        }, 300);
                    }
                }
            }
        };
        // pullClient is the manager call that performs the conversion; the final true is passed
        // through as-is.
        ClientCustomerManager.getInstance().pullClient(rootActivity, userModel.id, info.id, listener, true);
    }

    /**
     * 删除客户
     */
    private void deleteCustomer() {
        NetResopnseImplListener listener = new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int responseId, String errMessage, T entity) {
                // Reacts only to the delete reply, identified by requestGetDeleteClient.
                if (entity instanceof ClientCustomerNetRecevier) {
                    if (responseId == ClientCustomerNetRecevier.requestGetDeleteClient) {
                        if ((info.easemobId != null)) {
                            // Removes the local chat conversation with this client before leaving,
                            // but only when the client has an easemobId.
                            EMClient.getInstance().chatManager().deleteConversation(info.easemobId, true);
                        }
                        title.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (!isDetached() && rootActivity != null) {
                                    toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.md_message_del));
                                    rootActivity.finish();
                                }
                            }
                        }, 300);
                    }
                }
            }
        };
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        if (joleControlModel.getCurrentUser() != null) {
            // The delete request goes through refreshClient. Without a signed-in user no request
            // is sent and the page stays open.
            ClientCustomerManager.getInstance().refreshClient(rootActivity, joleControlModel.getCurrentUser().id, info.id, listener, true);
        }
    }

    /**
     * 打开账户信息
     */
    private void openAccountInfo() {
        Intent intent = new Intent(getActivity(), GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 27);     //告诉跳转目标界面
        // Passes the id and name through the entity's getters; the screen at index 27 reads them
        // under these two keys.
        intent.putExtra("My_accout_Info", info.getId());
        intent.putExtra("MyAccoutInfoFragment_Options_params", info.getFullName());
        startActivity(intent);
    }

    /**
     * Built on the first showMenu call and reused afterwards; set back to null by
     * onEventMainThread so it is rebuilt.
     */
    private PopupWindow menuPopup;

    /**
     * 关闭更多功能框
     */
    private void dismissMenu() {
        // Safe to call when the menu was never built or is already closed, which happens for taps
        // on the main buttons.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    /**
     * 弹出更多功能框框
     */
    private void showMenu() {
        // Reuse path: the earlier dismiss listener is still attached, so closing the popup again
        // restores full window alpha.
        if (menuPopup != null) {
            menuPopup.showAsDropDown(profile_image_ok);
            setWindowAlpha(0.7f);
            return;
        }

        // Inflated with a null parent because the layout becomes the popup's content, not a child
        // of this fragment's views.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(rootActivity).inflate(R.layout.more_for_customers_menu, null);
        menuPopup = new ShowPopupWindow(rootActivity, layout);
        menuPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A focusable popup takes touches and closes when tapped outside, which fires the dismiss
        // listener below.
        menuPopup.setFocusable(true);
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        menuPopup.showAsDropDown(profile_image_ok);
        // Dims the whole activity window to 0.7 while the menu is open; onDismiss sets it back to
        // 1.0.
        setWindowAlpha(0.7f);

        TextView layout_more_edit = (TextView) layout.findViewById(R.id.layout_more_edit);
        View main_layout_more_edit = layout.findViewById(R.id.main_layout_more_edit);
        TextView registerItem = (TextView) layout.findViewById(R.id.keHuGuiHua);
        TextView registerToItem = (TextView) layout.findViewById(R.id.yuYUe);
        TextView layout_more_view_chiming = (TextView) layout.findViewById(R.id.layout_more_view_chiming);
        TextView layout_more_view_userinfo = (TextView) layout.findViewById(R.id.layout_more_view_userinfo);
        TextView layout_more_convert = (TextView) layout.findViewById(R.id.layout_more_convert);
        View convertDivider = layout.findViewById(R.id.zhuanZhengshiView);
        View chimingDivider = layout.findViewById(R.id.ramarkName_view);
        TextView layout_more_edit_view = (TextView) layout.findViewById(R.id.layout_more_edit_view);
        TextView layout_more_delete = (TextView) layout.findViewById(R.id.layout_more_delete);
        View shareDivider = layout.findViewById(R.id.guihualishiView);
        TextView layout_more_view_share = (TextView) layout.findViewById(R.id.layout_more_view_share);
        View deleteDivider = layout.findViewById(R.id.view_deleteKehu);

        // Every row reports to this fragment's onClick, which tells rows apart by view id.
        registerItem.setOnClickListener(this);
        registerToItem.setOnClickListener(this);
        layout_more_view_userinfo.setOnClickListener(this);  //查看用户信息
        layout_more_convert.setOnClickListener(this);
        layout_more_view_chiming.setOnClickListener(this);
        layout_more_delete.setOnClickListener(this);
        layout_more_edit.setOnClickListener(this);
        layout_more_edit_view.setOnClickListener(this);
        layout_more_view_share.setOnClickListener(this);

        //正式客户隐藏删除入口
        if ("正式客户".equals(info.prospect)) {
            layout_more_delete.setVisibility(View.GONE);
            deleteDivider.setVisibility(View.GONE);
        }

        //已注册显示备注名与分享，未注册显示编辑
        if ("Y".equals(info.isRegistered)) {
            layout_more_view_chiming.setVisibility(View.VISIBLE);
            layout_more_edit.setVisibility(View.GONE);
            chimingDivider.setVisibility(View.VISIBLE);
            main_layout_more_edit.setVisibility(View.GONE);
            shareDivider.setVisibility(View.VISIBLE);
            layout_more_view_share.setVisibility(View.VISIBLE);
        } else {
            layout_more_view_chiming.setVisibility(View.GONE);
            layout_more_edit.setVisibility(View.VISIBLE);
            chimingDivider.setVisibility(View.GONE);
            main_layout_more_edit.setVisibility(View.VISIBLE);
            shareDivider.setVisibility(View.GONE);
            layout_more_view_share.setVisibility(View.GONE);
        }


        // Once prospect equals md_prospect (for example right after convertToFormalCustomer), the
        // convert row and its divider are hidden.
        if (info.prospect != null
                && RootApplication.getRootApplication().getResources().getString(R.string.md_prospect).equals(info.prospect)) {
            convertDivider.setVisibility(View.GONE);
            layout_more_convert.setVisibility(View.GONE);
        }
        // Applied last so it overrides the branch above for any letter case of "y".
        if (info.isRegistered.equalsIgnoreCase("y")) {
            main_layout_more_edit.setVisibility(View.GONE);
            layout_more_edit.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭页面
     */
    private void closePage() {
        rootActivity.finish();
    }

    /**
     * Changes the alpha of the hosting activity's whole window, not just this fragment's view.
     */
    public void setWindowAlpha(float alpha) {

        WindowManager.LayoutParams lp = rootActivity
                .getWindow().getAttributes();
        lp.alpha = alpha;
        rootActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 comes from openCustomerEdit. The returned entity replaces info, and setupViews
        // redraws the labels and fields from it.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            info = (ClientCustomerEntity) data.getSerializableExtra("customerEntity");

            setupViews();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2 && data != null) {

            // Request 2 comes from editFullName; only the displayed name changes, and
            // info.fullName keeps its earlier value.
            String fullName = data.getStringExtra("updateValues");
            //不更新数据随便设置一个值
            ViewHelper.setTextOrEmpty(text_userinfo_person_name, fullName);

        }
    }

    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

    @Override
    public void onDestroy() {
        Log.e("---->", "onDestroy() called");
        super.onDestroy();

    }

    /**
     * 编辑备注名字
     */
    public void editFullName(ClientCustomerEntity info) {
        //保留备注名字
        CustomersPartSingleFragment.EditEntity entity = new CustomersPartSingleFragment.EditEntity();
        entity.title = "备注姓名";
        entity.feild = "fullName";
        entity.values = info.fullName;
        entity.hintValues = "请输入姓名";

        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 42);     //告诉跳转目标界面
        Bundle b = new Bundle();
        b.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", GroupFinanceSecretContranst.Operation.VIEW); //查看    修改
        // The editor receives both the whole client and the field description, under its own two
        // keys.
        b.putSerializable(CustomersPartSingleFragment.nessary_params, info); //查看    修改
        b.putSerializable(CustomersPartSingleFragment.nessary_params_entity, entity); //查看    修改
        intent.putExtras(b);
        startActivityForResult(intent, 2);
    }
}

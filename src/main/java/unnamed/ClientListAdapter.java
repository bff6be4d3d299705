/*
 * Backs a list view of client rows held in clients as SearchClientEntity objects: either the list
 * handed to the constructor or the user's own clients converted by setData. getView binds each
 * row's name, avatar and a reference line, and wires its add button through three checks: a
 * signed-in user, a verified user and a logged-in role. Only then does sendAddClientRequest post
 * the request. An unverified user who confirms the hint dialog reaches openAuthorPage, through
 * fetchVerifyState the first time and directly once verifiedState is cached. Tapping a row opens
 * that client's customer-pool page, or the login screen when nobody is signed in.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.JinKuAgency.fuction.login.AdvisorAuthorActivity;
import cn.com.dalrelix.JinKuAgency.invoke.GoCustomerPoolControl;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetUserVerfiedStateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserVerfiedStateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClientListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {


    /**
     * Stays null until a fetchVerifyState response arrives. After that, confirming the hint dialog
     * opens the authentication page without another network call.
     */
    GetUserVerfiedStateEntity verifiedState;
    Activity activity;
    /**
     * Every method reads rows from here by position, so it must be non-null before the list is
     * shown. setData replaces it as a whole rather than appending to it.
     */
    List<SearchClientEntity> clients;

    /**
     * The search results are shown from the given list itself; a list of the user's own clients
     * starts empty and is filled by {@link #setData}.
     */
    @SuppressWarnings("unchecked")
    public ClientListAdapter(Activity activ, List<?> datas) {
        activity = activ;
        // Unchecked cast: the elements are only read later, in getView and onItemClick, so datas
        // must hold nothing but SearchClientEntity objects.
        clients = (List<SearchClientEntity>) datas;
    }

    /** Shows the user's own clients: each becomes a row as a search result does, and the list redraws. */
    public void setData(List<ClientCustomerEntity> customers) {
        List<SearchClientEntity> rows = new ArrayList<SearchClientEntity>();
        for (ClientCustomerEntity c : customers) {
            // The constructor takes ten of the customer's fields, and referenceAssets is copied on
            // the next line, so the reference line in getView can show assets for these rows too.
            SearchClientEntity row = new SearchClientEntity(c.id, c.clientPicUrl, c.fullName, c.currentCity, c.age,
                    c.gender, c.title, c.yearIncome, c.totalAssets, c.productInterest);
            row.referenceAssets = c.referenceAssets;
            rows.add(row);
        }
        // Rows from the previous list, whether search results or an earlier setData, are dropped,
        // and notifyDataSetChanged makes the view rebind from the new list.
        clients = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return clients.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row's position; onItemClick later uses it as an index into clients.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return clients.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its inflated layout, so everything below must reset any state
            // an earlier row may have left on it.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_layout, null);
        }
        final TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        final TextView tv_refer = ViewHolder.get(convertView, R.id.tv_refer);
        final TextView addTxView = ViewHolder.get(convertView, R.id.addTxView);//加入我的客户
        final ImageView headIv = ViewHolder.get(convertView, R.id.headIv);
        headIv.setVisibility(View.VISIBLE);
        // An earlier click can disable the button on a recycled view, so each bind enables it
        // again. This is also the only place the button is re-enabled after a request.
        addTxView.setEnabled(true);
        ViewHelper.setTextOrEmpty(tv_name, clients.get(position).getFullName());
        ImageDisplayUtils.displayImageFromUrl(clients.get(position).clientPicUrl, headIv,
                R.drawable.icon_put_on_contacts);

        // A fresh listener is attached on every bind and captures this position, so a recycled
        // view always acts on the row it currently shows.
        addTxView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserModel cu = FinanceSecretApplication.getmApplication().getJoleControlModel()
                        .getCurrentUser();
                // With no current user the click only opens the login screen.
                if (cu == null) {
                    activity.startActivity(
                            new Intent(activity, LoginByVerifyCodeActivity.class));
                    return;
                }
                if (cu.isVerfied != 1) {//未成功认证
                    DialogHelper.showHintDialog(activity, R.string.tip, "暂无法添加客户，请先完成理财师认证", new DialogResultListener() {
                        @Override
                        public void onResultSelect(boolean result) {
                            if (result) {
                                // The verification state is fetched once per adapter;
                                // fetchVerifyState opens the page itself when its response
                                // arrives.
                                if (verifiedState == null)
                                    fetchVerifyState();
                                else
                                    openAuthorPage();
                            }
                        }
                    }, "去认证", "取消");
                    return;
                }
                FinanceSecretApplication mApp = FinanceSecretApplication.getmApplication();
                JoleControlModel jole = mApp.getJoleControlModel();
                // A missing role model or an UNLOGIN role returns silently and leaves the button
                // enabled.
                if (jole == null || jole.jole == JoleControlModel.Jole.UNLOGIN)
                    return;
                // Disabling before the request stops repeated taps from sending it again while
                // this row stays bound.
                addTxView.setEnabled(false);
                sendAddClientRequest(jole, clients.get(position));
            }
        });

        String assets = clients.get(position).referenceAssets;
        String target = clients.get(position).productInterest;
        // Each later write below overwrites the earlier one. For example, assets "50万" with target
        // "基金" ends as "参考资产50万，偏好基金", target alone gives "偏好基金", and assets "0万" counts as no
        // assets.
        ViewHelper.setTextOrEmpty(tv_refer, "");
        if (assets != null && !"".equals(assets) && !"0万".equals(assets)) {
            ViewHelper.setTextOrEmpty(tv_refer, "参考资产" + assets);
        }
        if (target != null && !"".equals(target)) {
            ViewHelper.setTextOrEmpty(tv_refer, "偏好" + target);
        }
        if (target != null && !"".equals(target) && assets != null && !"".equals(assets)
                && !"0万".equals(assets)) {
            ViewHelper.setTextOrEmpty(tv_refer, "参考资产" + assets + "，偏好" + target);
        }
        View divider = ViewHolder.get(convertView, R.id.divider);
        // The last row hides its divider; every other row shows it, since a recycled view may have
        // hidden it.
        if (position == clients.size() - 1)
            divider.setVisibility(View.GONE);
        else
            divider.setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows reporting id -1 are ignored; any other id is a position from getItemId.
        if (id == -1)
            return;
        JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();
        if (jole.getCurrentUser() == null || jole.jole == JoleControlModel.Jole.UNLOGIN) {
            activity.startActivity(new Intent(activity, LoginByVerifyCodeActivity.class));
            return;
        }
        // The id is narrowed back to an int index, and only the client's id is passed on to the
        // page.
        GoCustomerPoolControl.goToPage(activity, clients.get((int) Long.valueOf(id)
                .longValue()).id, false);
    }

    /**
     * 获取理财师认证信息
     */

    final void fetchVerifyState() {
        UserModel cu = FinanceSecretApplication.getmApplication().getJoleControlModel()
                .getCurrentUser();
        String typeString = ViewHelper.getRegisterTypeLabel();
        CommonSender cs = new CommonSender();
        // The sender is built before this check, but nothing is sent when there is no current
        // user.
        if (cu == null)
            return;
        cs.put("userId", cu.id);
        cs.put("userType", typeString);
        cs.put("loginName", cu.getLoginName());
        cs.put("loginPassword", cu.getLoginPassword());
        final GetUserVerfiedStateNetRecevier nr = new GetUserVerfiedStateNetRecevier();
        nr.netDo(activity, cs, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int resultCode, String msg, T data) {
                super.onResponse(resultCode, msg, data);
                // The response's datas is cached for later confirmations, then the page opens with
                // it.
                verifiedState = ((GetUserVerfiedStateNetRecevier) data).datas;
                openAuthorPage();

            }
        });
    }

    /**
     * 打开认证页面
     */

    final void openAuthorPage() {
        // verifiedState travels as the serializable extra under the key the authentication page
        // reads.
        activity.startActivity(
                new Intent(activity, AdvisorAuthorActivity.class).putExtra(
                        "EXTRA_KEY_SERIALIZABLE", verifiedState));
    }

    final void sendAddClientRequest(JoleControlModel jole, SearchClientEntity sce) {

        UserModel lole = jole.getCurrentUser();
        // A missing user, client or client id sends nothing.
        if (lole == null || sce == null || sce.id == null)
            return;
        // The sender's display name falls back to the login name when the full name is null.
        String lname = lole.fullName == null ? lole.loginName : lole.fullName;
        String lolename = ViewHelper.getRegisterTypeLabel();

        CommonSender cs = new CommonSender();
        cs.setParam("userId", lole.id);
        cs.setParam("userType", "" + lolename);
        cs.setParam("userName", "" + lname);
        // The receiving side is the selected client, typed as a client, and the push type
        // BecomeOwner marks the request as asking to add the client.
        cs.setParam("reseiveUserId", "" + sce.id);
        cs.setParam("reseiveUserType", "" + RegisterType.CLIENT.getDescrible());
        cs.setParam("type", "" + PushType.BecomeOwner.getType());
        String md5 = RootApplication.getFingerPrint();

        BeanLoginedRequest br = new BeanLoginedRequest<CommonSender>(cs);
        // The request code carries the app fingerprint from RootApplication.
        br.code = md5;
        final EmptyCommonLoginedNetRecevier send = new EmptyCommonLoginedNetRecevier();
        send.netGetGeneralPushMessage(activity, br, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int resultCode, String msg, T data) {
                // Any response, whatever its resultCode, shows the waiting-for-consent toast; the
                // button stays disabled until the row is bound again.
                Toast.makeText(activity, "已发送添加请求，等待客户同意", Toast.LENGTH_SHORT).show();
            }
        });
    }

}

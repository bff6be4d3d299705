/*
 * Lists the user's customers and fills each row from a ClientCustomerEntity. The row shows an
 * avatar and name, a background by gender, a status icon, a title, an age and an assets and risk
 * line. It also has an action button. The holder is attached to the view's tag once and reused on
 * later binds. On the FinancialPlanner platform, ClientViewBinder fills the name and avatar;
 * elsewhere the picture is loaded from its URL. A tap on the row opens the customer details in
 * view mode. The action button sends a push request through CommonSender and shows a toast when
 * the reply arrives.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst.Operation;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import java.util.List;

public class CustomerListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private LayoutInflater inflater;
    /**
     * Read by position in getItem and by id in onItemClick.
     */
    List<ClientCustomerEntity> customers;
    final Context context;

    public CustomerListAdapter(Context context,List<ClientCustomerEntity> customers){
        this.context = context;
        this.customers = customers;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the list without a redraw. Call notifyDataSetChanged after it.
     */
    public void setCustomers(List<ClientCustomerEntity> customers) {
        this.customers = customers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view skips inflation. bindView still runs for every row.
        if (convertView == null){
            convertView = newItemView(position, parent);
        }
        bindView(position,convertView);
        return convertView;
    }

    public View newItemView(int position, ViewGroup parent){
        return inflater.inflate(R.layout.clientactions_right_list_item, parent, false);
    }

    public void bindView(int position, View convertView) {
        // The holder is injected and stored in the tag only the first time a view is bound.
        // Recycled views reuse it.
        ItemHolder2 holder = (ItemHolder2) convertView.getTag();
        if(holder == null){
            holder = new ItemHolder2(this);
            ViewInjector2.getInstance().inject(holder,convertView);
            convertView.setTag(holder);
        }
        final ClientCustomerEntity item = (ClientCustomerEntity)getItem(position);
        if (item != null){
            // reset runs on every bind, before any view is filled for this item.
            ViewInjector2.reset(holder);
            holder.avatar.setVisibility(View.VISIBLE);
            if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner){
                //客户真是头像
                LoadOptions options = ClientViewBinder.newLoadOptions();
                // The current user's id goes to the binder together with the customer.
                Long id = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
                ClientViewBinder.bindNameAndHeadDefault(context,item,id,holder.nameText,holder.avatar, R.drawable.truth_head,options);
            } else {
                ImageDisplayUtils.displayImageFromUrl(item.clientPicUrl, holder.avatar, R.drawable.truth_head);
                // Without a fullName the name view is not set on this path.
                if (item.fullName != null){
                    String liCaiShiName = item.fullName;
                    holder.nameText.setText(liCaiShiName);
                    holder.nameText.setVisibility(View.VISIBLE);
                }
            }
            holder.root.setVisibility(View.VISIBLE);
            // Gender is matched against the localized male and female strings. The male text gives
            // the man background, the female text gives the women background, and any other value
            // gives the neutral one. A null gender gives a transparent background.
            if (item.gender != null){
                String male =  context.getResources().getString(R.string.male);
                String fmale =  context.getResources().getString(R.string.fmale);
                if(male.equals(item.gender)) {
                    holder.root.setBackgroundResource(R.drawable.customer_list_man);
                } else if(fmale.equals(item.gender)) {
                    holder.root.setBackgroundResource(R.drawable.customer_list_women);
                } else {
                    holder.root.setBackgroundResource(R.drawable.customer_list_non);
                }
            } else {
                holder.root.setBackgroundResource(R.color.transparent);
            }

            // The status icon is hidden on every bind. It is shown again, with a new image, only
            // when the customer has a prospect status.
            holder.statusIcon.setVisibility(View.GONE);
            if (item.prospect != null) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                String status = "" + item.prospect;
                String applyingStr = context.getResources().getString(R.string.applying);
                String underTreamSureStr = context.getResources().getString(R.string.undertreamsure);
                // Only the applying text gets right_applying. The under-confirmation text and
                // every other value get right_confirming.
                if (applyingStr.equals(item.prospect)) {
                    holder.statusIcon.setImageResource(R.drawable.right_applying);
                } else if(underTreamSureStr.equals(item.prospect)) {
                    holder.statusIcon.setImageResource(R.drawable.right_confirming);
                } else {
                    holder.statusIcon.setImageResource(R.drawable.right_confirming);
                }
            }

            if (item.title != null) {
                // "" + title turns the title into a String before it is shown.
                String liCaiShiTitles = "" + item.title;
                holder.contentText.setText(liCaiShiTitles);
                holder.contentText.setVisibility(View.VISIBLE);
                if (CommonUtils.isNotEmpty(liCaiShiTitles)) {
                    // A comma list shows only its first entry. "A,B" shows "A", while "A" or "A,"
                    // split into one piece and keep the full text.
                    String[] titles = liCaiShiTitles.split(",");
                    if (titles.length > 1) {
                        ViewHelper.setTextOrEmpty(holder.contentText, titles[0]);
                        holder.contentText.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (item.birthday != null) {
                // An age of 0 hides the age view, the same as a missing birthday.
                int age = ViewHelper.getYearsSince(item.birthday);
                if (age != 0) {
                    String time = "" + age;
                    holder.timeText.setText(time);
                    holder.timeText.setVisibility(View.VISIBLE);
                } else {
                    holder.timeText.setVisibility(View.GONE);
                }
            } else {
                holder.timeText.setVisibility(View.GONE);
            }

            // When both referenceAssets and riskProfile are null, countText is left untouched.
            if (item.referenceAssets != null || item.riskProfile != null){
                String ladderedProfile = null;
                if (item.referenceAssets != null) {
                    ladderedProfile = "参考资产：" + item.referenceAssets;
                }

                String atype = null;
                // An empty or null riskProfileName is treated as absent.
                if(!"".equals(item.riskProfileName) && item.riskProfileName != null){
                    atype = item.riskProfileName;
                }

                if (ladderedProfile == null && atype == null){
                    holder.countText.setVisibility(View.INVISIBLE);
                } else {
                    if (ladderedProfile != null && atype != null){
                        // The assets part and the risk name are joined by a full-width comma, e.g.
                        // "参考资产：100，稳健".
                        String content = ladderedProfile + "，" + atype;
                        holder.countText.setText(content);
                        holder.countText.setVisibility(View.VISIBLE);
                    } else if(ladderedProfile != null && atype == null){
                        String content = ladderedProfile;
                        holder.countText.setText(content);
                        holder.countText.setVisibility(View.VISIBLE);
                    } else if(ladderedProfile == null && atype != null){
                        String content = atype;
                        holder.countText.setText(content);
                        holder.countText.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Made visible again on every bind, since a tap hides it.
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Hiding the button at once stops repeated taps. It stays hidden if the user
                    // is not logged in.
                    view.setVisibility(View.INVISIBLE);
                    JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();
                    if(jole != null && jole.jole != JoleControlModel.Jole.UNLOGIN) {
                        sendBecomeOwnerMessage(jole, item);
                    }
                }
            });
        }
    }

    /** A tapped row opens that customer's details to view; the load-more footer (id -1) is skipped. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is the position from getItemId. Anything outside the list is ignored.
        if (id < 0 || id >= customers.size()) {
            return;
        }
        Intent intent = new Intent(context, GroupFinanceSecretTopControlActivity.class);
        // Fragment index 39 and the VIEW operation go to the opened screen, with the chosen entity
        // as a serializable extra.
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 39);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", Operation.VIEW);
        bundle.putSerializable("CustomersPartEditFragment_OPeration", customers.get((int) id));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // Pushes a "become owner" message to the client and shows a toast once the server answers.
    private void sendBecomeOwnerMessage(JoleControlModel jole, final ClientCustomerEntity itemz) {
        UserModel user = jole.getCurrentUser();
        // Nothing is sent without a current user or a customer id.
        if(user != null && itemz != null && itemz.id != null){
            // Falls back to loginName when fullName is null.
            String fullName = user.fullName == null ? user.loginName : user.fullName;
            String ftype = ViewHelper.getRegisterTypeLabel();

            CommonSender comm = new CommonSender();
            comm.setParam("userId", user.id);
            comm.setParam("userType", ftype + "");
            comm.setParam("userName", fullName + "");
            comm.setParam("reseiveUserId", itemz.id + "");
            comm.setParam("reseiveUserType", RegisterType.CLIENT.getDescrible() + "");
            comm.setParam("type", PushType.BecomeOwner.getType() + "");
            // The fingerprint code goes with the request.
            String code = RootApplication.getFingerPrint();

            BeanLoginedRequest<CommonSender> beanGetRequest = new BeanLoginedRequest<CommonSender>(comm);
            beanGetRequest.code = code;
            new EmptyCommonLoginedNetRecevier().netGetGeneralPushMessage(context, beanGetRequest, new NetResopnseImplListener() {
                @Override
                public <T> void onResponse(int actionId, String message, T t) {
                    // The toast names the customer by fullName if it has one, and otherwise by
                    // mobile.
                    if(itemz.fullName != null && !"".equals(itemz.fullName)){
                        new ToastView(context, context.getResources().getString(R.string.toast_tip1) + itemz.fullName + context.getResources().getString(R.string.toast_tip_right4)).show();
                    } else {
                        new ToastView(context, context.getResources().getString(R.string.toast_tip1) + itemz.mobile + context.getResources().getString(R.string.toast_tip_right4)).show();
                    }
                }
            });
        }
    }
}

/*
 * Lists bank products in one of two modes, fixed by which constructor is used. The two-argument
 * constructor builds browse rows showing title, annual rate, term, minimum investment and a
 * principal-protection label. Their titles are laid out by a TextLineRepairHelper that is
 * re-measured against the list's width on each data change. The four-argument constructor keeps a
 * fragment and a client id and builds account rows with an add icon. Tapping that icon records the
 * row, fetches the product detail and starts the purchase screen for a result delivered to the
 * fragment. In both modes a row tap opens the product page through MdlPdtProductorJumpController
 * when the context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BankProductInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairHelper;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairView;

import java.util.List;

/**
 * Bank product list. Built with a client id and a fragment instead, each row has an add icon that
 * opens the product's purchase for that client; the result comes back to the fragment (request
 * 102) for the row at {@link #getSelectPosition}.
 */
public class BankProductAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    /**
     * Created only by the two-argument constructor and left null in account mode, which is why
     * notifyDataSetChanged and getView test fragment before reaching it.
     */
    public TextLineRepairHelper<String> repairHelper = null;
    /**
     * In browse mode this must be set through setListView before notifyDataSetChanged is called,
     * since its measured width sizes the title layout.
     */
    ListView listView = null;

    public BankProductAdapter(Context context, List<BankProductInfoEntity> bankProducts) {
        super();
        this.context = context;
        this.bankProducts = bankProducts;
        // Uses the browse row's layout and its text_title view, the same ones getView inflates, so
        // the measured titles match the rows shown.
        repairHelper = new TextLineRepairHelper<String>(context, R.layout.item_new_bank_products_fund, R.id.text_title, 0, 2);
    }
    
    /** Set only for the rows that add products to a client's account. */
    private Long clientId;
    /**
     * Non-null only in account mode. It is the switch that getView and notifyDataSetChanged test,
     * and the fragment that receives the purchase result.
     */
    private Fragment fragment;
    /**
     * Starts at -1 and is written only by the add icon's click handler.
     */
    private int selectPosition = -1;

    /**
     * Account mode: repairHelper stays null here, so every path that uses it sits behind the
     * fragment check. The long client id is boxed into the Long field.
     */
    public BankProductAdapter(Activity activity, List<BankProductInfoEntity> bankProducts, long clientId, Fragment fragment) {
        this.context = activity;
        this.bankProducts = bankProducts;
        this.clientId = clientId;
        this.fragment = fragment;
    }

    /**
     * Returns the adapter's own list, not a copy, so edits through it change the rows after the
     * next notifyDataSetChanged.
     */
    public List<BankProductInfoEntity> getProductList() {
        return bankProducts;
    }

    /** The row whose add icon was tapped last, or -1. */
    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void notifyDataSetChanged() {
    	// The account rows have no measured titles.
    	if (fragment != null) {
    		super.notifyDataSetChanged();
    		return;
    	}
    	// The usable width is the list's measured width minus its left and right padding. For
    	// example, 1080 wide with 24 padding on each side gives 1032. Before the list's first
    	// layout pass its measured width is 0.
    	repairHelper.initLayout(listView.getMeasuredWidth() - listView.getPaddingLeft() - listView.getPaddingRight());
    	// The helper receives the current products before the superclass notifies observers, so
    	// the rows redrawn through getView see titles laid out for the new data.
    	repairHelper.setContents(bankProducts);
    	super.notifyDataSetChanged();
    }

    public void setListView(ListView listView) {
		this.listView = listView;
	}

	private List<BankProductInfoEntity> bankProducts;


    @Override
    public int getCount() {
        return bankProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return bankProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The mode never changes after construction, because fragment is set only in a
        // constructor. Recycled views therefore always come from the same layout as the row being
        // bound.
        if (fragment != null) {
            return getAccountView(position, convertView);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_bank_products_fund, null);
        }
        final TextLineRepairView textTitle = ViewHolder.findCachedView(convertView, R.id.text_title);
        // Registers this title view with the helper for this row's product before its text is set
        // below.
        textTitle.regeditTextHelper(repairHelper, bankProducts.get(position));
        ViewHelper.setTextOrEmpty(textTitle, bankProducts.get(position).getProductName());
        TextView product_year_earing = ViewHolder.findCachedView(convertView, R.id.product_year_earing);
        TextView textTime = ViewHolder.findCachedView(convertView, R.id.text_time);
        TextView textStar = ViewHolder.findCachedView(convertView, R.id.text_star);
        TextView textBreakEven = ViewHolder.findCachedView(convertView, R.id.text_break_even);
        // The rate formatted by CommonUtils.formatMoney is followed by a percent sign wrapped in
        // two small tags, which Html.fromHtml renders two steps smaller than the number.
        product_year_earing.setText(Html.fromHtml(CommonUtils.formatMoney(bankProducts.get(position).getAnnualRate()) + "<small><small>%</small></small>"));
        ViewHelper.setTextOrEmpty(textTime, "期限: " + bankProducts.get(position).getProductTerm() + "天");
        // A missing minimum investment shows a double dash instead of a formatted amount with its
        // unit.
        if (bankProducts.get(position).investmentThreshold != null) {
            textStar.setText(CommonUtils.formatInteger(bankProducts.get(position).investmentThreshold) + "元");
        } else {
            textStar.setText("--");
        }
        // One of two fixed labels is set on every bind, so a recycled row never keeps the previous
        // product's label.
        if (bankProducts.get(position).isBreakeven) {
            textBreakEven.setText("保本");
        } else {
            textBreakEven.setText("非保本");
        }
        return convertView;
    }

    /** A bank row with the add icon: disabled once the product is in the client's account. */
    private View getAccountView(final int position, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_products_account_banks, null);
        }
        final BankProductInfoEntity entity = bankProducts.get(position);
        TextView title = ViewHolder.findCachedView(convertView, R.id.product_title);
        TextView term = ViewHolder.findCachedView(convertView, R.id.product_id);
        TextView earnings = ViewHolder.findCachedView(convertView, R.id.oneyeare_earnings);
        ImageView addImage = ViewHolder.findCachedView(convertView, R.id.select_img);
        // The divider is hidden only under the last row. For example, with 5 products the row at
        // position 4 has no line beneath it.
        ViewHolder.findCachedView(convertView, R.id.view_line).setVisibility(position == bankProducts.size() - 1 ? View.GONE : View.VISIBLE);
        ViewHelper.setTextOrEmpty(title, entity.getProductName());
        ViewHelper.setTextOrEmpty(term, entity.getProductTerm() + "天");
        YieldTextUtils.setRateText(context, earnings, entity.getAnnualRate());
        // A null flag counts as not added, and the null check comes first so the Boolean is never
        // unboxed while null.
        boolean added = entity.getIsAccountProduct() != null && entity.getIsAccountProduct();
        addImage.setImageResource(added ? R.drawable.fragment_add_product_onclick : R.drawable.fragment_add_product_nomerl);
        // A disabled view gets no click, so products already in the account can't be added twice,
        // and the drawable shows that state. The listener is still replaced on every bind so that
        // it captures this row's position and entity, not those of the row the view showed before.
        addImage.setEnabled(!added);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the request is sent, so the fragment can read getSelectPosition
                // when the purchase result comes back.
                selectPosition = position;
                openPurchase(entity);
            }
        });
        return convertView;
    }

    /** Fetches the product's details, then opens its purchase for the client from the fragment. */
    private void openPurchase(BankProductInfoEntity entity) {
        // With no logged-in user no request is sent, and the tap does nothing.
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        CommonSender send = new CommonSender();
        // The detail request carries the bank product id, the current user's id and the client
        // user type.
        send.put("bankId", entity.awbBankProductId);
        send.put("userId", currentUser.getId());
        send.put("userType", RegisterType.CLIENT.getDescrible());
        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(send);
        request.code = RootApplication.getFingerPrint();
        new BankProductInfoNetRecevier().netGetBankProductDetailInfo(context, request, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int httpcode, String message, T t) {
                // The superclass handler runs first. The response object is then cast to
                // BankProductInfoNetRecevier, and its datas travel as a Serializable extra.
                super.onResponse(httpcode, message, t);
                Intent intent = new Intent(context, FuctionsFinanceSecretThirdControlActivity.class);
                intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1113);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Product_name", ((BankProductInfoNetRecevier) t).datas);
                intent.putExtras(bundle);
                // clientId is a Long, so Java resolves this call to the Serializable overload of
                // putExtra rather than the long one.
                intent.putExtra("client_id", clientId);
                // Started from the fragment, so the result arrives in that fragment's
                // onActivityResult with request code 102.
                fragment.startActivityForResult(intent, 102);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // As in other list adapters here, -1 marks a header or footer row. Any other id equals the
        // position, which is the index into bankProducts.
        if (id == -1) {
            return;
        }
        MdlPdtCommonEntity mdlpCommonEntity = new MdlPdtCommonEntity();
        // The page is identified by the product's bank product id together with the BP type.
        mdlpCommonEntity.id = bankProducts.get((int) (long) Long.valueOf(id)).awbBankProductId;
        mdlpCommonEntity.type = MdlPdtType.BP.getDescrible();
        // The jump controller takes an Activity; with any other context the tap is ignored.
        if(context instanceof Activity) {
            new MdlPdtProductorJumpController((Activity)context, mdlpCommonEntity).goToPage();
        }

    }
}

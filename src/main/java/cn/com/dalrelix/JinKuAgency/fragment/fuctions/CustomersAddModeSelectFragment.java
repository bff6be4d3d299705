/*
 * Screen that looks up one client by mobile number. onViewCreated binds the annotated views, and
 * initViews sets the title, builds the not-found link text and attaches an empty
 * CustomerListAdapter to the result list. Tapping the search button validates the input, then
 * searchClient sends a logged-in request through ClientCustomerNetRecevier with this fragment as
 * the callback. onResponse then refills or clears the same adapter for result code 1042. The
 * injected views, the adapter and rootActivity are shared across these steps, so initViews must
 * have run before any search.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerListAdapter;
import unnamed.ClientCustomerRepository;
import unnamed.ViewHelper;
import unnamed.FormValidator;
import unnamed.ViewInjector2;

public class CustomersAddModeSelectFragment extends GroupFinanceSecretFragment implements OnClickListener {
    @InV(id = R.id.title)
    TextView title;

    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;

    RootEvent event = null;

    @InV(id = R.id.searchButton, on = true)
    Button searchButton;
    @InV(id = R.id.searchContent)
    EditText searchContent;

    @InV(id = R.id.result_list)
    CustomListView resultList;
    /**
     * Created once in initViews and kept; search results replace its contents through setCustomers
     * instead of a new adapter being built.
     */
    CustomerListAdapter adapter;

    @InV(id = R.id.no_result_content)
    TextView no_result_content;

    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_find_customer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before initViews, which dereferences title, no_result_content and resultList;
        // those fields are only bound here. The fields marked on = true are the views onClick
        // switches on.
        ViewInjector2.getInstance().inject(this, view);

        initViews();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_100_title));
        String rightHint = RootApplication.getRootApplication().getResources().getString(R.string.fragemnt_17_customers_not_find_hint);
        // The hint is built from two string resources: fragemnt_17 as plain text, followed by
        // fragemnt_18 as the clickable part (see setTextWithLink).
        setTextWithLink(rightHint, no_result_content);

        List<ClientCustomerEntity> customers = new ArrayList<>();
        adapter = new CustomerListAdapter(rootActivity, customers);
        // Blocking descendant focus keeps focusable widgets inside list rows from taking focus
        // away from the list itself.
        resultList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        resultList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profole_return:
                closePage();
                break;
            case R.id.searchButton:
                ViewHelper.disableBriefly(v);
                submitSearch();
                break;
            default:
                break;
        }
    }


    private void submitSearch() {
        // A failed check stops here, so no request is made for an empty or badly formatted mobile
        // number.
        if (!validateSearch()) {
            return;
        }

        searchClient();
    }

    private boolean validateSearch() {
        List<VerifyModel> modelsSearch = new ArrayList<VerifyModel>();
        // Both checks target the same EditText and are added in this order: the empty check with
        // notice_170 first, then the Mobile format check with notice_172.
        modelsSearch.add(new VerifyModel(searchContent, getString(R.string.notice_170_mobileempty), VerifyModel.VerifyType.Null));
        modelsSearch.add(new VerifyModel(searchContent, getString(R.string.notice_172_mobileformat), VerifyModel.VerifyType.Mobile));

        return FormValidator.validate(rootActivity, modelsSearch);
    }

    public void searchClient() {
        // Only the presence of a current user matters here; the user object is not used further in
        // this method.
        UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (userModel == null) {
            return;
        }

        CommonSender sender = new CommonSender();
        // String.valueOf turns the Editable into plain text; the input is sent exactly as
        // validated, without trimming.
        sender.setParam("mobile", String.valueOf(searchContent.getText()));
        final String token = RootApplication.getFingerPrint();
        BeanLoginedRequest request = new BeanLoginedRequest(sender);
        // The request's code field carries the device fingerprint from
        // RootApplication.getFingerPrint.
        request.code = token;
        ClientCustomerNetRecevier searchRecevier = new ClientCustomerNetRecevier();
        // This fragment is the listener, so the reply arrives in onResponse below.
        searchRecevier.netGetClientInfoByMobile(rootActivity, request, this);
    }


    @Override
    public <T> void onResponse(int resultCode, String messge, T obj) {
        // 1042: search client by mobile
        if (resultCode == 1042) {
            // A null obj also fails this instanceof test, so such a reply is ignored.
            if (obj instanceof ClientCustomerNetRecevier) {
                ClientCustomerNetRecevier receiver = (ClientCustomerNetRecevier) obj;
                List<ClientCustomerEntity> customers = receiver.datas;
                // A null or empty list clears any earlier results and shows the not-found toast;
                // the list's visibility is left unchanged.
                if (customers == null || customers.size() < 1) {
                    adapter.setCustomers(new ArrayList<ClientCustomerEntity>());
                    adapter.notifyDataSetChanged();

                    toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.notice_development_2_usernotfind));
                } else {
                    // Only switches the list from GONE to VISIBLE; a list that is already visible
                    // or INVISIBLE is not touched.
                    if (resultList.getVisibility() == View.GONE) {
                        resultList.setVisibility(View.VISIBLE);
                    }

                    // Each customer goes through ClientCustomerRepository.fillPinyin before the
                    // adapter receives the list.
                    for (int i = 0; i < customers.size(); i++) {
                        ClientCustomerEntity customer = customers.get(i);
                        ClientCustomerRepository.fillPinyin(customer);
                    }
                    adapter.setCustomers(customers);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * leftHint becomes the plain text, and a second resource string is appended with one span
     * covering its whole length. For example, a 10-character right hint gets a span from 0 to 10,
     * so every character of it is clickable.
     */
    private void setTextWithLink(String leftHint, final TextView tv) {
        String rightHint = RootApplication.getRootApplication().getResources().getString(R.string.fragemnt_18_customers_not_find_hint);
        tv.setText(leftHint);
        SpannableString spanString = new SpannableString(rightHint);
        spanString.setSpan(new CustomersAddModeSelectFragment$NotFindLinkSpan(this), 0, rightHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps the default tap highlight colour from showing behind the
        // link.
        tv.setHighlightColor(android.graphics.Color.TRANSPARENT);
        tv.append(spanString);
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so
        // NotFindLinkSpan.onClick would never fire.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void closePage() {
        // Finishes the whole hosting activity, not just this fragment.
        rootActivity.finish();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

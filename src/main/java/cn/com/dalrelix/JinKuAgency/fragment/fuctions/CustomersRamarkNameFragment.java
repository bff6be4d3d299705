/*
 * Edits one text field of a customer record and saves the record to the server. The arguments
 * carry the ClientCustomerEntity and an EditEntity that gives the field name, header, starting
 * text and hint. initViews fills the single EditText, sets a length limit for fullName (4) and
 * mobile (11), and keeps a remaining-characters counter up to date. A save tap must pass the
 * login, non-empty and format checks. submit then writes the text into the named entity field by
 * reflection and pushes the record through ClientCustomerManager. When onResponse gets the update
 * tag, the activity finishes with RESULT_OK and the new value and field name as extras.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel.VerifyType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClientCustomerManager;
import unnamed.FormValidator;
import unnamed.MaxLengthFilter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * Acts as the click listener for the two bound buttons and as the response callback that submit
 * passes to pushClient.
 */
public class CustomersRamarkNameFragment extends FinanceSecretFragment implements View.OnClickListener {

    /**
     * These fields are bound by name, resolved against R.id.class in onViewCreated.
     */
    @InV(name = "title")  TextView title;
    @InV(name = "profole_return",on=true)  LinearLayout profole_return;
    @InV(name = "profile_ok",on=true)  TextView profile_ok;
    @InV(name = "person_name")  EditText person_name;
    /**
     * Shows the remaining-characters count. initViews keeps it visible only when editing fullName.
     */
    @InV(name = "max")  TextView max;



    private ClientCustomerEntity info;

    /**
     * Says which field of info is being edited and how the screen is labelled. initViews reads it
     * without a null check, so the argument is required.
     */
    private EditEntity entity;
    /**
     * Callers put the EditEntity under this key and the ClientCustomerEntity under nessary_params.
     */
    public static String nessary_params_entity = "CustomersPartSingleFragment_nessary_params_entity";
    public static String nessary_params = "CustomersPartSingleFragment_nessary_params";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customers_secret_ramark_name, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs here, after onCreateView returned the bare inflated view, so initViews can
        // use the fields.
        ViewInjector2.getInstance().inject(this, view,R.id.class);
        info = (ClientCustomerEntity) getArguments().getSerializable(CustomersRamarkNameFragment.nessary_params);
        entity = (EditEntity) getArguments().getSerializable(nessary_params_entity);
        initViews();

    }

    private void initViews() {
        title.setText(entity.title);
        person_name.setHint(entity.hintValues);
        ViewHelper.setTextOrEmpty(person_name, entity.values);
        max.setVisibility(View.INVISIBLE);
        // setFilters replaces any existing filters with a single MaxLengthFilter. The counter code
        // reads filters[0], so it only works while that filter stays first. For mobile the counter
        // is updated but stays hidden.
        if ("fullName".equals(entity.feild)) {
            max.setVisibility(View.VISIBLE);
            person_name.setFilters(new InputFilter[] {new MaxLengthFilter(4)});
        }
        if ("mobile".equals(entity.feild)) {
            person_name.setFilters(new InputFilter[] {new MaxLengthFilter(11)});
        }
        // If values is null, neither the cursor nor the counter is set here. The counter first
        // shows on the first edit.
        if (entity.values != null) {
            int position = entity.values.length();
            position = position < 0 ? 0 : position;
            person_name.setSelection(position);
            InputFilter[] filters = person_name.getFilters();
            if (filters != null && filters.length >= 1 && filters[0] instanceof MaxLengthFilter) {
                // For example, a limit of 4 and a starting value "abc" give 4 - 3 = 1 remaining.
                max.setText(""
                        + (((MaxLengthFilter) filters[0]).getMaxLength() - person_name.getText().toString().length()));
            }
        }

        profile_ok.setText("保存");
        person_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                InputFilter[] filters = person_name.getFilters();
                if (filters != null && filters.length >= 1 && filters[0] instanceof MaxLengthFilter) {
                    max.setText(""
                            + (((MaxLengthFilter) filters[0]).getMaxLength() - person_name.getText().toString().length()));
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.profole_return) { // 返回
            closeActivity();
        } else {
            FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
            JoleControlModel controlModel = application.getJoleControlModel();
            // If no one is logged in, the login screen opens and nothing is checked or saved.
            if (controlModel == null || controlModel.jole == Jole.UNLOGIN) {
                startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
                return;
            }
            // Runs only after the login check, so a redirect to login leaves the tapped view
            // enabled.
            ViewHelper.disableBriefly(v);
            if (id == R.id.profile_ok) { // 确定保存
                UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
                if (user == null) {
                    return;
                }
                // Empty input shows hintValues if it is set, or else a prompt built from the
                // title, and does not save.
                if (person_name.getText() == null || "".equals(person_name.getText() + "")) {
                    if (entity.hintValues != null) {
                        toast(rootActivity, entity.hintValues);
                    } else {
                        toast(rootActivity, "请输入" + entity.title);
                    }
                    return;
                }
                if (!validateInput()) {
                    return;
                }
                submit();
            }
        }
    }

    /**
     * 验证输入是否合法
     */
    private boolean validateInput() {
        // Only citizenID and email get format checks, and only for non-empty text. Other fields
        // add nothing to the list. feild must be non-null here, because equals is called on it.
        List<VerifyModel> list = new ArrayList<VerifyModel>();
        if (entity.feild.equals("citizenID")) {
            if (person_name.getText() != null && !"".equals(person_name.getText() + "")) {
                list.add(new VerifyModel(person_name, getString(R.string.field_id_card_number), VerifyType.IDCard));
            }
        }
        if (entity.feild.equals("email")) {
            if (person_name.getText() != null && !"".equals(person_name.getText() + "")) {
                list.add(new VerifyModel(person_name, getString(R.string.info_title_semiannual_email), VerifyType.EMail));
            }
        }
        // With an empty list, the result depends only on how FormValidator treats no rules.
        return FormValidator.validate(rootActivity, list);
    }

    /**
     * 更新单个信息属性
     */
    private void updateInfoField() {
        try {
            // getField finds only public fields, including inherited ones, whose name matches
            // feild exactly. If none matches, the exception is printed and info is left unchanged,
            // but submit still pushes the record. A field that is not a String makes set throw
            // IllegalArgumentException, which is caught the same way.
            Field field = info.getClass().getField(entity.feild);
            field.setAccessible(true);
            field.set(info, person_name.getText() + "");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void submit() {
        // The current user is read again because submit is reached after the check in onClick.
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (user == null) {
            return;
        }
        // The new value must be written into info before pushClient sends the record.
        updateInfoField();
        // Passes this fragment as the callback, so the server result arrives in onResponse with
        // the update tag.
        ClientCustomerManager.getInstance().pushClient(rootActivity, user.id, info, this, true);
    }

    @Override
    public <T> void onResponse(int tag, String triggerTypeID, T t) {
        // Responses with any other tag are ignored, and the screen stays open.
        if (tag == ClientCustomerNetRecevier.requestGetUpdateClientInfo) {
            handleResult(tag, triggerTypeID, t);
        }
    }

    private <T> void handleResult(int tag, String triggerTypeID, T t) {
        // If the payload is not a ClientCustomerNetRecevier, nothing happens and the screen stays
        // open.
        if (t instanceof ClientCustomerNetRecevier) {
            switch (tag) {
                case ClientCustomerNetRecevier.requestGetUpdateClientInfo:
                    Intent intent = new Intent();
                    // The value is read from the EditText again when the response arrives.
                    // Together with the field name, it lets the caller update its own copy without
                    // reloading.
                    intent.putExtra("updateValues", person_name.getText() + "");
                    intent.putExtra("updateFeild", entity.feild);
                    rootActivity.setResult(Activity.RESULT_OK, intent);
                    rootActivity.finish();
                    break;
                default:
                    break;
            }

        }
    }

    private void closeActivity() {
        rootActivity.finish();
    }

    /**
     * Serializable so that it can travel in the arguments Bundle. title is the header and the
     * fallback prompt, values is the starting text, feild is the exact public field name in
     * ClientCustomerEntity, and hintValues is the hint and the empty-input message.
     */
    public static class EditEntity implements Serializable {
        public String title;
        public String values;
        public String feild;
        public String hintValues;
    }

}

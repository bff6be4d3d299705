/*
 * Lets the user set a product's return-rate alert: which return period to watch, a rise threshold
 * from 1% to 50% and a fall threshold from -1% to -50%. Each row opens DialogHelper's selection
 * dialog, which reports the chosen label back through mHandler; the handler writes it into the
 * matching TextView and field and sets type to 1. Initial values can come from a
 * ProductWeanInfoEntity in the arguments. Pressing return either finishes the host activity at
 * once, when nothing was picked in a dialog or a field is empty, or sends the three values to the
 * server and finishes with a result once onResponse confirms.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SetWeanNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.DialogHelper;
import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**具体设置提醒的fragment
 */
public class ProductAlertSettingFragment extends FinanceSecretFragment implements View.OnClickListener {

    /**
     * Value 102 is sent back as the int extra under SelectProductFragment_Result once the server
     * accepts the alert, so the caller can tell a saved result from the empty RESULT_OK sent when
     * nothing was submitted.
     */
    public static final int SelectProductFragment_Request = 102;
    public static final String SelectProductFragment_Result = "set_productwarn_Result";

    /**
     * Argument key for the ProductWeanInfoEntity read in onViewCreated; an arguments Bundle must
     * be set even when this key is absent, because getArguments() is dereferenced directly.
     */
    public static final String FRAGMENT_Product = "product_info";

    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "layout_type")
    RelativeLayout layout_type;
    @InV(name = "layout_targ")
    RelativeLayout layout_targ;
    @InV(name = "layout_exceed")
    RelativeLayout layout_exceed;
    @InV(name = "layout_under")
    RelativeLayout layout_under;
    @InV(name = "title")
    TextView title;
    @InV(name = "text_complete_time")
    TextView text_complete_time;
    @InV(name = "text_exceed")
    TextView text_exceed;
    @InV(name = "text_under")
    TextView text_under;

    /**
     * Choice lists handed to the dialogs, built in setupViews; a chosen entry comes back unchanged
     * as the displayed text.
     */
    private String[] exceeditems;
    private String[] underitems;
    private String[] typeitems;

    /**
     * Message what codes telling mHandler which row a dialog result belongs to.
     */
    private static final int TYPE_WHAT = 1;
    private static final int TYPE_EXCEED = 2;
    private static final int TYPE_UNDER = 3;

    /**
     * Alert being edited; it supplies the initial texts, the title and the warningId sent to the
     * server.
     */
    private ProductWeanInfoEntity entity;

    /**
     * Last chosen texts; onClick re-reads all three from the views before submitting, so these
     * mostly mirror the TextViews.
     */
    String typeString;
    String exceedString;
    String underString;

    private Handler mHandler = new Handler() {
        /* (non-Javadoc)
         * @see android.os.Handler#handleMessage(android.os.Message)
         */
        @Override
        public void handleMessage( Message msg ) {
            // Any dialog result marks the form as edited; onClick submits only when type is no
            // longer 0.
            type = 1;
            String value = (String) msg.obj;
            if (msg.what == TYPE_WHAT) {
                text_complete_time.setText(value + "");
                typeString = value;
            } else if (msg.what == TYPE_EXCEED) {
                exceedString = value;
                text_exceed.setText(value + "");
            } else if (msg.what == TYPE_UNDER) {
                underString = value;
                text_under.setText(value + "");
            }
        }
    };

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ) {

        View view = inflater.inflate(R.layout.fragment_specific_product_set, container, false);
        return view;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the @InV fields by their id names; this must run before setupViews, which uses
        // them.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        setupViews();
        // With no entity the texts stay as in the layout and type stays 0 until a dialog choice is
        // made.
        entity = (ProductWeanInfoEntity) getArguments().get(FRAGMENT_Product);

        if (entity != null) {
            fillFromEntity();
            title.setText(entity.getProductName());
        }
    }

    @Override
    public void onClick( View v ) {
        int id = v.getId();
        if (id == R.id.layout_type) {
            // Preselects the current period label, or index 3 when the text is empty or matches no
            // label.
            DialogHelper.showSelectEarningsDialog(rootActivity, R.style.dialog_theme,
                    mHandler, TYPE_WHAT, typeitems, findTypeIndex(text_complete_time));

        } else if (id == R.id.layout_exceed) {
            // Starting index comes from getPercentIndex, e.g. "12%" gives 11, the slot of "12%" in
            // exceeditems.
            DialogHelper.showSelectEarningsDialog(rootActivity, R.style.dialog_theme,
                    mHandler, TYPE_EXCEED, exceeditems, getPercentIndex(text_exceed));

        } else if (id == R.id.layout_under) {
            // The same rule works on the absolute value, so "-12%" gives 11, the slot of "-12%" in
            // underitems.
            DialogHelper.showSelectEarningsDialog(rootActivity, R.style.dialog_theme,
                    mHandler, TYPE_UNDER, underitems, getPercentIndex(text_under));

        } else if (id == R.id.profole_return) {
            // Values are read from the views rather than the fields so that texts filled from the
            // entity are included.
            typeString = text_complete_time.getText().toString().trim();
            exceedString = text_exceed.getText().toString().trim();
            underString = text_under.getText().toString().trim();
            // Drops the last three characters, e.g. "1周回报率(%)" becomes "1周回报率", and that shorter
            // text is sent as alertType.
            typeString = stripSuffix(typeString);
            // If no dialog choice was made this session or any field is empty, the screen finishes
            // with RESULT_OK and no data, and no request is sent.
            if (type == 0 || !CommonUtils.isNotEmpty(typeString) || !CommonUtils.isNotEmpty(exceedString)
                    || !CommonUtils.isNotEmpty(underString)) {
                rootActivity.setResult(Activity.RESULT_OK, null);
                rootActivity.finish();
                return;
            }
            // Strips the trailing "%" before parsing, e.g. "-7%" gives -7.0; text that is not a
            // number makes parseDouble throw NumberFormatException.
            double exceed = Double.parseDouble(stripLastChar(exceedString));
            double under = Double.parseDouble(stripLastChar(underString));
            submitWarning(exceed, under);
        }

    }

    /**Index of the percentage shown in the view, counted from 0 (4 when empty).
     */
    private int getPercentIndex( TextView v ) {
        // Default 5 becomes 4 after the pre-decrement.
        int index = 5;
        if (CommonUtils.isNotEmpty(v.getText().toString())) {
            // Any fraction is cut off by the int cast, e.g. "12.5%" gives 12.
            index = (int) Double.parseDouble(stripLastChar(v.getText().toString()));
            // Under values are negative; taking the absolute value maps them onto the same
            // positions, since underitems[i] is the negation of exceeditems[i].
            if (index < 0) {
                index = Math.abs(index);
            }
        }
        // Converts the 1-based percentage to a 0-based array position; "0%" would give -1.
        return --index;
    }

    /**提交修改
     */
    private void submitWarning( double exceed, double under ) {

        // With no logged-in user this returns without a request, so the screen stays open.
        UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (model == null)
            return;
        Long uid = model.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        sender.put("userId", uid);
        sender.put("userType", userType);

        sender.put("warningType", "product");
        sender.put("warningId", entity.getProductId());
        sender.put("alertType", typeString);
        sender.put("greaterThan", exceed);
        sender.put("lessThan", under);
        // Device fingerprint attached as the code of the logged-in request.
        final String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> requestBean = new BeanLoginedRequest<CommonSender>(sender);
        requestBean.code = code;
        SetWeanNetRecevier mine = new SetWeanNetRecevier();
        // This fragment is the callback, so the outcome arrives in onResponse.
        mine.netGetEditMyWarning(rootActivity, requestBean, this);
    }

    @Override
    public <T> void onResponse( int flag, String netTag, T t ) {
        super.onResponse(flag, netTag, t);
        // Only the edit-warning response of the expected type closes the activity; other callbacks
        // go only to super.
        if (flag == SetWeanNetRecevier.requestGetEditMyWarning && t instanceof SetWeanNetRecevier) {
            Intent intent = new Intent();
            intent.putExtra(SelectProductFragment_Result, SelectProductFragment_Request);
            rootActivity.setResult(Activity.RESULT_OK, intent);
            rootActivity.finish();
        }
    }

    private void fillFromEntity() {
        // Alert type is shown as stored, so findTypeIndex matches it only if it equals one of the
        // typeitems labels exactly.
        ViewHelper.setAnyText(text_complete_time, entity.getAlertType());
        // Appends "%" so the text has the same form as the dialog items and stripLastChar can
        // remove it again.
        ViewHelper.setTextOrEmpty(text_exceed, entity.getGreaterThan() + "%");
        ViewHelper.setTextOrEmpty(text_under, entity.getLessThan() + "%");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Texts of three characters or fewer give the empty string, which onClick treats as missing.
     */
    private String stripSuffix( String typeString ) {
        if (typeString.length() > 3) {
            return typeString.substring(0, typeString.length() - 3);
        }
        return "";
    }

    /**
     * Expects a non-empty string; an empty one makes substring throw.
     */
    private String stripLastChar( String string ) {
        return string.substring(0, string.length() - 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
        profole_return.setOnClickListener(this);
        // INVISIBLE hides the row but keeps its space in the layout.
        layout_targ.setVisibility(View.INVISIBLE);
        layout_exceed.setOnClickListener(this);
        layout_type.setOnClickListener(this);
        layout_under.setOnClickListener(this);
        String typeitem1 = "1天回报率(%)";
        String typeitem2 = "1周回报率(%)";
        String typeitem3 = "1个月回报率(%)";
        String typeitem4 = "3个月回报率(%)";
        String typeitem5 = "1年回报率(%)";
        // Five labels; their positions are what findTypeIndex returns.
        typeitems = new String[] { typeitem1, typeitem2, typeitem3, typeitem4, typeitem5 };
        // Fifty levels each: for value i, exceeditems[i-1] is "i%" and underitems[i-1] is "-i%".
        exceeditems = new String[50];
        underitems = new String[exceeditems.length];
        for (int i = 1; i <= exceeditems.length; i++) {
            exceeditems[i - 1] = "" + i + "%";
            underitems[i - 1] = "" + (-i) + "%";
        }
    }

    /**
     * Stays 0 until mHandler handles a dialog result; this alone decides between finishing and
     * submitting.
     */
    int type = 0;

    /**
     * Searches typeitems in order for an exact match and returns 3 for empty or unknown text.
     */
    private int findTypeIndex( TextView v ) {
        int out = 3;
        if (!CommonUtils.isNotEmpty(v.getText().toString()))
            return out;
        String s = v.getText().toString();
        for (int j = 0; j < typeitems.length; j++) {
            if (s.equals(typeitems[j])) {
                return j;
            }
        }
        return out;
    }

}

/*
 * Lets the user pick financial-planning targets from an option grid or type one into a text box.
 * It then either hands the result back to the calling activity or, when a customer entity came in
 * the arguments, opens the next planning screen with that customer. onViewCreated injects views by
 * name and initView builds the grid from the arguments, so arguments must be set before the view
 * is created. Typing text clears any grid selection, and a null-view click clears the text, so at
 * most one source is filled at a time. A non-empty selection wins, otherwise the typed text is
 * used, otherwise nothing.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.adapt.PlanningCreatOptionAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.SelectOptionView;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.HashMap;

import unnamed.KeyboardUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 选择理财目标的视图
 *
 */
public class FinancePlanningMessageFragment extends FinanceSecretFragment implements
        TextWatcher, View.OnClickListener {
    /**
     * Argument key for the customer entity; when it is present, confirming launches the next
     * screen instead of returning a result.
     */
    public static final String Option_Params = "FinancePlanningMessageFragment_Option_Params";
    /**
     * Result extra key for the chosen target text, e.g. two picked titles joined as "A、C".
     */
    public static final String Option_result = "FinancePlanningMessageFragment_Option_result";
    /**
     * Argument key for an int array of preselected option positions; null means nothing is
     * preselected.
     */
    public static final String Option_result_targets = "FinancePlanningMessageFragment_Option_result_targets";
    @InV(name = "title")
    TextView title;
    @InV(name = "layout1")
    FrameLayout layout1;
    @InV(name = "profole_return", on = true)
    LinearLayout profole_return;
    @InV(name = "profile_ok", on = true)
    TextView profile_ok;
    @InV(name = "hideTitle")
    FrameLayout hideTitle;
    @InV(name = "inputInMessage", on = true)
    EditText inputInMessage;
    @InV(name = "inputInMessageClick", on = true)
    FrameLayout inputInMessageClick;

    SelectOptionView targetView;
    PlanningCreatOptionAdapter targeBaseAdapter;
    ClientCustomerEntity info;
    /**
     * Set when the Enter key reaches the text box; focusInput reads it to skip showing the
     * keyboard once, then resets it.
     */
    boolean isKEYCODE_ENTER = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(2131427666, container,
                false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are matched to R.id by the names in their @InV annotations, so they stay null
        // until this runs; initView depends on it.
        ViewInjector2.getInstance().injectByName(this, view, R.id.class);
        initView();
    }

    private void initView() {
        title.setText("选择理财目标");
        profile_ok.setText("确定");
        info = (ClientCustomerEntity) getArguments().getSerializable(Option_Params);
        // getArguments must be non-null here; the int array may be null, and only then is the
        // restoring call below skipped.
        int[] ints = (int[]) getArguments().getSerializable(Option_result_targets);

        targetView = new SelectOptionView(rootActivity, 1, 2);
        targeBaseAdapter = new PlanningCreatOptionAdapter(rootActivity);
        targetView.setBaseAdapter(targeBaseAdapter);
        // Preselected positions go in before the real view is loaded, and initSelectView marks
        // them only after that view is attached.
        targetView.setCorgeInit(ints);
        View views = targetView.loadRealView();
        layout1.addView(views);

        if (ints != null) {
            targetView.initSelectView(targeBaseAdapter);
        }
        // The grid reports through this fragment's onClick as well, so it shares the id dispatch
        // there.
        targetView.setClickListener(this);
        inputInMessage.addTextChangedListener(this);
        // 监听确定键
        inputInMessage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    isKEYCODE_ENTER = true;
                }
                // Returning false leaves the key to the EditText's own handling, so this listener
                // only records the press.
                return false;
            }
        });
    }

    /**
     * Message 0 clears the text box and takes its focus away; message 1 makes it focusable again
     * without requesting focus.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                inputInMessage.setFocusable(false);
                inputInMessage.setFocusableInTouchMode(false);
                inputInMessage.clearFocus();
                inputInMessage.setText("");
            } else if (msg.what == 1) {
                inputInMessage.setFocusable(true);
                inputInMessage.setFocusableInTouchMode(true);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // A null view takes its own path: it clears and unfocuses the text box through the handler
        // and hides the keyboard, then returns before the id checks. Keyboard failures are
        // swallowed.
        if (v == null) {
            try {
                handler.sendEmptyMessage(0);
                KeyboardUtils.hideKeyboardForView(inputInMessage, rootActivity);
                KeyboardUtils.hideKeyboard(rootActivity);
            } catch (Exception e) {
            }
            return;
        }
        // Blocks repeat taps on the same view for one second, so a double tap cannot open two
        // screens.
        ViewHelper.disableForMillis(v, 1000);
        int i = v.getId();
        if (i == R.id.profole_return) {
            getActivity().finish();
        } else if (i == R.id.inputInMessageClick) {
            focusInput();
        }
        // The ids differ, so only one of these branches runs per click.
        if (i == R.id.profile_ok) {
            if (info != null) {
                // Typed text is the default, and a non-empty grid selection replaces it with the
                // joined titles.
                String targets = inputInMessage.getText() + "";
                HashMap<Integer, View> selectStringView = targetView.getSelectView();
                if (selectStringView != null && selectStringView.size() > 0) {
                    targets = getSelectedTargetsText();
                }
                if (targets == null || "".equals(targets)) {
                    toast(rootActivity, "请选择或填入理财目标！");
                    return;
                }
                Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
                // The fragment index chooses the screen the hosting activity shows; the customer
                // entity is passed on under UI2_FinancialPlanFuctionFragment's parameter key.
                intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 59);
                Bundle b = new Bundle();
                b.putSerializable(UI2_FinancialPlanFuctionFragment.NESSARY_PRAMAS, info);
                intent.putExtras(b);
                rootActivity.startActivity(intent);
            } else {
                finishWithResult();
            }
        }
    }

    /**
     * Makes the text box editable and focused again after a null click took its focus away. The
     * keyboard opens unless the last key was Enter, and the flag is cleared either way.
     */
    private void focusInput() {
        inputInMessage.setEnabled(true);
        inputInMessage.setFocusable(true);
        inputInMessage.setFocusableInTouchMode(true);
        inputInMessage.requestFocus();
        if (!isKEYCODE_ENTER) {
            KeyboardUtils.showKeyboard(inputInMessage, rootActivity);
        }
        isKEYCODE_ENTER = false;
    }

    /**
     * 在页面关闭的时候隐藏键盘
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            KeyboardUtils.hideKeyboardForView(inputInMessage, rootActivity);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same priority as onClick: a null or empty selection falls back to the typed text,
     * and empty text only shows a toast without closing. If the selection is non-empty but its
     * titles join to nothing, the activity finishes with no result set.
     */
    private void finishWithResult() {
        String targets = inputInMessage.getText() + "";
        HashMap<Integer, View> selectStringView = targetView.getSelectView();
        if (selectStringView == null) {
            if (targets != null && !"".equals(targets)) {
                Intent data = new Intent();
                data.putExtra(Option_result, targets);
                // 添加返回结果
                rootActivity.setResult(rootActivity.RESULT_OK, data);
                // 关闭包含fragment的窗口
                rootActivity.finish();
            } else {
                toast(rootActivity, "请选择或填入理财目标！");
            }
            return;
        }
        // 检测选择
        if (selectStringView.size() <= 0) {
            if (targets == null || "".equals(targets)) {
                toast(rootActivity, "请选择或填入理财目标！");
            } else {
                Intent data = new Intent();
                data.putExtra(Option_result, targets);
                // 添加返回结果
                rootActivity.setResult(rootActivity.RESULT_OK, data);
                // 关闭包含fragment的窗口
                rootActivity.finish();
            }
        } else {
            targets = getSelectedTargetsText();
            if (targets == null) {
                rootActivity.finish();
                return;
            }
            Intent data = new Intent();
            data.putExtra(Option_result, targets);
            // 添加返回结果
            rootActivity.setResult(rootActivity.RESULT_OK, data);
            // 关闭包含fragment的窗口
            rootActivity.finish();
        }

    }

    /**
     * Returns the value that confirming would send: the joined titles if anything is selected,
     * else the typed text. Empty text is reported as null.
     */
    public String getInputResult() {
        String targets = inputInMessage.getText() + "";
        HashMap<Integer, View> selectStringView = targetView.getSelectView();
        if (selectStringView == null || selectStringView.size() == 0) {
            if ("".equals(targets)) {
                return null;
            } else {
                return targets;
            }
        } else {
            targets = getSelectedTargetsText();
            if (targets == null) {
                return null;
            } else {
                return targets;
            }
        }
    }

    /**
     * Joins the adapter titles at the selected keys with "、" in the map's iteration order. For
     * example, keys 0 and 2 over titles {A, B, C} build "A、C、", which is trimmed to "A、C". Returns
     * null when nothing is selected or the join comes out empty.
     */
    private String getSelectedTargetsText() {
        HashMap<Integer, View> selectStringView = targetView.getSelectView();
        String targets = "";
        if (selectStringView.size() > 0) {
            for (Integer key : selectStringView.keySet()) {
                targets = targets + targeBaseAdapter.getTitles()[key] + "、";
            }
            targets = removeSuffix(targets, "、");
        }
        if (!targets.equals("")) {
            return targets;
        }
        return null;

    }

    /**
     * Strips only one trailing copy of suffix: "A、" becomes "A", and a string without the suffix
     * comes back unchanged.
     */
    private String removeSuffix(String str, String suffix) {
        if (str.endsWith(suffix)) {
            return str.substring(0, str.length() - suffix.length());
        }
        return str;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text wins over the grid: any selection is dropped both from the map and from
        // the view, so the two inputs never count together.
        if (!((inputInMessage.getText() + "").equals("")) && targetView.getSelectView().size() > 0) {
            targetView.getSelectView().clear();
            targetView.clearAllSelect();
        }
    }

    /**
     * If this is called before injection, the exception from the null view is swallowed.
     */
    public void hideTitleView() {
        try {
            hideTitle.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}

/*
 * Creates and shows the app's dialogs, and all but showSelectItemDialog are centred on the screen.
 * For those, the helper reads the window's LayoutParams, shows the dialog, then sets a width, and
 * sometimes a height, as a fraction of the default display size and applies it with a second
 * setAttributes call. Sizes are in pixels from Display.getWidth and getHeight. Only showHintDialog
 * returns its dialog; showSelectItemDialog shows its dialog without any window changes.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.com.dalrelix.zalnetix.finance.secret.widget.BuyFundsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.WealthExamDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.CommenShowInfoDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DelectCommenDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectEarningsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectItemCommonDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.ShowHintInfoDialog;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class DialogHelper {
    public static void showSelectEarningsDialog(final Activity activity,
                                                int gravity, Handler handler, int code, String[] oItems,double maxValue) {
        // The gravity argument goes to the dialog itself; the window gravity below is set to
        // CENTER regardless.
        SelectEarningsDialog mDialog = new SelectEarningsDialog(activity,gravity,handler, code, oItems, maxValue);
        // 设置显示效果
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // This first setAttributes call applies the params unchanged. The size is set only after
        // show() has attached the window.
        dialogWindow.setAttributes(p);
        // 显示弹出dialog
        mDialog.show();
        // 修改dialog宽、高
        p.width = (int) (d.getWidth() * 0.59); // 宽度设置为屏幕的0.59
        p.height = (int) (d.getHeight() * 0.41); // 高度设置为屏幕的0.41
        // On a 1080 by 1920 pixel screen the dialog becomes 637 by 787 pixels, because the int
        // cast truncates 1080 × 0.59 = 637.2 and 1920 × 0.41 = 787.2.
        mDialog.getWindow().setAttributes(p);
    }


    public static void showBuyFundsDialog(final Activity activity,
                                          int gravity, Long id, String productName, String minPruchase,
                                          String minIncrease, DialogResultListener dialogResultListener1) {
        BuyFundsDialog mDialog = new BuyFundsDialog(activity, gravity, id, productName, minPruchase, minIncrease, dialogResultListener1);
        // 设置显示效果
        Window dialogWindow = mDialog.getWindow();
        @SuppressWarnings("unused")
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setAttributes(p);
        // 显示弹出dialog
        mDialog.show();

        p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        // At 1080 pixels wide this gives 918 pixels. Only the width changes, so the height stays
        // whatever the params already held.
        mDialog.getWindow().setAttributes(p);
    }

    public static void showDeleteDialog(final Activity activity,
                                        int gravity, DialogResultListener dialogResultListener1, String tipText) {
        DelectCommenDialog mDialog = new DelectCommenDialog(activity, gravity, dialogResultListener1, tipText);
        // 设置显示效果
        Window dialogWindow = mDialog.getWindow();
        @SuppressWarnings("unused")
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setAttributes(p);
        // 显示弹出dialog
        mDialog.show();

        p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        // Same sizing as showBuyFundsDialog: only the width changes, to 918 pixels on a 1080-pixel
        // screen.
        mDialog.getWindow().setAttributes(p);
    }

    public static void showSelectItemDialog(final Activity activity, int gravity, List<String> listInfo, DialogResultListener dialogResultListener) {
        SelectItemCommonDialog selectItemCommonDialog = new SelectItemCommonDialog(activity, listInfo, dialogResultListener);
        // The window is left as the dialog sets it up, with no centring or resizing.
        selectItemCommonDialog.show();
    }

    public static Dialog showHintDialog(final Activity activity,
                                        int gravity,
                                        String mssage, DialogResultListener dialogResultListener,
                                        String doubtNegative,
                                        String doubtPositive) {
        ShowHintInfoDialog mDialog = new ShowHintInfoDialog(activity, gravity, mssage, dialogResultListener,
                doubtNegative, doubtPositive);
        // 设置显示效果
        Window dialogWindow = mDialog.getWindow();
        @SuppressWarnings("unused")
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setAttributes(p);
        // 显示弹出dialog
        mDialog.show();

        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        // Sets 0.8 of the display width, for example 864 pixels on a 1080-pixel screen.
        mDialog.getWindow().setAttributes(p);
        return mDialog;
    }

    public static void showInfoDialog(String hint, String confirmHint, Context context) {
        Dialog dialog = new CommenShowInfoDialog(context, R.style.showDialogStyle,
                hint, confirmHint);
        // 设置显示效果
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setAttributes(p);
        dialog.show();
        p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        dialog.getWindow().setAttributes(p);
    }

    /**
     * Description : 参加财富测试问卷结果对话框  <br>
     *
     */
    public static void showExamDialog(Context context) {
        Dialog dialog = new WealthExamDialog(context, R.style.showDialogStyle);
        // 设置显示效果
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Uses the same Activity cast on the context as showInfoDialog.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setAttributes(p);
        dialog.show();
        p.width = d.getWidth();
        p.height = (int) (d.getHeight() * 0.9);
        // Uses the full display width and 90 percent of its height, for example 1080 by 1728
        // pixels on a 1080 by 1920 screen.
        dialog.getWindow().setAttributes(p);
    }
}

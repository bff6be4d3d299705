package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

/**
 * Says that a customer with this mobile number already exists and asks whether to apply to become
 * that customer's own advisor; the answer goes to the listener.
 */
public class CustomerExistDialog extends AlertDialog {

	public CustomerExistDialog(Context context, final DialogResultListener listener) {
		super(context);
		setMessage("该手机号的客户已存在，是否申请成为其专属理财师？");
		setButton(BUTTON_POSITIVE, "申请", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onResultSelect(true);
			}
		});
		setButton(BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onResultSelect(false);
			}
		});
	}
}

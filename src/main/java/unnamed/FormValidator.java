package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks form fields in order; the first that fails shows its notice, and the form does not pass.
 */
public class FormValidator {

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

	public static boolean validate(Context context, List<VerifyModel> models) {
		for (VerifyModel model : models) {
			if (!passes(model)) {
				ToastUtil.show(context, model.notice);
				return false;
			}
		}
		return true;
	}

	static boolean passes(VerifyModel model) {
		String text = model.view == null || model.view.getText() == null ? "" : model.view.getText().toString().trim();
		switch (model.type) {
		case Null:
			return text.length() > 0;
		case Mobile:
			return MOBILE.matcher(text).matches();
		case Phone:
			return PHONE.matcher(text).matches();
		case EMail:
			return EMAIL.matcher(text).matches();
		case IDCard:
			return ID_CARD.matcher(text).matches();
		case Length_6:
			return text.length() >= model.type.getNum();
		default:
			return true;
		}
	}
}

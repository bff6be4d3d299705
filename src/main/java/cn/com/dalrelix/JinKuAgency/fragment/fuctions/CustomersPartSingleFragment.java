/*
 * Edits one attribute of a customer in a single text field and saves it. The caller passes a
 * ClientCustomerEntity and an EditEntity: the EditEntity supplies the caption, the current value,
 * the hint and the name of the customer field. setupEditor fills the field, sets byte-length
 * limits for the name and mobile fields, and keeps the remaining-characters counter in max up to
 * date. On save, onClick checks in order: login, non-empty input, then format. It then writes the
 * text into the named field by reflection and hands the entity to ClientCustomerManager, with this
 * fragment as the callback. When the matching response arrives, the new value and field name are
 * set as the activity result and the host activity finishes.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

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
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel.VerifyType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.RemarkNameNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.ByteLengthFilter;
import unnamed.ClientCustomerManager;
import unnamed.FormValidator;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class CustomersPartSingleFragment extends FinanceSecretFragment implements View.OnClickListener {

	/**
	 * Bundle key for the customer entity being edited.
	 */
	public static String nessary_params = "CustomersPartSingleFragment_nessary_params";

	/**
	 * Bundle key for the EditEntity that describes which field is edited and how it is labelled.
	 */
	public static String nessary_params_entity = "CustomersPartSingleFragment_nessary_params_entity";

	@InV(on = true, name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "title")
	TextView title;
	@InV(name = "max")
	TextView max;

	@InV(name = "person_name")
	EditText person_name;

	@InV(on = true, name = "profile_ok")
	TextView profile_ok;

	/**
	 * Both fields are read from the arguments in onViewCreated, and every later step needs them. A
	 * missing argument leads to a NullPointerException as soon as setupEditor or onClick uses it.
	 */
	private EditEntity entity;

	private ClientCustomerEntity info;

	public CustomersPartSingleFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.a_profile_main_customer_single, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		info = (ClientCustomerEntity) getArguments().getSerializable(nessary_params);
		entity = (EditEntity) getArguments().getSerializable(nessary_params_entity);

		setupEditor();
	}

	/**
	 * title is the screen caption and also selects the remark-name path. values is the current
	 * value and hintValues is the placeholder text. feild must equal the name of a public field of
	 * ClientCustomerEntity, because applyFieldToInfo finds it with getField.
	 */
	public static class EditEntity implements Serializable {
		public String title;
		public String values;
		public String hintValues;
		public String feild;
	}

	private void setupEditor() {
		title.setText(entity.title);
		person_name.setHint(entity.hintValues);


		// The remark-name caption then blanks the box again. Because the box is empty, the block
		// at the cursor-and-counter step below is skipped for that case.
		ViewHelper.setTextOrEmpty(person_name, entity.values);
		//检测是否为备注姓名，是的话，最初文本框内容显示为空
		if ("备注姓名".equals(entity.title)) {
			ViewHelper.setTextOrEmpty(person_name, "");
		}
		 

		max.setVisibility(View.INVISIBLE);
		// The only filter becomes a ByteLengthFilter built with 8. If getMaxLength returns that 8,
		// the counter starts at 8 / 2 = 4, which counts in two-byte characters.
		if ("fullName".equals(entity.feild)) {//姓名显示剩余可输入字数
			max.setVisibility(View.VISIBLE);
			person_name.setFilters(new InputFilter[]{new ByteLengthFilter(8)});
			InputFilter[] filters = person_name.getFilters();
			max.setText("" + ((ByteLengthFilter) filters[0]).getMaxLength() / 2);
		}
		if ("mobile".equals(entity.feild)) {
			// setFilters replaces any existing filters. The mobile limit is 11, and max stays
			// invisible, though the counter code below still updates its text.
			person_name.setFilters(new InputFilter[]{new ByteLengthFilter(11)});
		}

		// Runs only when a value was supplied and the box is not empty. It puts the cursor after
		// the supplied value and sets the counter from the actual text.
		if (entity.values != null && !(person_name.getText() + "").equals("")) {
			//光标移到文本末尾
			int index = entity.values.length();
			if (index < 0) {
				index = 0;
			}
			person_name.setSelection(index);

			//修改剩余字符的数量
			InputFilter[] filters = person_name.getFilters();
			// The instanceof check matters because fields other than fullName and mobile keep
			// whatever filters the EditText already has.
			if (filters != null && filters.length >= 1) {
				if (filters[0] instanceof ByteLengthFilter) {
					int length = 0;
					try {
						// The text is measured in GB18030 bytes, where a CJK character takes two
						// bytes and ASCII takes one. For example, two CJK characters use 4 bytes:
						// with a limit of 8 that leaves 4, so the counter shows 2. "ab" uses 2
						// bytes, leaving 6, so it shows 3. If the charset is unsupported, the
						// character count is used instead.
						length = person_name.getText().toString().toString().getBytes("GB18030").length;
					} catch (UnsupportedEncodingException e) {
						length = person_name.getText().toString().length();
					}
					int number = ((ByteLengthFilter) filters[0]).getMaxLength() - length;
					// Clamps at zero so the first counter value is never negative.
					if (number <= 0) {
						number = 0;
					}
					max.setText("" + number / 2);
				}
			}

		}

		profile_ok.setText("保存");

		//增加文字变化监听
		person_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Repeats the counter calculation after every edit. The result is integer division of
			// the bytes left by two.
			@Override
			public void afterTextChanged(Editable s) {
				//修改剩余字符的数量
				InputFilter[] filters = person_name.getFilters();
				if (filters != null && filters.length >= 1) {
					if (filters[0] instanceof ByteLengthFilter) {
						int length = 0;
						try {
							length = person_name.getText().toString().toString().getBytes("GB18030").length;
						} catch (UnsupportedEncodingException e) {
							length = person_name.getText().toString().length();
						}
						int number = ((ByteLengthFilter) filters[0]).getMaxLength() - length;
						max.setText("" + number / 2);
					}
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
		int viewId = v.getId();

		// Back closes the screen without saving or setting a result.
		if (viewId == R.id.profole_return) {
			closeFragment();
		} else {
			// With no role model, or an UNLOGIN role, the login screen opens and nothing else
			// runs.
			if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
					|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
				startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
				return;
			}

			ViewHelper.disableBriefly(v);
			switch (viewId) {
			case R.id.profile_ok:
				UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
				if (user == null) {
					return;
				}

				// For empty input the hint is shown if one exists. Otherwise the toast is the
				// enter-value prompt followed by the caption, for example the prompt plus "Email".
				if (null == person_name.getText() || "".equals("" + person_name.getText())) {
					if (entity.hintValues != null) {
						toast(rootActivity, entity.hintValues);
					} else {
						toast(rootActivity, "请输入" + entity.title);
					}

					return;
				}

				//校验输入格式
				if (!validateInput()) {
					return;
				}

				// Both paths first write the text into info through applyFieldToInfo. They differ
				// only in the ClientCustomerManager call made afterwards.
				if ("备注姓名".equals(entity.title)) {
					saveRemarkName();
				} else {
					saveCustomerInfo();
				}
				break;
			default:
				break;
			}
		}
	}

	private void saveRemarkName() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (user == null) {
			return;
		}

		applyFieldToInfo();
		ClientCustomerManager.getInstance().removeClient(rootActivity, user.id, info, this, true);
	}

	/**
	 * Only citizenID, email and mobile get a format rule, and all other fields pass an empty list
	 * to FormValidator. A null feild throws here.
	 */
	private boolean validateInput() {
		List<VerifyModel> model = new ArrayList<VerifyModel>();
		if (entity.feild.equals("citizenID")) {
			if (person_name.getText() != null && !"".equals("" + person_name.getText())) {
				VerifyModel m1 = new VerifyModel(person_name, getString(R.string.str_reg_error_idcard), VerifyType.IDCard);
				model.add(m1);
			}
		}
		if (entity.feild.equals("email")) {
			if (person_name.getText() != null && !"".equals("" + person_name.getText())) {
				VerifyModel m2 = new VerifyModel(person_name, getString(R.string.str_reg_error_email), VerifyType.EMail);
				model.add(m2);
			}
		}
		if (entity.feild.equals("mobile")) {
			if (person_name.getText() != null && !"".equals("" + person_name.getText())) {
				VerifyModel m3 = new VerifyModel(person_name, getString(R.string.str_reg_error_mobile), VerifyType.Mobile);
				model.add(m3);
			}
		}
		return FormValidator.validate(rootActivity, model);
	}

	// 通过反射把输入内容写入 info 中与 feild 同名的字段
	private void applyFieldToInfo() {
		try {
			Field field;
			// getField finds public fields only, including inherited ones. The value stored is
			// always a String, so a non-String field raises IllegalArgumentException.
			field = info.getClass().getField(entity.feild);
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

	private void saveCustomerInfo() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (user == null) {
			return;
		}

		applyFieldToInfo();
		ClientCustomerManager.getInstance().pushClient(rootActivity, user.id, info, this, true);
	}

	@Override
	public <T> void onResponse(int command, String command_extension, T t) {
		switch (command) {
		case ClientCustomerNetRecevier.requestGetUpdateClientInfo: {
			handleCustomerResponse(command, command_extension, t);
			break;
		}
		case RemarkNameNetRecevier.requestUpdateClientName: {
			handleRemarkNameResponse(command, command_extension, t);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int requestCode, int errorCode, String errorTitle, T response) {
		super.onResponseCheckFailed(requestCode, errorCode, errorTitle, response);

		if (requestCode == ClientCustomerNetRecevier.requestGetUpdateClientInfo && response instanceof ClientCustomerNetRecevier) {
			if (ClientCustomerNetRecevier.requestGetUpdateClientInfo == requestCode) {
				ClientCustomerNetRecevier receiver = (ClientCustomerNetRecevier) response;
				toast(rootActivity, receiver.errorMsg);

			}
		}
	}

	private <T> void handleRemarkNameResponse(int command, String command_extension, T t) {
		if (t instanceof RemarkNameNetRecevier) {
			if (RemarkNameNetRecevier.requestUpdateClientName == command) {
				Intent data = new Intent();
				// The value returned is read from the box when the response arrives, and the field
				// name comes from entity.feild. The caller receives both with RESULT_OK.
				data.putExtra("updateValues", person_name.getText() + "");
				data.putExtra("updateFeild", entity.feild);
				rootActivity.setResult(rootActivity.RESULT_OK, data);
				rootActivity.finish();
			}
		}
	}

	private <T> void handleCustomerResponse(int command, String command_extension, T t) {
		if (t instanceof ClientCustomerNetRecevier) {
			if (ClientCustomerNetRecevier.requestGetUpdateClientInfo == command) {
				//				更新数据
				Intent data = new Intent();
				data.putExtra("updateValues", person_name.getText() + "");
				data.putExtra("updateFeild", entity.feild);
				rootActivity.setResult(rootActivity.RESULT_OK, data);
				rootActivity.finish();
			}
		}
	}

	/**
	 * No result is set, so a caller waiting for a result gets Activity.RESULT_CANCELED.
	 */
	private void closeFragment() {
		rootActivity.finish();
	}
}

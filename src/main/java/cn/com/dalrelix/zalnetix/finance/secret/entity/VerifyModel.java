package cn.com.dalrelix.zalnetix.finance.secret.entity;

import android.widget.TextView;

/**
 * 表单校验项: the field, the notice shown when it fails, and the check to run on its text
 */
public class VerifyModel {

	public TextView view;
	public String notice;
	public VerifyType type;

	public VerifyModel(TextView view, String notice, VerifyType type) {
		this.view = view;
		this.notice = notice;
		this.type = type;
	}

	public enum VerifyType {
		/**
		 * Only Length_6 carries a number. All the others use the one-argument constructor and get 0.
		 */
		Null("是否为空"), Mobile("是否是手机号码"), Phone("是否是电话"), EMail("是否为邮箱"), IDCard("是否为身份证"), Length_6("限定长度",6);

		final String describle;
		final int num;
		VerifyType(String describle,int num) {
			this.describle = describle;
			this.num = num;
		}

		VerifyType(String describle) {
			this.describle = describle;
			this.num = 0;
		}
		public String getDescrible() {
			return describle;
		}

		public int getNum() {
			return num;
		}
		
	}
}

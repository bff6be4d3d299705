/*
 * Shows editable amount rows for FinaceBaseDataEntity items, each with a name, an icon and an
 * EditText. Typing writes the value back into the entity with commas stripped and empty input
 * stored as "0". It also toggles a "￥" label and posts an UpdateWelthExamRootEvent through the
 * application after each real change. Tapping a row focuses its field and opens the keyboard.
 * onItemClick opens WealthExamInputNumberActivity for result code 1, passing the host activity's
 * synced info, currentItem and a category index derived from the entity name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWelthExamRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamInputNumberActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.TextWatcherImpl;

import java.util.List;

public class WealthExamItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private List<FinaceBaseDataEntity> entities;
	Activity activity;
	/**
	 * Taken from the constructor and passed along unchanged as "Current_item".
	 */
	private int currentItem;

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	public WealthExamItemAdapter(Activity activity, List<FinaceBaseDataEntity> entities, int current_item) {
		super();
		this.activity = activity;
		this.entities = entities;
		this.currentItem = current_item;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	public FinaceBaseDataEntity getEntity(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each EditText only
		// ever carries the one watcher added below; a reused view would keep the watchers of
		// earlier rows.
		final View root = LayoutInflater.from(activity).inflate(R.layout.item_wealthexam, null);
		TextView tvName = (TextView) ViewHolder.findCachedView(root, R.id.text_name);
		final EditText tvValue = (EditText) root.findViewById(R.id.text_number);
		ImageView imgIcon = (ImageView) ViewHolder.findCachedView(root, R.id.img_icom);
		final TextView dollars = (TextView) ViewHolder.findCachedView(root, R.id.tvDollars);

		final FinaceBaseDataEntity entity = getEntity(position);

		ViewHelper.setTextOrEmpty(tvName, entity.getName());
		// intValue drops any fraction, so 1234.56 shows as 1234, and zero shows as an empty field.
		int value = entity.getBigValue().intValue();
		ViewHelper.setTextOrEmpty(tvValue, (value == 0) ? "" : value + "");
		imgIcon.setImageResource(entity.getIcon());

		tvValue.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				// This comparison uses fields inherited from TextWatcherImpl, which the super call
				// runs before it; an edit that leaves the text unchanged stops here.
				if (TextUtils.equals(mAfterText, mBeforeText))
					return;
				dollars.setText(TextUtils.isEmpty(mAfterText) ? "" : "￥");
				// Separators are removed, so "1,234" is stored as "1234"; an empty field is stored
				// as "0".
				String value = s.toString().replaceAll(",", "");
				entity.setValue(TextUtils.isEmpty(value) ? "0" : value);
				// The event is posted on every real change.
				FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateWelthExamRootEvent());

			}
		});

		root.setClickable(true);
		// A tap anywhere on the row moves focus to the amount field.
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvValue.requestFocus();
				// Places the cursor after the last character so that typing appends.
				tvValue.setSelection(tvValue.length());
				KeyboardUtils.showKeyboard(activity, tvValue);

			}
		});

		return root;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id == -1)
			return;

		Intent intent = new Intent(activity, WealthExamInputNumberActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("WealthExamInputNumberActivity",
				((WealthExamNewActivity) activity).syncAndGetInfo());
		bundle.putInt("Current_item", currentItem);
		// The index is looked up by the entity's display name through getCategoryIndex.
		bundle.putInt("posinn_item", getCategoryIndex(entities.get(position).getName()));
		intent.putExtras(bundle);
		// Request code 1 identifies this screen's result in the host activity.
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * Maps a fixed set of names to an index from 0 to 6, with several names sharing an index; for
	 * example "金融资产" and "房屋按揭" both give 2. Names not listed also give 0, and name must not be
	 * null because equals is called on it.
	 */
	private int getCategoryIndex(String name) {

		if (name.equals("存款")) {
			return 0;
		} else if (name.equals("按揭尚欠余额") || name.equals("薪资") || name.equals("日常开支")) {
			return 0;
		} else if (name.equals("自住房产") || name.equals("其他贷款") || name.equals("其他收入") || name.equals("定期储蓄")) {
			return 1;
		} else if (name.equals("金融资产") || name.equals("房屋按揭")) {
			return 2;
		} else if (name.equals("其他物业") || name.equals("租金")) {
			return 3;
		} else if (name.equals("其他资产") || name.equals("保险费用")) {
			return 4;
		} else if (name.equals("其他偿还借款")) {
			return 5;
		} else if (name.equals("其他费用")) {
			return 6;
		}
		return 0;
	}
}

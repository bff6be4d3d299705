/*
 * Shows client warning alerts as message-style rows, one per ClientWarningSetEntity. getView
 * inflates a row only when none is recycled and always rebinds it through bindItemView. The
 * binding picks how name and avatar are shown by the current platform and colors the row by read
 * state and by the sign of the value.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.JinKuAgency.entity.ClientWarningSetEntity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class WarningSetAdapter extends BaseAdapter {
	private final Context context;
	
	List<ClientWarningSetEntity> warnings;
	private LayoutInflater inflater;


	public WarningSetAdapter(Context context, List<ClientWarningSetEntity> warnings) {
		super();
		this.context = context;
		this.warnings = warnings;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return warnings.size();
	}

	public Object getItem(int position) {
		return warnings.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public int getViewTypeCount() {
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = newItemView(position, parent);
		}

		bindItemView(position, convertView);

		return convertView;
	}

	/**
	 * Inflates with the parent for layout params but without attaching; the position is not used.
	 */
	public View newItemView(int position, ViewGroup parent) {
		return inflater.inflate(R.layout.view_message_item, parent, false);
	}

	public void bindItemView(int position, View convertView) {
		TextView time = ViewHolder.findCachedView(convertView, R.id.message_date);
		TextView value = ViewHolder.findCachedView(convertView, R.id.message_value);
		TextView content = ViewHolder.findCachedView(convertView, R.id.message_content);
		TextView name = ViewHolder.findCachedView(convertView, R.id.message_name);
		RelativeLayout content_layout = ViewHolder.findCachedView(convertView, R.id.message_content_layout);
		ImageView head = ViewHolder.findCachedView(convertView, R.id.head_image);
		
		// On the FinancialPlanner platform, name and avatar come from ClientViewBinder, given the
		// current user's id. Elsewhere the client's picture URL and full name are used directly.
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			LoadOptions render = ClientViewBinder.newLoadOptions();
			Long fid = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
			ClientViewBinder.bindNameAndHeadDefault(context, warnings.get(position), fid, name, head, R.drawable.message_detail_head,render);
		}else {
			ImageDisplayUtils.displayImageFromUrl(warnings.get(position).clientPicUrl, head, R.drawable.message_detail_head);
			ViewHelper.setTextOrEmpty(name, warnings.get(position).getFullName());
		}
		ViewHelper.setTextOrEmpty(time, warnings.get(position).getAlertDate());
		ViewHelper.setTextOrEmpty(value, warnings.get(position).getValue() + "%");
		// The text is the alert type, then the upper bound after > and the lower bound after <,
		// joined by a separator. A greaterThan of 10 and a lessThan of 5 show >10% and <5%.
		ViewHelper.setTextOrEmpty(content, warnings.get(position).getAlertType() +": "+ ">" + warnings.get(position).getGreaterThan() + "%"
				+"或"+"<"+ warnings.get(position).getLessThan()+ "%");
		// Read alerts all get the plain background. Unread ones are split by the sign of value: 0
		// or 2.5 use the up background, and -1.2 uses the down one.
		if (warnings.get(position).getHasRead()) {
			content_layout.setBackgroundResource(R.drawable.note_message_bg);
		}else {
			if (warnings.get(position).getValue() >= 0) {
				content_layout.setBackgroundResource(R.drawable.view_message_item_bg_up);
			}else {
				content_layout.setBackgroundResource(R.drawable.view_message_item_bg_down);
			}
		}
	}
}

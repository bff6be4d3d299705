/*
 * List adapter for customer contacts that inflates one row layout, caches a holder in each row
 * view's tag, and fills avatar, name and mobile from the entity at that position. On the
 * FinancialPlanner platform, name and avatar go through ClientViewBinder with the current user's
 * id. On other platforms they come straight from the entity's picture URL and full name. setItems
 * swaps the backing list and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class ClientCustomerAdapter2 extends BaseAdapter {
	private final Context context;
	List<ClientCustomerEntity> items;
	private long lastId = -1;
	private LayoutInflater inflater;
	
	View emptyView;
	
	
	public ClientCustomerAdapter2(Context context, List<ClientCustomerEntity> customerList,View emptyView) {
		this.context = context;
		this.items = customerList;
		inflater = LayoutInflater.from(context);
		this.emptyView = emptyView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it changes whenever the list is reordered or replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused; only new rows are inflated before binding.
		if (convertView == null) {
			convertView = inflateItemView(position, parent);
		}
		bindView(position, convertView);
		return convertView;
	}

	public View inflateItemView(int position, ViewGroup parent) {
		return inflater.inflate(R.layout.item_customer_contacts, parent, false);
	}

	public void bindView(int position, View convertView) {
		// A holder is built and injected once per row view, then found again through the tag on
		// later binds.
		ViewHolder2 tag = (ViewHolder2) convertView.getTag();
		if (tag == null) {
			tag = new ViewHolder2(this);
			ViewInjector2.getInstance().injectViews(tag, convertView);
			convertView.setTag(tag);
		}
		ClientCustomerEntity entity = (ClientCustomerEntity) getItem(position);
		if (entity != null) {
			ViewInjector2.bindHolder(tag);
			tag.avatarView.setVisibility(View.VISIBLE);
			if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
				LoadOptions opt= ClientViewBinder.newLoadOptions();
				// Needs a logged-in user here, because getCurrentUser() is dereferenced without a
				// null check.
				Long id = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
				ClientViewBinder.bindNameAndHeadDefault(context, entity, id, tag.nameView, tag.avatarView, R.drawable.pic_head2,opt);
			}else{
				ImageDisplayUtils.displayImageFromUrl(entity.clientPicUrl, tag.avatarView,  R.drawable.pic_head2);
				// The name is set only when fullName is non-null; otherwise the view is left as it
				// was.
				if (entity.fullName != null) {
					String text = entity.fullName;
					tag.nameView.setText(text);
					tag.nameView.setVisibility(View.VISIBLE);
				}
			}
			// The mobile is turned into text by string concatenation and shown only when present.
			if (entity.mobile != null) {
				String text = "" + entity.mobile;
				tag.valueView.setText(text);
				tag.valueView.setVisibility(View.VISIBLE);
			}
		}
	}

	public List<ClientCustomerEntity> getItems() {
		return items;
	}

	/**
	 * Stores the given list reference rather than a copy, then asks the list to redraw.
	 */
	public void setItems(List<ClientCustomerEntity> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public long getLastId() {
		return lastId;
	}
}

/*
 * Fills client warning rows with a client's avatar and name, the alert type and the alert's
 * percentage range. getView reuses a recycled row when one is given and otherwise inflates a new
 * one. bindView then keeps a ProfileViewHolder in the row's tag so the injected views are looked
 * up once per row view. How the name and avatar are bound depends on the application's current
 * platform, read on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.JinKuAgency.entity.ClientWarningSetEntity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;

import java.util.List;

public class ClientWarningAdapter extends BaseAdapter {
	List<ClientWarningSetEntity> entities;
	private final Context context;
	private LayoutInflater inflater;

	public ClientWarningAdapter(Context context, List<ClientWarningSetEntity> entities) {
		this.context = context;
		this.entities = entities;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflateItemView(position, parent);
		}
		bindView(position, view);
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 2;

	}

	public View inflateItemView(int position, ViewGroup parent) {
		View view = inflater.inflate(R.layout.adapt_client_alweb_message, parent, false);

		return view;
	}


	public void bindView(int position, View itemView) {
		Object object = itemView.getTag();
		ProfileViewHolder holder = null;
		// A fresh row has no tag, so its holder is built and injected once and stored on the row.
		// A recycled row reuses the holder in its tag.
		if (object == null) {
			holder = new ProfileViewHolder(this);
			ViewInjector2.getInstance().inject(holder,
					itemView);
			itemView.setTag(holder);
		} else {
			holder = (ProfileViewHolder) object;
		}
		ClientWarningSetEntity entity = (ClientWarningSetEntity) getItem(position);
		if (entity == null) {
			return;
		}
		// Runs before the setters below, which only touch a view when the matching field is
		// non-null.
		ViewInjector2.resetViews(holder);
		holder.avatarImage.setVisibility(View.VISIBLE);
		// For the financial planner platform, a shared binder draws the name and avatar using the
		// current user's id. Other platforms load the picture URL directly and show the full name.
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			LoadOptions options = ClientViewBinder.newLoadOptions();
			Long clientId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
			ClientViewBinder.bindNameAndHeadDefault(context, entity, clientId, holder.nameText, holder.avatarImage, R.drawable.ic_default_icon, options);
		} else {
			ImageDisplayUtils.displayImageFromUrl(entity.clientPicUrl, holder.avatarImage, R.drawable.ic_default_icon);
			if (entity.fullName != null) {
				String name = entity.fullName;
				holder.nameText.setText(name);
				holder.nameText.setVisibility(View.VISIBLE);
			}
		}

		if (entity.alertType != null) {
			String type = entity.alertType;
			holder.alertTypeText.setText(type + "：");
			holder.alertTypeText.setVisibility(View.VISIBLE);
		}

		if (entity.greaterThan != null && entity.lessThan != null) {
			// For example, greaterThan 5 and lessThan 3 give ">5% 或 < 3%". The range shows only
			// when both bounds are present.
			String str = ">" + entity.greaterThan + "% 或 < " + entity.lessThan + "%";
			holder.rangeText.setText(str);
			holder.rangeText.setVisibility(View.VISIBLE);
		}

		// The last row hides its divider, so no line is drawn under the final entry.
		if (position == entities.size() - 1) {
			holder.dividerLine.setVisibility(View.GONE);
		} else {
			holder.dividerLine.setVisibility(View.VISIBLE);
		}

	}

}

/*
 * Feeds a swipeable list of client entities. Each row is inflated from one of two layouts, chosen
 * by whether the client is registered, and is filled through a cached view holder. Its buttons
 * open the client's detail, an edit screen for the name, or a financial planning flow. Swipe
 * open/close state lives in a SwipeItemMangerImpl: getView hands each view to it, and the swipe
 * interface methods delegate to it. Detail and edit screens start through the fragment for a
 * result and close the row 800 ms later, while a plain item click starts a view screen from the
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst.Operation;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.control.GoDoPlanningControl;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartSingleFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartSingleFragment.EditEntity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeAdapterInterface;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeItemMangerImpl;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeItemMangerImpl.Mode;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeItemMangerInterface;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeLayout;

import java.util.List;

/**
 * 客户列表适配
 */
public class ClientCustomerAdapter3 extends BaseAdapter implements
		AdapterView.OnItemClickListener, SwipeAdapterInterface,
		SwipeItemMangerInterface {

	private final Context context;
	private LayoutInflater inflater;
	/**
	 * Replaced by setItems; getCount reads its size directly, so it must be non-null while the
	 * adapter is attached.
	 */
	List<ClientCustomerEntity> items;

	/**
	 * Built with this adapter so the manager can ask it for the swipe layout id of each position.
	 */
	protected SwipeItemMangerImpl swipeManager = new SwipeItemMangerImpl(this);
	private FinanceSecretFragment fragment;

	public ClientCustomerAdapter3(Context context,
			List<ClientCustomerEntity> items, FinanceSecretFragment fragment) {
		super();
		this.context = context;
		this.items = items;
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getViewTypeCount() {

		// Type 0 uses the default layout and type 1 the registered layout; the list recycles
		// convert views only within one type, so a recycled view always has the layout matching
		// its row.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		
		ClientCustomerEntity clientsListEntity = (ClientCustomerEntity) getItem(position);
		// Only an exact "Y" gives type 1; anything else falls back to BaseAdapter's default of 0,
		// which createItemView maps to the default layout.
		if (clientsListEntity.isRegistered != null
				&& "Y".equals(clientsListEntity.isRegistered)) {
			return 1;
		}
		return super.getItemViewType(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		// New views are registered with the swipe manager; recycled views are re-pointed at their
		// new position so swipe state follows the data, not the view.
		if (v == null) {
			v = createItemView(position, parent);
			// tag 视图对应的position
			swipeManager.initialize(v, position);
		} else {
			swipeManager.updateConvertView(v, position);
		}
		bindView(position, v);
		return v;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Both row layouts must contain a view with this id.
		return R.id.swipe;
	}

	public View createItemView(int position, ViewGroup parent) {

		View view = null;
		int viewType = getItemViewType(position);

		if (viewType == 0) {
			view = inflater.inflate(R.layout.swipe_adapter_item_client2, parent,
					false);
		} else {
			view = inflater.inflate(
					R.layout.swipe_adapter_item_client2_registered, parent,
					false);
		}

		return view;
	}

	public void bindView(int position, View view) {

		ViewHolder3 holder = null;
		Object tag = view.getTag();
		// The holder is injected once per inflated view and kept in its tag, so recycled views
		// reuse the looked-up child views.
		if (tag == null) {
			holder = new ViewHolder3(this);
			ViewInjector2.getInstance().inject(holder, view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder3) tag;
		}

		ClientCustomerEntity clientsListEntity = (ClientCustomerEntity) getItem(position);

		if (null == clientsListEntity)
			return;

		ViewInjector2.bind(holder);

		holder.avatarImage.setVisibility(View.VISIBLE);
		ImageDisplayUtils.displayImageFromUrl(
				clientsListEntity.clientPicUrl, holder.avatarImage,
				R.drawable.user_default);
		if (clientsListEntity.fullName != null) {
			String fullName = clientsListEntity.fullName;
			holder.titleText.setText(fullName);
			holder.titleText.setVisibility(View.VISIBLE);
		}

		holder.divider.setVisibility(View.VISIBLE);
		// Gender is compared with localized string resources; any other non-null value gets the
		// combined drawable, and null gets a plain divider color.
		if (clientsListEntity.gender != null) {
			String femala = context.getResources().getString(
					R.string.female_value);
			String male = context.getResources().getString(R.string.male_value);
			if (femala.equals(clientsListEntity.gender)) {
				holder.divider.setBackgroundResource(R.drawable.femala);
			} else if (male.equals(clientsListEntity.gender)) {
				holder.divider.setBackgroundResource(R.drawable.male);
			} else {
				holder.divider
						.setBackgroundResource(R.drawable.male_and_female);
			}
		} else {
			holder.divider.setBackgroundResource(R.color.client_divider);
		}


		holder.iconImage.setVisibility(View.VISIBLE);
		// The potential value shows the potential icon, while the trust value and any other value
		// both show the confidential icon.
		if (clientsListEntity.prospect != null) {
			String valuesString = clientsListEntity.prospect + "";
			String potential = context.getResources().getString(
					R.string.potential_client_value);
			String confidential = context.getResources().getString(
					R.string.trust_client_value);
			if (potential.equals(clientsListEntity.prospect)) {
				holder.iconImage
						.setImageResource(R.drawable.potential_client);
			} else if (confidential.equals(clientsListEntity.prospect)) {
				holder.iconImage
						.setImageResource(R.drawable.confidential_client);
			} else {
				holder.iconImage
				.setImageResource(R.drawable.confidential_client);
			}
		}
		
		if (clientsListEntity.title != null) {
			String title = clientsListEntity.title + "";
			holder.timeText.setText(title);
			holder.timeText.setVisibility(View.VISIBLE);
			
			// 2.如果备注职位信息，以","为关键字分割职位和公司名称
			if (CommonUtils.isNotEmpty(title)) {
				// When the title holds a comma only the first part is shown, for example
				// "Manager,Sales Dept" shows "Manager"; a title without a comma stays whole.
				String[] titles = title.split(",");
				if (titles.length > 1) {
					ViewHelper.setTextOrEmpty(holder.timeText, titles[0]);
					holder.timeText.setVisibility(View.VISIBLE);
				}
			}
		}

		if (clientsListEntity.birthday != null) {
			// An age of zero hides the field, just like a missing birthday.
			int age = ViewHelper.getYearsSince(clientsListEntity.birthday);
			if (age != 0) {
				String values = age + "";
				holder.subtitleText.setText(values);
				holder.subtitleText.setVisibility(View.VISIBLE);
			} else {
				holder.subtitleText.setVisibility(View.GONE);
			}
		} else {
			holder.subtitleText.setVisibility(View.GONE);
		}
		// Entered when assets or the risk profile is present, but the risk text comes from
		// riskProfileName and is used only when non-empty. For example, assets 500 and risk name
		// R2 give the asset label with 500, a full-width comma, then R2.
		if (clientsListEntity.referenceAssets != null
				|| clientsListEntity.riskProfile != null) {
			String assets = null;
			if (clientsListEntity.referenceAssets != null) {
				assets = "参考资产："
						+ clientsListEntity.referenceAssets;
			}
			String riskProfile = null;
			if (clientsListEntity.riskProfileName != null
					&& !"".equals(clientsListEntity.riskProfileName)) {
				riskProfile = clientsListEntity.riskProfileName ;
			}
			if (assets == null && riskProfile == null) {
				holder.nameText.setVisibility(View.INVISIBLE);
			} else if (assets != null && riskProfile != null) {
				String cs = assets+"，"+riskProfile;
				holder.nameText.setText(cs);
				holder.nameText.setVisibility(View.VISIBLE);
			} else if (assets != null && riskProfile == null) {
				holder.nameText.setText(assets);
				holder.nameText.setVisibility(View.VISIBLE);
			} else if (assets == null && riskProfile != null) {
				holder.nameText.setText(riskProfile);
				holder.nameText.setVisibility(View.VISIBLE);
			}
		}
		
		if(holder.leftButton!=null){
			// Each bind sets new listeners that capture this bind's position, so a recycled row
			// acts on the item it now shows.
			holder.leftButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final int pos = position;
					ClientCustomerEntity clientCustomerEntity =(ClientCustomerEntity)getItem(position);
					openDetail(clientCustomerEntity, v, pos);
				}
			});
		}

		if(holder.rightButton!=null){

			holder.rightButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final int pos = position;
					ClientCustomerEntity clientCustomerEntity =(ClientCustomerEntity)getItem(position);
					editFullName(clientCustomerEntity,pos, v);
				}
			});
		}
		
		// Unlike the side buttons, this one is not null-checked, so both row layouts must contain
		// it.
		holder.middleButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final int pos = position;
				ClientCustomerEntity clientCustomerEntity =(ClientCustomerEntity)getItem(position);
				openPlanning(clientCustomerEntity, pos);
			}
		});
	}

	private void openDetail(ClientCustomerEntity item, View view, int position){
		
		Intent itt = new Intent(context, GroupFinanceSecretTopControlActivity.class);
		// Requests fragment index 40 in VIEW mode with the client as payload; request code 1
		// returns the result to the fragment.
		itt.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 40);
		Bundle bundle = new Bundle();
		bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", Operation.VIEW);
		bundle.putSerializable("CustomersPartEditFragment_OPeration", item);
		
		itt.putExtras(bundle);
		fragment.startActivityForResult(itt, 1);
		
		// Closes the swiped row 800 ms later through the view's message queue, using the position
		// captured at bind time.
		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				closeItem(position);
			}
		}, 800);
	
	}
	
	public void editFullName(ClientCustomerEntity item, int position,
			View view) {

		// Describes a one-field edit of fullName (screen title, field name, current value and
		// hint), sent with the client to fragment index 42.
		EditEntity editEntity = new EditEntity();
		editEntity.title = "备注姓名";
		editEntity.feild = "fullName";
		editEntity.values = item.fullName;
		editEntity.hintValues = "请输入姓名";

		Intent itt = new Intent(context,
				GroupFinanceSecretTopControlActivity.class);
		itt.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 42);
		Bundle bundle = new Bundle();
		bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", Operation.VIEW);

		bundle.putSerializable(CustomersPartSingleFragment.nessary_params, item);
		bundle.putSerializable(CustomersPartSingleFragment.nessary_params_entity, editEntity);

		itt.putExtras(bundle);
		fragment.startActivityForResult(itt, 1);

		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				closeItem(position);
			}
		}, 800);

	}
	
	/**
	 * 打开理财方案
	 * @param item
	 * @param position
	 */
	public void openPlanning(ClientCustomerEntity item, int position) {
		// Returns early when there is no list to pick from.
		if (null == items || !(position <= items.size())) {
			return;
		}
		
		GoDoPlanningControl planningControl = new GoDoPlanningControl(context);
		
		planningControl.setClientEntity(item);
		planningControl.startPlanning();
	}

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (null == items || !(pos <= items.size())) {
			return;
		}

		// Header and footer rows report id -1. Otherwise the id equals the adapter position,
		// because getItemId returns it, so the list is indexed by id rather than by pos.
		if (id == -1L) {
			return;
		}
		
		Long position = id;
		ClientCustomerEntity item = items.get(position.intValue());

		Intent itt = new Intent(context, GroupFinanceSecretTopControlActivity.class);
		itt.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 39);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", Operation.VIEW);
		bundle.putSerializable("CustomersPartEditFragment_OPeration", item);
		
		itt.putExtras(bundle);
		context.startActivity(itt);
	}

	/**
	 * This method and the swipe methods below only delegate to the shared swipe manager.
	 */
	@Override
	public void openItem(int pos) {

		swipeManager.openItem(pos);
	}

	@Override
	public void closeItem(int pos) {

		swipeManager.closeItem(pos);
	}

	@Override
	public void closeAllExcept(SwipeLayout layout) {
		swipeManager.closeAllExcept(layout);
	}

	@Override
	public List<Integer> getOpenItems() {

		return swipeManager.getOpenItems();
	}

	@Override
	public List<SwipeLayout> getOpenLayouts() {
		return swipeManager.getOpenLayouts();
	}

	@Override
	public void removeShownLayouts(SwipeLayout layout) {
		swipeManager.removeShownLayouts(layout);

	}

	@Override
	public boolean isOpen(int position) {
		return swipeManager.isOpen(position);

	}

	@Override
	public Mode getMode() {
		return swipeManager.getMode();
	}

	@Override
	public void setMode(Mode mode) {

		swipeManager.setMode(mode);
	}

	/**
	 * 
	 * 设置item数据
	 * 
	 * @param items
	 */
	public void setItems(List<ClientCustomerEntity> items) {

		// Replaces the list reference and redraws, so the caller must not pass null.
		this.items = items;
		notifyDataSetChanged();
	}

}

/*
 * Shows a list of city entities, one row per city with its name in a text view. The one-argument
 * constructor loads the hot cities from the database through selectHotData and uses the hot-city
 * layout. The two-argument constructor shows the caller's list with the list layout. getView
 * reuses a recycled view when one is given and inflates only when there is none. fillValues then
 * keeps a ViewHolder in the view's tag, so field injection runs once for each inflated view.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.CityInfoEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityInfoLoader;
import unnamed.ViewInjector2;

public class SelectHotCityAdapter extends BaseAdapter {
	List<CityInfoEntity> asList;
	private Context mContext;
	/**
	 * Only the list constructor sets this to true, and it decides which layout generateView
	 * inflates.
	 */
	boolean isList = false;
	public SelectHotCityAdapter(Context context) {
		super();
		this.mContext = context;
		// The query runs at once on the constructing thread, and the result is never null because
		// selectHotData gives back an empty list when the query yields none.
		this.asList = selectHotData();
		this.inflater=LayoutInflater.from(context);
	}
	
	public SelectHotCityAdapter(Context context, List<CityInfoEntity > list) {
		super();
		this.mContext = context;
		// The caller's list is kept by reference. If it is null, getCount throws.
		this.asList = list;
		this.inflater=LayoutInflater.from(context);
		this.isList = true;
	}
	
	/**
	 * Gives back the backing list itself, not a copy of it.
	 */
	public List<CityInfoEntity > getImageItem()
    {
        return asList;
    }
	
	public int getCount() {
		return asList.size();
	}

	@Override
	public Object getItem(int position) {
		return asList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the slot and not the city when the data
		// changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		// isList is fixed for each adapter, so a recycled view always has the layout this instance
		// would inflate.
		if (result == null) {
			result = generateView(position,parent);
		}
		fillValues(position,result);
		return result;
	}
	
	/**
	 * 产生视图
	 * 
	 * @param position
	 */
	public View generateView(int position, ViewGroup parent) {
		View view = null;
		if(isList){
			view = inflater.inflate(R.layout.adapter_choose_listcity, parent, false);
		}else{
			view = inflater.inflate(R.layout.adapter_choose_hotcity, parent, false);
		}
		return view;
	}
	
	/**
	 * 填充view的值
	 * 
	 * @param position
	 * @param convertView
	 */
	public void fillValues(int position, View convertView) {
		Object object = convertView.getTag();
		ViewHolder viewHolder;
		// A view with no tag is new, so its holder is injected by id name and kept in the tag for
		// later reuse.
		if (object == null) {
			viewHolder = new ViewHolder();
			ViewInjector2.getInstance().inject(viewHolder,convertView,R.id.class);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) object;
		}
		CityInfoEntity object2 = (CityInfoEntity)getItem(position);
		if (object2 == null)
			return;

		ViewInjector2.prepare(viewHolder);// 需要手动调用

		// The text is written and shown only when the entity has a name.
		if (object2.cityName != null) {
			String name = object2.cityName+"";
			viewHolder.city.setText(name);
			viewHolder.city.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	 /**
	  * Holds the CityInfoLoader class lock, so calls that use that lock run one at a time through
	  * open, query and close. Rows whose IS_HOT equals "Y" come back sorted by ascending
	  * ORDER_NUM.
	  */
	 public static List<CityInfoEntity> selectHotData(){
	         
	         synchronized (CityInfoLoader.class) {
	             List<CityInfoEntity> findAll = null;

	         	final CityInfoEntityDao iDao = (CityInfoEntityDao) FinanceSecretApplication.getMainSqlService().openConnect().getDao(CityInfoEntity.class);
	        	 NativeQueryBuilder nativebuilder = iDao.queryBuilderNative();
	        	 nativebuilder.setRealSql("select * from "+iDao.getTablename()+" where IS_HOT = ?  order by ORDER_NUM asc");
	        	 nativebuilder.setSelectionArgs(new String[]{"Y"});
	        	 // greenDAO's forCurrentThread gives a query instance that belongs to the calling
	        	 // thread.
	        	 findAll = nativebuilder.nativeBuild().forCurrentThread().list();
	        	 FinanceSecretApplication.getMainSqlService().closeConnect();
		          
	             if(findAll == null){
	            	 findAll = new ArrayList<CityInfoEntity>();
	             }
	             return findAll;
	         }
	     }
	
	 static class ViewHolder {
		@InV(name = "city")
		public TextView city;
	}

	LayoutInflater inflater;

	
}

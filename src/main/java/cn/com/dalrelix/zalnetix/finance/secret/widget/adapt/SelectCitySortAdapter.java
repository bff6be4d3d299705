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
import cn.com.dalrelix.zalnetix.sdk.widget.expandlistview.stickylist.StickyListHeadersAdapter;

import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityInfoLoader;

/**
 * All stored cities in the order CityInfoLoader saved them (by spelling), under sticky headers
 * that show the first letter of each spelling.
 */
public class SelectCitySortAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	List<CityInfoEntity> asList;
	LayoutInflater inflater;
	Context mContext;

	public SelectCitySortAdapter(Context context) {
		this.mContext = context;
		this.asList = selectCurerntDatas();
		this.inflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		if (result == null) {
			result = inflater.inflate(R.layout.adapter_choose_listcity, parent, false);
		}
		String name = asList.get(position).cityName;
		((TextView) result.findViewById(R.id.city)).setText(name == null ? "" : name);
		return result;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		return SelectBankSortAdapter.letterView(mContext, convertView, (char) getHeaderId(position));
	}

	@Override
	public long getHeaderId(int position) {
		return SelectBankSortAdapter.firstLetter(asList.get(position).Spelling);
	}

	/** Every stored city, in stored order; never null. */
	public static List<CityInfoEntity> selectCurerntDatas() {
		synchronized (CityInfoLoader.class) {
			CityInfoEntityDao dao = (CityInfoEntityDao) FinanceSecretApplication.getMainSqlService().openConnect().getDao(CityInfoEntity.class);
			NativeQueryBuilder builder = dao.queryBuilderNative();
			builder.setRealSql("select * from " + dao.getTablename());
			builder.setSelectionArgs(new String[0]);
			List<CityInfoEntity> list = builder.nativeBuild().forCurrentThread().list();
			FinanceSecretApplication.getMainSqlService().closeConnect();
			return list == null ? new ArrayList<CityInfoEntity>() : list;
		}
	}
}

package cn.com.dalrelix.zalnetix.finance.secret.widget.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.AgencyInfoEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityInfoLoader;

/**
 * Shows agency names, like SelectHotCityAdapter does for cities: the one-argument constructor
 * loads the hot agencies from the database, the list constructor shows the given list as rows.
 */
public class SelectHotBankAdapter extends BaseAdapter {
	List<AgencyInfoEntity> asList;
	boolean isList = false;
	LayoutInflater inflater;

	public SelectHotBankAdapter(Context context) {
		this.asList = selectHotData();
		this.inflater = LayoutInflater.from(context);
	}

	public SelectHotBankAdapter(Context context, List<AgencyInfoEntity> list) {
		this.asList = list;
		this.inflater = LayoutInflater.from(context);
		this.isList = true;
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
			result = inflater.inflate(isList ? R.layout.adapter_choose_listcity : R.layout.adapter_choose_hotcity, parent, false);
		}
		AgencyInfoEntity entity = asList.get(position);
		((TextView) result.findViewById(R.id.city)).setText(entity.agencyName == null ? "" : entity.agencyName);
		return result;
	}

	/** Hot agencies (IS_HOT = 'Y') by ascending ORDER_NUM; never null. */
	public static List<AgencyInfoEntity> selectHotData() {
		return select("select * from %s where IS_HOT = ? order by ORDER_NUM asc", "Y");
	}

	/** The stored agency with the given agencyId, or null. */
	public static AgencyInfoEntity selectAgencyInfoEntity(int agencyId) {
		List<AgencyInfoEntity> list = select("select * from %s where AGENCY_ID = ?", String.valueOf(agencyId));
		return list.isEmpty() ? null : list.get(0);
	}

	static List<AgencyInfoEntity> select(String sql, String... args) {
		// Same lock as the other lookups of the shared connection.
		synchronized (CityInfoLoader.class) {
			AgencyInfoEntityDao dao = (AgencyInfoEntityDao) FinanceSecretApplication.getMainSqlService().openConnect().getDao(AgencyInfoEntity.class);
			NativeQueryBuilder builder = dao.queryBuilderNative();
			builder.setRealSql(String.format(sql, dao.getTablename()));
			builder.setSelectionArgs(args);
			List<AgencyInfoEntity> list = builder.nativeBuild().forCurrentThread().list();
			FinanceSecretApplication.getMainSqlService().closeConnect();
			return list == null ? new ArrayList<AgencyInfoEntity>() : list;
		}
	}
}

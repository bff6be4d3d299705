package cn.com.dalrelix.zalnetix.finance.secret.widget.adapt;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.AgencyInfoEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.expandlistview.stickylist.StickyListHeadersAdapter;

import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityInfoLoader;

/**
 * All stored agencies in the order AgencyInfoSyncTask saved them (by spelling), under sticky
 * headers that show the first letter of each spelling.
 */
public class SelectBankSortAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	List<AgencyInfoEntity> asList;
	LayoutInflater inflater;
	Context mContext;

	public SelectBankSortAdapter(Context context) {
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
		String name = asList.get(position).agencyName;
		((TextView) result.findViewById(R.id.city)).setText(name == null ? "" : name);
		return result;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		return letterView(mContext, convertView, (char) getHeaderId(position));
	}

	@Override
	public long getHeaderId(int position) {
		return firstLetter(asList.get(position).Spelling);
	}

	/** The upper-case first letter of a spelling; '#' when it does not start with a letter. */
	static char firstLetter(String spelling) {
		if (spelling == null || spelling.length() == 0)
			return '#';
		char c = Character.toUpperCase(spelling.charAt(0));
		return c >= 'A' && c <= 'Z' ? c : '#';
	}

	/** A grey header row that shows one letter. */
	static View letterView(Context context, View convertView, char letter) {
		TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
		header.setPadding(2 * pad, pad / 2, pad, pad / 2);
		header.setBackgroundColor(Color.rgb(238, 238, 238));
		header.setTextColor(Color.rgb(102, 102, 102));
		header.setText(String.valueOf(letter));
		return header;
	}

	/** Every stored agency, in stored order; never null. */
	public static List<AgencyInfoEntity> selectCurerntDatas() {
		synchronized (CityInfoLoader.class) {
			AgencyInfoEntityDao dao = (AgencyInfoEntityDao) FinanceSecretApplication.getMainSqlService().openConnect().getDao(AgencyInfoEntity.class);
			NativeQueryBuilder builder = dao.queryBuilderNative();
			builder.setRealSql("select * from " + dao.getTablename());
			builder.setSelectionArgs(new String[0]);
			List<AgencyInfoEntity> list = builder.nativeBuild().forCurrentThread().list();
			FinanceSecretApplication.getMainSqlService().closeConnect();
			return list == null ? new ArrayList<AgencyInfoEntity>() : list;
		}
	}
}

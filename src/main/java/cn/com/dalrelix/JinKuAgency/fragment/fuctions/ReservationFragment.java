package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.os.Bundle;

import java.util.Calendar;

/**
 * 日程：没有指定日期时显示今天的预约列表
 */
public class ReservationFragment extends ReservationListFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() == null) {
			setArguments(new Bundle());
		}
		if (getArguments().getSerializable(Option_PRAMAS) == null) {
			getArguments().putSerializable(Option_PRAMAS, Calendar.getInstance());
		}
	}
}

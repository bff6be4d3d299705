package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.os.Bundle;

/**
 * 客户发起的预约：和 ReservationViewFragment 一样只读显示，
 * 预约放在 ReservationClientViewFragment_OPeration 里。
 */
public class ReservationClientViewFragment extends ReservationViewFragment {
	public static final String OPERATION_PRAMAS = "ReservationClientViewFragment_OPeration";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments().putSerializable(ITEM_PRAMAS, getArguments().getSerializable(OPERATION_PRAMAS));
	}
}

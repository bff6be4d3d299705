package cn.com.dalrelix.zalnetix.finance.secret.fuction.location;

import android.os.Bundle;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoBaiduMapActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;

/**
 * An advisor's office on the map: the office of the PlanDetailInfoEntity under "planinfo", shown
 * by EasemoBaiduMapActivity.
 */
public class MapViewActivity extends EasemoBaiduMapActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		PlanDetailInfoEntity plan = (PlanDetailInfoEntity) getIntent().getSerializableExtra("planinfo");
		if (plan != null) {
			getIntent().putExtra("latitude", plan.officeLatitude == null ? 0d : plan.officeLatitude);
			getIntent().putExtra("longitude", plan.officeLongitude == null ? 0d : plan.officeLongitude);
			getIntent().putExtra("address", plan.officeAddress);
		}
		super.onCreate(savedInstanceState);
	}
}

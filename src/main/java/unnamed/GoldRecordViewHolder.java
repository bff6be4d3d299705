/*
 * Row holder for gold records: it caches four text views, then shows each entity's description,
 * time, and a signed amount with its unit.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GoldRecordEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

class GoldRecordViewHolder extends BaseViewHolder{
	
	final GoldRecordAdapter adapter ;
	
	TextView titleView;
	TextView timeView;
	TextView numberView;
	TextView unitView;
	
	public GoldRecordViewHolder(GoldRecordAdapter adapter, View itemView) {
		super(adapter, itemView);
		this.adapter = adapter;
	}

	@Override
	protected void initViews() {
		titleView = (TextView) itemView.findViewById(R.id.tvTitle);
		timeView = (TextView) itemView.findViewById(R.id.tvTime);
		numberView = (TextView) itemView.findViewById(R.id.tvNumber);
		unitView = (TextView) itemView.findViewById(R.id.tvUnit);
	}

	@Override
	protected void bindData(Object item, int pos) {
		bindEntity((GoldRecordEntity) item, pos);
	}

	protected void bindEntity(GoldRecordEntity entity, int pos) {
		if (entity != null) {
			titleView.setText(entity.getOperationDesc());
			timeView.setText(entity.getCreatedDate());
			String number = entity.getCoins();
			unitView.setText("金币");
			// The pattern matches "0", "0." and "0.00", so an empty or zero coin amount falls back
			// to getHongbao with unit 元, while "0.01" stays in coins.
			if(TextUtils.isEmpty(number) || number.matches("^0\\.?0*$")){
				number = entity.getHongbao();
				unitView.setText("元");
			}
			// An acquired "50" becomes "+50" and any other becomes "-50" before ViewHelper sets
			// the text.
			String mark = entity.isIsAcquire() ? "+" : "-";
			number = mark+number;
			ViewHelper.setColoredPercentText(numberView, number);
		}
	}
}

/*
 * Shows a fund's star ranking by setting the progress of the fund_ratingBar view to the integer
 * stored under "starRanking" in the product's ext map.
 */
package cn.com.dalrelix.zalnetix.productor.util;

import android.view.View;
import android.widget.RatingBar;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

public class MdlPdtInitFundHelper{

	public static void initStarValue(View viewHolder, MdlPdtCommonEntityInerface product){

		String starRanking = product.getExt().get("starRanking");
		RatingBar ratingBar = (RatingBar) ViewHolder.findCachedView(viewHolder, 
				R.id.fund_ratingBar);
		if(starRanking == null)
			starRanking = "0";
		int start = 0;
		// A missing value becomes "0". Any parse failure, such as "4.5" or "", is swallowed and
		// leaves start at 0, so the bar shows no progress.
		try {
			start = Integer.valueOf(starRanking);
		} catch (Exception e) {
		}
		ratingBar.setProgress(start);
	}

}

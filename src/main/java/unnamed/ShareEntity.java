package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.PlanningDetailActivity;

/**
 * What the plan detail screen shares: link, title, text and thumbnail.
 */
public class ShareEntity {
	public String shareUrl;
	public String shareTitle;
	public String shareDescription;
	public String thumbUrl;

	public ShareEntity(PlanningDetailActivity activity) {
	}
}

/*
 * Lists investment portfolios as rows showing the name and a fixed risk description chosen by risk
 * profile code. Each row also shows the three-month return and rank, with a divider that can be
 * hidden. Child views are fetched through ViewHolder.findCachedView on each bind. A row click
 * opens CommonH5Activity on the portfolio's share URL, with isShowShare and isBottomConcatAdviser
 * set. Rows without a URL do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestmentPortfolioEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class PortfolioAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

	private Context context;

	private List<InvestmentPortfolioEntity> portfolios;

	private boolean hideDivider;

	public PortfolioAdapter(Context context , List<InvestmentPortfolioEntity> portfolios, boolean hideDivider) {
		this.context = context;
		this.portfolios = portfolios;
		this.hideDivider = hideDivider;
	}

	@Override
	public int getCount() {
		return portfolios.size();
	}

	@Override
	public Object getItem(int position) {
		return portfolios.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_investmentportfoli, null);
		}
		TextView product_title = (TextView) ViewHolder.findCachedView(convertView,R.id.product_title);
		TextView product_year_earing = (TextView) ViewHolder.findCachedView(convertView,R.id.product_year_earing);
		TextView text_info = (TextView) ViewHolder.findCachedView(convertView,R.id.text_info);
		View view_line =  ViewHolder.findCachedView(convertView,R.id.view_line);
		// Every row applies the same divider setting, fixed at construction.
		if(hideDivider){
			view_line.setVisibility(View.GONE);
		}else{
			view_line.setVisibility(View.VISIBLE);
		}

		TextView text_ranking = (TextView) ViewHolder.findCachedView(convertView,R.id.text_ranking);
		// Codes not matched in bindRiskProfile leave the text unchanged, so a recycled row can
		// keep another portfolio's description.
		bindRiskProfile(portfolios.get(position).getRiskProfile(), text_info);
		ViewHelper.setTextOrEmpty(product_title, portfolios.get(position).getRiskProfileName());
		// For AGS, the entity's name is replaced by the description from RiskProfileType.
		if("AGS".equals(portfolios.get(position).getRiskProfile())){
			product_title.setText(RiskProfileType.AGS.getDescrible());
		}
		// A null return would show null% here through string concatenation, but both branches
		// below overwrite this text.
		ViewHelper.setTextOrEmpty(product_year_earing, portfolios.get(position).getReturn_3m()+"%");
		if(portfolios.get(position).getReturn_3m() != null){
			if(portfolios.get(position).getReturn_3m() < 0){
				product_year_earing.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
			}else{
				product_year_earing.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
			}
			product_year_earing.setText(Html.fromHtml(CommonUtils.formatMoney(portfolios.get(position).getReturn_3m())+"<small><small>%</small></small>"));

			// Shows the label, a space, then current/count, for example label 3/20. The text color
			// isn't set here, so a view reused from a null-return row stays grey.
			ViewHelper.setTextOrEmpty (text_ranking, context.getResources().getString(R.string.fragment_investment_ranking)+" "+portfolios.get(position).getCurrentRank()+"/"+portfolios.get(position).getRankCount());
		}else{
			ViewHelper.setTextOrEmpty(product_year_earing, "--");
			product_year_earing.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));

			text_ranking.setText(context.getResources().getString(R.string.fragment_investment_ranking)+" --");
			text_ranking.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
		}
		return convertView;
	}

	/**
	 * Checks the code against each RiskProfileType's type in turn; since equals is called on the
	 * constant's type, a null code matches none.
	 */
	private void bindRiskProfile(String riskProfile, TextView tvRiskProfile){
		if(RiskProfileType.PRS.getType().equals(riskProfile)){
			tvRiskProfile.setText("风险偏低，追求本金安全");
		}else if(RiskProfileType.CSV.getType().equals(riskProfile)){
			tvRiskProfile.setText("本金风险相对较小，收益浮动相对可控");
		}else if(RiskProfileType.BLC.getType().equals(riskProfile)){
			tvRiskProfile.setText("有一定的本金风险，收益浮动且有一定波动");
		}else if(RiskProfileType.GRW.getType().equals(riskProfile)){
			tvRiskProfile.setText("追求财富增长，收益浮动且波动较大");
		}else if(RiskProfileType.AGS.getType().equals(riskProfile)){
			tvRiskProfile.setText("风险承受能力很强，追求较高的收益回报");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(id == -1) return;
		InvestmentPortfolioEntity ent=portfolios.get(position);
		// Without a share URL the click returns before any page is built.
		if(TextUtils.isEmpty(ent.shareUrl))return;

		String pid = String.valueOf(ent.id);

		// The portfolio id becomes the page id, and the title is always the same fixed string.
		H5Bean h5 = new H5Bean(pid, "产品组合详情", ent.shareUrl);
		h5.isShowShare = true;
		//需要显示底部bar
		h5.isBottomConcatAdviser=true;//是否是展示底部聊天
		Intent intent=new Intent(context, CommonH5Activity.class);
		intent.putExtra("EXTRA_KEY_SERIALIZABLE", h5);
		context.startActivity(intent);
	}

}

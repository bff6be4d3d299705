/*
 * List adapter that shows each recipe entry as a title, a read-only amount field and a progress
 * bar for its proportion. Rows are cached per productId and reused across calls instead of using
 * convertView, so each product keeps its own inflated row.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.CustomEdit;
import cn.com.dalrelix.zalnetix.finance.secret.widget.WideNumberProgressBar;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class TreasureRecipeAdapter extends BaseAdapter {
	private List<TreasureRecipeEntity> recipes;
	private Context context;
	private HashMap<String, View> viewCache = new HashMap<>();
	public TreasureRecipeAdapter(Context mContext, List<TreasureRecipeEntity> recipes){
		this.context = mContext;
		this.recipes = recipes;
	}
	@Override
	public int getCount() {
		return recipes.size();
	}

	@Override
	public Object getItem(int position) {
		return recipes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A product's row is inflated once and reused on every later call. Entries that share a
		// productId share one view, so binding one overwrites the other.
		View view = viewCache.get(recipes.get(position).productId);
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_treasure_report_seek, parent,false);
			viewCache.put(recipes.get(position).productId,view);
		}
		TextView treasureTitle = ViewHolder.findCachedView(view, R.id.text_treasure_title);
		CustomEdit treasureFunds = ViewHolder.findCachedView(view, R.id.text_treasure_funds);
		treasureFunds.setEnabled(false);
		treasureFunds.setSaveEnabled(true);
		final WideNumberProgressBar recipe_seek = ViewHolder.findCachedView(view, R.id.recipe_seekbar);
		treasureFunds.setFilters(new InputFilter[] { new InputFilter.LengthFilter(22)});
		// A null quota shows as 0元. Otherwise intValue drops any fraction, so 1500.75 shows as
		// 1500元.
		if(recipes.get(position).getInvestmentQuota()!=null)
			treasureFunds.setText(recipes.get(position).getInvestmentQuota().intValue()+"元");
		else treasureFunds.setText(0+"元");
		// MF assets show the name followed by productNum in parentheses; other assets show the
		// name alone. A null name leaves the title untouched, so a cached view keeps its earlier
		// text.
		if(MdlPdtType.MF.getType().equals(recipes.get(position).getAssetType())){
			if(recipes.get(position).getProductName()!=null)
				treasureTitle.setText(recipes.get(position).getProductName()+"("+recipes.get(position).productNum+")");
			}else{
			if(recipes.get(position).getProductName()!=null)
			ViewHelper.setTextOrEmpty(treasureTitle, recipes.get(position).getProductName());
		}
		// The proportion is a fraction scaled to percent, so 0.25 gives progress 25.0.
		recipe_seek.setProgress(Double.valueOf(recipes.get(position).getProportion()*100).floatValue());
		recipe_seek.setProgressTextColor(context.getResources().getColor(R.color.white));
		return view;
	}
}

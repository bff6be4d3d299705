/*
 * Shows one fund search prompt as its fund identifier and fund name. initViews must run before
 * bindData, because bindEntity writes into the two TextViews that initViews looks up.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundPromptNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * 基金搜索提示列表的 Item ViewHolder
 * 
 */
class FundPromptViewHolder extends BaseViewHolder {
  
	final FundPromptAdapter adapter;

  @Override
  protected void bindData(Object entity,int index) {
	  // The cast fails with ClassCastException if the list holds any other entity type.
	  bindEntity((GetFundPromptNetRecevier.FundSearchResultEntity)entity,index);
  }

  public FundPromptViewHolder(FundPromptAdapter adapter, View view) {
    super(adapter, view);
	  this.adapter = adapter;
  }
  
  TextView nameView;
  TextView codeView;

  @Override
  protected void initViews(){
	  nameView = (TextView)this.itemView.findViewById(R.id.tvName);
	  codeView = (TextView)this.itemView.findViewById(R.id.tvCode);
  }

  protected void bindEntity(GetFundPromptNetRecevier.FundSearchResultEntity entity, int position) {
	  codeView.setText(entity.getAwbFundID());
	  nameView.setText(entity.getFundName());
  }

}

/*
 * Lists portfolio revenue entries and, on a tap, opens the next screen for the portfolio. A
 * portfolio still in the 创建中 state opens the investment template input fragment, and any other
 * portfolio opens an H5 detail page. Both paths build an MdlPdtInvestStateEntity from the bean.
 * They then pass it in a Bundle along with the risk profile type and the id as a string.
 * PortfolioViewHolder reads hideStatusView to hide each row's state label.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtInvestStateEntity;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest.MdlpdtInvestTemplateTypeInputFragment;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class PortfolioListAdapter extends BaseListAdapter<AdvisorAndProductRecommandedEntity.RevenueListBean> implements AdapterView.OnItemClickListener {
    /**
     * Rows read this flag only when they are bound, so changing it needs notifyDataSetChanged
     * before visible rows reflect it.
     */
    public boolean hideStatusView;

    public PortfolioListAdapter(Context context, List<AdvisorAndProductRecommandedEntity.RevenueListBean> items){
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_my_portfolio_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new PortfolioViewHolder(this, view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id == -1) {
            return;
        }
        AdvisorAndProductRecommandedEntity.RevenueListBean bean = getItem(position);
        String url = bean.getUrl();
        // An empty or null url falls back to the share URL, which only the H5 branch uses.
        if (TextUtils.isEmpty(bean.getUrl())) {
            url = bean.getShareUrl();
        }
        MdlPdtInvestStateEntity createdState = new MdlPdtInvestStateEntity();
        createdState.createdState = bean.getCreatedState();
        // Long.parseLong throws NumberFormatException on a null or non-numeric id. This happens
        // outside the try below, so the exception leaves onItemClick.
        createdState.id = Long.parseLong(bean.getId());
        createdState.riskProfile = bean.getRiskProfile();
        createdState.riskProfileName = bean.getRiskProfileName();
        createdState.sumWeight = bean.getSumWeight();

        // The state text decides the branch. Only an exact 创建中 opens the template fragment, and
        // every other value goes to the H5 page.
        if (TextUtils.equals("创建中", createdState.createdState)) {
            Bundle args = new Bundle();
            args.putSerializable("AdvisorInvestTemplateTypeInputFragment_NESSARY_PRAMAS", RiskProfileType.getRiskProfileType(createdState.riskProfile));
            args.putString("EXTRA_KEY_STRING", String.valueOf(createdState.id));
            args.putSerializable("EXTRA_KEY_SERIALIZABLE", createdState);
            MdlPdtStartActivityHelper.startFragment(context, null, MdlpdtInvestTemplateTypeInputFragment.class, args);

        } else {
            // Any exception thrown while building the H5 bean or starting the activity is
            // swallowed, and the tap then does nothing.
            try {
                // The page gets the fixed title 产品组合详情. editable and cls are set on the bean,
                // which travels with the same argument Bundle that the other branch builds.
                H5Bean h5Bean = new H5Bean(bean.getId(), "产品组合详情", url);
                h5Bean.editable = true;
                h5Bean.cls = MdlpdtInvestTemplateTypeInputFragment.class;
                Bundle args = new Bundle();
                args.putSerializable("AdvisorInvestTemplateTypeInputFragment_NESSARY_PRAMAS", RiskProfileType.getRiskProfileType(createdState.riskProfile));
                args.putString("EXTRA_KEY_STRING", String.valueOf(createdState.id));
                args.putSerializable("EXTRA_KEY_SERIALIZABLE", createdState);
                context.startActivity(new Intent(context, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean).putExtra("EXTRA_KEY_BUNDLE", args));
            } catch (Exception e) {
            }
        }
    }
}

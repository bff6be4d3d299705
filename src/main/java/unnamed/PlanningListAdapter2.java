/*
 * Lists saved financial-planning proposals as swipeable rows bound by PlanningViewHolder3, and
 * handles their clicks. A tap closes any open swipe rows, or, if none are open, requests the full
 * report for that proposal and opens it in the report screen. The holder's delete button calls
 * deleteProposal, which on a matching response removes the entity from the list and sends a
 * plan-pager update event. The editable flag, set by the owner, is passed on to the report screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreamsureFullReportReturnType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DelectFinanceProgremNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.TreasureFullReportNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.List;

public class PlanningListAdapter2 extends SwipeListAdapter<PlanningInfoEntity> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
    /**
     * Read only when the report screen is launched, so a change applies from the next tap.
     */
    boolean editable = false;

	public PlanningListAdapter2(Context context, List<PlanningInfoEntity> list)
	{
		super(context, list);
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.adapter_planning_show_ui2;
	}

	@Override
	protected BaseViewHolder createViewHolder(View convertView)
	{
		return new PlanningViewHolder3(this, convertView);
	}

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A tap while a row is swiped open only closes it, so opening a report takes a second tap.
        if(hasOpenItems())
        {
            closeAllItems();
            return;
        }

        if(items == null || (position > items.size()))
        {
            return;
        }

        // The entity is looked up by the row id rather than by the position; an id of -1 ends here
        // with nothing opened.
        if(id == -1L)
        {
            return;
        }

        PlanningInfoEntity entity = items.get(Long.valueOf(id).intValue());

        loadReport(entity);
    }

    private void loadReport(final PlanningInfoEntity entity)
    {
        FinanceSecretApplication joleSecretApplication = FinanceSecretApplication.getmApplication();
        String identity = ViewHelper.getRegisterTypeLabel();
        UserModel data = joleSecretApplication.getJoleControlModel().getCurrentUser();
        // Nothing is sent without a current user, since the user's id is part of the request.
        if(data==null)
            return;
        CommonSender sender = new CommonSender();
        /* clientId 客户ID
         * userId 投顾或者用户ID
         * userType 用户类型
         * proposalId 方案ID
         */
        sender.setParam("clientId", entity.clientId);
        sender.setParam("userId", data.id);
        sender.setParam("userType", identity);
        sender.setParam("proposalId", entity.proposalId);

        // The device fingerprint goes in the request's code field, as it does in deleteProposal.
        String code = RootApplication.getFingerPrint();

        BeanLoginedRequest requestBean = new BeanLoginedRequest<CommonSender>(sender);
        requestBean.code = code;

        final TreasureFullReportNetRecevier recevier = new TreasureFullReportNetRecevier();
        // The listener checks both the receiver type and the tag before opening anything; a
        // response without datas opens nothing.
        recevier.netGetFinancialReport(context, requestBean, new NetResopnseImplListener()
        {
            @Override
            public <T> void onResponse(int tag, String contents, T t)
            {
                if (t!=null&&t instanceof TreasureFullReportNetRecevier) {
                    TreasureFullReportNetRecevier entity = (TreasureFullReportNetRecevier)t;
                    // The double negative means the tag must equal requestGetFinancialReport.
                    if(!(tag!=TreasureFullReportNetRecevier.requestGetFinancialReport)
                            &&entity.datas!=null)
                    {
                        Intent intent_modify = new Intent(context, FuctionsFinanceSecretThirdControlActivity.class);
                        intent_modify.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1102);

                        Bundle bundle=new Bundle();
                        // The report data and the return type go in a bundle, and editable goes as
                        // a separate extra on the same intent.
                        bundle.putSerializable("TreamsureFullReportFragment_NESSARY_PARAMS", entity.datas);
                        bundle.putSerializable("TreamsureFullReportFragment_ReturnType_PARAMS", TreamsureFullReportReturnType.UI2_HomeFinanceSecretPlanningActivity);

                        intent_modify.putExtras(bundle);
                        intent_modify.putExtra("EXTRA_KEY_BOOLEAN", editable);

                        context.startActivity(intent_modify);
                    }
                }
            }
        });
    }

    /**
     * Called from the holder's delete button after the row is closed. The proposal leaves the list
     * only when a response with the delete tag arrives; any other response leaves it in place.
     */
    void deleteProposal(final PlanningInfoEntity entity)
    {
        FinanceSecretApplication joleSecretApplication = FinanceSecretApplication.getmApplication();

        UserModel data = joleSecretApplication.getJoleControlModel().getCurrentUser();
        if(data==null)
            return;
        CommonSender sender = new CommonSender();
        // Only the proposal id is sent, through put rather than setParam.
        sender.put("proposalId", entity.proposalId);

        String code = RootApplication.getFingerPrint();

        BeanLoginedRequest requestBean = new BeanLoginedRequest<CommonSender>(sender);
        requestBean.code = code;

        final DelectFinanceProgremNetRecevier recevier = new DelectFinanceProgremNetRecevier();
        recevier.netGetDeleteProposal(context, requestBean, new NetResopnseImplListener()
        {
            @Override
            public <T> void onResponse(int tag, String contents, T t)
            {
                if (t!=null&&t instanceof DelectFinanceProgremNetRecevier) {
                    if(!(tag!=DelectFinanceProgremNetRecevier.requestGetDeleteProposal))
                    {
                        onEntityDeleted(entity);
                    }
                }
            }
        });
    }

    /**
     * The event is sent after the removal, so its listeners see the list already without this
     * proposal.
     */
    final void onEntityDeleted(PlanningInfoEntity entity)
    {
        remove(entity);

        FinanceSecretApplication.mApplication.sendRootEvent(new UpdateFinancePlanPagerRootEvent());
    }

    /**
     * Returning true consumes every long press, so no further long-click handling or context menu
     * follows on a row.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        return true;
    }
}

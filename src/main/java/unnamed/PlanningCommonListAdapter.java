/*
 * Shows a swipeable list that mixes insurance, education and retirement plans, and sends each
 * row's actions to a network call that matches the plan's kind. Each action checks the entity's
 * concrete subclass and picks the matching receiver and request key: "id", "educationPlanId" or
 * "retirementPlanId". A row tap or a detail button fetches the full plan and starts
 * PlanningDetailActivity with it. The delete button sends a delete request, and only when the
 * response arrives is the row removed and an UpdateFinancePlanPagerRootEvent posted. All requests
 * are asynchronous, so the list and the navigation change only inside the callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.PlanningDetailActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningCommonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DeleteEduPlanNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DeleteInsurancePlanNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DeleteLivePlanNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetEduPlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInsurancePlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetLivePlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeItemMangerImpl;

import java.util.List;

/**
 * 理财计划公用的列表
 */
public class PlanningCommonListAdapter extends SwipeListAdapter<PlanningCommonEntity>
        implements AdapterView.OnItemClickListener {

    /**
     * A second swipe manager, built with this adapter as its argument when each adapter instance
     * is created.
     */
    protected SwipeItemMangerImpl swipeManager2 = new SwipeItemMangerImpl(this);

    /**
     * The context goes to the base adapter and is later used both to send requests and to start
     * the detail activity.
     */
    public PlanningCommonListAdapter(Context context, List<PlanningCommonEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_planning_common_list_wrapper;
    }

    /**
     * Each holder gets this adapter so its detail and delete buttons can call openDetail,
     * closeItem and deleteEntity.
     */
    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new PlanningCommonViewHolder(this, view);
    }

    /**
     * Sends the delete request that matches the entity's kind. An entity of any other kind sends
     * nothing and stays in the list. The row is not removed until the callback runs.
     */
    void deleteEntity(final PlanningCommonEntity entity) {
        // One sender per call; only the parameter name and value differ between the three
        // branches.
        final CommonSender sender = CommonSenderFactory.createCommonSender();
        if (entity instanceof GetInsurancePlanningListNetRecevier.InsurancePlanningEntity) {
            sender.setParam("id", ((GetInsurancePlanningListNetRecevier.InsurancePlanningEntity) entity).getId());
            new DeleteInsurancePlanNetRecevier().netDo(context, sender, new NetResopnseImplListener() {
                @Override
                public <T> void onResponse(int resultCode, String msg, T receiver) {
                    // The base listener handles the response first, then the row is dropped.
                    // Removal therefore waits for the server's answer instead of happening at
                    // once.
                    super.onResponse(resultCode, msg, receiver);
                    onEntityDeleted(entity);
                }
            });
        } else if (entity instanceof GetEduPlanningListNetRecevier.EduPlanningEntity) {
            sender.setParam("educationPlanId", ((GetEduPlanningListNetRecevier.EduPlanningEntity) entity).getEducationPlanId());
            new DeleteEduPlanNetRecevier().netDo(context, sender, new NetResopnseImplListener() {
                @Override
                public <T> void onResponse(int resultCode, String msg, T receiver) {
                    super.onResponse(resultCode, msg, receiver);
                    onEntityDeleted(entity);
                }
            });
        } else if (entity instanceof GetLivePlanningListNetRecevier.LivePlanningEntity) {
            sender.setParam("retirementPlanId", ((GetLivePlanningListNetRecevier.LivePlanningEntity) entity).getRetirementPlanId());
            new DeleteLivePlanNetRecevier().netDo(context, sender, new NetResopnseImplListener() {
                @Override
                public <T> void onResponse(int resultCode, String msg, T receiver) {
                    super.onResponse(resultCode, msg, receiver);
                    onEntityDeleted(entity);
                }
            });
        }
    }

    /**
     * Removes the entity from the adapter's list and broadcasts an UpdateFinancePlanPagerRootEvent
     * through the application instance, so listeners for that event can refresh.
     */
    private void onEntityDeleted(PlanningCommonEntity entity) {
        remove(entity);
        FinanceSecretApplication.mApplication.sendRootEvent(new UpdateFinancePlanPagerRootEvent());
    }

    /**
     * When any swiped row is open, a tap only closes the open rows. A detail request is sent only
     * when every row is already closed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (hasOpenItems()) {
            closeAllItems();
        } else {
            openDetail(getItem(position));
        }
    }

    /**
     * Package-private and final because the view holder's detail button calls it directly.
     * Entities of an unrecognized kind do nothing.
     */
    final void openDetail(PlanningCommonEntity entity) {
        if (entity instanceof GetInsurancePlanningListNetRecevier.InsurancePlanningEntity) {
            openInsuranceDetail((GetInsurancePlanningListNetRecevier.InsurancePlanningEntity) entity);
        } else if (entity instanceof GetEduPlanningListNetRecevier.EduPlanningEntity) {
            openEduDetail((GetEduPlanningListNetRecevier.EduPlanningEntity) entity);
        } else if (entity instanceof GetLivePlanningListNetRecevier.LivePlanningEntity) {
            openLiveDetail((GetLivePlanningListNetRecevier.LivePlanningEntity) entity);
        }
    }

    /**
     * Asks for the full insurance plan by its "id". For example, a list entity with id 7 sends
     * id=7, and the returned detail entity is opened in PlanningDetailActivity.
     */
    private void openInsuranceDetail(final GetInsurancePlanningListNetRecevier.InsurancePlanningEntity entity) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("id", entity.getId());
        new GetPlanDetailInsuranceNetRecevier().netDo(context, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int resultCode, String msg, T receiver) {
                super.onResponse(resultCode, msg, receiver);
                // The generic receiver is cast to the insurance detail receiver. If datas is null,
                // no screen is opened.
                GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity datas = ((GetPlanDetailInsuranceNetRecevier) receiver).datas;
                if (datas != null) {
                    // The list entity's client id is copied onto the detail entity before it
                    // travels in the intent under "PARAM_ENTITY".
                    datas.setClientId(entity.getClientId());
                    context.startActivity(new Intent(context, PlanningDetailActivity.class)
                            .putExtra("PARAM_ENTITY", datas));
                }
            }
        });
    }

    /**
     * Same flow as the insurance case, keyed by "retirementPlanId", and it sends the retirement
     * detail entity with the list entity's client id.
     */
    private void openLiveDetail(final GetLivePlanningListNetRecevier.LivePlanningEntity entity) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("retirementPlanId", entity.getRetirementPlanId());
        new GetPlanDetailLiveNetRecevier().netDo(context, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int resultCode, String msg, T receiver) {
                super.onResponse(resultCode, msg, receiver);
                GetPlanDetailLiveNetRecevier.LivePlanDetailEntity datas = ((GetPlanDetailLiveNetRecevier) receiver).datas;
                if (datas != null) {
                    datas.setClientId(entity.getClientId());
                    context.startActivity(new Intent(context, PlanningDetailActivity.class)
                            .putExtra("PARAM_ENTITY", datas));
                }
            }
        });
    }

    /**
     * Same flow again, keyed by "educationPlanId". A null datas in the response means nothing is
     * opened.
     */
    private void openEduDetail(final GetEduPlanningListNetRecevier.EduPlanningEntity entity) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("educationPlanId", entity.getEducationPlanId());
        new GetPlanDetailEduNetRecevier().netDo(context, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int resultCode, String msg, T receiver) {
                super.onResponse(resultCode, msg, receiver);
                GetPlanDetailEduNetRecevier.EduPlanDetailEntity datas = ((GetPlanDetailEduNetRecevier) receiver).datas;
                if (datas != null) {
                    datas.setClientId(entity.getClientId());
                    context.startActivity(new Intent(context, PlanningDetailActivity.class)
                            .putExtra("PARAM_ENTITY", datas));
                }
            }
        });
    }
}

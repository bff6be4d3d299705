/*
 * Renders one bank financing product row in a list. The adapter passes the position and entity
 * through initItemViewData, onCreateView inflates the row layout, and onViewCreated fills it with
 * shared product data, term details and the selection checkbox state. A click opens the product's
 * page through the jump controller.
 */
package cn.com.dalrelix.zalnetix.productor.view.mainproductor.item;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtTextLineRepairAdapterListener;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitFinanceingHelper;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.item.MdlPdtAbsComposedItemView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairHelper;

import java.util.List;

public class MdlPdtMainCFTTypeBankFinancingItemView extends MdlPdtAbsComposedItemView {


    @InV(name = "isBreakeven")
    TextView isBreakeven;

    @InV(name = "investmentThreshold")
    TextView investmentThreshold;

    /**
     * Set by initItemViewData and read by onViewCreated and the click handler, so initItemViewData
     * must run first or the entity is null.
     */
    MdlPdtCommonEntityInerface entity;
    int post;
    TextLineRepairHelper<String> textLineRepairHelper;


    @Override
    public void regitActivity(Activity attachActivity) {
        super.regitActivity(attachActivity);
    }

    @Override
    public void initItemViewData(int post, MdlPdtCommonEntityInerface entity) {
        this.post = post;
        this.entity = entity;
    }

    @Override
    public View onCreateView() {

        // Inflated with no parent and not attached; the caller places the returned view.
        return inflater.inflate(R.layout.mdl_pdt_adapter_mainlayout_item_bankfinancing , null , false);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);

        MdlPdtInitHelper.initCommonData(this,contentView,false,entity,true);

        boolean isTextLineRepairAdapter = manager.getBaseAdapter() instanceof MdlPdtTextLineRepairAdapterListener;

        MdlPdtInitFinanceingHelper.initTermAndBroken(contentView,entity);

        MyCheckBoxChangedListener.initChooseSelect(contentView, manager, entity, post);
    }

    @Override
    public void onItemClickView(int post, long id1) {

        // Each click builds a new controller for the stored entity and navigates to its page.
        new MdlPdtProductorJumpController(attachActivity, entity).goToPage();
    }

    @Override
    public void onItemLongClick(List<MdlPdtCommonEntityInerface> items, int post, long id1) {

    }
}

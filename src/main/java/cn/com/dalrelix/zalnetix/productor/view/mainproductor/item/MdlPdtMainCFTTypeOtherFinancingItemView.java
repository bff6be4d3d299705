/*
 * Renders one non-bank financing product row. initItemViewData stores the position and entity,
 * onCreateView inflates the row, and onViewCreated fills shared data, then the title, term and
 * minimum investment, and the selection checkbox. When the list adapter implements
 * MdlPdtTextLineRepairAdapterListener, the title view is registered with the adapter's
 * TextLineRepairHelper before its text is set. Clicking the row opens the product page.
 */
package cn.com.dalrelix.zalnetix.productor.view.mainproductor.item;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtTextLineRepairAdapterListener;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitFinanceingHelper;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.item.MdlPdtAbsComposedItemView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairHelper;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairInterface;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairView;

import java.util.List;

import unnamed.ViewHelper;

public class MdlPdtMainCFTTypeOtherFinancingItemView extends MdlPdtAbsComposedItemView {

    MdlPdtCommonEntityInerface entity;
    int post;
    /**
     * Taken from the adapter's getTextRepairHelper on a bind; it is left unchanged when the
     * adapter does not provide one.
     */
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

        return inflater.inflate(R.layout.mdl_pdt_adapter_mainlayout_item_otherfinancing , null , false);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);

        MdlPdtInitHelper.initCommonData(this,contentView,false,entity,true);

        BaseAdapter baseAdapter = manager.getBaseAdapter();
        if(baseAdapter instanceof MdlPdtTextLineRepairAdapterListener){
            textLineRepairHelper = ((MdlPdtTextLineRepairAdapterListener)baseAdapter).getTextRepairHelper();
            TextLineRepairView view = ViewHolder.findCachedView(contentView,R.id.tvTitle);
            // The entity is cast to TextLineRepairInterface, so under such an adapter each entity
            // must implement it or a ClassCastException is thrown.
            view.regeditTextHelper(textLineRepairHelper, (TextLineRepairInterface)entity);
            // The product name is set only after the helper has been registered with the view.
            ViewHelper.setTextOrEmpty(view ,entity.getProductName());
        }

        MdlPdtInitFinanceingHelper.initTermMinInvestAmountForList(contentView,entity);

        MyCheckBoxChangedListener.initChooseSelect(contentView, manager, entity, post);
    }

    @Override
    public void onItemClickView(int post, long id1) {

        new MdlPdtProductorJumpController(attachActivity, entity).goToPage();
    }

    @Override
    public void onItemLongClick(List<MdlPdtCommonEntityInerface> items, int post, long id1) {

    }


}

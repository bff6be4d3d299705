/*
 * Renders one row of the best-fund search results. onViewCreated fills shared data, then builds a
 * collect controller for this position and entity, hands it the list adapter and lets it set up
 * the collect image in the row. The zero-based position then sets the ranking badge: medal
 * backgrounds for the first three, a number for positions 3 to 98, and an invisible badge from 99
 * on. Clicking the row opens the product page.
 */
package cn.com.dalrelix.zalnetix.productor.view.mainproductor.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorCollectController;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.item.MdlPdtAbsComposedItemView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class MdlPdtProductorTypeBestFundSearchItemView extends MdlPdtAbsComposedItemView {

    @InV(name = "select_img")
    ImageView select_img;
    @InV(name = "select_add_img")
    ImageView select_add_img;

    MdlPdtCommonEntityInerface entity;

    int position;

    @Override
    public void initItemViewData(int position, MdlPdtCommonEntityInerface entity) {
        this.position = position;
        this.entity = entity;
    }

    @Override
    public View onCreateView() {
        return inflater.inflate(R.layout.mdl_pdt_adapter_mainlayout_item_bestfund_search, null, false);
    }


    @Override
    public void onViewCreated(View contentView) {
        MdlPdtInitHelper.initCommonData(this, contentView, entity);

        // A new controller is created on each bind, carrying the current position and entity.
        MdlPdtProductorCollectController controller = new MdlPdtProductorCollectController(attachActivity, position, entity);
        // The adapter is given to the controller before initCollectImg runs on the row.
        controller.setBaseAdapter(manager.getBaseAdapter());
        controller.initCollectImg(contentView);

        TextView ranking = ViewHolder.findCachedView(contentView, R.id.text_ranking);
        RelativeLayout layout_ranking = ViewHolder.findCachedView(contentView, R.id.layout_ranking);
        int index = position;
        setRanking(layout_ranking, index, ranking);
    }

    // top three get medal backgrounds, beyond 99 the ranking is hidden
    private void setRanking(RelativeLayout layout_ranking, int index, TextView ranking) {
        // Visibility is reset here because the last branch sets the badge INVISIBLE.
        layout_ranking.setVisibility(View.VISIBLE);

        if (index == 0) {
            layout_ranking.setBackgroundResource(R.drawable.fragment_plan_one);
            ranking.setVisibility(View.GONE);
        } else if (index == 1) {
            layout_ranking.setBackgroundResource(R.drawable.fragment_plan_two);
            ranking.setVisibility(View.GONE);
        } else if (index == 2) {
            layout_ranking.setBackgroundResource(R.drawable.fragment_plan_three);
            ranking.setVisibility(View.GONE);
        } else if (index > 98) {
            layout_ranking.setVisibility(View.INVISIBLE);
            ranking.setVisibility(View.GONE);
        } else {
            layout_ranking.setBackgroundResource(R.drawable.fragment_best_gral);
            ranking.setVisibility(View.VISIBLE);
            // Shows index + 1, because integer addition runs before string concatenation; index 3
            // shows "4".
            ranking.setText(index + 1 + "");
        }
    }


    @Override
    public void onItemClickView(int position, long id) {
        new MdlPdtProductorJumpController(attachActivity, entity).goToPage();
    }

    @Override
    public void onItemLongClick(List<MdlPdtCommonEntityInerface> list, int position, long id) {

    }
}

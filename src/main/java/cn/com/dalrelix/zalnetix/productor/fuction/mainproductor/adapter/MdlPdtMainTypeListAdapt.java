/*
 * Serves product rows through the common list adapter. The adapter also acts as a choose-layout
 * listener by forwarding each query and callback to an optional chooseListener, returning null or
 * doing nothing while none is set. Each constructor passes null for the parent's plugin source and
 * registers its own manager, which is built with this adapter and the given plugins. A refresh
 * runs the parent refresh first and then an optional external callback.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter;

import android.app.Activity;

import cn.com.dalrelix.zalnetix.productor.MdlPdtNotifyDataSetChanged;
import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fragment.common.adapter.MdlPdtCommonListAdapt;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.manager.MdlPdtMainTypeManager;

import java.util.HashMap;
import java.util.List;

/**
 * 列表控件适配器
 * 
 *
 */
public class MdlPdtMainTypeListAdapt extends MdlPdtCommonListAdapt<MdlPdtCommonEntityInerface> implements MdlPdtMainChooseLayoutListener {

    /**
     * This is the target of every choose-layout call this adapter receives. While it is null, both
     * getters return null and doTipsHasCheck has no effect.
     */
    public MdlPdtMainChooseLayoutListener chooseListener;

    public MdlPdtMainTypeListAdapt(List<MdlPdtCommonEntityInerface> datas, Activity activity, MdlPdtSourceInterface plugins) {
        super(datas, activity, null);
        regeditManager(new MdlPdtMainTypeManager(activity, this, plugins));
    }

    /**
     * The search string is set on the manager before regeditManager is called, so the manager
     * carries it from registration onward.
     */
    public MdlPdtMainTypeListAdapt(List<MdlPdtCommonEntityInerface> datas, Activity activity, MdlPdtSourceInterface plugins, String currentSearch) {
        super(datas, activity, null);
        MdlPdtMainTypeManager manager = new MdlPdtMainTypeManager(activity, this, plugins);
        manager.setCurrentSearch(currentSearch);
        regeditManager(manager);
    }

    @Override
    public void notifyDataSetChanged() {

        // The parent refresh comes first, so the external callback runs after the adapter has
        // already notified its views.
        super.notifyDataSetChanged();

        if (notifyDataSetChanged != null) {
            notifyDataSetChanged.notifyDataSetChanged();
        }
    }

    @Override
    public int getViewTypeCount() {
        // The count comes from a shared factory. ListView reads it when the adapter is attached,
        // so it must not change afterwards, and every view type used for a row must be below it.
        return MdlPdtPluginsViewIndependFactory.getInstance().getViewTypeCount();
    }

    public MdlPdtMainChooseLayoutListener getChooseListener() {
        return chooseListener;
    }

    public void setChooseListener(MdlPdtMainChooseLayoutListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    @Override
    public HashMap<String, MdlPdtCommonEntityInerface> getHasChooseProductors() {
        HashMap<String, MdlPdtCommonEntityInerface> arg = null;
        if (chooseListener != null) {
            arg = chooseListener.getHasChooseProductors();
        }

        return arg;
    }

    @Override
    public MdlPdtSourceType getSourceType() {
        MdlPdtSourceType type = null;
        if (chooseListener != null) {
            type = chooseListener.getSourceType();
        }
        return type;
    }

    @Override
    public void doTipsHasCheck(int currentPosition, String content, MdlPdtCommonEntityInerface entity, boolean isTodel) {
        if (chooseListener != null) {
            chooseListener.doTipsHasCheck(currentPosition, content, entity, isTodel);
        }

    }

    /**
     * This is an optional hook run after each refresh. It is skipped when null.
     */
    public MdlPdtNotifyDataSetChanged notifyDataSetChanged;

    public MdlPdtNotifyDataSetChanged getNotifyDataSetChanged() {
        return notifyDataSetChanged;
    }

    public void setNotifyDataSetChanged(MdlPdtNotifyDataSetChanged notifyDataSetChanged) {
        this.notifyDataSetChanged = notifyDataSetChanged;
    }
}

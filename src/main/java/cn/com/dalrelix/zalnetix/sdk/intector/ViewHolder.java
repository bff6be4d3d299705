/*
 * Caches child-view lookups per parent in a SparseArray stored as the parent's tag, so repeated
 * lookups of the same id skip findViewById.
 */
package cn.com.dalrelix.zalnetix.sdk.intector;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View pParent, int pId) {
        // The parent's tag must be unset or already this cache; a tag of any other type fails the
        // cast.
        SparseArray<View> mHolder = (SparseArray<View>) pParent.getTag();
        if (mHolder == null) {
            mHolder = new SparseArray<View>();
            pParent.setTag(mHolder);
        }
        View childView = mHolder.get(pId);
        if (childView == null) {
            childView = pParent.findViewById(pId);
            // A missing id is cached as null, so it is searched for again on the next call.
            mHolder.put(pId, childView);
        }
        return (T) childView;
    }

    /**
     * The name the adapters call; the same lookup as findCachedView.
     */
    public static <T extends View> T get(View pParent, int pId) {
        return findCachedView(pParent, pId);
    }

}

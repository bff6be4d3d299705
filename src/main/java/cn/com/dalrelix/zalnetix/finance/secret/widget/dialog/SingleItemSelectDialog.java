/*
 * Shows a list of items, one tappable row each labelled with toString(), and passes the tapped
 * item to OnItemSelectedListener<T>. show() builds the rows once in doSex(). Each row's click
 * handler keeps its own item, calls the listener, then closes. A cancel area only closes. Items
 * come either from a List kept by reference or from an array copied into a new ArrayList.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SingleItemSelectDialog<T> {

    Dialog dialog;
    protected Context mContext;
    /**
     * The List constructor keeps the caller's list itself, so changes made to it before the first
     * show() appear as rows; after that the rows are fixed.
     */
    private final List<T> items;

    public SingleItemSelectDialog(Context mContext, final List<T> items, OnItemSelectedListener<T> listener) {
        this.mContext = mContext;
        this.items = items;
        this.listener = listener;
    }

    public SingleItemSelectDialog(Context mContext, final T[] items, OnItemSelectedListener<T> listener) {
        this.mContext = mContext;
        // The new ArrayList copies the array's elements, so later writes to the array are not
        // seen.
        this.items = new ArrayList<T>(Arrays.asList(items));
        this.listener = listener;
    }

    public Context getmContext() {
        return mContext;
    }

    public SingleItemSelectDialog setmContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    protected OnItemSelectedListener<T> listener;

    public OnItemSelectedListener<T> getListener() {
        return listener;
    }

    public SingleItemSelectDialog setListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
        return this;
    }

    protected SingleItemSelectDialog doSex() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_items, null);
        dialog = DialogUtil.showDialog(mContext, view);
        LinearLayout itemsLayout = (LinearLayout) view.findViewById(R.id.vItemsLayout);
        // An empty list leaves only the cancel area. A null element throws NullPointerException at
        // toString().
        for (final T item : items) {
            View itemView = View.inflate(mContext, R.layout.item_dialog_select, null);
            TextView tv = (TextView) itemView.findViewById(R.id.tv);
            tv.setText(item.toString());
            itemsLayout.addView(itemView);
            // Each handler captures its own final item, so a tap on the third row reports the
            // third element.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(item);
                    }
                    dismiss();
                }
            });
        }
        view.findViewById(R.id.cancelLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    public SingleItemSelectDialog show() {

        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return this;
    }

    public SingleItemSelectDialog dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        return this;

    }

    /**
     * dialog exists only after show(), so calling this earlier throws NullPointerException.
     */
    public Window getWindow() {
        return dialog.getWindow();
    }

    /**
     * Called once with the tapped item, just before the dialog is dismissed.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item);
    }


}

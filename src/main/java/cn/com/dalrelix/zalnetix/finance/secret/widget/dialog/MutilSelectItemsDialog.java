/*
 * Shows a list of checkable rows, one per Item, and lets the user tick up to maxSelected of them
 * before confirming. doSex builds the view once, on the first show(), and counts the rows that
 * start ticked into selectedCount. Each row click flips the row's check mark and the Item's
 * selected flag together, so the Item objects themselves hold the state. Confirm gathers the
 * selected Items in list order and hands them to OnSelectedListener; cancel just closes without
 * reporting. Because the dialog is reused by later show() calls, ticks made before a cancel are
 * still there when it reopens.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MutilSelectItemsDialog {
    protected Context mContext;
    private Dialog dialog;
    protected OnSelectedListener listener;
    /**
     * The list constructor keeps the caller's list, and the array constructor copies only the
     * array into a new list. In both cases clicks change the selected flag on the caller's own
     * Item objects.
     */
    final List<Item> items;

    /**
     * Limits only new ticks. Rows that start selected beyond this limit stay ticked until the user
     * unticks them.
     */
    int maxSelected;
    /**
     * Starts at the number of items already selected; row clicks add 1 on check and subtract 1
     * on uncheck.
     */
    int selectedCount;

    public MutilSelectItemsDialog(Context ctx, List<Item> items, int maxSelected, OnSelectedListener listener) {
        this.mContext = ctx;
        this.items = items;
        this.listener = listener;
        this.maxSelected = maxSelected;
    }

    public MutilSelectItemsDialog(Context ctx, Item[] items, int maxSelected, OnSelectedListener listener) {
        this.mContext = ctx;
        this.items = new ArrayList<Item>(Arrays.asList(items));
        this.listener = listener;
        this.maxSelected = maxSelected;
    }

    public Context getmContext() {
        return mContext;
    }

    public MutilSelectItemsDialog setmContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    /**
     * Runs once per instance, because show() calls it only while dialog is null; selectedCount is
     * built up from the initial ticks here.
     */
    protected MutilSelectItemsDialog doSex() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_items, null);
        dialog = DialogUtil.showDialog(mContext, view);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.vItemsLayout);
        for (final Item item : items) {
            View itemLayout = View.inflate(mContext, R.layout.item_dialog_mutil_select, null);
            final CheckedTextView view2 = (CheckedTextView) itemLayout.findViewById(R.id.tv);
            view2.setText(item.content);
            view2.setTextColor(item.textColor);
            view2.setChecked(item.selected);
            if (item.selected) {
                selectedCount++;
            }
            layout.addView(itemLayout);

            // Rows whose Item has enable false are disabled, and a disabled View does not deliver
            // clicks to its listener. Item(String) leaves enable false.
            itemLayout.setEnabled(item.enable);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean enabled = !view2.isChecked();
                    // Example with maxSelected 2 and two rows ticked: tapping a third unticked row
                    // returns here unchanged. Unticking one row drops the count to 1, after which
                    // another row can be ticked. Unticking is never blocked.
                    if (enabled && MutilSelectItemsDialog.this.selectedCount >= maxSelected) {
                        return;
                    }else{
                        if(enabled){
                            MutilSelectItemsDialog.this.selectedCount++;
                        }else{
                            MutilSelectItemsDialog.this.selectedCount--;
                        }
                    }
                    view2.setChecked(enabled);
                    item.selected = enabled;
                }
            });
        }
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MutilSelectItemsDialog.this.dismiss();
            }
        });

        View confirm = view.findViewById(R.id.tvConfirm);
        View vLine = view.findViewById(R.id.vLine);
        // Both are set visible here, whatever visibility the layout declares for them.
        confirm.setVisibility(View.VISIBLE);
        vLine.setVisibility(View.VISIBLE);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Item> selectedItems = new ArrayList<Item>();
                for (Item i : items) {
                    if (i.selected) {
                        selectedItems.add(i);
                    }
                }
                // With no listener or no ticked rows, confirm does nothing and the dialog stays
                // open, so leaving through confirm needs at least one selection.
                if (MutilSelectItemsDialog.this.listener != null && !selectedItems.isEmpty()) {
                    MutilSelectItemsDialog.this.listener.onSelected(selectedItems);
                    MutilSelectItemsDialog.this.dismiss();
                }
            }
        });

        return this;

    }


    public MutilSelectItemsDialog show() {
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return this;
    }

    public MutilSelectItemsDialog dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        return this;
    }

    /**
     * Data for one row. selected is the initial state and, after clicks, the current state read by
     * confirm.
     */
    public static class Item {
        public String id;
        public String content;
        public boolean selected;
        public boolean enable;

        public int textColor = Color.parseColor("#333333");
        public int backgroundColor = Color.parseColor("#f2f4f6");

        public Item(String content) {
            super();
            this.content = content;
        }

        public Item(String content, boolean enable, int textColor, int backgroundColor) {
            super();
            this.content = content;
            this.enable = enable;
            // Any value other than -1 replaces the default colours; -1 keeps them.
            if (textColor != -1) {
                this.textColor = textColor;
            }
            if (backgroundColor != -1) {
                this.backgroundColor = backgroundColor;
            }
        }

        /**
         * Keeps both default colours by passing -1 for each.
         */
        public Item(String content, boolean enable) {
            this(content, enable, -1);
        }

        /**
         * Keeps the default background by passing -1.
         */
        public Item(String content, boolean enable, int textColor) {
            this(content, enable, textColor, -1);
        }
    }

    public interface OnSelectedListener {
        void onSelected(List<Item> selections);
    }
}

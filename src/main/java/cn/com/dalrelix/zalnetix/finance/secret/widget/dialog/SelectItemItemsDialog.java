/*
 * Shows a list of Item rows, each with its own text color and enabled flag, plus a cancel control,
 * and reports the tapped row's text and position to a DialogResultListener. show() runs doSex once
 * to inflate one row per Item, then reuses that Dialog on later calls. A tap on an enabled row
 * calls the listener and dismisses; cancel only dismisses.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectItemItemsDialog {
  Dialog dialog;
  protected Context mContext;
  protected DialogResultListener listener;
  final List<Item> items;

  /**
   * Keeps the caller's list itself; it is read when rows are built and again on every tap, through
   * indexOf.
   */
  public SelectItemItemsDialog(Context mContext, List<Item> items, DialogResultListener listener) {
    this.mContext = mContext;
    this.items = items;
    this.listener = listener;
  }

  /**
   * Copies the array into a new list owned by this dialog.
   */
  public SelectItemItemsDialog(Context mContext, Item[] items, DialogResultListener listener) {
    this.mContext = mContext;
    this.items = new ArrayList<>(Arrays.asList(items));
    this.listener = listener;
  }

  public Context getmContext() {
    return mContext;
  }

  public SelectItemItemsDialog setmContext(Context mContext) {
    this.mContext = mContext;
    return this;
  }

  public DialogResultListener getListener() {
    return listener;
  }

  public SelectItemItemsDialog setListener(DialogResultListener listener) {
    this.listener = listener;
    return this;
  }

  protected SelectItemItemsDialog doSex() {
    final View dialogV = LayoutInflater.from(mContext).inflate(
      R.layout.dialog_choose_items, null);
    dialog = DialogUtil.showDialog(mContext, dialogV);

    LinearLayout vItemsLayout = (LinearLayout) dialogV.findViewById(R.id.vItemsLayout);

    for (final Item item : items) {
      View itemView = View.inflate(mContext,
        R.layout.item_dialog_select, null);
      TextView tv = (TextView) itemView.findViewById(R.id.tv);
      tv.setText(item.content);
      // Each row uses its Item's color; an Item built without one keeps the default parsed from
      // #333333.
      tv.setTextColor(item.textColor);
      vItemsLayout.addView(itemView);
      // A disabled row is still shown but does not fire its click listener. Item(String) makes an
      // enabled row.
      itemView.setEnabled(item.enable);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            // The index is found by identity, since Item does not override equals: for [a, b, a]
            // holding the same Item a twice, tapping the third row reports index 0. If an item is
            // removed from the list after show(), indexOf returns -1 for its row.
            listener.onResultSelect(item.content, items.indexOf(item));
          }
          dismiss();
        }
      });
    }

    dialogV.findViewById(R.id.cancelLayout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    return this;
  }

  /**
   * doSex runs only while dialog is null, and dismiss() never clears it, so rows reflect items as
   * they were on the first show.
   */
  public SelectItemItemsDialog show() {
    // Show-up the dialog if needed.
    if (dialog == null) {
      doSex();
    }
    dialog.show();

    return this;
  }

  public SelectItemItemsDialog dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
    return this;
  }

  /**
   * Describes one row; the shorter constructors leave enable true and textColor at its default.
   */
  public static class Item {
    public String content;
    public boolean enable = true;
    public int textColor = Color.parseColor("#333333");
    public int backgroundColor;

    public Item(String content) {
      this.content = content;
    }

    public Item(String content, boolean enable) {
      this.content = content;
      this.enable = enable;
    }

    public Item(String content, boolean enable, int textColor) {
      this.content = content;
      this.enable = enable;
      this.textColor = textColor;
    }

    public Item(String content, boolean enable, int textColor, int backgroundColor) {
      this.content = content;
      this.enable = enable;
      this.textColor = textColor;
      this.backgroundColor = backgroundColor;
    }
  }
}

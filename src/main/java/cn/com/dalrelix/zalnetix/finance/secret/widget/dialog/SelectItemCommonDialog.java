/*
 * Shows a list of strings as tappable rows plus a cancel control, and reports the tapped string to
 * a DialogResultListener. Each constructor turns its input into a list of strings. show() builds
 * the view through doSex on its first call only and reuses that Dialog afterwards. Tapping a row
 * calls the listener and then dismisses; cancel only dismisses.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ArrayRes;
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

public class SelectItemCommonDialog {
  Dialog dialog;
  protected Context mContext;
  protected DialogResultListener listener;
  private final List<String> items;

  /**
   * Keeps the caller's list itself, so changes made to it before the first show() appear as rows.
   */
  public SelectItemCommonDialog(Context mContext, List<String> items, DialogResultListener listener) {
    this.mContext = mContext;
    this.items = items;
    this.listener = listener;
  }
  /**
   * Copies the array into a new list, so later writes to the array have no effect.
   */
  public SelectItemCommonDialog(Context mContext, String[] items, DialogResultListener listener) {
    this.mContext = mContext;
    this.items = new ArrayList<>(Arrays.asList(items));
    this.listener = listener;
  }

  /**
   * Resolves the string-array resource at once, through the given context's resources.
   */
  public SelectItemCommonDialog(Context mContext, @ArrayRes int items, DialogResultListener listener) {
    this.mContext = mContext;
    String[] arr = mContext.getResources().getStringArray(items);
    this.items = new ArrayList<>(Arrays.asList(arr));
    this.listener = listener;
  }

  public Context getmContext() {
    return mContext;
  }

  public SelectItemCommonDialog setmContext(Context mContext) {
    this.mContext = mContext;
    return this;
  }

  public DialogResultListener getListener() {
    return listener;
  }

  /**
   * The click handlers read this field at click time, so a listener set after show() still
   * receives the next selection.
   */
  public SelectItemCommonDialog setListener(DialogResultListener listener) {
    this.listener = listener;
    return this;
  }

  protected SelectItemCommonDialog doSex() {
    final View dialogV = LayoutInflater.from(mContext).inflate(
            R.layout.dialog_choose_items, null);
    dialog = DialogUtil.showDialog(mContext, dialogV);

    LinearLayout vItemsLayout = (LinearLayout) dialogV.findViewById(R.id.vItemsLayout);

    // One row per entry, in list order; duplicate strings give duplicate rows, and an empty list
    // leaves only the cancel control.
    for (final String item : items) {
      View itemView = View.inflate(mContext,
              R.layout.item_dialog_select, null);
      TextView tv = (TextView) itemView.findViewById(R.id.tv);
      tv.setText(item);
      vItemsLayout.addView(itemView);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onResultSelect(item);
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
   * Rows are built only on the first call, so later edits to items or mContext do not reach a
   * dialog already built.
   */
  public SelectItemCommonDialog show() {
    // Show-up the dialog if needed.
    if (dialog == null) {
      doSex();
    }
    dialog.show();

    return this;
  }

  public SelectItemCommonDialog dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
    return this;
  }

  /**
   * Valid only after show(), since dialog stays null until doSex runs.
   */
  public Window getWindow() {
    return dialog.getWindow();
  }
}

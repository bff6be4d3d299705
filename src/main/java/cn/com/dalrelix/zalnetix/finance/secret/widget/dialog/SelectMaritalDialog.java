/*
 * Offers a yes/no choice plus cancel and reports the text of the chosen option to a
 * DialogResultListener. show() builds the view through doSex once and reuses it. Each choice
 * stores its text in selectYesOrNo, calls the listener with the tapped layout view, then
 * dismisses.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

public class SelectMaritalDialog {
  Dialog dialog;
  protected Context rootActivity;
  protected DialogResultListener listener;
  /**
   * Holds the last chosen label; cleared only in doSex, so it survives a dismiss and a later
   * show().
   */
  protected String selectYesOrNo;

  public SelectMaritalDialog(Context rootActivity, DialogResultListener listener) {
    this.rootActivity = rootActivity;
    this.listener = listener;
  }

  public Context getRootActivity() {
    return rootActivity;
  }

  public SelectMaritalDialog setRootActivity(Context rootActivity) {
    this.rootActivity = rootActivity;
    return this;
  }

  public DialogResultListener getListener() {
    return listener;
  }

  public SelectMaritalDialog setListener(DialogResultListener listener) {
    this.listener = listener;
    return this;
  }

  protected SelectMaritalDialog doSex() {
    selectYesOrNo = null;
    final View dialogV = LayoutInflater.from(rootActivity).inflate(
      R.layout.dialog_choose_yesorno, null);

    // The whole row layout is the click target, while the label text is read from the TextView
    // inside it.
    RelativeLayout yesLayout = (RelativeLayout) dialogV.findViewById(R.id.yesLayout);
    final TextView yesView = (TextView) dialogV.findViewById(R.id.yes);
    RelativeLayout noLayout = (RelativeLayout) dialogV.findViewById(R.id.noLayout);
    final TextView noView = (TextView) dialogV.findViewById(R.id.no);
    View cancelView = dialogV.findViewById(R.id.cancelLayout);

    dialog = DialogUtil.showDialog(rootActivity, dialogV);

    yesLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Concatenating with "" turns the CharSequence from getText into a String, so whatever
        // text the option shows is exactly what the listener receives.
        selectYesOrNo = "" + yesView.getText();
        if (listener != null) {
          listener.onResultSelect(view, selectYesOrNo);
        }
        dismiss();
      }
    });

    noLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectYesOrNo = "" + noView.getText();
        if (listener != null) {
          listener.onResultSelect(view, selectYesOrNo);
        }
        dismiss();
      }
    });

    // Cancel dismisses without calling the listener and leaves selectYesOrNo unchanged.
    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    return this;
  }

  public SelectMaritalDialog show() {
    // Show-up the dialog if needed.
    if (dialog == null) {
      doSex();
    }
    dialog.show();

    return this;
  }

  public SelectMaritalDialog dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
    return this;
  }
}

/*
 * Callback for the delete prompt shown on a list-row long press. When the dialog reports a result,
 * it passes the row's captured entity, position and id to the fragment's deleteWarn, which sends
 * the network delete.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class FuctionWarnSetProductFragment$DeleteConfirmListener extends DialogResultListener
{
  final FuctionWarnSetProductFragment fragment;
  final ProductWeanInfoEntity productInfo;
  final int position;
  final long id;

  /**
   * The values are captured at long-press time. DeleteWarnListener later removes the row by this id.
   */
  FuctionWarnSetProductFragment$DeleteConfirmListener(FuctionWarnSetProductFragment fragment, ProductWeanInfoEntity productInfo, int position, long id)
  {
    super();
    this.fragment = fragment;
    this.productInfo = productInfo;
    this.position = position;
    this.id = id;
  }

  @Override
  public void onResultSelect(boolean confirm)
  {
    super.onResultSelect(confirm);
    // Base result handling runs first, then the captured row values start the delete request.
    this.fragment.deleteWarn(this.productInfo, this.position, this.id);
  }
}

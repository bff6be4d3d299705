/*
 * Network callback for the delete-warning request. On a matching reply, it removes the entry at
 * the captured row id from the fragment's list data and redraws the adapter.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import cn.com.dalrelix.JinKuAgency.entity.net.receive.GroupEmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class FuctionWarnSetProductFragment$DeleteWarnListener extends NetResopnseImplListener
{
  final FuctionWarnSetProductFragment fragment;
  final long id;

  FuctionWarnSetProductFragment$DeleteWarnListener(FuctionWarnSetProductFragment fragment, long id)
  {
    super();
    this.fragment = fragment;
    this.id = id;
  }

  @Override
  public <T> void onResponse(int requestCode, String url, T entity)
  {
    // Anything other than a non-null delete-alert reply of the expected type leaves the list
    // unchanged.
    if ((entity == null) || (!(entity instanceof GroupEmptyCommonLoginedNetRecevier)) || (requestCode != GroupEmptyCommonLoginedNetRecevier.requestGetDeleteAlert))
      return;
    // The long row id is narrowed to an int and used as an index into listDatas, so it must still
    // point at the same entry as when the row was pressed.
    this.fragment.listDatas.remove(Long.valueOf(this.id).intValue());
    this.fragment.adapt.notifyDataSetChanged();
  }
}

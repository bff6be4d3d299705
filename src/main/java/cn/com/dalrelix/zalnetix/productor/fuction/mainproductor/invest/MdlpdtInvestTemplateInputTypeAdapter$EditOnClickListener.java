/*
 * Deletes one row when its delete area is tapped, using the position captured when the row view
 * was bound, then refreshes the list and recomputes the total.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

import android.view.View;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;

/**
 * 删除输入项
 */
class MdlpdtInvestTemplateInputTypeAdapter$EditOnClickListener implements View.OnClickListener {

	final MdlpdtInvestTemplateInputTypeAdapter adapter;
	private int position;

	public MdlpdtInvestTemplateInputTypeAdapter$EditOnClickListener(final MdlpdtInvestTemplateInputTypeAdapter adapter,int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MdlPdtCommonEntityInerface data = adapter.datas.get(position);
		// The id is read before the list removal, because the entity is no longer in the list
		// afterwards.
		adapter.viewCache.remove(data.getId());
		adapter.datas.remove(position);
		adapter.notifyDataSetChanged();
		adapter.initTotal();
	}
}

/*
 * Holds one bank-card row. bindViews looks up the bank-name and card-type TextViews, and bindData
 * fills them from a BankcardInfo item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ValidateCardInfoNetRecevier.BankcardInfo;
import cn.com.dalrelix.zalnetix.sdk.R;

public class BankCardViewHolder extends BaseViewHolder2 {
	public TextView bankName;
	public TextView cardType;
	final BankCardAdapter adapter;

	public BankCardViewHolder(BankCardAdapter adapter, ViewGroup parent) {
		super(adapter, parent);
		this.adapter = adapter;
	}

	@Override
	public void bindViews(View view) {
		bankName = view.findViewById(R.id.tvBankName);
		cardType = view.findViewById(R.id.tvCardType);
	}

	@Override
	public void bindData(Object o, int position) {
		BankcardInfo bankInfo = (BankcardInfo) o;

		// Keeps only the last four characters of cardNo, so cardNo must be at least four long or
		// substring throws; e.g. a cardNo ending 7890 with cardType Debit shows Debit(7890).
		String cardsuffix = bankInfo.cardNo.substring(bankInfo.cardNo.length() - 4);
		cardType.setText(bankInfo.cardType + "(" + cardsuffix + ")");
		bankName.setText(bankInfo.bankName);
	}
}

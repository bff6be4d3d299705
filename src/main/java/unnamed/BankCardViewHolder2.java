/*
 * Binds one bank card row and handles its delete action. initViews looks up the row's views from
 * itemView, and bindData fills them with a masked card number and a logo. Tapping delete sends an
 * unbind request carrying the card number and closes the swiped row at once. The card leaves the
 * adapter's list only when the request's onResponse arrives.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.UnbindBankCardNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ValidateCardInfoNetRecevier.BankcardInfo;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.sdk.R;

public class BankCardViewHolder2 extends BaseViewHolder {

	/**
	 * Typed as BankCardAdapter2 rather than the base type so the click and response handlers can
	 * reach its context, closeItem and remove.
	 */
	final BankCardAdapter2 adapter18;
	
	public BankCardViewHolder2(BankCardAdapter2 a, View itemView) {
		super(a, itemView);
		adapter18 = a;
	}

	private ImageView cardLogoView;
	private TextView bankNameView ;
	private TextView cardTypeView ;
	private TextView cardNumberView ;
	private TextView deleteView ;
	
	@Override
	protected void initViews() {
		cardLogoView = (ImageView) itemView.findViewById(R.id.ivCard);
		bankNameView = (TextView) itemView.findViewById(R.id.tvBankName);
		cardTypeView = (TextView) itemView.findViewById(R.id.tvCardType);
		cardNumberView = (TextView) itemView.findViewById(R.id.tvCardNumber);
		deleteView = (TextView) itemView.findViewById(R.id.vDelete);

	}

	@Override
	protected void bindData(Object t, int position) {
		// The base class passes items as Object; an item that is not a BankcardInfo fails here
		// with ClassCastException.
		bindData((BankcardInfo) t, position);
	}

	protected void bindData(final BankcardInfo info, final int position) {
		ViewUtils.setText(bankNameView, (CharSequence) info.bankName);
		ViewUtils.setText(cardTypeView, (CharSequence) info.cardType);

		String cardNo = info.cardNo;
		// Only the last four digits are shown, e.g. "6222001234567890" becomes "**** **** ****
		// 7890"; a card number shorter than four characters makes substring throw.
		ViewUtils.setText(cardNumberView, (CharSequence) ("**** **** **** " + cardNo.substring(cardNo.length() - 4)));

		ImageDisplayUtils.displayImage2(info.bankLogo, cardLogoView);

		deleteView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				unbindCard(info);

				// Runs right after the request is sent and does not wait for it; position is the
				// one captured when this row was bound.
				adapter18.closeItem(position);
			}
		});

	}

	private void unbindCard(final BankcardInfo info) {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("cardNo", info.cardNo);

		new UnbindBankCardNetRecevier().netDo(adapter18.context, sender, new NetResopnseImplListener() {

			@Override
			public <T> void onResponse(int method, String requestTag, T response) {
				super.onResponse(method, requestTag, response);

				// Removal is by object, not by position, so it does not depend on the row's
				// current index.
				adapter18.remove(info);
			}

		});
	}
	
	
}

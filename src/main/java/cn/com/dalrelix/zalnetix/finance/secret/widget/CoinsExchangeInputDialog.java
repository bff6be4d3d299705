/*
 * Shows a dialog for choosing a whole number of coins between 0 and the entity's currentCoins,
 * using a ruler, a text field, and plus and minus buttons that stay in sync. show builds the view
 * on first use through doSex. The ruler listener writes whole units into the text, and the text
 * watcher clamps the number and scrolls the ruler to match. The plus and minus buttons change only
 * the text, which the watcher then applies to the ruler. Confirm passes the text to OnOkListener
 * only when it is above zero.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetCurrentCoinsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.SimpleRulerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

public class CoinsExchangeInputDialog {
	protected Context mContext;
	protected OnOkListener listener;
	private Dialog dialog;
	/**
	 * Source of the upper limit; its currentCoins is read on every clamp, so a later change to it
	 * takes effect.
	 */
	GetCurrentCoinsEntity mCoinsEntity;


	public Context getmContext() {
		return mContext;
	}

	/**
	 * The context is used only when the dialog is first built; setting it afterwards does not
	 * rebuild the view.
	 */
	public CoinsExchangeInputDialog setmContext(Context mContext) {
		this.mContext = mContext;
		return this;
	}


	public CoinsExchangeInputDialog(Context context, GetCurrentCoinsEntity coinsEntity, OnOkListener l) {
		mContext = context;
		mCoinsEntity = coinsEntity;
		listener = l;
	}


	protected CoinsExchangeInputDialog doSex() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exchange_coins_input, null);
		dialog = DialogUtil.showMiddleDialogWithouInput(mContext, view);

		// Back presses and outside taps are blocked, so only cancel or a valid confirm closes the
		// dialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		final TextView etResult = (TextView) view.findViewById(R.id.etResult);
		final SimpleRulerView srv = (SimpleRulerView)view.findViewById(R.id.srv);
		srv.config(100, "", Color.parseColor("#ff700d"));
		srv.setRange(0,mCoinsEntity.currentCoins);
		srv.setOnRulerValueChangeListener(new SimpleRulerView.OnRulerValueChangeListener() {
			@Override
			public void onRulerValueChange(float scale) {
				String text = etResult.getText().toString();
				float current = TextUtils.isEmpty(text) ? 0 : Float.parseFloat(text);
				// Only values that differ from the text and land on a whole unit are written: with
				// a unit of 100, 300 gives "300.0", and the regex cuts it to "300".
				if( ( current != scale) && 0 == scale % srv.getDUnit()){
					String str = 1.0f*scale + "";
					System.out.println(str);
					etResult.setText(str.replaceAll("\\..*", ""));
				}
			}
		});
		
		
		etResult.addTextChangedListener(new TextWatcher() {
			String origin = "";
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Remembers the text before each change, so afterTextChanged can tell when its own
				// setText left the value unchanged.
				origin = s.toString();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Removing a dot together with its trailing zeros turns "300.0" into "300".
				String temp = s.toString().replaceAll("\\.0*", "");
				// This check ends the recursion: with a limit of 3000, typing "5000" sets "3000",
				// the next pass sees "3000" against "5000" and sets it again, and the third finds
				// it equal to the previous text and returns.
				if(TextUtils.isEmpty(temp) || TextUtils.equals(origin, temp)) return;
				
				int target;
				try {
					target = Integer.parseInt(temp);
				} catch (NumberFormatException e) {
					// Too long to fit an int: treat it as beyond the range so the clamp below applies.
					target = temp.startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE;
				}
				int from = 0;
				int to = mCoinsEntity.currentCoins;
				if(target < from){
					target = from;
				}else if(target > to){
					target = to;
				}
				etResult.setText(String.valueOf(target));
				// The ruler is moved only when its value differs, which keeps its change callback
				// from looping back.
				if (target != srv.getCurrentNum()){
					System.out.println(target);
					srv.scrollTo(target);
				}

			}
		});
		final View vSub = view.findViewById(R.id.vSub);
		final View vAdd = view.findViewById(R.id.vAdd);

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps by one ruler unit, and the watcher moves the ruler afterwards; with a unit
				// of 100 and text "250", plus gives 350, capped at currentCoins.
				int num = (int) srv.getDUnit();
				String str = etResult.getText().toString().trim();
				int target = Integer.parseInt(TextUtils.isEmpty(str) ? "0" : str);
				if(v == vAdd){
					target += num;

					// limit by mCoinsEntity
					int to = mCoinsEntity.currentCoins;
					target = target > to ? to : target;
				}else{
					target -= num;

					int from = 0;
					target =  target < from ? from : target;
				}
				etResult.setText(String.valueOf(target));
			}
		};
		vAdd.setOnClickListener(clickListener);
		vSub.setOnClickListener(clickListener);
		view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		View tvConfirm = view.findViewById(R.id.tvConfirm);
		tvConfirm.setVisibility(View.VISIBLE);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = etResult.getText().toString().trim();
				// An empty or zero value leaves the dialog open and the listener uncalled.
				if (listener != null && !TextUtils.isEmpty(str) && Integer.parseInt(str) > 0) {
					listener.onOk(str);
					dismiss();
				}
			}
		});

		return this;
	}

	/**
	 * Later calls reshow the same dialog, so the last chosen value is kept.
	 */
	public CoinsExchangeInputDialog show() {
		if (dialog == null) doSex();
		dialog.show();
		return this;
	}

	public CoinsExchangeInputDialog dismiss() {
		if (dialog != null) dialog.dismiss();
		return this;
	}


	public static interface OnOkListener {
		public void onOk(String str);
	}

	/**
	 * Display settings for one item: textColor keeps its default unless a constructor passes one,
	 * and enable and backgroundColor stay false and 0 when omitted.
	 */
	public static class Item {
		public String id;
		public boolean selected;
		public int textColor = Color.parseColor("#333333");
		public String content;
		public boolean enable;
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

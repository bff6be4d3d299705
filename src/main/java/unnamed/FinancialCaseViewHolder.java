/*
 * Binds one financial case to a swipeable list row and wires its set-top and delete actions to
 * network calls. bindCase fills in title, date and status, then attaches listeners that capture
 * the bean and position of that bind. Each action closes the row's menu at once. On a successful
 * response only, it moves or removes the item in the adapter and broadcasts a workspace refresh
 * event.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWorkspaceRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DeleteFinancialCaseNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SetTopFinancialCaseNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;

public class FinancialCaseViewHolder extends BaseViewHolder
{
	/**
	 * Kept as the concrete adapter type so the handlers can call closeItem, move and remove and
	 * read its context.
	 */
	final OtherStatusTalkAdapter adapter22;
	
	@Override
	protected void bindData(Object data, int position)
	{
		// The adapter must hand this holder only FinancialCaseBean data; anything else fails with
		// a ClassCastException.
		bindCase((FinancialCaseBean) data, position);
	}

	private TextView titleView;
	private TextView timeView;
	private TextView statusView;
	private TextView reasonTipsView;
	private TextView menuRightView;
	private TextView menuLeftView;
	private TextView deleteView;

	public FinancialCaseViewHolder(OtherStatusTalkAdapter adapter, View itemView)
	{
		super(adapter, itemView);
		this.adapter22 = adapter;
	}

	@Override
	protected void initViews()
	{
		titleView = (TextView) itemView.findViewById(R.id.tvTitle);
		timeView = (TextView) itemView.findViewById(R.id.tvTime);
		statusView = (TextView) itemView.findViewById(R.id.tvStatus);
		reasonTipsView = (TextView) itemView.findViewById(R.id.tvReasonsTips);
		deleteView = (TextView) itemView.findViewById(R.id.vDelete);
		menuLeftView = (TextView) itemView.findViewById(R.id.vMenuLeft);
		menuRightView = (TextView) itemView.findViewById(R.id.vMenuRight);
		// The status label is made visible once here, for every row this holder binds.
		statusView.setVisibility(View.VISIBLE);
	}
	protected void bindCase(final FinancialCaseBean bean, final int position)
	{
		ViewUtils.setText(titleView, (CharSequence) bean.getTitle());

		// The creation date is formatted with the standard pattern, parsed back to a Calendar,
		// then formatted with the Chinese pattern to give the displayed text.
		String javaDate = DateFormats.formatDate(bean.getCreatedDate(), DateFormats.dateFormat);
		String chineseDate = DateFormats.formatCalendar(DateFormats.parseCalendar(javaDate, DateFormats.dateFormat), DateFormats.chineseDateFormat);
		ViewUtils.setText(timeView, (CharSequence) chineseDate);

		// Tip visibility and label color are reset on each bind because holders are reused. For
		// statuses other than 0 and 2, only this reset applies and the label text is not set.
		reasonTipsView.setVisibility(View.GONE);
		statusView.setTextColor(Color.parseColor("#999999"));
		// status 0: awaiting review, status 2: rejected
		if (bean.getStatus() == 0)
		{
			ViewUtils.setText(statusView, (CharSequence) "待审核");
		}
		else if (bean.getStatus() == 2)
		{
			ViewUtils.setText(statusView, (CharSequence) "未通过");
			statusView.setTextColor(Color.parseColor("#ED6D4A"));
			reasonTipsView.setVisibility(View.VISIBLE);
			ViewUtils.setText(reasonTipsView, (CharSequence) ("拒绝理由：" + bean.getReason()));
		}
		// Position is captured at bind time, so closeItem uses the index the row had then.
		menuLeftView.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				setTop(bean);
				// The menu closes right after the request is sent, before any response arrives.
				adapter22.closeItem(position);
			}
		});
		deleteView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				requestDelete(bean);
				adapter22.closeItem(position);
			}
		});
	}

	private void setTop(FinancialCaseBean bean)
	{
		requestSetTop(bean);
	}

	private void requestSetTop(final FinancialCaseBean bean)
	{
		CommonSender s = CommonSenderFactory.createCommonSender();
		s.setParam("id", bean.getId());
		SetTopFinancialCaseNetRecevier first = new SetTopFinancialCaseNetRecevier();
		first.netDo(adapter22.context, s, new NetResopnseImplListener()
		{
			@Override
			public <T> void onResponse(int requestType, String url, T response)
			{
				super.onResponse(requestType, url, response);
				// Moving the bean to index 0 puts the pinned case at the top of the list.
				adapter22.move(bean, 0);
				FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateWorkspaceRootEvent());
			}
		});
	}

	void requestDelete(final FinancialCaseBean bean)
	{
		CommonSender s = CommonSenderFactory.createCommonSender();
		s.setParam("id", bean.getId());
		DeleteFinancialCaseNetRecevier first = new DeleteFinancialCaseNetRecevier();
		first.netDo(adapter22.context, s, new NetResopnseImplListener()
		{
			@Override
			public <T> void onResponse(int requestType, String url, T response)
			{
				super.onResponse(requestType, url, response);
				adapter22.remove(bean);
				FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateWorkspaceRootEvent());
			}
		});
	}
}

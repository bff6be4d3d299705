/*
 * Loads the profit-trend details of one investment model for an advisor and opens a detail
 * fragment with the result. goToPage sends the request and passes this controller as the listener,
 * so the network callbacks come back to it. onResponse accepts only the profit-trend request code
 * with a receiver payload. It puts the entity and the canEdit and showAdvisorInfo flags into a
 * Bundle and picks the fragment from hasFund. A network error on that request shows a toast.
 */
package cn.com.dalrelix.zalnetix.productor.net.control;

import android.content.Context;
import android.os.Bundle;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.MdlPdtGoToPage;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtInvestModelDetialsEntity;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest.MdlPdtProductorInvestModelDetailsFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest.MdlPdtProductorInvestModelDetailsMoreFragment;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlPdtProductorInvestModelNetRecevier;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.android.volley.VolleyError;

public class MdlPdtProductorInvestModelController extends NetResopnseImplListener implements MdlPdtGoToPage {

	Context attachActivity;
	public Long id;
	public Long advisorId;
	/**
	 * Stays false unless the five-argument constructor is used.
	 */
	public boolean canEdit = false;
	/**
	 * Read only when the response arrives, so set it before calling goToPage.
	 */
	public boolean showAdvisorInfo = false;
	public boolean hasFund = false;

	public MdlPdtProductorInvestModelController(Context attachActivity, Long id, Long advisorId, boolean hasFund) {
		super();
		this.attachActivity = attachActivity;
		this.id = id;
		this.advisorId = advisorId;
		this.hasFund = hasFund;
	}

	/**
	 * Same as the four-argument constructor, plus the edit permission passed on to the detail
	 * fragment.
	 */
	public MdlPdtProductorInvestModelController(Context attachActivity, Long id, Long advisorId, boolean hasFund, boolean canEdit) {
		this(attachActivity, id, advisorId, hasFund);
		this.canEdit = canEdit;
	}

	public void setShowAdvisorInfo(boolean showAdvisorInfo) {
		this.showAdvisorInfo = showAdvisorInfo;
	}

	@Override
	public void goToPage() {
		netGetInvestList();
	}

	
	/**
	 * The user type is always sent as "advisor", with advisorId as the user id.
	 */
	private synchronized void netGetInvestList() {
		CommonSender request = new CommonSender();
		request.setParam("id", id);
		request.setParam("userId", advisorId);
		request.setParam("userType", "advisor");
		String token = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> sender = new BeanRequest<CommonSender>(request);
		sender.code = token;
		// Passing this routes success, check-failure and error callbacks to the overrides below.
		new MdlPdtProductorInvestModelNetRecevier().netModelPortfolioProfitTrend(attachActivity, sender, this);

	}

	@Override
	public void onErrorResponse(int what, String message, VolleyError volleyError) {
		super.onErrorResponse(what, message, volleyError);
		// Only errors from the profit-trend request show the network-error toast.
		if (what == MdlPdtProductorInvestModelNetRecevier.ModelPortfolioProfitTrend)
			new ToastView(attachActivity, "网络连接异常！").show();
	}

	@Override
	public <T> void onResponseCheckFailed(int what, int subCode, String message, T data) {
		// Only delegates; a failed check opens no fragment and shows no toast here.
		super.onResponseCheckFailed(what, subCode, message, data);
	}

	@Override
	public <T> void onResponse(int what, String message, T data) {
		super.onResponse(what, message, data);
		// A response with another request code or payload type is ignored after the superclass
		// handling.
		if (what == MdlPdtProductorInvestModelNetRecevier.ModelPortfolioProfitTrend && data instanceof MdlPdtProductorInvestModelNetRecevier) {
			MdlPdtProductorInvestModelNetRecevier recevier = (MdlPdtProductorInvestModelNetRecevier) data;
			// A null datas field shows the data-error toast instead of opening a page.
			if (recevier.datas != null) {
				MdlPdtInvestModelDetialsEntity entity = recevier.datas;
				Bundle b = new Bundle();
				// The entity is passed through the Bundle as a Serializable, next to the two
				// boolean flags.
				b.putSerializable("InvestModelDetailsEntity", entity);
				b.putBoolean("canEdit", canEdit);
				b.putBoolean("showAdvisorInfo", showAdvisorInfo);
				// hasFund false opens the details fragment; true opens the "more" variant with the
				// same Bundle.
				if (!hasFund)
					MdlPdtStartActivityHelper.startFragment(attachActivity, null, MdlPdtProductorInvestModelDetailsFragment.class, b);
				else
					MdlPdtStartActivityHelper.startFragment(attachActivity, null, MdlPdtProductorInvestModelDetailsMoreFragment.class, b);
			} else {
				new ToastView(attachActivity, "数据返回异常!").show();
			}

		}

	}

}

/*
 * Sends client searches through a receiver that extends the unlogged base and takes plain
 * BeanRequest objects, unlike the logged-in variants used by the other receivers. Both methods
 * encode the request into the query of an https address, each with its own path and code: 108 for
 * the condition search and 109 for the other search. Each then hands the address and the listener
 * to netDo.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.util.List;

import unnamed.NetUtil;

/**@描述 搜索用户处理*/
public class SearchClientNetRecevier extends AbstractUnLoginNetRecevier{

	private static final long serialVersionUID = 4374225013489115710L;
	
	public List<SearchClientEntity> datas;
	
	/**@ 条件搜索 */
	public static final transient int requestSearchClientByCondition = 108;
	/**@ 搜索 */
	public static final transient int requestIntelligentSearchClient = 109;

	/**@描述 条件搜索
	 *@param context
	 *@param requestParam
	 *@param netResopnseListener void*/
	public void netSearchClientByCondition(Context context, BeanRequest<CommonSender> requestParam, NetResopnseListener netResopnseListener) {
		// The host string, the -1 argument and the trailing false match every other call in these
		// receivers, so a server change must be made in each call.
		netDo(requestSearchClientByCondition, context, NetUtil.createUri("https",
				"www.agency.example/webapi", -1, "/api/Users/SearchClientByCondition",
				requestParam.toEncodeRequest(), null), netResopnseListener, false);
	}
	
	/**@描述 搜索
	 *@param context
	 *@param requestParam
	 *@param netResopnseListener void*/
	public void netIntelligentSearchClient(Context context, BeanRequest<CommonSender> requestParam, NetResopnseListener netResopnseListener) {
		netDo(requestIntelligentSearchClient, context, NetUtil.createUri("https",
				"www.agency.example/webapi", -1, "/api/Users/IntelligentSearchClient",
				requestParam.toEncodeRequest(), null), netResopnseListener, false);
	}
}

/*
 * Downloads the full agency list from the server, gives each agency a pinyin spelling where it has
 * none, and replaces the local agency table with the result sorted by spelling. The network
 * callback runs the steps in order: check the response, fill spellings, save, then notify the
 * optional listener. The listener receives the same list object that was saved, so it sees the
 * sorted order. saveAgencies locks on this class so that two runs cannot interleave the delete and
 * the insert.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.AgencyInfoEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AgencyInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.util.chinese.ToPinYin;

import de.greenrobot.dao.db.DaoSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AgencyInfoSyncTask implements Runnable{

	/**
	 * Optional; null when built with the no-argument constructor, as LocalDataSyncTask does, and
	 * then results are only stored.
	 */
	NetResultListener listener;
	public AgencyInfoSyncTask(){}
	
	public  AgencyInfoSyncTask(NetResultListener listener){
		this.listener=listener;
	}

	@Override
	public void run() {
		fetchAgencyInfo();
		
	}
	
	public void fetchAgencyInfo(){
		FinanceSecretApplication	financeSecretApplication=FinanceSecretApplication.getmApplication();
		CommonSender commonSender = new CommonSender();
		// Asks for all agencies rather than only the ones flagged as hot.
		commonSender.setParam("isHot", "N");
		String securityKey = RootApplication.getFingerPrint();
		BeanRequest enRequest = new BeanRequest(commonSender);
		enRequest.code=securityKey;
		AgencyInfoNetRecevier agencyInfoNetRecevier=new AgencyInfoNetRecevier();
		agencyInfoNetRecevier.netGetAgencyInfo(financeSecretApplication, enRequest, new NetResopnseImplListener() {
			
			
			@Override
			public <T> void onResponse(int responseType, String responseInfo, T response) {
				// Ignores responses of other request types or carrying another payload type, and
				// also returns early when the list is null or empty, so an empty reply never wipes
				// the stored table.
				if(AgencyInfoNetRecevier.requestGetAgencyInfo == responseType && response instanceof AgencyInfoNetRecevier){
					
					AgencyInfoNetRecevier result =(AgencyInfoNetRecevier) response;
					if(result.datas == null || result.datas.size()<1)
						return;
					List<AgencyInfoEntity> datas=result.datas;
					for (int i = 0; i < datas.size(); i++) {
						fillSpelling(datas.get(i));
					}
					saveAgencies(result.datas);
					if(listener!=null){
						listener.onNetResult(result.datas);
					}
					
				}
			}
		});
	}
	
	 /**
	  * Leaves an existing spelling alone. When the name yields no pinyin, the entity gets "#" as
	  * its spelling and an empty name.
	  */
	 public static void fillSpelling(AgencyInfoEntity entity){
		if(entity.Spelling==null||"".equals(entity.Spelling)){
			String pinyin = ToPinYin.getFullPinYin(entity.agencyName);
			if(pinyin==null||"".equals(pinyin)){
				entity.Spelling="#";
				entity.agencyName="";
			}else{
				entity.Spelling=pinyin;
			}			
		}			
	}
	
	public void saveAgencies(List<AgencyInfoEntity> list)
	{
		synchronized (AgencyInfoSyncTask.class) {
			DaoSession ds=FinanceSecretApplication.getMainSqlService().openConnect();
			if(list==null)
			{
				list=new ArrayList<AgencyInfoEntity>();
			}
			
			// Sorts the caller's list in place, which is why the listener later sees the sorted
			// order.
			Collections.sort(list,new AgencySpellingComparator());
			
			
			
			AgencyInfoEntityDao agencyInfoEntityDao=(AgencyInfoEntityDao) ds.getDao(AgencyInfoEntity.class);
			// Deletes every row first, so the table ends up holding exactly this list; a null list
			// is turned into an empty one and clears the table.
			agencyInfoEntityDao.deleteAll();
			agencyInfoEntityDao.insertOrReplaceInTx(list);
			
			FinanceSecretApplication.getMainSqlService().closeConnect();
		}
	}
	
}

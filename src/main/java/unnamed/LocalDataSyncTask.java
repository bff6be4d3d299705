/*
 * Compares the server's last-modified date for the agency data with the single date stored
 * locally, and refreshes the local agency and city tables when the server is newer. When no local
 * date exists, it stores the server date and only fetches the lists that are currently empty. The
 * actual downloads run as AgencyInfoSyncTask and CityInfoLoader on the application executor, so
 * this task returns before they finish. Database access in the static helpers and
 * clearCachedTables locks on this class.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.AgencyInfoEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.dao.AgencyLastModifyDateEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.dao.CityInfoEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyLastModifyDateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AgencyLastModifyDateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectBankSortAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectCitySortAdapter;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import de.greenrobot.dao.db.DaoSession;

import java.util.Date;
import java.util.List;

public class LocalDataSyncTask implements Runnable{
	

	@Override
	public void run() {
		requestLastModifyDate();
	}
	
	public void requestLastModifyDate(){
		
		FinanceSecretApplication financeSecretApplication=FinanceSecretApplication.getmApplication();
		CommonSender commonSender = new CommonSender();
		String securityKey = RootApplication.getFingerPrint();
		BeanRequest enRequest = new BeanRequest(commonSender);
		enRequest.code=securityKey;
		AgencyLastModifyDateNetRecevier agencyInfoNetRecevier=new AgencyLastModifyDateNetRecevier();
		agencyInfoNetRecevier.netGetAgencyLastModifyDate(financeSecretApplication, enRequest, new NetResopnseImplListener() {
			
			@Override
			public <T> void onResponse(int responseType, String responseInfo, T response) {
				
				if(AgencyLastModifyDateNetRecevier.requestGetAgencyLastModifyDate==responseType&&response instanceof AgencyLastModifyDateNetRecevier){
					AgencyLastModifyDateNetRecevier net=(AgencyLastModifyDateNetRecevier)response;
					// A response without a date leaves everything unchanged.
					if(net.datas!=null&&net.datas.lastModifyDate !=null){
						Date lastNetDate =  net.datas.lastModifyDate;
						AgencyLastModifyDateEntity localData= loadLastModifyDate();
						// On first run there is nothing to compare against, so the server date is
						// stored as is.
						if(localData == null ){
							AgencyLastModifyDateEntity lastData = new AgencyLastModifyDateEntity();
							lastData.lastModifyDate = lastNetDate;
							saveLastModifyDate(lastData);
							fetchMissingLists();
						}else{
							// server data is newer: clear the local tables and reload them
							if(lastNetDate.compareTo(localData.lastModifyDate) > 0){
								refreshLocalData();
								localData.lastModifyDate = lastNetDate;
								saveLastModifyDate(localData);
							}
						}
						
					}
				}
			}

		});
	}
	/**
	 * Reads every row, closes the connection, and then returns the first row. It returns null when
	 * the table is empty.
	 */
	public static AgencyLastModifyDateEntity loadLastModifyDate()
	{
		synchronized (LocalDataSyncTask.class) {
			AgencyLastModifyDateEntity entity=null;
			DaoSession ds=FinanceSecretApplication.getMainSqlService().openConnect();
			AgencyLastModifyDateEntityDao agencyLastModifyDateEntityDao=(AgencyLastModifyDateEntityDao) ds.getDao(AgencyLastModifyDateEntity.class);
			List<AgencyLastModifyDateEntity> list=agencyLastModifyDateEntityDao.loadAll();
			FinanceSecretApplication.getMainSqlService().closeConnect();
			
			if(list.size()>=1){
				entity=list.get(0);
			}
			return entity;
		}
	}
	/**
	 * Deletes before inserting, so the table holds at most the one row that loadLastModifyDate
	 * reads back.
	 */
	public static  AgencyLastModifyDateEntity saveLastModifyDate(AgencyLastModifyDateEntity entity)
	{

		synchronized (LocalDataSyncTask.class) {
			DaoSession ds=FinanceSecretApplication.getMainSqlService().openConnect();
			AgencyLastModifyDateEntityDao agencyLastModifyDateEntityDao=(AgencyLastModifyDateEntityDao) ds.getDao(AgencyLastModifyDateEntity.class);
			agencyLastModifyDateEntityDao.deleteAll();
			agencyLastModifyDateEntityDao.insert(entity);
			FinanceSecretApplication.getMainSqlService().closeConnect();
		}
		return null;
	}
	protected void refreshLocalData(){		
		// Clears the tables first, so that fetchMissingLists finds the lists empty and queues both
		// downloads.
		clearCachedTables();
		fetchMissingLists();
	}
	/**
	 * Deletes the agency and city tables in one connection under the class lock.
	 */
	private void clearCachedTables(){
		synchronized (LocalDataSyncTask.class) {
			DaoSession ds=FinanceSecretApplication.getMainSqlService().openConnect();
			AgencyInfoEntityDao agencyInfoEntityDao=(AgencyInfoEntityDao) ds.getDao(AgencyInfoEntity.class);
			agencyInfoEntityDao.deleteAll();
			CityInfoEntityDao cityInfoEntityDao=(CityInfoEntityDao) ds.getDao(CityInfoEntity.class);
			cityInfoEntityDao.deleteAll();
			FinanceSecretApplication.getMainSqlService().closeConnect();
		}
	}
	/**
	 * Each list is requested only when its current data is null or empty. AgencyInfoSyncTask is
	 * built without a listener, so it only stores its result.
	 */
	final void fetchMissingLists(){
		List<AgencyInfoEntity> banks= SelectBankSortAdapter.selectCurerntDatas();	
		if(banks==null||banks.size()<=0){
			 RootApplication.getRootApplication().getExecuter().submit(new AgencyInfoSyncTask());
		}	
		List<CityInfoEntity> cities=SelectCitySortAdapter.selectCurerntDatas();
		if(cities==null||cities.size()<=0){
			 RootApplication.getRootApplication().getExecuter().submit(new CityInfoLoader());
		}
	}
	

}

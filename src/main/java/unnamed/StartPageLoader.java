/*
 * Fetches the start-page record from the server and keeps the local advert table in line with its
 * image. When downloaded records for the start-page URL already exist, it replaces the whole
 * AdverEntity table with rows built from them; otherwise it queues a download of the image unless
 * a row for that URL is already stored. The static helpers each open the main SQL connection, do
 * one DAO operation and close it.
 */
package unnamed;

import android.os.Environment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.AdverEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AdverEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NavigationPageEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.NavigationPageNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.entity.AdverCorgeEntity;

import com.zalnetix.sdk.log.logging.LogFactory;

import de.greenrobot.dao.query.NativeQueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StartPageLoader implements Runnable{

	@Override
	public void run() {
		final String DeviceNo = RootApplication.getFingerPrint();
		final String UINo = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		// The request carries the device type "Android", the user type and, as its code, the
		// device fingerprint.
		sender.setParam("deviceType", "Android");
		sender.setParam("userType", UINo);
		BeanRequest<CommonSender> nrequest = new BeanRequest<CommonSender>(sender);
		nrequest.code = DeviceNo;
		NavigationPageNetRecevier nreceiver = new NavigationPageNetRecevier();
		nreceiver.netGetNavigationPage(RootApplication.getRootApplication(), nrequest, new NetResopnseImplListener() {

			@Override
			public <T> void onResponse(int code, String msg, T data) {
				if(data instanceof NavigationPageNetRecevier && data != null){
					NavigationPageNetRecevier nreceiver = (NavigationPageNetRecevier)data;
					// 仅处理返回码为 222 的应答
					if(code == NavigationPageNetRecevier.requestGetNavigationPage){
						handleNavigationPage(nreceiver);
						return;
				         }
					}
				}
			});
	}
	
	
	/**
	 * 根据图片的网址，查询图片实例
	 */
	public static List<AdverEntity> findByImageUrl(String url) {
		List<AdverEntity> ents = null;
		AdverEntityDao dao;
		// 获取广告实体的DAO
		dao = (AdverEntityDao) RootApplication.getMainSqlService().openConnect().getDao(AdverEntity.class);
		// 查询的SQL语句
		NativeQueryBuilder<AdverEntity> builder = dao.queryBuilderNative();
		// 广告实体对应的表的名字
		String table = dao.getTablename();
		// The table name comes from the DAO, and the URL is bound as a selection argument rather
		// than spliced into the SQL.
		String sql = "select * from " + table + " where IMAGE_URL = ? ";
		// 设置SQL语句和参数
		builder.setRealSql(sql);
		builder.setSelectionArgs(new String[] { url });
		// Returns the rows whose IMAGE_URL matches exactly; callers treat both null and an empty
		// list as no match.
		ents = builder.nativeBuild().forCurrentThread().list();
		RootApplication.getMainSqlService().closeConnect();
		return ents;
	}
	
	
	/**
	 * 删除所有广告图片 
	 */
	public static void deleteAll2() {
		AdverEntityDao dao = (AdverEntityDao) RootApplication.getMainSqlService().openConnect().getDao(AdverEntity.class);
		dao.deleteAll();
		RootApplication.getMainSqlService().closeConnect();
	}
	
	
	/**
	 * 将多个广告图片插入数据库
	 *
	 */
	public static void saveAll(List<AdverEntity> ents) {
		AdverEntityDao dao = (AdverEntityDao) RootApplication.getMainSqlService().openConnect().getDao(AdverEntity.class);
		// greenDAO's insertInTx writes the whole list in one transaction.
		dao.insertInTx(ents);
		RootApplication.getMainSqlService().closeConnect();
	}
	
	
	// 处理导航页返回的结果
	private void handleNavigationPage(NavigationPageNetRecevier nreceiver) {
		try{
			NavigationPageEntity enti = nreceiver.datas;
			// Nothing changes locally when the response has no data or no start-page URL.
			if(enti == null || enti.startPageUrl == null){
				return;
			}
			
			List<AdverCorgeEntity> ents = AdvertDownloader.findBySrcUri(enti.startPageUrl);
			if(ents != null && ents.size() > 0){
				// The table is cleared before the loop so it ends holding only the records for the
				// current URL.
				deleteAll2();//删除掉原来所有的广告图片记录
				List<AdverEntity> adts = new ArrayList<AdverEntity>();
				for(int i =0; i < ents.size(); i++){
					AdverEntity ad = new AdverEntity();
					AdverCorgeEntity adc = ents.get(i);
					// Each row maps one downloaded record: belongId 0, updateContent from its
					// download time, the source URL as imageUrl and the local uri as localPath.
					ad.belongId = 0;
					ad.updateContent = adc.downloadTime;
					ad.updateDate = new Date();
					ad.imageUrl = adc.srcUri;
					ad.localPath = adc.uri;
					adts.add(ad);
				}
				//保存到数据库中
				saveAll(adts);
			}else{
				//获取图片
				cacheStartPageImage(enti.startPageUrl);
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
			LogFactory.getLog(getClass()).error(ex.getMessage(), ex);
		}
	}

	
	// 缓存导航页中广告图片
	private void cacheStartPageImage(String startPageUrl) {
		try{
			List<AdverEntity> ents = findByImageUrl(startPageUrl);
			// A download is queued only when no stored row has this URL; the downloader gets the
			// URL, the directory from buildLogPath and the flag true.
			if(ents == null || (ents != null && ents.size() == 0)){
				//获取图片
				FinanceSecretApplication.getmApplication().getExecuter().submit(new AdvertDownloader(new String[]{startPageUrl}, buildLogPath(), true));
			}
		}catch(Throwable ex){
			ex.printStackTrace();
			LogFactory.getLog(getClass()).error(ex.getMessage(), ex);
		}
	}

	
	/**
	 * 返回广告图片的缓存目录路径
	 * @return
	 */
	private static String buildLogPath() {
		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
		String sub = System.getProperty("com.zalnetix.sdk.log.path", "SLog");
		// Same rule as ApkUpdater.getLogDir, so adverts and APKs share one directory: at most one
		// separator is trimmed from each side before joining.
		root = endsWithSeparator(root) ? root.substring(0, root.length() - 1) : root;
		sub = startsWithSeparator(sub) ? sub.substring(1) : sub;
		return new StringBuilder().append(root).append(File.separator).append(sub).toString();
	}

	private static boolean endsWithSeparator(String path){
		if(path == null || "".equals(path)){
			return false;
		}
		if(path.endsWith(File.separator)){
			return true;
		}
		return false;
	}
	
	private static boolean startsWithSeparator(String path){
		if(path == null || "".equals(path)){
			return false;
		}
		if(path.startsWith(File.separator)){
			return true;
		}
		return false;
	}

}

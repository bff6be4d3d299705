/*
 * Downloads each given URL into a directory on a background thread and records each finished
 * download as a row keyed by its source URL. run checks the URL array and the target directory,
 * then downloadAll either deletes every stored row first or drops the URLs that already have a
 * row. It then streams each remaining URL into a file named after the URL's hash code. Each
 * database helper opens the main SQL connection and closes it after its one DAO call. Exceptions
 * in run are swallowed, and a failed single download is logged and skipped.
 */
package unnamed;

import android.net.Uri;

import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.entity.AdverCorgeEntity;
import cn.com.dalrelix.zalnetix.sdk.entity.dao.AdverCorgeEntityDao;
import cn.com.dalrelix.zalnetix.sdk.netstream.NetStreamLoader;

import de.greenrobot.dao.query.NativeQueryBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdvertDownloader implements Runnable {
	private String[] urls;
	/**
	 * When true, all stored rows are deleted and every URL is fetched again; when false, only URLs
	 * without a row are fetched.
	 */
	private boolean clearFirst =false;
	private String dirPath;

	public AdvertDownloader(String[] urls,String dirPath,boolean clearFirst) {
		this.urls =urls;
		this.dirPath =dirPath;
		this.clearFirst =clearFirst;
		
	}

	@Override
	public void run() {
		try {
			if(urls==null){
				return;
			}
			String[] strUrls =urls;
			
			if(dirPath == null)
			{
				return;
			}
			else
			{
				//结果路径检测
				File saveDir = new File(dirPath);
				// A path naming an existing regular file is only marked for deletion at JVM exit,
				// and nothing is downloaded on this run.
				if(saveDir.isFile())
				{
					saveDir.deleteOnExit();
					return;
				}
				if(!saveDir.exists())
				{
					// mkdirs also creates missing parents; its result is not checked, so a failure
					// only shows when each file fails to open.
					saveDir.mkdirs();
				}
				downloadAll(strUrls,saveDir);
			}
		} catch (Exception e) {
		}
	}
	
	protected void clearCache()
	{
    	AdverCorgeEntityDao dao = (AdverCorgeEntityDao)RootApplication.getMainSqlService().openConnect().getDao(AdverCorgeEntity.class);
    	dao.deleteAll();
    	RootApplication.getMainSqlService().closeConnect();
	}
	
	protected void saveEntity(AdverCorgeEntity adverCorgeEntity)
	{
		AdverCorgeEntityDao dao = (AdverCorgeEntityDao)RootApplication.getMainSqlService().openConnect().getDao(AdverCorgeEntity.class);
    	dao.insertOrReplace(adverCorgeEntity);
    	RootApplication.getMainSqlService().closeConnect();
	}

	/**
	 * Matches SRC_URI exactly through a bound argument, and the list is built before the
	 * connection is closed.
	 */
	public static List<AdverCorgeEntity> findBySrcUri(String srcUri)
	{
		AdverCorgeEntityDao dao = (AdverCorgeEntityDao)RootApplication.getMainSqlService().openConnect().getDao(AdverCorgeEntity.class);

		NativeQueryBuilder nativeQueryBuilder = dao.queryBuilderNative();
		nativeQueryBuilder.setRealSql( "select * from "+dao.getTablename()+" where SRC_URI = ? ");
		nativeQueryBuilder.setSelectionArgs(new String[]{
				srcUri
		});
		List<AdverCorgeEntity> adverCorgeEntityList = nativeQueryBuilder.nativeBuild().forCurrentThread().list();
	

    	RootApplication.getMainSqlService().closeConnect();
    	return adverCorgeEntityList;
	}
	
	private boolean isCached(String srcUrl)
	{
		List<AdverCorgeEntity>  adverCorgeEntities = findBySrcUri(srcUrl);
		
		// A URL counts as cached when at least one row has it as its source.
		return adverCorgeEntities!=null && adverCorgeEntities.size()>0;
	}
	
	/**
	 * 逐个下载文件到saveDir，下载成功后保存下载记录
	 */
	private void downloadAll(String[] urls,File saveDir)
	{
		RootApplication application =RootApplication.getRootApplication();
		NetStreamLoader netStreamManager =new NetStreamLoader(application);
		if(clearFirst){
			clearCache();
		}else{
			// Keeps only the uncached URLs, in input order. For example, with three URLs where the
			// second already has a row, two are downloaded.
			List<String> temp =new ArrayList<String>(); 
			for(int i=0;i<urls.length;i++){
				String strUrl =urls[i];
				if(isCached(strUrl)){
					continue;
				}
				temp.add(strUrl);
			}
			urls =temp.toArray(new String[temp.size()]);
		}
		
		for(int i=0;i<urls.length;i++)
		{
			//下载文件
			String strUrl =urls[i];
			// The name is the decimal hash code, which can be negative (for example "-1523"), so
			// two URLs with equal hash codes share one file.
			String fileName =String.valueOf(strUrl.hashCode());
			File saveFile =new File(saveDir.getAbsolutePath()+File.separator+ fileName);
			if(saveFile.exists()){
				saveFile.delete();
			}
			//下载开始
			try {
				// Pauses one second before each download, and an interrupt here is ignored.
				Thread.sleep(1000);
			} catch (Exception e1) {
			}
			
			
			InputStream is = null;
			BufferedOutputStream bufferedOutputStream = null;
			try {
				is = netStreamManager.openStream(strUrl, null);
				bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(saveFile), 32 * 1024);
				// A row is saved only when copyStream reports success; on false or an exception
				// the partial file stays without a row, so a later run with clearFirst false tries
				// that URL again.
				boolean state = IoUtils.copyStream(is, bufferedOutputStream);
				if(state){
						AdverCorgeEntity adverCorgeEntity = new AdverCorgeEntity();
						adverCorgeEntity.srcUri = strUrl;
						adverCorgeEntity.uri = Uri.fromFile(saveFile).toString();
						adverCorgeEntity.downloadTime = new Date();
						this.saveEntity(adverCorgeEntity);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				IoUtils.closeQuietly(is);
				IoUtils.closeQuietly(bufferedOutputStream);
			}
			
			//下载结束
		}
		
	}

}

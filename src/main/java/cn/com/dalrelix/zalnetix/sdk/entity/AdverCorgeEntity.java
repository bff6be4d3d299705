/*
 * Holds one row of the ADVER_CORGE_ENTITY table, pairing a source URI with another URI and a
 * download time, mapped through the DAO named in the annotation. The static lookup opens the
 * shared database connection, runs a native SELECT filtered on SRC_URI and closes the connection
 * before returning the rows.
 */
package cn.com.dalrelix.zalnetix.sdk.entity;

import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.entity.dao.AdverCorgeEntityDao;

import de.greenrobot.dao.query.NativeQueryBuilder;
import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.sdk.entity.dao.AdverCorgeEntityDao")
public class AdverCorgeEntity implements Serializable
{

	/**
	 * Null until the row is inserted; the DAO then copies the row id in.
	 */
	public Long id;
	public String srcUri;
	public String uri;
	public Date downloadTime;

	public AdverCorgeEntity()
	{
	}

	public AdverCorgeEntity(Long id)
	{
		this.id = id;
	}

	public AdverCorgeEntity(Long id, String srcUri, String uri, Date downloadTime)
	{
		this.id = id;
		this.srcUri = srcUri;
		this.uri = uri;
		this.downloadTime = downloadTime;
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getSrcUri()
	{
		return srcUri;
	}

	public void setSrcUri(String srcUri)
	{
		this.srcUri = srcUri;
	}

	public String getUri()
	{
		return uri;
	}

	public void setUri(String uri)
	{
		this.uri = uri;
	}

	public Date getDownloadTime()
	{
		return downloadTime;
	}

	public void setDownloadTime(Date downloadTime)
	{
		this.downloadTime = downloadTime;
	}

	@SuppressWarnings("unchecked")
	public static List<AdverCorgeEntity> getAdverCorgeEntityList(String url)
	{

		AdverCorgeEntityDao adverCorgeEntityDao = (AdverCorgeEntityDao) RootApplication.getMainSqlService().openConnect().getDao(AdverCorgeEntity.class);

		NativeQueryBuilder nativeQueryBuilder = adverCorgeEntityDao.queryBuilderNative();

		// The URL is passed as a bound ? argument rather than spliced into the SQL text.
		nativeQueryBuilder.setRealSql("select * from " + adverCorgeEntityDao.getTablename() + " where SRC_URI = ? ");

		nativeQueryBuilder.setSelectionArgs(new String[] { url});

		// list() loads every matching row before the connection is closed below; a url with no
		// rows yields an empty list.
		List<AdverCorgeEntity> list = nativeQueryBuilder.nativeBuild().forCurrentThread().list();

		RootApplication.getMainSqlService().closeConnect();
		return list;

	}

}

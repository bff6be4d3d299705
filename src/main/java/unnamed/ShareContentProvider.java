package unnamed;

/**
 * ShareContentProvider
 * 分享数据提供者
 */
public interface ShareContentProvider {
	
	/**
	 * do Processing ShareContent
	 * 处理分享内容
	 */
	public String doProcessingShareContent();
	
	/**
	 * do Processing ShareTitle
	 * 处理分享标题
	 */
	public String doProcessingShareTitle();
	
	/**
	 * do Processing ShareURL
	 * 处理分享URL
	 */
	public String doProcessingShareURL();
	
	/**
	 * do Processing ThumbURL
	 * 处理分享图标url
	 */
	public String doProcessingThumbURL();
	
}

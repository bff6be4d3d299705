/*
 * Serializable description of an in-app H5 page: an id, title and URL, plus share title,
 * description, link, image and button text, and flags for sharing, editing and chat origin. The
 * three-argument constructor derives both the share link and the displayed URL from one base URL.
 * fromH5Bean builds a field-by-field copy of another bean.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;

import java.io.Serializable;

public class H5Bean implements Serializable {
    public String id;//跳转标识
    public String title;//页面标题
    public String url;//URL
    
    public String shareTitle;//分享标题
    public String shareDescription;//分享描述
    public String shareUrl;//分享链接
    public String shareImgUrl;//分享图片
    public String shareBtnText;//界面底部分享按钮
    public boolean isShowShare;
    public boolean editable;
    public  boolean isFromChat;
    public  String targetId;
    
    public boolean isBottomConcatAdviser;
    public String editText;
    public String detailListUrl; //产品详情
    
    
    /**
     * Raw Class reference; fromH5Bean copies this reference rather than creating a new object.
     */
    public Class cls;
    
    /**
     * Copies fields one at a time into a new bean. targetId, isBottomConcatAdviser and editText
     * are not copied and keep their defaults (null or false). A null argument throws
     * NullPointerException.
     */
    public static H5Bean fromH5Bean(H5Bean h5Bean){
    	H5Bean newBean = new H5Bean();
    	newBean.id = h5Bean.id;
    	newBean.title = h5Bean.title;
    	newBean.url = h5Bean.url;
    	newBean.detailListUrl = h5Bean.detailListUrl;
    	newBean.shareTitle = h5Bean.shareTitle;
    	newBean.shareDescription = h5Bean.shareDescription;
    	newBean.shareUrl = h5Bean.shareUrl;
    	newBean.shareImgUrl = h5Bean.shareImgUrl;
    	newBean.shareBtnText = h5Bean.shareBtnText;
    	newBean.isShowShare = h5Bean.isShowShare;
    	newBean.editable = h5Bean.editable;
    	newBean.isFromChat = h5Bean.isFromChat;
    	newBean.cls = h5Bean.cls;
    	return newBean;
    }

    /**
     * The title is also used as shareTitle. Parameters are joined with '&', so url should already
     * contain a query part. With url "page?a=1" and userType "2", shareUrl becomes
     * "page?a=1&userType=2" and url becomes "page?a=1&userType=2&share=false&from=app".
     */
    public H5Bean(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.shareTitle =title;
        // 在链接后附加用户类型
        this.shareUrl = url+"&userType="+CommonSenderFactory.createCommonSender().get("userType");
        // url is built from shareUrl, so this line must stay after the shareUrl assignment.
        this.url = shareUrl+"&share=false&from=app";
    }

    public H5Bean() {
		super();
	}
	
	
    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public boolean isShowShare() {
		return isShowShare;
	}

	public void setShowShare(boolean isShowShare) {
		this.isShowShare = isShowShare;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isFromChat() {
		return isFromChat;
	}

	public void setFromChat(boolean isFromChat) {
		this.isFromChat = isFromChat;
	}

	public Class getCls() {
		return cls;
	}

	public void setCls(Class cls) {
		this.cls = cls;
	}
    
    
    
}

/*
 * Fetches financial-case tags from /api/Users/GetFinancialCaseTags over http, with the result
 * typed as TagsInfo. netDo builds a BeanLoginedRequest through a BeanRequest variable and sets its
 * code to the fingerprint. It then encodes the request into the URI query and calls the inherited
 * netDo with request code 2005. TagsInfo carries two lists of the same TagInfo type, one for
 * selected tags and one for default tags.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

/**
 * 获得标签列表
 */
public class GetFinancialCaseTagsRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2005;

	/**
	 * Fixes the serialization stream version of this Serializable class; transient has no effect
	 * on a static field.
	 */
	private static final transient long serialVersionUID = -3446480845934577797L;

	public TagsInfo datas;

	public void netDo(Context context, CommonSender comm, NetResopnseListener netListener) {
		String code = RootApplication.getFingerPrint();
		// The static type only limits which members this method can name; toEncodeRequest() is
		// still called on the BeanLoginedRequest object.
		BeanRequest xco = new BeanLoginedRequest(comm);
		xco.code = code;
		netDo(
                requestCode,
                context,
                NetUtil.createUri("http", "www.finance.example/webapi", -1,
                        "/api/Users/GetFinancialCaseTags", xco.toEncodeRequest(), null),
                netListener, false);
	}

    /**
     * Static nested class, so it can be created without an enclosing receiver instance.
     */
    public static class TagsInfo implements Serializable {

        /**
         * The two lists are held separately; nothing here prevents one tag appearing in both or
         * keeps checked in step with membership of selectTagsList.
         */
        private List<TagInfo> selectTagsList;
        private List<TagInfo> defaultTagsList;

        public List<TagInfo> getSelectTagsList() {
            return selectTagsList;
        }

        public void setSelectTagsList(List<TagInfo> selectTagsList) {
            this.selectTagsList = selectTagsList;
        }

        public List<TagInfo> getDefaultTagsList() {
            return defaultTagsList;
        }

        public void setDefaultTagsList(List<TagInfo> defaultTagsList) {
            this.defaultTagsList = defaultTagsList;
        }

        /**
         * Public fields with no accessors; checked is false when never set and the strings are
         * null.
         */
        public static class TagInfo implements Serializable {

            public String code;
            public String text;

            public boolean checked;

        }

    }

}

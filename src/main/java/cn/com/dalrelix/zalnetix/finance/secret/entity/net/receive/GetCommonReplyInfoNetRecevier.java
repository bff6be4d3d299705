/*
 * Requests a reply list from /api/CommonInfo/GetReplyList over http and declares CommonReplyInfo,
 * the type of its public datas field. netDo wraps the caller's CommonSender in a BeanRequest and
 * stamps it with RootApplication.getFingerPrint(). It then encodes the request into the URI query
 * and hands that URI, request code 2008 and the listener to the inherited netDialogDo. The reply
 * entries reuse the level-one and level-two reply beans nested inside GetFinanceStudioNetRecevier.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class GetCommonReplyInfoNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

    /**
     * Passed as the first argument of netDialogDo; the transient modifier has no effect here,
     * since static fields are never part of serialized state.
     */
    public static final transient int requestCode = 2008;

    /**
     * Nothing in this class assigns it, so it stays null until code outside the class sets it.
     */
    public CommonReplyInfo datas;

    public void netDo(Context context, CommonSender comm, NetResopnseListener netListener) {
        String code = RootApplication.getFingerPrint();
        BeanRequest xco = new BeanRequest(comm);
        // The code is assigned before toEncodeRequest() is called in the argument list below, so
        // the encoded request is built from a request that already carries it.
        xco.code = code;
        netDialogDo(
                requestCode,
                context,
                NetUtil.createUri("http", "www.finance.example/webapi", -1,
                        "/api/CommonInfo/GetReplyList", xco.toEncodeRequest(), null),
                netListener, false);
    }

    /**
     * Inner (non-static) class, so every instance needs an enclosing GetCommonReplyInfoNetRecevier
     * to be created; likes and replys are kept as strings, not numbers.
     */
    public class CommonReplyInfo implements Serializable {

        public String likes;
        public String replys;
        public boolean isLike;
        public List<ReplyLevel1Bean> replyLevel1;
        public List<ReplyLevel2Bean> replyLevel2;

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getReplys() {
            return replys;
        }

        public void setReplys(String replys) {
            this.replys = replys;
        }

        /**
         * Under JavaBeans naming, isLike() and setLike() describe a boolean property called like,
         * not isLike, even though the field is named isLike.
         */
        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public List<ReplyLevel1Bean> getReplyLevel1() {
            return replyLevel1;
        }

        public void setReplyLevel1(List<ReplyLevel1Bean> replyLevel1) {
            this.replyLevel1 = replyLevel1;
        }

        public List<ReplyLevel2Bean> getReplyLevel2() {
            return replyLevel2;
        }

        public void setReplyLevel2(List<ReplyLevel2Bean> replyLevel2) {
            this.replyLevel2 = replyLevel2;
        }
    }

}

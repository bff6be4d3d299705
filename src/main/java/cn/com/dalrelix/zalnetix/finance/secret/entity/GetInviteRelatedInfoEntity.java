/*
 * Holds invite details: the invite code, reward counts and rule texts, plus share link, title,
 * description and image entries. The share entries come in an advisor set, a client set and a
 * generic set. Most fields are private behind getters and setters, but the four generic share
 * fields are public and have no accessors. All values are strings, including counts and amounts.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

public class GetInviteRelatedInfoEntity implements Serializable{
    
    private String inviteCode;//邀请码
    /**
     * successfulInviteNum and inviteProfit are strings, so they must be parsed before arithmetic
     * or numeric comparison.
     */
    private String successfulInviteNum; //成功邀请数量
    private String inviteProfit;//拉新开户獲得金币
    private String inviteProfitRuleDescription;//拉新開戶規則描述
    private String deductProfitRuleDescription;//拉新開戶成功后客戶自身獲得獎勵規則描述
    /**
     * The advisor and client share entries are parallel sets; code serving one audience should
     * read all four entries of that set rather than mix them.
     */
    private String shareInviteAdvisorUrl;//用戶邀請分享連接(分享顧問)
    private String shareInviteClientUrl;//用戶邀請分享連接(分享客戶)
    private String shareAdvisorTitle;//用戶邀請分享文件標題(擺帶)
    private String shareAdvisorDes;//用戶邀請分享文件描述
    private String shareAdvisorImg;//用戶邀請分享文件圖片URL
    private String shareClientTitle;//用戶邀請分享文件標題(擺帶)
    private String shareClientDes;//用戶邀請分享文件描述
    private String shareClientImg;//用戶邀請分享文件圖片URL
    /**
     * These four public fields have no getters or setters, so code that reads only through
     * accessors never sees them.
     */
    public String shareInviteUrl;//用戶邀請分享連接
    public String shareTitle;//用戶邀請分享文件標題
    public String shareDes;//用戶邀請分享文件描述
    public String shareImg;//用戶邀請分享文件圖片URL
    
    /**
     * hongbao and coins are strings like the other amounts; parse them before comparing, since
     * text order puts "10" before "9".
     */
    private String hongbao;//現金紅包
    private String coins;//現金金幣
    private String qrcodeInviteUrl;//獲取邀請碼安裝app用戶連接
    /**
     * Each accessor reads or writes its field directly, with no null checks or trimming.
     */
    public String getInviteCode() {
		return inviteCode;
	}
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	public String getSuccessfulInviteNum() {
		return successfulInviteNum;
	}
	public void setSuccessfulInviteNum(String successfulInviteNum) {
		this.successfulInviteNum = successfulInviteNum;
	}
	public String getInviteProfit() {
		return inviteProfit;
	}
	public void setInviteProfit(String inviteProfit) {
		this.inviteProfit = inviteProfit;
	}
	public String getInviteProfitRuleDescription() {
		return inviteProfitRuleDescription;
	}
	public void setInviteProfitRuleDescription(String inviteProfitRuleDescription) {
		this.inviteProfitRuleDescription = inviteProfitRuleDescription;
	}
	public String getDeductProfitRuleDescription() {
		return deductProfitRuleDescription;
	}
	public void setDeductProfitRuleDescription(String deductProfitRuleDescription) {
		this.deductProfitRuleDescription = deductProfitRuleDescription;
	}
	public String getShareInviteAdvisorUrl() {
		return shareInviteAdvisorUrl;
	}
	public void setShareInviteAdvisorUrl(String shareInviteAdvisorUrl) {
		this.shareInviteAdvisorUrl = shareInviteAdvisorUrl;
	}
	public String getShareInviteClientUrl() {
		return shareInviteClientUrl;
	}
	public void setShareInviteClientUrl(String shareInviteClientUrl) {
		this.shareInviteClientUrl = shareInviteClientUrl;
	}
	public String getShareAdvisorTitle() {
		return shareAdvisorTitle;
	}
	public void setShareAdvisorTitle(String shareAdvisorTitle) {
		this.shareAdvisorTitle = shareAdvisorTitle;
	}
	public String getShareAdvisorDes() {
		return shareAdvisorDes;
	}
	public void setShareAdvisorDes(String shareAdvisorDes) {
		this.shareAdvisorDes = shareAdvisorDes;
	}
	public String getShareAdvisorImg() {
		return shareAdvisorImg;
	}
	public void setShareAdvisorImg(String shareAdvisorImg) {
		this.shareAdvisorImg = shareAdvisorImg;
	}
	public String getShareClientTitle() {
		return shareClientTitle;
	}
	public void setShareClientTitle(String shareClientTitle) {
		this.shareClientTitle = shareClientTitle;
	}
	public String getShareClientDes() {
		return shareClientDes;
	}
	public void setShareClientDes(String shareClientDes) {
		this.shareClientDes = shareClientDes;
	}
	public String getShareClientImg() {
		return shareClientImg;
	}
	public void setShareClientImg(String shareClientImg) {
		this.shareClientImg = shareClientImg;
	}
	public String getHongbao() {
		return hongbao;
	}
	public void setHongbao(String hongbao) {
		this.hongbao = hongbao;
	}
	public String getCoins() {
		return coins;
	}
	public void setCoins(String coins) {
		this.coins = coins;
	}
	public String getQrcodeInviteUrl() {
		return qrcodeInviteUrl;
	}
	public void setQrcodeInviteUrl(String qrcodeInviteUrl) {
		this.qrcodeInviteUrl = qrcodeInviteUrl;
	}

}

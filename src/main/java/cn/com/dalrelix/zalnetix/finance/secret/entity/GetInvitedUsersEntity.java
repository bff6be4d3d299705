/*
 * Serializable holder of one invited user's display details: image source, nickname, invite date,
 * flags for user and VIP status, and profit, coin and hongbao amounts kept as strings. All of it
 * is read and written through getter and setter pairs.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure, and any field change alters it.
 */
public class GetInvitedUsersEntity implements Serializable{
	private String imgSrc;
	private String nickName;
	private String inviteProfit;
	private boolean isUser;
	private String inviteDate;
	private boolean isVip;
	private String coins;
	private String hongbao;
	

	public String getImgSrc() {
		return imgSrc;
	}
	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getInviteProfit() {
		return inviteProfit;
	}
	public void setInviteProfit(String inviteProfit) {
		this.inviteProfit = inviteProfit;
	}
	/**
	 * Named isIsUser so JavaBeans introspection reports a boolean property called isUser, matching
	 * the field; isIsVip follows the same pattern.
	 */
	public boolean isIsUser() {
		return isUser;
	}
	public void setIsUser(boolean isUser) {
		this.isUser = isUser;
	}
	public String getInviteDate() {
		return inviteDate;
	}
	public void setInviteDate(String inviteDate) {
		this.inviteDate = inviteDate;
	}
	public boolean isIsVip() {
		return isVip;
	}
	public void setIsVip(boolean isVip) {
		this.isVip = isVip;
	}
	public String getCoins() {
		return coins;
	}
	public void setCoins(String coins) {
		this.coins = coins;
	}
	public String getHongbao() {
		return hongbao;
	}
	public void setHongbao(String hongbao) {
		this.hongbao = hongbao;
	}
	
	
}

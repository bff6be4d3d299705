/*
 * Lists chat conversation types, each with a number and a target label, and maps a label or a
 * number back to a constant, falling back to NormalConversation when nothing matches.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation;

/**
 *  聊天会话的类型,及其各种对应的值
 */
public enum EasemoConversationType{
	NormalConversation(0,"单人会话");
	
	EasemoConversationType(int number,String target){
		this.number = number;
		this.target = target;
	}
    final int number;
    final String target;
    public int getNumber() {
		return number;
	}
    public String getTarget() {
		return target;
	}
	public static EasemoConversationType getEasemoConversationType(String target){
		for(EasemoConversationType tmp : EasemoConversationType.values()){
			if(tmp.getTarget().equals(target)){
				return tmp;
			}
		}
		return NormalConversation;
	}
	/**
	 * Matches on ordinal rather than number; with the single constant both are 0, so every input
	 * returns NormalConversation.
	 */
	public static EasemoConversationType getEasemoConversationType(int number){
		for(EasemoConversationType tmp : EasemoConversationType.values()){
			if(tmp.ordinal() == number){
				return tmp;
			}
		}
		return NormalConversation;
	}
}

/*
 * Names the kinds of custom message, each with a display name and a type code from 0 to 6 that
 * equals its ordinal, and looks a constant up by that code.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation;

/**
 * 自定义消息的类型及其对应的名称
 */
public enum EasemobConversionTextType {
	Text("文本",0), WealthExam("财富体检",1), TreamsureReport("理财投资建议书",2), Risk("风险评测",3), Insurance("保险规划",4), Edu("教育规划",5), Live("养老规划",6) ;
	public String name;
	public int type;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	private EasemobConversionTextType(String name, int type) { 
		this.name = name;
		this.type = type;
	} 

	/**
	 * Matches the ordinal, so 3 gives Risk and 9 gives null.
	 */
	public static EasemobConversionTextType getCurrentEasemobConversionTextType(int type){
		EasemobConversionTextType[] tmps = EasemobConversionTextType.values();
		for(EasemobConversionTextType tmp : tmps){
			if(tmp.ordinal() == type){
				return tmp;
			}
		}
		return null;
	}
}

/*
 * Lists chat row kinds, each with a numeric code and a description. Each even code is a message
 * from others, and the next odd code is the same kind sent by me. Text uses codes 0-1, media 2-11
 * and the finance reports 12-23, so declaration order does not follow code order. Both lookups
 * scan values() in order and return null when nothing matches.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

public enum EasemoChatType {
	//第一个表示文本
	TextFromOthers(0, "他人发送的正常文本"),
	TextFromMe(1, "自己发送的正常文本"),
	//理财
	//财富体检
	WealthExamFromOthers(12,"他人发送的财富体检"),
	WealthExamFromMe(13,"自己发送的财富体检"),
	//理财投资建议书
	TreamsureReportFromOthers(14,"他人发送的理财投资建议书"),
	TreamsureReportFromMe(15,"自己发送的理财投资建议书"),
	//风险评测
	RiskFromOthers(16,"他人发送的风险评测"),
	RiskFromMe(17,"自己发送的风险评测"),
	//保险规划
	InsuranceFromOthers(18,"他人发送的保险规划"),
	InsuranceFromMe(19,"自己发送的保险规划"),
	//教育规划
	EduFromOthers(20,"他人发送的教育规划"),
	EduFromMe(21,"自己发送的教育规划"),
	//养老规划
	LiveFromOthers(22,"他人发送的养老规划"),
	LiveFromMe(23,"自己发送的养老规划"),
	//图片
	IMAGEFromOthers(2, "他人发送的图片"),
	IMAGEFromMe(3, "自己发送的图片"),
	//地理定位
	LOCATIONFromOthers(4, "他人发送的地理定位信息"),
	LOCATIONFromMe(5, "自己发送的地理定位信息"),
	//语音
	VOICEFromOthers(6, "他人发送的音频"),
	VOICEFromMe(7, "自己发送的音频"),
	//视频
	VIDEOFromOthers(8, "他人发送的视频"),
	VIDEOFromMe(9, "自己发送的视频"),
	//文件
	FILEFromOthers(10, "他人发送的文件"),
	FILEFromMe(11, "自己发送的文件");
	
	final int number;
	final String target;
	
	EasemoChatType(int num, String tar) {
		this.number = num;
		this.target = tar;
	}
	
	public int getNumber() {
		return number;
	}
	
	public String getTarget(){
		return target;
	}
	
	/**
	 * Matches the description text, not the constant name. A null target matches nothing, so the
	 * method returns null.
	 */
	public static EasemoChatType getCurrentEasemoChatType(String target){
		for (EasemoChatType type : EasemoChatType.values()) {
			if(type.getTarget().equals(target)){
				return type;
			}
		}
		return null;
	}
	
	public static EasemoChatType getCurrentEasemoChatType(int type) {
		for (EasemoChatType t : EasemoChatType.values()) {
			if (t.getNumber() == type) {
				return t;
			}
		}
		return null;
	}
}

/*
 * Groups the push types of system messages into list categories, each with a numeric id, display
 * text and the push types it covers, and builds SQL against NOT_READ_SYSTEM_MSG_ENTITY for one
 * category. Lookups go from an id or a push type to a category, and fall back to Null when nothing
 * matches. Each SQL builder rejects Null, then places getMergeGroupType's OR chain of message-type
 * placeholders after a receiver-id placeholder and before any trailing filter. queyGroupTypeArgs
 * yields the push-type strings in the same order as those placeholders.
 */
package cn.com.dalrelix.zalnetix.finance.secret.message;

import cn.com.dalrelix.zalnetix.finance.secret.dao.NotReadSystemMsgEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 此类的作用为 装载SYSTEM_MESSAGE平台推送的类型
 *
 */
public enum MessageConversionGroupType {
	
	/**新客户*/
	CustomerAdd(999, "新客户",new PushType[]{PushType.CustomerAddByConsult,PushType.CustomerAddByZhuDong,PushType.CustomerAddByReversion,PushType.CustomerAgree}),
	/**新預約*/
	CustomerReversion(1000, "新预约",new PushType[]{PushType.CustomerReversion}),
	/**成为理财师*/
	BecomeOwner(1001, "理财师申请",new PushType[]{PushType.BecomeOwner}),
	/**系统通知*/
	SystemNotices(1002, "系统通知",new PushType[]{PushType.CustomerUnAgree,PushType.CancelAdvisor,PushType.AdvisorAccessAppointment,PushType.AdvisorRefuseAppointment,PushType.Feedback}),
	
	
	/**
	 * Fallback returned by both getGroupType lookups. Its id -1 and its PushType.Null entry mean
	 * getGroupType(-1) and getGroupType(PushType.Null) also resolve here. Every SQL builder and
	 * queyGroupTypeArgs throws Error when given it.
	 */
	Null(-1,"错误的推送类型",new PushType[]{PushType.Null}),
;
	
	/**
	 * Numeric group id matched by getGroupType(int), and compared by the system list fragment
	 * against its Nessary_Params argument.
	 */
	int type;
	String describle;
	/**
	 * Push types covered by this group; the array order fixes the order of the message-type
	 * placeholders and of the queyGroupTypeArgs values.
	 */
	PushType[] pushTypes;
	public int getType() {
		return type;
	}
	public String getDescrible() {
		return describle;
	}
	public PushType[] getPushTypes() {
		return pushTypes;
	}
	private MessageConversionGroupType(int type,String des,PushType[] pushType) {
		this.type=type;
		this.describle=des;
		this.pushTypes=pushType;
	}
	/**
	 * Linear scan over values() in declaration order; an unmatched id such as 1003 returns Null
	 * rather than null.
	 */
	public static MessageConversionGroupType getGroupType(int type){
		MessageConversionGroupType[] enums = MessageConversionGroupType.values();
		for (MessageConversionGroupType messageConversionGroupType : enums) {
			if (messageConversionGroupType.getType()==type) {
				return messageConversionGroupType;
			}
		}
		return Null;
	}
	
	/**
	 * Returns the first group, in declaration order, whose array holds the given push type, so
	 * PushType.CustomerAgree yields CustomerAdd. A null argument matches nothing, because enum
	 * equals is false for null, so it returns Null.
	 */
	public static MessageConversionGroupType getGroupType(PushType paramsPushType){
		MessageConversionGroupType[] enums = MessageConversionGroupType.values();
		for (MessageConversionGroupType messageConversionGroupType : enums) {
			PushType[] pushTypes = messageConversionGroupType.getPushTypes();
			for (int i = 0; i < pushTypes.length; i++) {
				if (pushTypes[i].equals(paramsPushType)) {
					return messageConversionGroupType;
				}
			}
		}
		return Null;
	}
	
	
	public static MessageConversionGroupType getNotReadSystemMsgEntityGroupType(NotReadSystemMsgEntity notReadEntity){
		// Converts the entity's stored messageType to a PushType and resolves its group, so the
		// entity must not be null.
		return getGroupType(PushType.getPushType(notReadEntity.messageType));
	}
	
	
	public static List<String> queyGroupTypeArgs(MessageConversionGroupType paramsTypes){
		// Fails hard for Null here and, below, for a group with no push types, so a caller never
		// gets an empty argument list.
		if (paramsTypes==MessageConversionGroupType.Null) {throw new Error();}
		PushType[] pushTypes = paramsTypes.getPushTypes();
		if (pushTypes.length<1) {throw new Error();} 
		List<String> args=new ArrayList<String>();
		// Example: CustomerAdd gives four strings, one for each placeholder in its OR chain, in
		// array order.
		for (int i = 0; i < pushTypes.length; i++) {
			args.add(pushTypes[i].getType());
		}
		return args;
	}
	
	
	/**删除列表种某一分组所有信息的条件语句**/
	public static String deleteGroupTypeAllSql(MessageConversionGroupType paramsTypes) {
		if (paramsTypes==MessageConversionGroupType.Null) {throw new Error();}
		String mergeGroupType = getMergeGroupType(paramsTypes);
		 // Placeholders bind in this order: receiver id, one message type per push type, then
		 // sender id. For CustomerReversion that is three values.
		 String sql="delete from NOT_READ_SYSTEM_MSG_ENTITY"
				 +" where "
				 +NotReadSystemMsgEntityDao.Properties.ReceiveUserId.columnName+"  = ? and ( "+mergeGroupType+" )"
				 +" and "+NotReadSystemMsgEntityDao.Properties.SendUserId.columnName+" = ?";
		return sql;
	}
	
	public static String queyGroupTypeUnReadSqlOrderByIsMarked(MessageConversionGroupType paramsTypes){
		if (paramsTypes==MessageConversionGroupType.Null) {throw new Error();}
		String mergeGroupType = getMergeGroupType(paramsTypes);
		 // Binds receiver id, the group's message types, then the IsMarked value. Rows come
		 // ordered by IsMarked ascending, with the newest CreateTime first within each IsMarked
		 // value.
		 String sql="select * from NOT_READ_SYSTEM_MSG_ENTITY"
					 +" where "
					 +NotReadSystemMsgEntityDao.Properties.ReceiveUserId.columnName+"  = ? and ( "+mergeGroupType+" )"
					 +" and "+NotReadSystemMsgEntityDao.Properties.IsMarked.columnName+" = ?"
					 +" order by "+NotReadSystemMsgEntityDao.Properties.IsMarked.columnName+" asc , "+NotReadSystemMsgEntityDao.Properties.CreateTime.columnName+" desc";
			 return sql;
	}
	public static String queyGroupTypeUnReadSqlOrderByCreateTime(MessageConversionGroupType paramsTypes){
		if (paramsTypes==MessageConversionGroupType.Null) {throw new Error();}
		String mergeGroupType = getMergeGroupType(paramsTypes);
		 // Same bindings as the IsMarked-ordered variant, but rows are ordered only by CreateTime,
		 // newest first.
		 String sql="select * from NOT_READ_SYSTEM_MSG_ENTITY"
					 +" where "
					 +NotReadSystemMsgEntityDao.Properties.ReceiveUserId.columnName+"  = ? and ( "+mergeGroupType+" )"
					 +" and "+NotReadSystemMsgEntityDao.Properties.IsMarked.columnName+" = ?"
					 +" order by "+NotReadSystemMsgEntityDao.Properties.CreateTime.columnName+" desc";
			 return sql;
	}
	
	/**查询列表种某一分组所有信息的条件语句**/
	public static String queyGroupTypeAllOrderByIsMarkedSql(MessageConversionGroupType paramsTypes) {
		if (paramsTypes==MessageConversionGroupType.Null) {throw new Error();}
		String mergeGroupType = getMergeGroupType(paramsTypes);
		 // No IsMarked filter, so only the receiver id and the message types bind. Ordering is
		 // IsMarked ascending, then CreateTime descending.
		 String sql="select * from NOT_READ_SYSTEM_MSG_ENTITY"
				 +" where "
				 +NotReadSystemMsgEntityDao.Properties.ReceiveUserId.columnName+"  = ? and ( "+mergeGroupType+" )"
				 +" order by "+NotReadSystemMsgEntityDao.Properties.IsMarked.columnName+" asc , "+NotReadSystemMsgEntityDao.Properties.CreateTime.columnName+" desc";
		 return sql;
	}
	
	/**查询列表种某一分组所有信息的条件语句**/
	public static String queyGroupTypeAllOrderByCreateTimeSql(MessageConversionGroupType paramsTypes) {
		if (paramsTypes==MessageConversionGroupType.Null) {throw new Error();}
		String mergeGroupType = getMergeGroupType(paramsTypes);
		 // Same bindings as the statement above, but ordered only by CreateTime, newest first.
		 String sql="select * from NOT_READ_SYSTEM_MSG_ENTITY"
				 +" where "
				 +NotReadSystemMsgEntityDao.Properties.ReceiveUserId.columnName+"  = ? and ( "+mergeGroupType+" )"
				 +" order by "+NotReadSystemMsgEntityDao.Properties.CreateTime.columnName+" desc";
		 return sql;
	}
	
	
	
	
	/**
	 * 获取分类下的所有推送类型的组合成sql语句
	 */
	public static String getMergeGroupType(MessageConversionGroupType paramsTypes) {
		 // Does not reject Null itself; Null's single PushType.Null yields one placeholder. The
		 // last element gets no trailing or, so SystemNotices' five types give five placeholders
		 // joined by four ors. An empty array returns an empty string.
		 PushType[] pushTypes = paramsTypes.getPushTypes();
		 String mergeGroupType="";
		 for (int i = 0; i < pushTypes.length; i++) {
			if (i == pushTypes.length-1) {
				mergeGroupType+=NotReadSystemMsgEntityDao.Properties.MessageType.columnName+" = ? ";
			}else {
				mergeGroupType+=NotReadSystemMsgEntityDao.Properties.MessageType.columnName+" = ? "+"or ";
			}
		}
		return mergeGroupType;
	}
	
	public static String queyGroupTypeSqlNoSendIdOrderByCreateTime(MessageConversionGroupType paramsTypes) {
		if (paramsTypes==MessageConversionGroupType.Null) {throw new Error();}
		String mergeGroupType = getMergeGroupType(paramsTypes);
		 // Builds the same statement as queyGroupTypeAllOrderByIsMarkedSql: receiver id and
		 // message types bind, and rows are ordered by IsMarked, then CreateTime descending.
		 String sql="select * from NOT_READ_SYSTEM_MSG_ENTITY"
				 +" where "
				 +NotReadSystemMsgEntityDao.Properties.ReceiveUserId.columnName+"  = ? and ( "+mergeGroupType+" )"
				 +" order by "+NotReadSystemMsgEntityDao.Properties.IsMarked.columnName+" asc , "+NotReadSystemMsgEntityDao.Properties.CreateTime.columnName+" desc";
		 return sql;
	}
	
}

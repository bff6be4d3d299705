package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/*
 * 空的serializable实体类，可以传代表消息执行的结果
 */
public class EmptySerializableEntity implements Serializable {
}

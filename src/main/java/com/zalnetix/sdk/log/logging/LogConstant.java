package com.zalnetix.sdk.log.logging;

/**
 * 日志输出处理器的标记接口
 */
public interface LogConstant {
}

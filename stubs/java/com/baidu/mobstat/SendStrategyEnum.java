// Stand-in for the Baidu statistics SDK (com.baidu.mobstat): when reports would be sent.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START, ONCE_A_DAY, SET_TIME_INTERVAL
}

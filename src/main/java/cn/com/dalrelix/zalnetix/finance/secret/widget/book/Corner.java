/*
 * Five values: the four corners of a page, plus None.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.book;

/**
 * 拖动的角
 */
public enum Corner {
    LeftTop, RightTop, LeftBottom, RightBottom, None
}

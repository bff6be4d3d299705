package cn.com.dalrelix.zalnetix.finance.secret.widget.book;

/**
 * 状态
 */
public enum BookState {
    /**
     * States of the page-flip widget; the comments name each meaning.
     */
    ABOUT_TO_ANIMATE, // 准备动画

    ANIMATING, ANIMATE_END,
    READY, // 准备状态
    TRACKING    // 滑动
}

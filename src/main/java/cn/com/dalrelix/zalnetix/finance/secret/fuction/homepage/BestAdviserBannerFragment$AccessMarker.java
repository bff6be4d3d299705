package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

/**
 * Marker type of the fragment's private-constructor access; BestAdviserBannerFragment hands null
 * for it to its pager adapter and auto scroller.
 */
public class BestAdviserBannerFragment$AccessMarker {
}

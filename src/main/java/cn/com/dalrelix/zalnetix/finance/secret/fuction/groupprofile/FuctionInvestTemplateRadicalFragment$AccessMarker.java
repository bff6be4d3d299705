package cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile;

/**
 * Marker type of the fragment's private-constructor access; FuctionInvestTemplateRadicalFragment
 * hands null for it to the row long-click listener.
 */
public class FuctionInvestTemplateRadicalFragment$AccessMarker {
}

/*
 * RootEvent whose public list of ValidateCardInfoNetRecevier.BankcardInfo entries starts null and
 * must be assigned after construction.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ValidateCardInfoNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import java.util.ArrayList;

/**
 * 通知刷新银行卡
 */
public class RefreshBankCardRootEvent implements RootEvent {
    public ArrayList<ValidateCardInfoNetRecevier.BankcardInfo> mBankcardInfos;
}

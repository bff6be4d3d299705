/*
 * Holds coin and cash-bonus balances as public fields; the primitive types mean unset values read
 * as 0 or false, never null.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

public class GetCurrentCoinsEntity implements Serializable {

    public int currentCoins;
    public int accumulatedCoins;
    public int exchangedCoins;
    public double currentHongbao;
    public double accumulatedHongbao;
    public double exchangedHongbao;
    public int coinToMoney;
    public int minExchangeCoins;
    public boolean coinSwitch;

}

/*
 * Serializable sign-in snapshot that holds the current coin count as text, a list of per-date
 * check-in entries and a flag for whether today is already checked. It has no logic beyond plain
 * getters and setters.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

public class SignInEntity implements Serializable {
    private String currentCoins;

    private List<CheckinDateListBean> checkinDateList;

    private boolean isTodayChecked;

    public String getCurrentCoins() {
        return currentCoins;
    }

    public void setCurrentCoins(String currentCoins) {
        this.currentCoins = currentCoins;
    }

    public List<CheckinDateListBean> getCheckinDateList() {
        return checkinDateList;
    }

    public void setCheckinDateList(List<CheckinDateListBean> checkinDateList) {
        this.checkinDateList = checkinDateList;
    }

    public boolean isTodayChecked() {
        return isTodayChecked;
    }

    /**
     * The accessor pair is named isTodayChecked/setTodayChecked, so bean-style tools see a
     * property called todayChecked even though the field is isTodayChecked.
     */
    public void setTodayChecked(boolean todayChecked) {
        isTodayChecked = todayChecked;
    }

    public static class CheckinDateListBean {

        private String checkinDate;

        private boolean isDone;

        public String getCheckinDate() {
            return checkinDate;
        }

        public void setCheckinDate(String checkinDate) {
            this.checkinDate = checkinDate;
        }

        /**
         * Because the getter is isIsDone, bean-style tools derive the property name isDone, which
         * matches setIsDone.
         */
        public boolean isIsDone() {
            return isDone;
        }

        public void setIsDone(boolean done) {
            isDone = done;
        }
    }
}

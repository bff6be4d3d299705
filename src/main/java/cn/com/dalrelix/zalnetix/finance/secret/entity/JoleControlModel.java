/*
 * Keeps the signed-in user's role and user model, and tracks whether the Easemob chat client is
 * logged in as that same user. The user is read and written under the instance lock. The login
 * flag is recomputed against EMClient on each isEasemobLogined call. setEasemobLogined and
 * setOutEasemobLogined change the flag only when the client's own login state agrees, so a caller
 * cannot force the flag out of step with the client.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import com.zalnetix.sdk.log.logging.LogFactory;
import com.hyphenate.chat.EMClient;

import java.io.Serializable;

import unnamed.EasemobLogoutTask;
import unnamed.JoleDescriptions;

/**
 * Description:记录了当前用户的角色信息,用户信息
 */
public class JoleControlModel implements Serializable {

    private static final long serialVersionUID = 3656035059267258685L;

    /**
     * 角色
     */
    public Jole jole;

    /**
     * 是否登录
     */
    private boolean isEasemobLogined = false;

    /**
     * 当前用户
     */
    private UserModel user;

    /**
     * 构造方法
     */
    public JoleControlModel(Jole jole) {
        super();
        this.jole = jole;
    }

    /**
     * 构造方法
     */
    public JoleControlModel(Jole jole, UserModel user) {
        super();
        this.jole = jole;
        this.user = user;
    }

    /**
     * 获取当前用户
     */
    public UserModel getCurrentUser() {

        // Both user accessors lock on this instance, so a reader sees the user most recently
        // assigned through setCurrentUser.
        synchronized (this) {
            return user;
        }
    }

    /**
     * 设置当前用户
     */
    public void setCurrentUser(final UserModel user) {

        synchronized (this) {
            this.user = user;
        }
    }

    /**
     * 返回是否已经登录聊天服务器
     */
    public boolean isEasemobLogined() {

        // With no user there is nothing to compare against, so the client is not queried and no
        // logout is started.
        if (user == null) {
            return false;
        }

        if (EMClient.getInstance().isLoggedInBefore()) {// 再次验证环信登录情况,如发现不一至则尝试登出
            // The compare ignores case, so a client logged in as "ABC" matches a user whose
            // easemobId is "abc".
            if (!EMClient.getInstance().getCurrentUser().equalsIgnoreCase(user.easemobId)) {
                LogFactory.getLog(this.getClass()).error("用户已经登录:但登录用户实体与系统对应实体不一致");
                // The logout runs on a new thread, so the method returns false without waiting for
                // it to finish.
                new Thread(new EasemobLogoutTask(true)).start();// 先控制再登录
                isEasemobLogined = false;
            } else {
                isEasemobLogined = true;
            }
        } else {
            new Thread(new EasemobLogoutTask(true)).start();// 先控制再登录
            isEasemobLogined = false;
        }

        return isEasemobLogined;
    }

    /**
     * 设置登录成功后,环信服务器成功登录的情况调用
     */
    public void setEasemobLogined() {

        // Only roles other than UNLOGIN may mark the chat login. IllegalAccessError is an Error
        // subclass, not a checked exception, so callers are not forced to handle it.
        if (jole == Jole.UNLOGIN) {
            throw new IllegalAccessError(
                    "Jole.UNLOGIN 的情况下不允许设置isEasemobLogined是否已经登录，仅能在自有账户体系已经登录的前提下设置isEasemobLogined的值");
        }

        /**
         * 判断 服务器是否登录
         */
        if (EMClient.getInstance().isLoggedInBefore()) {
            isEasemobLogined = true;
        } else {
            LogFactory.getLog(this.getClass()).error("用户未在服务器登录，不允许设置已登录状态！");
        }

    }

    /**
     * 设置在退出时调用
     */
    public void setOutEasemobLogined() {

        // While the client still reports a login, the flag keeps its current value and only an
        // error is logged.
        if (EMClient.getInstance().isLoggedInBefore()) {
            LogFactory.getLog(this.getClass()).error(
                    "用户已登录不允许设置为未登录状态!");
        } else {
            isEasemobLogined = false;
        }

    }

    /**
     * Each constant carries a description string from JoleDescriptions, which getDescrible
     * returns.
     */
    public enum Jole {

        UNLOGIN(JoleDescriptions.UNLOGIN),

        FinancialPlanner(JoleDescriptions.FINANCIAL_PLANNER),

        FinancialRequirePerson(JoleDescriptions.FINANCIAL_REQUIRE_PERSON);

        private String describle;

        Jole(String describle) {
            this.describle = describle;
        }

        public String getDescrible() {
            return describle;
        }
    }

}

/*
 * Callback that reports a save state as an int.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

public interface ChangeSaveState {
    void changeSaveState(int state);
}

/*
 * Single-method callback that carries back the tag a task was given.
 */
package unnamed;

public interface ResultCallback {

    public void onResult(String resultTag);
}

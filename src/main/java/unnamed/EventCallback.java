/*
 * Single callback hook; shown callers pass the event name first.
 */
package unnamed;

public interface EventCallback {

    boolean onEvent(Object... objects);
}

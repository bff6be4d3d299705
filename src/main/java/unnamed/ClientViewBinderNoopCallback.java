/*
 * Discards every event; used where the result of a load is unwanted.
 */
package unnamed;

final class ClientViewBinderNoopCallback implements EventCallback {
    @Override
    public boolean onEvent(Object... objects) {

        return false;
    }
}

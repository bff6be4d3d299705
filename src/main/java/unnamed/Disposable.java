package unnamed;

/**
 * A pending request handed to Observer.onSubscribe.
 */
public interface Disposable {
}

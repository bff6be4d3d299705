package unnamed;

/**
 * Receives the answer of a picker permission request: onSubscribe, then onNext once, then onComplete or onError.
 */
public interface Observer<T> {
	void onSubscribe(Disposable d);

	void onNext(T t);

	void onError(Throwable e);

	void onComplete();
}

/*
 * Flowable operator that, on each subscription, asks seedSupplier for a fresh starting value and
 * passes it with accumulator to a FlowableScanSeed$ScanSeedSubscriber. If the supplier throws, or
 * bup.a rejects the seed, the error goes to the subscriber through EmptySubscription.error and the
 * method returns.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.internal.subscriptions.EmptySubscription;

import java.util.concurrent.Callable;

import unnamed.bti;
import unnamed.btn;
import unnamed.bup;
import unnamed.bvd;
import unnamed.ceq;

public final class FlowableScanSeed<T, R> extends bvd<T, R> {
	Callable<R> seedSupplier;
	btn<R, ? super T, R> accumulator;
	
    @SuppressWarnings("unchecked")
    @Override
    public void a(ceq<? super R> s) {
    	R r = null;
        try {
            r = bup.a(seedSupplier.call(), "The seed supplied is null");
        } catch (Throwable e) {
            bti.b(e);
            EmptySubscription.error(e, s);
            return;
        }
    	b.a(new FlowableScanSeed$ScanSeedSubscriber(s, accumulator, r, a()));
    }
	protected FlowableScanSeed() {
			super(null);
	}
}

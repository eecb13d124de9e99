/*
 * Collects every item a source stream emits into a collection created anew for each subscriber and
 * delivers that collection once the source completes. u gets the collection from the supplier and
 * subscribes a CollectIntoObserver to the source. That observer adds each item, passes the filled
 * collection downstream on completion and drops it on error.
 */
package rx.single;

import java.util.Collection;

public final class CallableSingle<T, U extends Collection<? super T>> extends de.h_2 {

    public final de.e_2<T> source;
    public final je.a_2.a_3 collectionSupplier;

    public CallableSingle(SourceStream sourceStream) {
        this.source = sourceStream;
        this.collectionSupplier = new je.a_2.a_3<Object>();
    }

    public final void u(le.d_2 observer) {
        U collection;
        // If the supplier throws, the observer first receives ie.c_2.INSTANCE through a and then
        // the error, and the source is never subscribed.
        try {
            collection = (U) this.collectionSupplier.call();
        } catch (Throwable e) {
            n7.e_2.j(e);
            observer.a(ie.c_2.INSTANCE);
            observer.onError(e);
            return;
        }
        CollectIntoObserver collectIntoObserver = new CollectIntoObserver(observer, collection);
        source.c(collectIntoObserver);
    }

    public static final class CollectIntoObserver<T, U extends Collection<? super T>> implements de.f_2<T>, fe.b_2 {
        public fe.b_2 upstream;

        public final de.i_2<? super U> downstream;
        public U collection;

        public CollectIntoObserver(le.d_2 observer, Collection collection) {
            this.downstream = observer;
            this.collection = (U) collection;
        }

        @Override
		public final void onComplete() {
            // The field is cleared before the collection is passed downstream, so this observer no
            // longer refers to it.
            U collection = this.collection;
            this.collection = null;
            this.downstream.b(collection);
        }

        @Override
		public final void a(fe.b_2 disposable) {
            if (ie.b_2.d(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.a(this);
            }
        }

        @Override
		public final void dispose() {
            this.upstream.dispose();
        }

        @Override
		public final void b(T t) {
            this.collection.add(t);
        }

        @Override
		public final void onError(Throwable th) {
            this.collection = null;
            this.downstream.onError(th);
        }
    }
}

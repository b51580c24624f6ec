/*
 * Wraps an RxJava 1 Observable for B4A. Most operator methods replace the stored observable with
 * the transformed one and return this, so calls chain and their call order sets the operator
 * order. Initialize or setObservable must run first, since every method dereferences the stored
 * observable. Subscribe attaches a Subscriber to the current chain and turns its callbacks into
 * B4A events. The Replay methods return a ConnectableObservable and leave the stored observable
 * unchanged, while RunMethod reaches other public Observable methods by reflection.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;

@BA.ShortName("Dara_Observable")
public class myObservable {
	Observable observable;
	public myObservable Initialize(Observable observable) {
		this.observable=observable;
		return this;
	}
	public Observable getObservable() {
		return observable;
	}
	public void setObservable(Observable observable) {
		this.observable = observable;
	}
	
	
	
	
	
	
	
	// Invokes the first public method of the observable with the given name and number of arguments.
	public Object RunMethod(String methodName,Object ...args ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		
		// getMethods returns methods in no fixed order, so among overloads with the same arity the
		// one picked is not determined. The result is null when no method matches, and also when
		// the invoked method is void.
		Method method = null;
        for (Method m : observable.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterTypes().length == args.length) {
                method=m;
                break;
            }
        }
        if (method != null)
            return method.invoke(observable, args);
		return null;
	}

	
	
	
	public myObservable Compose(Observable.Transformer transformer) {
		observable= observable.compose( transformer ) ;
		return this;
	}
	
	
	
	
	/**
	 * Cache applies to the chain built so far. Operators added after it apply on top of the cached
	 * stream.
	 */
	public myObservable Cache() {
		observable=observable.cache();
		return this;
		
	}
	
	public myObservable Retry() {
		observable= observable.retry();
		return this;
	}
	
	public myObservable Serialize() {
		observable= observable.serialize();
		return this;
	}
	
	public myObservable Share() {
		observable= observable.share();
		return this;
	}
	
	public myObservable Single() {
		observable= observable.single();
		return this;
	}
	
	public myObservable Skip(int count) {
		observable= observable.skip(count);
		return this;
	}
	
	/**
	 * The unit is seconds, here and in Delay, Delay2 and Debounce.
	 */
	public myObservable TimeOut(long timeout) {
		observable= observable.timeout(timeout, TimeUnit.SECONDS);
		return this;
	}
	
	public myObservable Take(int count) {
		observable= observable.take(count);
		return this;
	}
	
	public myObservable TakeLast(int count) {
		observable= observable.takeLast(count);
		return this;
	}
	
	public myObservable Sorted() {
		observable= observable.sorted();
		return this;
	}
	
	
	/**
	 * Lowercasing the prefix gives an all-lowercase sub name once the lowercased suffix is
	 * appended.
	 */
	public Subscription Subscribe(final BA ba,final Object Sender,final String EventName) {
		final String eventName = EventName.toLowerCase(BA.cul);
		return observable.subscribe( new Subscriber() {

			@Override
			public void onCompleted() {
				// onCompleted and onError raise their events directly on whichever thread emits
				// them, unlike onNext.
				if (ba.subExists(eventName + "_onCompleted".toLowerCase(BA.cul))) {
					ba.raiseEvent(null ,eventName + "_onCompleted".toLowerCase(BA.cul));
				}
			}

			@Override
			public void onError(Throwable t) {
				if (ba.subExists(eventName + "_onError".toLowerCase(BA.cul))) {
					// Only the throwable's message reaches B4A, and getMessage may be null.
					ba.raiseEvent(null ,eventName + "_onError".toLowerCase(BA.cul),t.getMessage());
				}
			}

			@Override
			public void onNext(Object item) {
				if (ba.subExists(eventName + "_onNext".toLowerCase(BA.cul))) {
					// The item is posted through raiseEventFromDifferentThread, with Sender as the
					// event sender and the item as the only argument.
					ba.raiseEventFromDifferentThread(Sender,null,0,eventName + "_onNext".toLowerCase(BA.cul),true,new Object[]{item});
				}
			}
		});
	}
	
	
	public myObservable SubscribeOn(Scheduler scheduler ) {
		observable= observable.subscribeOn( scheduler ) ;
		return this;
	}
	
	public myObservable SubscribeOn2(Scheduler scheduler,boolean requestOn ) {
		observable= observable.subscribeOn( scheduler,requestOn ) ;
		return this;
	}

	
	
	public myObservable SkipLast(int count) {
		observable= observable.skipLast(count);
		return this;
	}
	
	
	public myObservable UnsubscribeOn(Scheduler scheduler) {
		observable= observable.unsubscribeOn(scheduler);
		return this;
	}
	
	public myObservable Retry2(long count) {
		observable= observable.retry(count);
		return this;
	}
	
	
	public myObservable Delay(long amount) {
		observable= observable.delay( amount, TimeUnit.SECONDS);
		return this;
	}
	
	public myObservable Debounce(long timeout) {
		observable= observable.debounce(timeout,TimeUnit.SECONDS);
		return this;
	}
	
	public myObservable Delay2(long amount,Scheduler scheduler) {
		observable= observable.delay(amount, TimeUnit.SECONDS, scheduler);
		return this;
	}
	
	public myObservable Distinct() {
		observable= observable.distinct();
		return this;
	}
	
	public myObservable First() {
		observable= observable.first();
		return this;
	}
	
	public myObservable ignoreElements() {
		observable= observable.ignoreElements();
		return this;
	}
	
	public myObservable Last() {
		observable= observable.last();
		return this;
	}
	
	
	
	
	public myObservable Repeat() {
		observable= observable.repeat();
		return this;
	}
	
	
	
	public myObservable asObservable() {
		observable= observable.asObservable();
		return this;
	}
	
	/**
	 * The returned ConnectableObservable emits only after connect is called on it.
	 */
	public <T> ConnectableObservable<T> Replay() {
		return observable.replay();
	}
	
	public <T> ConnectableObservable<T> Replay2(Scheduler scheduler) {
		return observable.replay(scheduler);
	}
	
	public <T> ConnectableObservable<T> Replay3(int count) {
		return observable.replay(count);
	}
	

	
	/**
	 * In RxJava 1, limit behaves like take.
	 */
	public myObservable Limit(int count) {
		observable= observable.limit(count);
		return this;
	}
	
	
	
	public myObservable Repeat2(long count) {
		observable= observable.repeat(count);
		return this;
	}
	
	public myObservable Repeat3(Scheduler scheduler) {
		observable= observable.repeat(scheduler);
		return this;
	}
	
	public myObservable Repeat4(Scheduler scheduler,long count) {
		// The arguments are reordered to match the library's (count, scheduler) signature.
		observable= observable.repeat(count,scheduler);
		return this;
	}
	
	
	
	public myObservable ObserveOn(Scheduler scheduler) {
		observable= observable.observeOn(scheduler);
		return this;
	}
	
	
	/**
	 * With delayError true, items already queued reach the subscriber before the error does.
	 */
	public myObservable ObserveOn2(Scheduler scheduler,boolean delayError) {
		observable= observable.observeOn(scheduler,delayError);
		return this;
	}
	
	
	public myObservable ObserveOn3(Scheduler scheduler,int bufferSize) {
		observable= observable.observeOn(scheduler,bufferSize);
		return this;
	}
	
	
	public myObservable ObserveOn4(Scheduler scheduler,boolean delayError,int bufferSize) {
		observable= observable.observeOn(scheduler,delayError,bufferSize);
		return this;
	}
	
	
	/**
	 * Each call creates a new RetryWithDelay. maxRetries counts retries after the first attempt.
	 */
	public myObservable RetryWithDelays(int maxRetries, int retryDelayMillis) {
		observable= observable.retryWhen(new RetryWithDelay(maxRetries, retryDelayMillis));
		return this;
	}

	// Retries up to maxRetries times, waiting retryDelayMillis between attempts.
	private class RetryWithDelay implements Func1<rx.Observable<? extends Throwable>, rx.Observable<?>> {

		private final int maxRetries;
		private final int retryDelayMillis;
		/**
		 * The counter lives in this instance and is never reset, so it counts every error that
		 * reaches this function.
		 */
		private int retryCount=0;

		public RetryWithDelay(int maxRetries, int retryDelayMillis) {
			this.maxRetries = maxRetries;
			this.retryDelayMillis = retryDelayMillis;
		}

		@Override
		public rx.Observable<?> call(rx.Observable<? extends Throwable> attempts) {
			return attempts
					.flatMap(( Func1<Throwable, rx.Observable<?>>) throwable -> {
						// Example with maxRetries 3 and a 500 ms delay: errors one to three each
						// emit a 500 ms timer, and that emission makes retryWhen resubscribe. On
						// the fourth error retryCount becomes 4, so the error is passed on and the
						// stream ends after four attempts.
						if (++retryCount <= maxRetries) {
							return rx.Observable.timer(retryDelayMillis,
									TimeUnit.MILLISECONDS);
						}
						return rx.Observable.error(throwable);
					});
		}
	}
}

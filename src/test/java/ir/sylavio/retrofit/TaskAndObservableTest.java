/*
 * Drives the background task and the observable wrapper with this test as the program, so the
 * task_ and num_ methods receive the events and log them in events. Events posted to the main
 * looper arrive only when a test idles it, so the tests idle it before checking this instance's
 * events. The latch is counted down on completion or error, which lets the retry test wait for a
 * stream that ends after Subscribe returns.
 */
package ir.sylavio.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.observables.ConnectableObservable;

/** RetrofitAsyncTask and Dara_Observable, with this class as the program. */
@RunWith(RobolectricTestRunner.class)
public class TaskAndObservableTest {
    private final BA ba = new BA(RuntimeEnvironment.getApplication(), this);
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch done = new CountDownLatch(1);
    private RetrofitAsyncTask task;
    /**
     * Stays null unless task_doinbackground runs, which the cancel test checks.
     */
    private Thread worker;

    public void task_onpreexecute(Object tag) {
        events.add("pre " + tag);
    }

    /**
     * Runs off the main thread and publishes 50 and 60 as progress first; for params a, b and tag
     * T it returns "a+b T".
     */
    public String task_doinbackground(Object[] params, Object tag) {
        worker = Thread.currentThread();
        task.PublishProgressnow(new int[] {50, 60});
        return params[0] + "+" + params[1] + " " + tag;
    }

    public void task_onprogressupdate(Object[] values, Object tag) {
        events.add("progress " + Arrays.toString(values));
    }

    public void task_onpostexecute(String result, Object tag) {
        events.add("post " + result);
    }

    public void task_oncancelled(Object tag) {
        events.add("cancelled " + tag);
    }

    public void num_onnext(Object item) {
        events.add(item);
    }

    public void num_oncompleted() {
        events.add("completed");
        done.countDown();
    }

    public void num_onerror(String message) {
        events.add("error " + message);
        done.countDown();
    }

    @Test
    public void taskRunsTheSubOffTheMainThreadAndPostsItsResult() throws Exception {
        task = new RetrofitAsyncTask(ba, "task", "T");
        task.execute("a", "b");
        assertEquals("a+b T", task.get(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(Looper.getMainLooper().getThread(), worker);
        assertEquals(Arrays.asList("pre T", "progress [50, 60]", "post a+b T"), events);
    }

    @Test
    public void cancelledTaskRaisesOnCancelledOnly() {
        task = new RetrofitAsyncTask(ba, "task", "T");
        // The executor drops every command, so the background work never starts.
        task.executeOnExecutor(command -> { }, "a");
        // Cancelling before any work has run leads to task_oncancelled and no post event.
        task.cancel(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(worker);
        assertEquals(Arrays.asList("pre T", "cancelled T"), events);
    }

    @Test
    public void operatorsChainAndSubscribeRaisesEvents() throws Exception {
        // distinct gives 3, 1, 2, 5; sorted gives 1, 2, 3, 5; skipping one and taking two leaves
        // 2, 3.
        new myObservable().Initialize(Observable.just(3, 1, 3, 2, 5)).Distinct().Sorted().Skip(1).Take(2)
                .Subscribe(ba, this, "Num");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("completed", 2, 3), events);

        myObservable numbers = new myObservable().Initialize(Observable.just(1, 2, 3));
        // RunMethod calls the wrapped Observable's method by name; an unknown name gives null.
        assertEquals(3, ((Observable<?>) numbers.RunMethod("count")).toBlocking().single());
        assertNull(numbers.RunMethod("noSuchMethod"));
        assertEquals(Arrays.asList(1, 2), ((Observable<?>) numbers.RunMethod("take", 2)).toList().toBlocking().single());
        // take(1L, MINUTES) is a time window, and all three items of the synchronous source fall
        // inside it, so the count is 3, not 1.
        assertEquals(3, (int) ((Observable<?>) numbers.RunMethod("take", 1L, TimeUnit.MINUTES)).count().toBlocking().single());

        AtomicInteger subscriptions = new AtomicInteger();
        ConnectableObservable<Integer> replay = new myObservable()
                .Initialize(Observable.defer(() -> Observable.just(subscriptions.incrementAndGet()))).Replay();
        replay.connect();
        // Both reads see 1, so the connected replay subscribed upstream once and replays that item
        // to each reader.
        assertEquals(Arrays.asList(1, 1), Arrays.asList(replay.toBlocking().single(), replay.toBlocking().single()));
    }

    /**
     * Subscriptions up to failures fail with "down n", n being the attempt number; later ones emit
     * "up".
     */
    private myObservable failing(int failures, AtomicInteger attempts) {
        return new myObservable().Initialize(Observable.defer(() -> attempts.incrementAndGet() <= failures
                ? Observable.error(new IOException("down " + attempts.get())) : Observable.just("up")));
    }

    @Test
    public void retryWithDelaysRetriesThenPassesTheErrorOn() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        // Attempts 1 and 2 fail and the third emits "up", within the two retries.
        failing(2, attempts).RetryWithDelays(2, 10).Subscribe(ba, this, "Num");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, attempts.get());
        assertEquals(Arrays.asList("completed", "up"), events);

        // A separate instance keeps its own events and latch, apart from the first stream's.
        TaskAndObservableTest second = new TaskAndObservableTest();
        AtomicInteger more = new AtomicInteger();
        failing(10, more).RetryWithDelays(2, 10).Subscribe(new BA(RuntimeEnvironment.getApplication(), second), second, "Num");
        assertTrue(second.done.await(5, TimeUnit.SECONDS));
        // Ten failures outlast two retries: there are three attempts, and the third one's message,
        // "down 3", reaches num_onerror.
        assertEquals(3, more.get());
        assertEquals(Collections.singletonList("error down 3"), second.events);
    }
}

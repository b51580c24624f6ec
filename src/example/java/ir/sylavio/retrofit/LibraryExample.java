/*
 * Drives the library's B4A-facing classes as a program would, with this object as the BA's target,
 * so the event prefixes "Names", "Upload" and "Numbers" resolve to the lowercase public methods
 * below. The run builds a configured Gson and serializes a Book, parses JSON into a tree and wraps
 * it as a map, and checks a malformed string. It writes a temp file through the progress upload
 * body and pushes numbers through myObservable. The main looper is idled at the end so any work
 * queued on the main thread runs before run returns.
 */
package ir.sylavio.retrofit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.nio.file.Files;

import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/**
 * The library's start: plays a B4A program. A BA wraps this object, so its public methods are the
 * program's subs, and each prints what the library hands it.
 * Run: mvn test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    /**
     * author is left null so SerializeNulls has a field to act on, and pages is a long so the
     * STRING long policy applies.
     */
    static class Book {
        String title = "Rooze";
        String author;
        long pages = 120;
    }

    @Test
    public void run() throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), this);

        Amir_JsonBuilder options = new Amir_JsonBuilder().Initialize();
        // The "Names" prefix ties the naming strategy to names_translatename, which upper-cases
        // each field name it is handed.
        Amir_Gson json = options.SerializeNulls().setLongSerializationPolicy(options.STRING)
                .setFieldNamingStrategy(ba, "Names").Build();
        System.out.println("toJson: " + json.toJson(new Book()));
        // Called with no target class, so the result is a generic tree that Amir_Json then wraps.
        Object tree = json.fromJson("{\"title\":\"Rooze\",\"tags\":[\"a\",\"b\"]}");
        Amir_Json map = new Amir_Json();
        map.Initialize(tree);
        System.out.println("GetMap: " + map.GetMap().getObject());
        // "[1,}" is malformed, so the message shows why validation fails.
        System.out.println("isJSONValid(\"[1,}\"): " + json.isJSONValid("[1,}") + " (" + json.isJSONValidMessage("[1,}") + ")");

        File file = File.createTempFile("upload", ".txt");
        // With a 2048-byte buffer, 5000 bytes go out in chunks of 2048, 2048 and 904. Percentages
        // are written over total, so the first step is 2048 / 5000 = 40.96%.
        Files.write(file.toPath(), new byte[5000]);
        ProgressRequestBodyObservable body = new RequestBodyCreate().WithProgressRequestBodyObservable(
                ba, "Upload", "text/plain", file.getParent(), file.getName(), 2048);
        body.getProgressSubject().subscribe(progress -> System.out.println("progress subject: " + progress));
        Buffer sink = new Buffer();
        body.writeTo(sink);
        System.out.println("written: " + sink.size() + " bytes of " + body.contentType());

        // Distinct turns 3, 1, 3, 2 into 3, 1, 2, and Sorted makes it 1, 2, 3. Each item reaches
        // numbers_onnext, followed by numbers_oncompleted.
        new myObservable().Initialize(Observable.just(3, 1, 3, 2)).Distinct().Sorted().Subscribe(ba, this, "Numbers");
        shadowOf(Looper.getMainLooper()).idle();
    }

    public String names_translatename(String field) {
        return field.toUpperCase();
    }

    public void upload_onprogressupdate(float percent, float written, float total) {
        System.out.println("Upload_onProgressUpdate: " + percent + "% " + written + "/" + total);
    }

    public void numbers_onnext(Object item) {
        System.out.println("Numbers_onNext: " + item);
    }

    public void numbers_oncompleted() {
        System.out.println("Numbers_onCompleted");
    }
}

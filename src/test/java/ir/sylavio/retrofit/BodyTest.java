/*
 * Exercises RequestBodyCreate's body factories and multipart builder, the progress-reporting
 * upload body, and Amir_ResponseBody. The BA is built around the test object, so the "Up" prefix
 * sends the upload body's events to up_writeto and up_onprogressupdate, which append to writes and
 * progress for the assertions. text() writes any RequestBody into an okio Buffer and reads it back
 * as UTF-8, so each body's output is compared as a string. JUnit makes a new instance for each
 * test, so both lists start empty every time.
 */
package ir.sylavio.retrofit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dara_RequestBody, the upload progress body and Amir_ResponseBody. */
@RunWith(RobolectricTestRunner.class)
public class BodyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final BA ba = new BA(RuntimeEnvironment.getApplication(), this);
    private final RequestBodyCreate create = new RequestBodyCreate();
    private final List<Integer> writes = new ArrayList<>();
    private final List<Float> progress = new ArrayList<>();

    /**
     * The call flagged first is recorded as -1000 instead of its count. An 8000-byte upload in
     * 1000-byte reads therefore shows -1000, then seven 1000s, then the end-of-file read of -1.
     */
    public void up_writeto(Object sink, byte[] buffer, int read, boolean first) {
        writes.add(first ? -1000 : read);
    }

    public void up_onprogressupdate(float percent, float written, float total) {
        progress.add(percent);
        assertEquals(8000f, total, 0);
    }

    private static String text(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * Files live in the TemporaryFolder rule, which deletes them after each test.
     */
    private File file(String name, byte[] content) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content);
        return file;
    }

    @Test
    public void createsBodiesAndMultipartBodies() throws Exception {
        RequestBody string = create.WithString("text/plain; charset=utf-8", "salam");
        assertEquals("salam", text(string));
        assertEquals("text/plain; charset=utf-8", string.contentType().toString());
        // Offset 2 and count 3 select "cde" from "abcdef".
        assertEquals("cde", text(create.WithByte2("application/octet-stream", "abcdef".getBytes(), 2, 3)));
        assertEquals("abc", text(create.WithByte("application/octet-stream", "abc".getBytes())));
        file("note.txt", "from file".getBytes());
        RequestBody fromFile = create.WithFile("text/plain", folder.getRoot().getPath(), "note.txt");
        // The length is taken from the file: "from file" is 9 bytes.
        assertEquals(9, fromFile.contentLength());
        assertEquals("from file", text(fromFile));
        assertEquals("{\"k\":\"v\"}", create.getJsonString(Collections.singletonMap("k", "v")));

        // Four parts: a form field, a prebuilt form part, a file part named f.txt, and a part
        // whose headers are given as a map.
        MultipartBody multipart = create.MultipartBody("XyZ").setType("multipart/form-data")
                .AddFormDataPart("a", "1").AddPart(create.WithPartFormData("b", "2"))
                .AddFormDataPart2("f", "f.txt", string)
                .AddPart3(Collections.singletonMap("Content-Disposition", "form-data; name=\"h\""), string).Build();
        String sent = text(multipart);
        assertEquals("XyZ", multipart.boundary());
        assertEquals(4, multipart.size());
        assertTrue(sent.startsWith("--XyZ\r\nContent-Disposition: form-data; name=\"a\""));
        assertTrue(sent.contains("name=\"f\"; filename=\"f.txt\""));
        assertTrue(sent.endsWith("--XyZ--\r\n"));
        // An empty boundary string still yields a non-empty boundary on the built body.
        MultipartBody generated = create.MultipartBody("").AddPart2(string).Build();
        assertNotEquals("", generated.boundary());
    }

    @Test
    public void uploadBodyRaisesWritesAndProgress() throws Exception {
        byte[] content = new byte[8000];
        Arrays.fill(content, (byte) 'x');
        File file = file("upload.bin", content);
        // A 1000-byte buffer on 8000 bytes gives eight writes. Each adds 1000 / 8000 × 100 = 12.5
        // to the percentage.
        ProgressRequestBodyObservable body = create.WithProgressRequestBodyObservable(ba, "Up",
                "application/octet-stream", file.getParent(), file.getName(), 1000);
        List<Float> published = new ArrayList<>();
        body.getProgressSubject().subscribe(published::add);
        Buffer sink = new Buffer();
        body.writeTo(sink);

        assertArrayEquals(content, sink.readByteArray());
        assertEquals(8000, body.contentLength());
        assertEquals(Arrays.asList(-1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, -1), writes);
        assertEquals(Arrays.asList(12.5f, 25f, 37.5f, 50f, 62.5f, 75f, 87.5f, 100f), progress);
        // The subject publishes exactly the sequence the event sub received.
        assertEquals(progress, published);
    }

    @Test
    public void responseBodyReadsOnceAndCachesTheString() throws Exception {
        Amir_ResponseBody text = new Amir_ResponseBody();
        text.InitializeR(ResponseBody.create(MediaType.parse("text/plain; charset=utf-8"), "salam"));
        assertEquals("text", text.getType());
        assertEquals("plain", text.getSubType());
        // The charset comes back in canonical form, "UTF-8", even though the media type says
        // "utf-8".
        assertEquals("UTF-8", text.getCharset());
        assertEquals(5, text.getLength());
        assertFalse(text.isReleased());
        assertEquals("salam", text.getString());
        // The second read returns the same text, and afterwards the body reports itself released.
        assertEquals("salam", text.getString());
        assertTrue(text.isReleased());

        Amir_ResponseBody released = new Amir_ResponseBody();
        released.Import(ResponseBody.create(MediaType.parse("text/plain"), "kept"));
        // The body is released before any read, yet getString must still return its text.
        released.Release();
        assertTrue(released.isReleased());
        assertEquals("kept", released.getString());

        Amir_ResponseBody bytes = new Amir_ResponseBody();
        bytes.Import(ResponseBody.create(MediaType.parse("application/octet-stream"), new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, bytes.getBytes());
        Amir_ResponseBody stream = new Amir_ResponseBody();
        // A null media type is accepted. The byte stream yields the single byte, and close
        // releases it.
        stream.Import(ResponseBody.create(null, new byte[] {7}));
        assertEquals(7, stream.getbyteStream().read());
        stream.close();
    }
}

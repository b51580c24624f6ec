/*
 * Streams a file as an OkHttp request body in chunks of a chosen size while reporting upload
 * progress. writeTo copies the file into the sink, hands each chunk position to
 * UploadCallbacks.WriteTo, and emits a percentage both on the PublishSubject returned by
 * getProgressSubject and through onProgressUpdate. Progress is suppressed for the first
 * ignoreFirstNumberOfWriteToCalls runs of writeTo, counted per instance, so a body written more
 * than once reports only from a later pass.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import rx.Observable;
import rx.subjects.PublishSubject;

@BA.Hide
public class ProgressRequestBodyObservable extends RequestBody {
    MediaType mediaType;
    File file;
    /**
     * writeTo can run more than once per request, for example when a logging interceptor at BODY
     * level copies the body first; passes numbered up to this value emit no progress.
     */
    int ignoreFirstNumberOfWriteToCalls;
    /**
     * Incremented at the start of each writeTo and never reset, so it counts every pass over the
     * instance's lifetime.
     */
    int numWriteToCalls;
    private int bufferSize = 2048;
    PublishSubject<Float> floatPublishSubject = PublishSubject.create();
    UploadCallbacks uploadCallbacks ;
    public interface UploadCallbacks {
        void WriteTo(Object sink,byte[] buffer, int read,boolean enter);
        void onProgressUpdate(float progress,float PartProgress,float total);
    }
    public ProgressRequestBodyObservable(File file, int ignoreFirstNumberOfWriteToCalls,
                                         String mediaType_,int BufferSize,UploadCallbacks Callbacks) {
        // MediaType.parse returns null for an unparsable string, and contentType then reports
        // null.
        this.mediaType = MediaType.parse(mediaType_);
        this.file = file;
        this.ignoreFirstNumberOfWriteToCalls = ignoreFirstNumberOfWriteToCalls;
        this.bufferSize = BufferSize;
        uploadCallbacks = Callbacks;
    }
    public Observable<Float> getProgressSubject() {
        return floatPublishSubject;
    }
    public ProgressRequestBodyObservable(File file,String mediaType_,int BufferSize,UploadCallbacks Callbacks) {
        this.file = file;
        this.mediaType = MediaType.parse(mediaType_);
        ignoreFirstNumberOfWriteToCalls = 0;
        this.bufferSize = BufferSize;
        uploadCallbacks = Callbacks;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() throws IOException {
        // File.length() is 0 for a missing file; this length has to match the bytes writeTo sends.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counters are floats so that readByte / fileLength gives a fraction without integer
        // truncation.
        float lastProgress = 0, progress = 0, readByte = 0;
        float fileLength = file.length();
        numWriteToCalls++;
        byte[] buffer = new byte[bufferSize];
        FileInputStream in = new FileInputStream(file);
        try {
            // Called once, with read -100 and enter true, before anything is read, marking the
            // start of this pass.
            uploadCallbacks.WriteTo(sink,buffer,-100,true);
            int read = in.read(buffer);
            while (read != -1) {
                readByte += read;
                sink.write(buffer, 0, read);
                // the callback gets the next chunk read, or -1 once the file is exhausted
                read = in.read(buffer);
                uploadCallbacks.WriteTo(sink,buffer,read,false);
                // Example: a 10000-byte file with a 2048-byte buffer is sent as 2048 bytes four
                // times and then 1808, giving 20.48, 40.96, 61.44, 81.92 and 100. An empty file
                // never enters the loop and emits nothing.
                progress = ((readByte / fileLength) * 100);
                // avoid flooding our progress updates if the read/write a lot of bytes.
                if (numWriteToCalls > ignoreFirstNumberOfWriteToCalls)
                    if (progress - lastProgress > 1 || progress == 100) {
                        floatPublishSubject.onNext(progress);
                        uploadCallbacks.onProgressUpdate(progress,readByte,fileLength);
                        lastProgress = progress;
                    }
            }
        } finally {
            // Only the file stream is closed here; the sink belongs to OkHttp.
            in.close();
        }
    }
}

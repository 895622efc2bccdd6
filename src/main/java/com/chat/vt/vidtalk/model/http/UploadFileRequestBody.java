/*
 * Wraps a file-backed OkHttp body so that an upload can report its progress to a
 * FileUploadObserver. Content type and length come from the inner body. writeTo sends the real
 * upload through a CountingSink. CountingSink.write adds up the bytes and calls onProgressChange
 * once each time the whole-percent value changes.
 */
package com.chat.vt.vidtalk.model.http;

import com.chat.vt.vidtalk.ui.videovoice.observer.FileUploadObserver;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Request body for one file that reports how many bytes have been written to the observer while
 * the request is sent.
 */
public class UploadFileRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final FileUploadObserver<?> fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<?> fileUploadObserver) {
        // The file is declared as multipart/form-data, and contentType and contentLength both pass
        // through to this inner body, so the reported length is the file's size.
        this.requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A write into a plain in-memory buffer (e.g. a logging pass) is not the upload itself, so
        // it reports no progress.
        if (sink instanceof Buffer || fileUploadObserver == null) {
            requestBody.writeTo(sink);
            return;
        }
        // A new CountingSink is made on every call, so a repeated send counts again from zero.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        requestBody.writeTo(bufferedSink);
        // The buffered tail must be pushed through the counting sink before the call returns.
        bufferedSink.flush();
    }

    /**
     * Counts the bytes passing through and hands the running total to the observer.
     */
    private final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0L;
        /**
         * Stays -1 until the first write, then caches the outer body's contentLength so the length
         * is looked up once per send.
         */
        private long contentLength = -1L;
        /**
         * Starts at -1 so the first counted write always reports, even when it rounds down to 0%.
         */
        private long lastPercentage = -1L;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            if (contentLength < 0) {
                contentLength = contentLength();
            }
            bytesWritten += byteCount;
            // onProgressChange divides by the length, so an unknown or empty length is skipped.
            // Progress is passed on once per whole percent rather than for every segment.
            if (contentLength > 0) {
                // Example: a 1,000-byte file written as 300 and then 700 bytes gives 30%, reported
                // as (300, 1000), and then 100%, reported as (1000, 1000). Several 4-byte writes
                // all give 0%, so only the first one is reported.
                long percentage = bytesWritten * 100 / contentLength;
                if (percentage != lastPercentage) {
                    lastPercentage = percentage;
                    fileUploadObserver.onProgressChange(bytesWritten, contentLength);
                }
            }
        }
    }
}

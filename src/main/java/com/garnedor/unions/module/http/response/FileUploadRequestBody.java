/*
 * Wraps a file as an octet-stream request body and counts bytes as OkHttp writes it. writeTo puts
 * a ForwardingSink between the real sink and the file body. Each chunk it passes on adds to a
 * running total, and onProgressChange gets that total with the file length, on the thread doing
 * the upload.
 */
package com.garnedor.unions.module.http.response;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 文件的请求体，写出时把已写出的字节数告诉上传订阅者
 */
public class FileUploadRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final BaseFileUploadObserver<ResponseBody> fileUploadObserver;

    public FileUploadRequestBody(File file, BaseFileUploadObserver<ResponseBody> fileUploadObserver) {
        this.requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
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
        // The counter lives in the sink made here, so each writeTo call, a retry included, counts
        // from zero against the same total.
        final long contentLength = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                fileUploadObserver.onProgressChange(bytesWritten, contentLength);
            }
        });
        requestBody.writeTo(countingSink);
        // The buffer wrapping the counting sink can still hold the last bytes; flushing pushes
        // them through write, so they are sent and counted.
        countingSink.flush();
    }
}

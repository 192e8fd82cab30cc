/*
 * Wraps a response body so that every read reports the running byte count to a ProgressListener;
 * content type and length come from the wrapped body.
 */
package com.altetro.zy.http.download;

import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    /**
     * 实际的待包装响应体
     */
    private ResponseBody originalBody;

    /**
     * 进度回调接口
     */
    private ProgressListener listener;

    /**
     * 包装完成的BufferedSource
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody originalBody,
                                ProgressListener listener) {
        this.originalBody = originalBody;
        this.listener = listener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return originalBody.contentType();
    }

    @Override
    public long contentLength() {
        return originalBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one counting stream and the
        // total is not reset.
        if (bufferedSource == null) {
            //包装
            bufferedSource = Okio.buffer(wrapSource(originalBody.source
                    ()));
        }
        return bufferedSource;
    }

    /**
     * 包装数据
     */
    private Source wrapSource(
            Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long totalRead = 0L;

            @Override
            public long read(Buffer
                                     sink, long byteCount)
                    throws IOException {
                // A result of -1 marks end of stream: it adds nothing to the total and is reported
                // with done set to true. For example, reads of 8192 and 1808 report 8192, then
                // 10000, then 10000 with done.
                long bytesRead = super.read(sink,
                        byteCount);
                //实时更新当前读取字节数
                totalRead += bytesRead != -1 ? bytesRead :
                        0;
                if (listener != null)
                    listener.onProgress(totalRead,
                            originalBody.contentLength(),
                            bytesRead == -1);
                return bytesRead;
            }
        };
    }
}

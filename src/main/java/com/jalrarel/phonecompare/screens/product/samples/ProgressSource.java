/*
 * Counts bytes as they are read from a response body. After every read, it reports the running
 * total and the content length to the body's listener.
 */
package com.jalrarel.phonecompare.screens.product.samples;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

final class ProgressSource extends ForwardingSource {

  long totalBytes = 0L;
  final ProgressAppGlideModule.ProgressResponseBody responseBody;

  ProgressSource(ProgressAppGlideModule.ProgressResponseBody responseBody, Source delegate) {
    super(delegate);
    this.responseBody = responseBody;
  }
  @Override public long read(Buffer sink, long byteCount) throws IOException {
    long bytesRead = super.read(sink, byteCount);
    long contentLength = responseBody.body.contentLength();
    if (bytesRead == -1) {
      // At the end of the stream, read returns -1 and the total is set to the content length, so
      // the dispatcher sees a finished download.
      totalBytes = contentLength;
    } else {
      totalBytes += bytesRead;
    }

    responseBody.listener.onProgress(responseBody.url, totalBytes, contentLength);

    return bytesRead;
  }
}

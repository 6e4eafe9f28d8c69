/*
 * Declares a body that can be given a multipart mode, can write its bytes to an OutputStream and
 * can report its transfer encoding.
 */
package com.lidroid.xutils.http.client.multipart.content;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentBody extends ContentDescriptor {
    public void setMode(HttpMultipartMode mode);
    void writeTo(OutputStream out) throws IOException;
    String getTransferEncoding();
}

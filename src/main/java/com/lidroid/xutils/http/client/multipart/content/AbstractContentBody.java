/*
 * Stores a body's MIME string and splits it once, at construction, into a media type and a sub
 * type. It also keeps a multipart mode that starts as STRICT and changes only through setMode. The
 * writing and encoding methods the interface requires are left to subclasses.
 */
package com.lidroid.xutils.http.client.multipart.content;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;

public abstract class AbstractContentBody implements ContentBody {

    private final String mimeType;
    private final String mediaType;
    private final String subType;
    protected HttpMultipartMode mode = HttpMultipartMode.STRICT;

    public AbstractContentBody(final String mimeType) {
        super();
        if (mimeType == null) {
            throw new IllegalArgumentException("MIME type may not be null");
        }
        this.mimeType = mimeType;
        // split "type/subtype" into its media type and sub type
        int slashIdx = mimeType.indexOf('/');
        // Only the first slash splits, so "a/b/c" gives "a" and "b/c".
        if (slashIdx != -1) {
            this.mediaType = mimeType.substring(0, slashIdx);
            this.subType = mimeType.substring(slashIdx + 1);
        } else {
            // With no slash, e.g. "text", the whole string is the media type and subType stays
            // null.
            this.mediaType = mimeType;
            this.subType = null;
        }
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public void setMode(HttpMultipartMode mode) {
        this.mode = mode;
    }
}

// Stand-in for xUtils' com.lidroid.xutils.http.client.multipart.content.ContentDescriptor (no registry
// here serves xUtils): the base of the ContentBody interface the app carries in src/main/java.
package com.lidroid.xutils.http.client.multipart.content;

public interface ContentDescriptor {
    String getMimeType();
}

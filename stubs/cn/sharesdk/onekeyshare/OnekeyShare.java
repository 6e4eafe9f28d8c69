// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (not served by any registry here).
// Nothing is sent anywhere: show() records what would be shared (getLastShared(), for tests) and
// shows a toast with its title.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    private static volatile OnekeyShare lastShared;

    private boolean ssoDisabled;
    private String title, titleUrl, text, imageUrl, url;

    /** Test hook: the share that show() was last called with. */
    public static OnekeyShare getLastShared() {
        return lastShared;
    }

    public void disableSSOWhenAuthorize() { ssoDisabled = true; }
    public void setTitle(String title) { this.title = title; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public void setText(String text) { this.text = text; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setUrl(String url) { this.url = url; }
    public String getTitle() { return title; }
    public String getTitleUrl() { return titleUrl; }
    public String getText() { return text; }
    public String getImageUrl() { return imageUrl; }
    public String getUrl() { return url; }

    public void show(Context context) {
        lastShared = this;
        Toast.makeText(context, "分享：" + title, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Sends account requests for customers and agents and hands each reply to a per-request callback,
 * which writes state and what on this service and notifies its observers. Most methods fill a JSON
 * object, add the NetUtils base parameters and append its text after params= in the query string.
 * They also attach a params header built from the application's default headers. Each request kind
 * has its own tag, and any pending call with that tag is cancelled before the new one is sent, so
 * only the latest call of a kind stays in flight. All requests use 5000 ms connect, read and write
 * timeouts.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.common.AppVersion;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.DES2;
import com.m1905.micro.reserve.util.NetUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserService extends BaseTaggedService {

    /**
     * Requests a code with type 1 and requestCode 3, so observers get what 3 and the tag ends in
     * VerifyCode3.
     */
    public void sendRegisterCode(String mobile, Context context) {
        requestVerifyCode(mobile, String.valueOf(1), 3, context);
    }

    // The request code is both the tag suffix and the "what" reported to observers
    private void requestVerifyCode(String mobile, String type, int requestCode, Context context) {
        // The JSON text is appended as raw text after params=. This code applies no URL encoding
        // to it.
        StringBuffer urlBuffer = new StringBuffer("http://api.example/index.php/Home/Interface/v2").append("?").append("class=Customer").append("&method=getVerifyCode").append("&params=");
        JSONObject postParams = new JSONObject();
        // If a put or setBaseParams throws, the exception is printed and the request is still sent
        // with the fields added so far.
        try {
            postParams.put("mobile", mobile);
            postParams.put("type", type);
            NetUtils.setBaseParams(postParams, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlBuffer.append(postParams.toString());
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        // The VerifyCode infix keeps these tags apart from the numeric tags of other methods. So a
        // code request with requestCode 5 does not cancel an updateUserInfo call tagged with
        // suffix 5.
        String tag = getClass().getName() + "VerifyCode" + requestCode;
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get()
                .tag(tag)
                .headers(headerParams)
                .url(urlBuffer.toString())
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new VerifyCodeCallback(this, requestCode));
    }

    /**
     * Logs in by mobile and password. The password is not sent as given: it goes through
     * DES2.encrypt with the mobile as the second argument, then through AppUtils.getPwd.
     */
    public void login(String mobile, String password, Context context) {
        StringBuffer urlBuffer = new StringBuffer("http://api.example/index.php/Home/Interface/v2").append("?").append("class=Customer").append("&method=login").append("&params=");
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("mobile", mobile);
            postParams.put("password", AppUtils.getPwd(DES2.encrypt(password, mobile)));
            NetUtils.setBaseParams(postParams, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlBuffer.append(postParams.toString());
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        // Suffix 1 matches the what that LoginCallback reports. A second login call cancels a
        // pending one.
        String tag = getClass().getName() + 1;
        OkHttpUtils.getInstance().cancelTag(tag);
        // This is sent as a POST, yet every parameter is in the query string and no form
        // parameters are added to the body.
        OkHttpUtils.post().tag(tag)
                .headers(headerParams)
                .url(urlBuffer.toString())
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new LoginCallback(this, context));
    }

    /**
     * Registers with a mobile, a verification code and a password. The password gets the same
     * DES2.encrypt and AppUtils.getPwd treatment as in login, and the outcome is reported with
     * what 2.
     */
    public void register(String mobile,
                         String vcode,
                         String password,
                         Context context) {
        StringBuffer urlBuffer = new StringBuffer("http://api.example/index.php/Home/Interface/v2").append("?").append("class=Customer").append("&method=register").append("&params=");
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("mobile", mobile);
            postParams.put("password", AppUtils.getPwd(DES2.encrypt(password, mobile)));
            postParams.put("vcode", vcode);
            NetUtils.setBaseParams(postParams, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlBuffer.append(postParams.toString());
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        String tag = getClass().getName() + 2;
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.post().tag(tag)
                .headers(headerParams)
                .url(urlBuffer.toString())
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new RegisterCallback(this, context));
    }

    public void updateUserInfo(String filePath, String token,
                               String fieldName, String fieldValue,
                               Context context) {
        StringBuffer urlBuffer = new StringBuffer("http://api.example/index.php/Home/Interface/v2").append("?").append("class=Customer").append("&method=updateUserInfo").append("&params=");
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("token", AppUtils.getPwd(token));
            postParams.put("type", fieldName);
            // Base parameters are set before the value is encoded. A null fieldValue makes
            // URLEncoder throw after them, so the request goes out without a value field.
            NetUtils.setBaseParams(postParams, context);
            fieldValue = URLEncoder.encode(fieldValue, "UTF-8");
            postParams.put("value", fieldValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlBuffer.append(postParams.toString());
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        // Suffix 5 is shared with uploadFace, so starting either one cancels a pending call of the
        // other.
        String tag = getClass().getName() + 5;
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag)
                .headers(headerParams)
                .url(urlBuffer.toString())
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new UpdateUserInfoCallback(this));
    }

    /**
     * Requests a code with type 2 and requestCode 5. Observers get what 5, the same value that
     * updateUserInfo and uploadFace report.
     */
    public void sendFindPasswordCode(String mobile, Context context) {
        requestVerifyCode(mobile, String.valueOf(2), 5, context);
    }

    /**
     * Logs in an agent by user name rather than mobile. The user name is the second argument to
     * DES2.encrypt, and AgentLoginCallback parses the reply as an Agent and reports what 7.
     */
    public void agentLogin(String username, String password, Context context) {
        StringBuffer urlBuffer = new StringBuffer("http://api.example/index.php/Home/Interface/v2").append("?").append("class=Customer").append("&method=agentLogin").append("&params=");
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("user_name", username);
            postParams.put("password", AppUtils.getPwd(DES2.encrypt(password, username)));
            NetUtils.setBaseParams(postParams, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlBuffer.append(postParams.toString());
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        String tag = getClass().getName() + 7;
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag)
                .headers(headerParams)
                .url(urlBuffer.toString())
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new AgentLoginCallback(this));
    }

    /**
     * Sets a new password using the mobile and a verification code. The password is transformed as
     * in login, and the result arrives with what 8; on code 0 the returned user and token are
     * saved.
     */
    public void findPassword(String mobile,
                             String vcode,
                             String password, Context context) {
        StringBuffer urlBuffer = new StringBuffer("http://api.example/index.php/Home/Interface/v2").append("?")
                .append("class=Customer")
                .append("&method=findPWD").append("&params=");
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("mobile", mobile);
            postParams.put("password", AppUtils.getPwd(DES2.encrypt(password, mobile)));
            postParams.put("vcode", vcode);
            NetUtils.setBaseParams(postParams, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlBuffer.append(postParams.toString());
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        String tag = getClass().getName() + 8;
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag)
                .headers(headerParams)
                .url(urlBuffer.toString())
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new FindPasswordCallback(this, context));
    }

    /**
     * Fetches the profile for a token. A token equal to the empty string returns at once, with no
     * request and no observer notification. A null token throws NullPointerException.
     */
    public void getUserInfo(String token, Context context) {
        if (token.equalsIgnoreCase("")) {
            return;
        }
        StringBuffer urlBuffer = new StringBuffer("http://api.example/index.php/Home/Interface/v2").append("?").append("class=Customer").append("&method=getUserInfo").append("&params=");
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("token", AppUtils.getPwd(token));
            NetUtils.setBaseParams(postParams, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlBuffer.append(postParams.toString());
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        String tag = getClass().getName() + 4;
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag)
                .headers(headerParams)
                .url(urlBuffer.toString())
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new UserInfoCallback(this));
    }

    /**
     * Changes the password. Both the old and the new password go through DES2.encrypt with the
     * mobile and then AppUtils.getPwd, but only newpwd is then URL-encoded.
     */
    public void resetPassword(String mobile,
                              String oldPassword,
                              String newPassword, Context context) {
        StringBuffer urlBuffer = new StringBuffer("http://api.example/index.php/Home/Interface/v2").append("?")
                .append("class=Customer")
                .append("&method=resetPassword").append("&params=");
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("mobile", mobile);
            postParams.put("oldpwd", AppUtils.getPwd(DES2.encrypt(oldPassword, mobile)));
            // The one-argument URLEncoder.encode uses the platform default charset, not the
            // explicit UTF-8 used elsewhere.
            newPassword = URLEncoder.encode(AppUtils.getPwd(DES2.encrypt(newPassword, mobile)));
            postParams.put("newpwd", newPassword);
            NetUtils.setBaseParams(postParams, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlBuffer.append(postParams.toString());
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        String tag = getClass().getName() + 6;
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag)
                .headers(headerParams)
                .url(urlBuffer.toString())
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new ResetPasswordCallback(this, context));
    }

    /**
     * Uploads an avatar image as a multipart POST. The token and app version go as form fields,
     * and the file goes as part headicon named image.jpg.
     */
    public void uploadFace(File file, String token) {
        new com.lidroid.xutils.HttpUtils();
        final StringBuffer urlBuffer = new StringBuffer("http://api.example/index.php/Home/Interface/v2").append("?").append("class=Customer").append("&method=uploadFace");
        Map<String, String> headerParams = new HashMap<>();
        // There is no Context parameter here, so the application instance supplies the default
        // headers. NetUtils base parameters are not added.
        headerParams.put("params", BaseApplication.getInstance().getDefaultHeaders(BaseApplication.getInstance()));
        Map<String, String> postParams = new HashMap<>();
        postParams.put("token", AppUtils.getPwd(token));
        postParams.put("ver", AppVersion.AppInfo.getVersionName());

        // This is the same tag as updateUserInfo, so each call cancels the other's pending call.
        // UploadFaceCallback also reports what 5.
        String tag = getClass().getName() + 5;
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.post().tag(tag)
                .params(postParams)
                .headers(headerParams)
                .url(urlBuffer.toString())
                .addFile("headicon", "image.jpg", file)
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new UploadFaceCallback(this));
    }
}

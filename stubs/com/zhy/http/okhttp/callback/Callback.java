// Stand-in for com.zhy:okhttputils' com.zhy.http.okhttp.callback.Callback (no registry here serves it).
// Shape from the app's callers: onError(Call, Exception) and onResponse(Object), as its business/
// callbacks override them; the other members as the app's callback/ classes use them.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Object response);
}

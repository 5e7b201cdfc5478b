// Stand-in for the tasks SDK (com.liyan.base), which no registry serves: the base of every request.
package com.liyan.base.web.request;

import java.util.HashMap;

public abstract class LYBaseRequest<T> {

    public String TAG;

    /**
     * Each request puts its own parameters, then calls this last. The stand-in adds none.
     */
    public void fillParams(HashMap<String, String> params) {
    }

    public abstract String getUrl();

    public abstract int getMethod();

    public abstract Class<T> getResponseType();

    public abstract String getSignKey();
}

/*
 * Submits a game sign-in for the caller's token. fillParams joins the non-empty parameters in
 * sortKeys order, appends "&key=" and the sign key, and stores what RequestHelper.signParams
 * returns as app_id. It then adds the app's version code and calls the base fillParams.
 * GameSignInRequestDefault adds copy(), which returns a plain GameSignInRequest carrying the same
 * context and token.
 */
package calmevex.request;

import android.content.Context;
import android.text.TextUtils;

import com.liyan.base.utils.LYPackageUtils;
import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;
import java.util.List;

import calmevex.response.GameSignInResponse;
import calmevex.util.RequestHelper;

public class GameSignInRequest extends LYBaseRequest<GameSignInResponse> {

    public Context context;


    public GameSignInRequest(Context context) {
        TAG = "LYGameSignInRequest";
        this.context = context;
    }

    /**
     * Copies only the token from req; the new request uses the context passed in.
     */
    public GameSignInRequest(Context context, GameSignInRequest req) {
        TAG = "LYGameSignInRequest";
        this.context = context;
        this.token = req.token;
    }

    public String token;

    @Override
    public void fillParams(HashMap<String, String> params) {
        // The token is the only key placed before the loop, so it is the only value this class
        // adds to the joined string.
        params.put("token", token);
        // Joins the non-empty parameters in sorted key order for the signature
        String sign = "";
        List<String> sortParams = RequestHelper.sortKeys(params.keySet());
        for (int i = 0; i < sortParams.size(); i++) {
            String key = sortParams.get(i);
            String value = RequestHelper.getParamValue("key: ", key, TAG, params, key);
            if (!TextUtils.isEmpty(value)) {
                // The first non-empty pair uses appendFirstParam; every later one is passed the
                // "&" separator.
                if (sign.length() == 0) {
                    sign = RequestHelper.appendFirstParam(sign, key, "=", value);
                } else {
                    sign = RequestHelper.appendParam(sign, "&", key, "=", value);
                }
            }
        }
        // The string finishes with "&key=" and the sign key from getSignKey.
        sign = RequestHelper.appendSuffix(sign, "&key=").append(getSignKey()).toString();
        String app_id = RequestHelper.signParams("params: ", sign, TAG, sign, params, "sign", "channel");
        // app_id is put after the joined string is complete, so it is not part of it.
        params.put("app_id", app_id);
        // version_code is added after signParams, so it is sent but never included in the joined
        // string. Any exception, including one from a null context, is only printed, and the
        // request goes ahead without version_code.
        try {
            params.put("version_code", String.valueOf(LYPackageUtils.getAppVersion(context, context.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.fillParams(params);
    }

    @Override
    public String getUrl() {
        return "https://sdk.tasks.example/ad-sdk/game-sign-submit";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public Class<GameSignInResponse> getResponseType() {
        return GameSignInResponse.class;
    }

    @Override
    public String getSignKey() {
        // Computed from the context and current app id each time it is called.
        return RequestHelper.buildSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    public static class GameSignInRequestDefault extends GameSignInRequest {
        public GameSignInRequestDefault(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * Returns a new GameSignInRequest rather than another Default instance, carrying over this
         * object's context and token.
         */
        public GameSignInRequest copy() {
            return new GameSignInRequest(context, this);
        }
    }
}

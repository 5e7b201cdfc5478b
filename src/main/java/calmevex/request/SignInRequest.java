/*
 * Describes the signed sign-in request, with SignInResponse as its reply type. fillParams signs
 * the token and any entries already in the map by hashing their sorted non-empty pairs plus a
 * RequestHelper sign key into sign. After the hash it adds app_id, channel and the app's
 * version_code. Reading the version can fail without stopping the request.
 */
package calmevex.request;

import android.content.Context;
import android.text.TextUtils;

import com.liyan.base.utils.LYLog;
import com.liyan.base.utils.LYMd5;
import com.liyan.base.utils.LYPackageUtils;
import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;
import java.util.List;

import calmevex.util.RequestHelper;
import calmevex.response.SignInResponse;

public class SignInRequest extends LYBaseRequest<SignInResponse> {
    public String token;

    public Context context;
    /**
     * Copies only the token from data, which must not be null.
     */
    public SignInRequest(Context context, SignInRequest data) {
        this.context = context;
        this.token = data.token;
        TAG = "SignInRequest";
    }

    public SignInRequest(Context context) {
        this.context = context;
        TAG = "SignInRequest";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public void fillParams(HashMap<String, String> verifyMap) {
        verifyMap.put("token", token);
        List<String> keys = RequestHelper.sortKeys(verifyMap.keySet());
        String signText = "";
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            String v = verifyMap.get(k);
            LYLog.v(TAG, "key: " + k);
            if (!TextUtils.isEmpty(v)) {
                // Null or empty values are skipped; with token abc as the only entry the text is
                // token=abc.
                signText = signText.length() == 0 ? RequestHelper.concat(signText, k, "=", v) : RequestHelper.concat(signText, "&", k, "=", v);
            }
        }
        LYLog.v(TAG, "params: " + signText);
        // The hashed string becomes token=abc&key= plus the sign key, and sign holds its MD5.
        signText = RequestHelper.builderOf(signText, "&key=")
                                .append(getSignKey())
                                .toString();
        verifyMap.put("sign", LYMd5.md5(signText));
        // Everything put from here on lies outside the signed text.
        verifyMap.put("app_id", LYGameTaskManager.getInstance().getAppId());
        verifyMap.put("channel", LYGameTaskManager.getInstance().getChannel());
        // If the version lookup throws, the trace is printed and the map goes on without
        // version_code.
        try {
            verifyMap.put("version_code", String.valueOf(LYPackageUtils.getAppVersion(context, context.getPackageName())));
        } catch (Exception  e) {
            e.printStackTrace();
        }
        super.fillParams(verifyMap);
    }

    @Override
    public Class<SignInResponse> getResponseType() {
        return SignInResponse.class;
    }

    @Override
    public String getUrl() {
        return "https://api.tasksdk.example/ad-sdk/sign-in";
    }

    @Override
    public String getSignKey() {
        return RequestHelper.getSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    /**
     * Default adds nothing but a public one-argument constructor.
     */
    public static class Default extends SignInRequest {

        public Default(Context context) {
            super(context);
            this.context = context;
        }
    }
}

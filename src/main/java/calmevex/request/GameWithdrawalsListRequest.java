/*
 * Describes one signed request to the game-withdrawals-list endpoint, with
 * GameWithdrawalsListResponse as its reply type. fillParams puts the token into the parameter map
 * and signs every non-empty entry. It does this by hashing the sorted pairs plus a sign key from
 * RequestHelper with MD5 into a sign entry. It then adds app_id and channel outside the signed
 * text before handing the map to the base class. The token has to be set on the public field
 * before the map is filled.
 */
package calmevex.request;

import android.content.Context;
import android.text.TextUtils;

import com.liyan.base.utils.LYLog;
import com.liyan.base.utils.LYMd5;
import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;
import java.util.List;

import calmevex.util.RequestHelper;
import calmevex.response.GameWithdrawalsListResponse;

public class GameWithdrawalsListRequest extends LYBaseRequest<GameWithdrawalsListResponse>{

    public String token;

    public Context context;
    /**
     * Copies only the token from data, so data must not be null.
     */
    public GameWithdrawalsListRequest(Context context, GameWithdrawalsListRequest data) {
        this.context = context;
        this.token = data.token;
        TAG = "LYGameWithdrawalsListRequest";
    }

    public GameWithdrawalsListRequest(Context context) {
        this.context = context;
        TAG = "LYGameWithdrawalsListRequest";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public void fillParams(HashMap<String, String> verifyMap) {
        verifyMap.put("token", token);
        // Any entry already in the map when this runs is signed along with the token, in the order
        // RequestHelper.sortKeys returns.
        List<String> keys = RequestHelper.sortKeys(verifyMap.keySet());
        String signText = "";
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            String v = verifyMap.get(k);
            LYLog.v(TAG, "key: " + k);
            // A null or empty value is left out of the signed text but its key stays in the map;
            // with token abc as the only entry the text becomes token=abc.
            if (!TextUtils.isEmpty(v)) {
                signText = signText.length() == 0 ? RequestHelper.concat(signText, k, "=", v) : RequestHelper.concat(signText, "&", k, "=", v);
            }
        }
        LYLog.v(TAG, "params: " + signText);
        // With that single entry the hashed string is token=abc&key= followed by the sign key, and
        // its MD5 becomes the sign value.
        signText = RequestHelper.builderOf(signText, "&key=")
                                .append(getSignKey())
                                .toString();
        verifyMap.put("sign", LYMd5.md5(signText));
        // app_id and channel are put after hashing, so they are not part of the signed text.
        verifyMap.put("app_id", LYGameTaskManager.getInstance().getAppId());
        verifyMap.put("channel", LYGameTaskManager.getInstance().getChannel());
        super.fillParams(verifyMap);
    }

    @Override
    public Class<GameWithdrawalsListResponse> getResponseType() {
        return GameWithdrawalsListResponse.class;
    }

    @Override
    public String getUrl() {
        return "https://api.tasksdk.example/ad-sdk/game-withdrawals-list";
    }

    @Override
    public String getSignKey() {
        return RequestHelper.getSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }


    /**
     * Default adds nothing but a public one-argument constructor.
     */
    public static class Default extends GameWithdrawalsListRequest {

        public Default(Context context) {
            super(context);
            this.context = context;
        }
    }
}

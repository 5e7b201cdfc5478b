/*
 * Builds the signed request to the game-withdrawals endpoint for one withdrawal option, with
 * GameWithdrawalsResponse as its reply type. fillParams puts token and withdrawals_id into the map
 * and hashes the sorted non-empty pairs, together with a sign key from RequestHelper, into sign.
 * It then adds app_id, channel and, when it can be read, the app's version_code outside the signed
 * text. Callers set the public fields, either on this class or on a Builder, before the map is
 * filled.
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
import calmevex.response.GameWithdrawalsResponse;

public class GameWithdrawalsRequest extends LYBaseRequest<GameWithdrawalsResponse> {
    public int withdrawalsId;

    public String token;

    public Context context;
    /**
     * Copies withdrawalsId and token from data, which must not be null; build() relies on this
     * constructor.
     */
    public GameWithdrawalsRequest(Context context, GameWithdrawalsRequest data) {
        this.context = context;
        this.withdrawalsId = data.withdrawalsId;
        this.token = data.token;
        TAG = "LYGameWithdrawalsRequest";
    }

    public GameWithdrawalsRequest(Context context) {
        this.context = context;
        TAG = "LYGameWithdrawalsRequest";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public void fillParams(HashMap<String, String> verifyMap) {
        verifyMap.put("token", token);
        // String.valueOf of an int is never empty, so withdrawals_id is always signed; an unset id
        // goes out as 0.
        verifyMap.put("withdrawals_id", String.valueOf(withdrawalsId));
        List<String> keys = RequestHelper.sortKeys(verifyMap.keySet());
        String signText = "";
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            String v = verifyMap.get(k);
            LYLog.v(TAG, "key: " + k);
            // Skipping empty values means a null or empty token is absent from the signed text,
            // though its key stays in the map.
            if (!TextUtils.isEmpty(v)) {
                signText = signText.length() == 0 ? RequestHelper.concat(signText, k, "=", v) : RequestHelper.concat(signText, "&", k, "=", v);
            }
        }
        LYLog.v(TAG, "params: " + signText);
        // With token abc and id 5 as the only entries, the hashed text is the two pairs joined by
        // & in sortKeys order, then &key= and the sign key.
        signText = RequestHelper.builderOf(signText, "&key=")
                                .append(getSignKey())
                                .toString();
        verifyMap.put("sign", LYMd5.md5(signText));
        verifyMap.put("app_id", LYGameTaskManager.getInstance().getAppId());
        verifyMap.put("channel", LYGameTaskManager.getInstance().getChannel());
        // If reading the version throws, the trace is printed and the request goes on without
        // version_code; the sign is already fixed and does not depend on it.
        try {
            verifyMap.put("version_code", String.valueOf(LYPackageUtils.getAppVersion(context, context.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.fillParams(verifyMap);
    }

    @Override
    public Class<GameWithdrawalsResponse> getResponseType() {
        return GameWithdrawalsResponse.class;
    }

    @Override
    public String getUrl() {
        return "https://api.tasksdk.example/ad-sdk/game-withdrawals";
    }

    @Override
    public String getSignKey() {
        return RequestHelper.getSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }


    /**
     * Builder has no setters: callers assign withdrawalsId and token on it directly, then build()
     * copies them into a fresh request with the same context.
     */
    public static class Builder extends GameWithdrawalsRequest {

        public Builder(Context context) {
            super(context);
            this.context = context;
        }

        public GameWithdrawalsRequest build() {
            return new GameWithdrawalsRequest(context, this);
        }


    }

}

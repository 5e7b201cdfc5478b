/*
 * Sends the caller's token to the game-bank-receive endpoint with a derived value. fillParams puts
 * the token, then joins the non-empty pairs in the order given by RequestHelper.sortKeys. It
 * appends "&key=" and the sign key, then hands the result to RequestHelper.signParams, whose
 * return value is stored as app_id. The base fillParams runs only after app_id is set.
 */
package calmevex.request;

import android.content.Context;
import android.text.TextUtils;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;
import java.util.List;

import calmevex.response.BankReceiveResponse;
import calmevex.util.RequestHelper;

public class BankReceiveRequest extends LYBaseRequest<BankReceiveResponse> {

    public Context context;

    public BankReceiveRequest(Context context) {
        TAG = "LYBankReceiveRequest";
        this.context = context;
    }

    /**
     * Copies only the token from req; the new request uses the context passed in.
     */
    public BankReceiveRequest(Context context, BankReceiveRequest req) {
        TAG = "LYBankReceiveRequest";
        this.context = context;
        this.token = req.token;
    }

    public String token;

    @Override
    public void fillParams(HashMap<String, String> params) {
        // The only key this class adds before the loop. A null or empty token means nothing from
        // this class reaches the joined string, though the key remains in the map.
        params.put("token", token);
        // Joins the non-empty parameters in sorted key order for the signature
        String sign = "";
        List<String> sortParams = RequestHelper.sortKeys(params.keySet());
        for (int i = 0; i < sortParams.size(); i++) {
            String key = sortParams.get(i);
            String value = RequestHelper.getParamValue("key: ", key, TAG, params, key);
            if (!TextUtils.isEmpty(value)) {
                // The string is empty until the first non-empty pair, so that pair goes through
                // appendFirstParam and every later one through appendParam with "&".
                if (sign.length() == 0) {
                    sign = RequestHelper.appendFirstParam(sign, key, "=", value);
                } else {
                    sign = RequestHelper.appendParam(sign, "&", key, "=", value);
                }
            }
        }
        // The sign key is appended last, after "&key=". The joined string therefore depends on
        // both the context and the current app id through getSignKey.
        sign = RequestHelper.appendSuffix(sign, "&key=").append(getSignKey()).toString();
        // Its return value, not the "sign" or "channel" entries, is what becomes app_id in the
        // map.
        String app_id = RequestHelper.signParams("params: ", sign, TAG, sign, params, "sign", "channel");
        params.put("app_id", app_id);
        super.fillParams(params);
    }

    @Override
    public String getUrl() {
        return "https://sdk.tasks.example/ad-sdk/game-bank-receive";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public Class<BankReceiveResponse> getResponseType() {
        return BankReceiveResponse.class;
    }


    @Override
    public String getSignKey() {
        // Derived from the context and the app id at call time.
        return RequestHelper.buildSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    public static class BankReceiveRequestDefault extends BankReceiveRequest {
        public BankReceiveRequestDefault(Context context) {
            super(context);
            this.context = context;
        }

    }
}

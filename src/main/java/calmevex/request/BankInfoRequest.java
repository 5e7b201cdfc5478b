/*
 * Requests bank information for the user whose token the caller sets, adding the channel and app
 * id read from the LYGameTaskManager singleton. This class builds no joined signature string; it
 * fills the map and then calls the base fillParams. The sign key comes from RequestHelper, using
 * the context and the current app id.
 */
package calmevex.request;

import android.content.Context;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;

import calmevex.response.BankInfoResponse;
import calmevex.util.RequestHelper;

public class BankInfoRequest extends LYBaseRequest<BankInfoResponse> {

    public Context context;

    public BankInfoRequest(Context context) {
        TAG = "LYBankInfoRequest";
        this.context = context;
    }

    /**
     * Copies only the token from req; the copy keeps the context passed in.
     */
    public BankInfoRequest(Context context, BankInfoRequest req) {
        TAG = "LYBankInfoRequest";
        this.context = context;
        this.token = req.token;
    }

    public String token;

    @Override
    public void fillParams(HashMap<String, String> params) {
        // A null token is stored as a null map value; HashMap accepts this and no check is made
        // here.
        params.put("token", token);
        params.put("channel", LYGameTaskManager.getInstance().getChannel());
        params.put("app_id", LYGameTaskManager.getInstance().getAppId());
        super.fillParams(params);
    }

    @Override
    public String getUrl() {
        return "https://sdk.tasks.example/ad-sdk/game-bank-info";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public Class<BankInfoResponse> getResponseType() {
        return BankInfoResponse.class;
    }


    @Override
    public String getSignKey() {
        // Recomputed on each call, so it follows any change to the app id held by
        // LYGameTaskManager.
        return RequestHelper.buildSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    public static class BankInfoRequestDefault extends BankInfoRequest {
        public BankInfoRequestDefault(Context context) {
            super(context);
            this.context = context;
        }

    }
}

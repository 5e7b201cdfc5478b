/*
 * Requests VIP task information for the caller's token, adding the channel and app id from the
 * LYGameTaskManager singleton before calling the base fillParams. This class builds no joined
 * signature string; the sign key comes from RequestHelper, based on the context and app id.
 */
package calmevex.request;

import android.content.Context;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;

import calmevex.response.VipTaskInfoResponse;
import calmevex.util.RequestHelper;

public class VipTaskInfoRequest extends LYBaseRequest<VipTaskInfoResponse> {

    public Context context;

    public VipTaskInfoRequest(Context context) {
        TAG = "LYVipTaskInfoRequest";
        this.context = context;
    }

    /**
     * Copies only the token from req; the context is the one passed in.
     */
    public VipTaskInfoRequest(Context context, VipTaskInfoRequest req) {
        TAG = "LYVipTaskInfoRequest";
        this.context = context;
        this.token = req.token;
    }

    public String token;

    @Override
    public void fillParams(HashMap<String, String> params) {
        // No null check is made; a null token is stored as a null map value.
        params.put("token", token);
        params.put("channel", LYGameTaskManager.getInstance().getChannel());
        params.put("app_id", LYGameTaskManager.getInstance().getAppId());
        super.fillParams(params);
    }

    @Override
    public String getUrl() {
        return "https://sdk.tasks.example/ad-sdk/get-vip-task";
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public Class<VipTaskInfoResponse> getResponseType() {
        return VipTaskInfoResponse.class;
    }


    @Override
    public String getSignKey() {
        // Derived from the context and whatever app id LYGameTaskManager holds at call time.
        return RequestHelper.buildSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    public static class VipTaskInfoRequestDefault extends VipTaskInfoRequest {
        public VipTaskInfoRequestDefault(Context context) {
            super(context);
            this.context = context;
        }
    }
}

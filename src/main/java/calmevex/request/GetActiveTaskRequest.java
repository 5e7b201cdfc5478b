/*
 * Describes the get-active-task request, with GetActiveTaskResponse as its reply type. fillParams
 * puts token, channel and app_id into the map and passes it to the base class without computing
 * any sign entry. getSignKey is still defined for any caller that asks for it.
 */
package calmevex.request;

import android.content.Context;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;

import calmevex.util.RequestHelper;
import calmevex.response.GetActiveTaskResponse;

public class GetActiveTaskRequest extends LYBaseRequest<GetActiveTaskResponse> {

    public String token;

    public Context context;

    /**
     * Copies only the token from data, which must not be null.
     */
    public GetActiveTaskRequest(Context context, GetActiveTaskRequest data) {
        this.context = context;

        this.token = data.token;
        TAG = "LYGetActiveTaskRequest";
    }

    public GetActiveTaskRequest(Context context) {
        this.context = context;
        TAG = "LYGetActiveTaskRequest";
    }

    @Override
    public String getUrl() {
        return "https://api.tasksdk.example/ad-sdk/get-active-task";
    }

    @Override
    public String getSignKey() {
        return RequestHelper.getSignKey(context, LYGameTaskManager.getInstance().getAppId());
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public void fillParams(HashMap<String, String> verifyMap) {
        // The token is put as it stands, null included; nothing here checks it.
        verifyMap.put("token", token);
        // Channel and app_id are read from the LYGameTaskManager singleton each time the map is
        // filled.
        verifyMap.put("channel", LYGameTaskManager.getInstance().getChannel());
        verifyMap.put("app_id", LYGameTaskManager.getInstance().getAppId());
        super.fillParams(verifyMap);
    }

    @Override
    public Class<GetActiveTaskResponse> getResponseType() {
        return GetActiveTaskResponse.class;
    }


    /**
     * Default adds nothing but a public one-argument constructor.
     */
    public static class Default extends GetActiveTaskRequest {

        public Default(Context context) {
            super(context);
            this.context = context;
        }
    }

}

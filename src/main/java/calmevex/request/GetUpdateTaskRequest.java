/*
 * Describes the get-update-task request, with GetUpdateTaskResponse as its reply type. fillParams
 * fills token, channel and app_id and passes the map to the base class without a sign entry, so
 * the token must be on the public field before then.
 */
package calmevex.request;

import android.content.Context;

import com.liyan.base.web.request.LYBaseRequest;
import com.liyan.tasks.LYGameTaskManager;

import java.util.HashMap;

import calmevex.util.RequestHelper;
import calmevex.response.GetUpdateTaskResponse;

public class GetUpdateTaskRequest extends LYBaseRequest<GetUpdateTaskResponse> {

    public String token;

    public Context context;

    /**
     * Copies only the token from data, which must not be null.
     */
    public GetUpdateTaskRequest(Context context, GetUpdateTaskRequest data) {
        this.context = context;

        this.token = data.token;
        TAG = "LYGetUpdateTaskRequest";
    }

    public GetUpdateTaskRequest(Context context) {
        this.context = context;
        TAG = "LYGetUpdateTaskRequest";
    }

    @Override
    public String getUrl() {
        return "https://api.tasksdk.example/ad-sdk/get-update-task";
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
        // The token is put as it stands, null included; channel and app_id come from the
        // LYGameTaskManager singleton.
        verifyMap.put("token", token);
        verifyMap.put("channel", LYGameTaskManager.getInstance().getChannel());
        verifyMap.put("app_id", LYGameTaskManager.getInstance().getAppId());
        super.fillParams(verifyMap);
    }

    @Override
    public Class<GetUpdateTaskResponse> getResponseType() {
        return GetUpdateTaskResponse.class;
    }


    /**
     * Default adds nothing but a public one-argument constructor.
     */
    public static class Default extends GetUpdateTaskRequest {

        public Default(Context context) {
            super(context);
            this.context = context;
        }
    }

}

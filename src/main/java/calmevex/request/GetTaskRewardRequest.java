/*
 * Describes the signed get-task-reward request, with GetTaskRewardResponse as its reply type.
 * Builder collects the task id, type, count and token, and build() copies those plus coin into a
 * new request. fillParams puts token, task_id, task_type and a positive coin into the map and
 * signs the sorted non-empty pairs with an MD5 that includes a RequestHelper sign key. Only then
 * does it add task_count, channel and app_id, so those stay outside the hash.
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
import calmevex.response.GetTaskRewardResponse;

public class GetTaskRewardRequest extends LYBaseRequest<GetTaskRewardResponse> {

    public String taskId;

    public int taskType;

    /**
     * Has no Builder setter; it is sent, and signed, only when greater than 0.
     */
    public int coin;

    public String token;

    /**
     * Sent only when greater than 0, and never part of the signed text.
     */
    public int taskCount;


    /**
     * Builder is itself a request; its setters return this for chaining, and build() hands all its
     * fields to the copy constructor.
     */
    public static class Builder extends GetTaskRewardRequest {

        public Builder(Context context) {
            super(context);
            this.context = context;
        }

        public GetTaskRewardRequest build() {
            return new GetTaskRewardRequest(context, this);
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setTaskType(int taskType) {
            this.taskType = taskType;
            return this;
        }

        public Builder setTaskCount(int taskCount) {
            this.taskCount = taskCount;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }
    }


    public Context context;

    /**
     * Copies all five fields from data, which must not be null.
     */
    public GetTaskRewardRequest(Context context, GetTaskRewardRequest data) {
        this.context = context;

        this.taskId = data.taskId;
        this.taskType = data.taskType;
        this.coin = data.coin;
        this.token = data.token;
        this.taskCount = data.taskCount;
        TAG = "LYGetTaskRewardRequest";
    }

    public GetTaskRewardRequest(Context context) {
        this.context = context;
        TAG = "LYGetTaskRewardRequest";
    }

    @Override
    public String getUrl() {
        return "https://api.tasksdk.example/ad-sdk/get-task-reward";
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
        verifyMap.put("token", token);
        // A null taskId is still put into the map but is dropped from the signed text by the empty
        // check below.
        verifyMap.put("task_id", taskId);
        // task_type is never empty, so it is always signed; an unset type is sent as 0.
        verifyMap.put("task_type", String.valueOf(taskType));
        if (coin > 0) {
            verifyMap.put("coin", String.valueOf(coin));
        }
        List<String> keys = RequestHelper.sortKeys(verifyMap.keySet());
        String signText = "";
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            String v = verifyMap.get(k);
            LYLog.v(TAG, "key: " + k);
            if (!TextUtils.isEmpty(v)) {
                // For token t, task_id 7, task_type 2 and coin 0 the text holds three pairs in
                // sortKeys order; a coin of 10 would add coin=10 among them.
                signText = signText.length() == 0 ? RequestHelper.concat(signText, k, "=", v) : RequestHelper.concat(signText, "&", k, "=", v);
            }
        }
        LYLog.v(TAG, "params: " + signText);
        signText = RequestHelper.builderOf(signText, "&key=")
                .append(getSignKey())
                .toString();
        verifyMap.put("sign", LYMd5.md5(signText));
        // Put after hashing: a count of 3 adds task_count=3 to the map but not to the signed text.
        if (taskCount > 0) {
            verifyMap.put("task_count", String.valueOf(taskCount));
        }
        verifyMap.put("channel", LYGameTaskManager.getInstance().getChannel());
        verifyMap.put("app_id", LYGameTaskManager.getInstance().getAppId());
        super.fillParams(verifyMap);
    }

    @Override
    public Class<GetTaskRewardResponse> getResponseType() {
        return GetTaskRewardResponse.class;
    }


}

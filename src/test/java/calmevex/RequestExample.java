/*
 * Prints one signed task-reward request built in a Robolectric context, so a reader can see the
 * URL, method, response type and sorted parameters. It first sets the singleton's app id, channel
 * and user, because filling the request reads them.
 */
package calmevex;

import android.content.Context;

import com.liyan.tasks.LYGameTaskManager;
import com.liyan.tasks.LYUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.TreeMap;

import calmevex.request.GetTaskRewardRequest;

/**
 * The example: does the SDK's part (app id, channel, user), builds one signed request as a caller
 * would and prints it. It asserts nothing. Run it with mvn -B test -Dtest=RequestExample.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestExample {

    @Test
    public void printSignedRequest() {
        Context context = RuntimeEnvironment.getApplication();
        // init must run before fillParams, or the app_id and channel entries and the sign key
        // would be built from null.
        LYGameTaskManager.getInstance().init("demo-app", "demo-channel");
        LYGameTaskManager.getInstance().setUserInfo(new LYUserInfo("demo-token"));

        GetTaskRewardRequest request = new GetTaskRewardRequest.Builder(context)
                .setTaskId("daily-1")
                .setTaskType(2)
                .setTaskCount(3)
                .setToken(LYGameTaskManager.getInstance().getUserInfo().token)
                .build();
        HashMap<String, String> params = new HashMap<>();
        // Filling puts the signed entries, then sign, channel and app_id, into the empty map.
        request.fillParams(params);

        System.out.println("url: " + request.getUrl());
        System.out.println("method: " + request.getMethod());
        System.out.println("response type: " + request.getResponseType().getName());
        // A TreeMap prints the keys in ascending order; HashMap iteration order is not fixed.
        System.out.println("params: " + new TreeMap<>(params));
    }
}

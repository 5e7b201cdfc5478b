// Stand-in for the tasks SDK (com.liyan.tasks), which no registry serves: holds the app id,
// channel and signed-in user that its caller sets.
package com.liyan.tasks;

public class LYGameTaskManager {

    private static final LYGameTaskManager INSTANCE = new LYGameTaskManager();

    private String appId;
    private String channel;
    private LYUserInfo userInfo;

    public static LYGameTaskManager getInstance() {
        return INSTANCE;
    }

    public void init(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUserInfo(LYUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public LYUserInfo getUserInfo() {
        return userInfo;
    }
}

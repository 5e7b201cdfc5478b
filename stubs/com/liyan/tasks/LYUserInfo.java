// Stand-in for the tasks SDK (com.liyan.tasks), which no registry serves: the signed-in user.
package com.liyan.tasks;

public class LYUserInfo {

    public String token;

    public LYUserInfo(String token) {
        this.token = token;
    }
}

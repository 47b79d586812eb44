package com.soltavik.apiadapter.undefined;

import android.app.Activity;

import debug.records.TestRecordViewer;

/**
 * 账号: the check channel has no account server, so each login signs in a new test account at once.
 */
public final class UserAdapter {
    private static final UserAdapter instance = new UserAdapter();
    private int accountCount = 0;
    private UserListener listener;

    /**
     * What the game hears of the account: a login with the account id, and a logout.
     */
    public interface UserListener {
        void onLogin(String uid);

        void onLogout();
    }

    private UserAdapter() {
    }

    public static UserAdapter getInstance() {
        return instance;
    }

    public void setUserListener(UserListener listener) {
        this.listener = listener;
    }

    public void login(Activity activity) {
        // Counting first makes the first id test1 and gives each login in a run a new id.
        accountCount++;
        String uid = "test" + accountCount;
        TestRecordViewer.add("登录测试账号 " + uid);
        // Without a listener the login is still recorded, but the game hears nothing.
        if (listener != null) {
            listener.onLogin(uid);
        }
    }

    public void logout(Activity activity) {
        TestRecordViewer.add("注销账号");
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void switchAccount(Activity activity) {
        // A switch sends no logout first. The game just hears a new login.
        login(activity);
    }
}

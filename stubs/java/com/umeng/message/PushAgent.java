// Stand-in for the Umeng push SDK (com.umeng.message, not part of this program): there is no push
// service, so the registration never answers.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void enable(IUmengRegisterCallback callback) {
    }
}

// Stand-in for the Umeng push SDK (com.umeng.message, not part of this program): the registration
// callback.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String deviceToken);
}

// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi, not part of this program): the API handle.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    /** Registers the app id; the stand-in has no WeChat to register with and answers false. */
    boolean registerApp(String appId);
}

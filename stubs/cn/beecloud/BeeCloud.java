// Stand-in for the BeeCloud SDK: no registry serves it. Only the members the SDK calls.
package cn.beecloud;

public class BeeCloud {

    static String appId;
    static String appSecret;

    public static void setAppIdAndSecret(String id, String secret) {
        appId = id;
        appSecret = secret;
    }
}

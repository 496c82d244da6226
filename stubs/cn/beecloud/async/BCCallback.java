// Stand-in for the BeeCloud SDK's callback type.
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}

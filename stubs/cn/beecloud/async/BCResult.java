// Stand-in for the BeeCloud SDK's result type.
package cn.beecloud.async;

public interface BCResult {
}

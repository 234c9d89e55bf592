// Stand-in for the DigitalUnion device id SDK (cn.shuzilm.core) interface Listener.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}

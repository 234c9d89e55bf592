// Stand-in for BlockCanary (com.github.markzhai:blockcanary-android) class internal.BlockInfo: one recorded main
// thread block. The stand-in monitors nothing, so none is recorded.
package com.github.moduth.blockcanary.internal;

public class BlockInfo {
}

// Stand-in for com.github.gzuliyujiang.oaid.IGetter (Android_CN_OAID): receives the OAID or the failure.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}

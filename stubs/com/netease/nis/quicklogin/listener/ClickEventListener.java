// Stand-in for the NetEase Yidun one-click login SDK interface ClickEventListener: taps on the authorization page.
package com.netease.nis.quicklogin.listener;

public interface ClickEventListener {
    void onClick(int viewType, int code);
}

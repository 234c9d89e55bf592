// Stand-in for the Umeng push SDK class com.umeng.message.entity.UMessage: one push message.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public String img;
    public String icon;
    public String largeIcon;
    public String activity;
    public String after_open;
    public String alias;
    public String url;
    public String recall;
}

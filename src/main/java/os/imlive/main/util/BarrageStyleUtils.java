/*
 * Loads barrage style settings through BarrageStyleViewModel and keeps the three style lists in
 * static fields of HolderInstance. For each style it parses the style's JSON text, starts
 * PngDownLoader downloads for the image URLs it finds, and saves the raw style text in the KV file
 * ConfigPNG under the style's keyword. getData feeds resolesResource, which splits each style into
 * sub-config strings and hands them to the resole* parsers. Those parsers fill in defaults, read
 * keys through getJsonStringDate and getJsonIntDate, and trigger downloads. getDateChange writes
 * one keyword/style pair. The two strToHextColor helpers check colour strings before calling
 * Color.parseColor.
 */
package os.imlive.main.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.BarrageStyleList;
import os.imlive.main.data.model.BaseBarrageStyle;
import os.imlive.main.data.model.BgConfig;
import os.imlive.main.data.model.BorderConfig;
import os.imlive.main.data.model.DateChangeConfig;
import os.imlive.main.data.model.HeadConfig;
import os.imlive.main.data.model.IconConfig;
import os.imlive.main.data.model.ImgConfig;
import os.imlive.main.data.repository.KV;
import os.imlive.main.loader.PngDownLoader;
import os.imlive.main.vm.BarrageStyleViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 获取弹幕样式
 */
public final class BarrageStyleUtils {

    /**
     * This is an instance field, not a static one, so it is read through an instance or through
     * getAPPLY_FOR_PERMISSION.
     */
    public final String APPLY_FOR_PERMISSION = "apply_for_permission";

    /**
     * Name of the KV file holding keyword-to-style entries; getData clears it on each successful
     * fetch, then resolesResource and getDateChange write into it.
     */
    public static final String FILE_NAME = "ConfigPNG";

    /**
     * Holds the singleton and the style lists as static fields, so every caller shares one copy;
     * INSTANCE only carries the accessor methods.
     */
    public static final class HolderInstance {
        public static final HolderInstance INSTANCE = new HolderInstance();
        /**
         * Created once, during the JVM's initialization of HolderInstance, which the JVM runs a
         * single time even when several threads ask for it.
         */
        public static final BarrageStyleUtils instance = new BarrageStyleUtils(null);

        /**
         * Starts empty, so the getters return an empty list, not null, until getData's response
         * arrives.
         */
        public static List<BaseBarrageStyle> bulletinStyles = new ArrayList<>();

        public static List<BaseBarrageStyle> danmakuStyles = new ArrayList<>();

        public static List<BaseBarrageStyle> slideStyles = new ArrayList<>();

        public final List<BaseBarrageStyle> getBulletinStyles() {
            return bulletinStyles;
        }

        public final List<BaseBarrageStyle> getDanmakuStyles() {
            return danmakuStyles;
        }

        public final BarrageStyleUtils getInstance() {
            return instance;
        }

        public final List<BaseBarrageStyle> getSlideStyles() {
            return slideStyles;
        }

        /**
         * checkNotNullParameter throws on null, so a list stored through this setter is never
         * null.
         */
        public final void setBulletinStyles(List<BaseBarrageStyle> bulletinStyles) {
            Intrinsics.checkNotNullParameter(bulletinStyles, "<set-?>");
            HolderInstance.bulletinStyles = bulletinStyles;
        }

        public final void setDanmakuStyles(List<BaseBarrageStyle> danmakuStyles) {
            Intrinsics.checkNotNullParameter(danmakuStyles, "<set-?>");
            HolderInstance.danmakuStyles = danmakuStyles;
        }

        public final void setSlideStyles(List<BaseBarrageStyle> slideStyles) {
            Intrinsics.checkNotNullParameter(slideStyles, "<set-?>");
            HolderInstance.slideStyles = slideStyles;
        }
    }


    /**
     * Mirrors a Kotlin companion object; its getInstance reads the singleton from HolderInstance.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * Takes the DefaultConstructorMarker overload used by Kotlin-generated calls and only
         * chains to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final BarrageStyleUtils getInstance() {
            return HolderInstance.INSTANCE.getInstance();
        }
    }


    /**
     * The Kotlin call form BarrageStyleUtils.getInstance().
     */
    public static BarrageStyleUtils getInstance() {
        return Companion.getInstance();
    }

    /**
     * The context is cast to ViewModelStoreOwner and LifecycleOwner, so it must implement both or
     * a ClassCastException follows; the view model is scoped to that owner, and the observer stops
     * with its lifecycle.
     */
    public final void getData(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ViewModel it = new ViewModelProvider((ViewModelStoreOwner) context).get(BarrageStyleViewModel.class);
        Intrinsics.checkNotNullExpressionValue(it, "ViewModelProvider(contex\u2026yleViewModel::class.java)");
        BarrageStyleViewModel barrageStyleViewModel = (BarrageStyleViewModel) it;
        // A failed response leaves the lists and the KV file untouched; a successful one clears
        // ConfigPNG first, even when the data turns out to be null.
        barrageStyleViewModel.getBarrageStyleData().observe((LifecycleOwner) context, response -> {
            if (response.succeed()) {
                KV.clear(FILE_NAME);
                BarrageStyleList barrageStyleList = (BarrageStyleList) response.getData();
                if (barrageStyleList != null) {

                    // The lists are replaced before being resolved, so resolesResource reads the
                    // new data; KV was just cleared, so only these styles end up saved.
                    HolderInstance.INSTANCE.setBulletinStyles(barrageStyleList.getBulletinStyles());
                    HolderInstance.INSTANCE.setDanmakuStyles(barrageStyleList.getDanmakuStyles());
                    HolderInstance.INSTANCE.setSlideStyles(barrageStyleList.getSlideStyles());

                    resolesResource(HolderInstance.INSTANCE.getBulletinStyles());
                    resolesResource(HolderInstance.INSTANCE.getDanmakuStyles());
                    resolesResource(HolderInstance.INSTANCE.getSlideStyles());
                }
            }
        });
    }

    public BarrageStyleUtils() {
    }

    public BarrageStyleUtils(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Asks for the style of one keyword in group groupid; on success it overwrites that keyword's
     * KV entry but leaves the in-memory lists as they are.
     */
    public final void getDateChange(final Context context, String keyword, int groupid) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        ViewModel it = new ViewModelProvider((ViewModelStoreOwner) context).get(BarrageStyleViewModel.class);
        Intrinsics.checkNotNullExpressionValue(it, "ViewModelProvider(contex\u2026yleViewModel::class.java)");
        BarrageStyleViewModel barrageStyleViewModel = (BarrageStyleViewModel) it;
        barrageStyleViewModel.getBarrageStyleChange(keyword, groupid).observe((LifecycleOwner) context, response -> {
            if (response.succeed() && response.getData() != null) {
                KV.setAppInfoString(FILE_NAME, ((DateChangeConfig) response.getData()).getKeyword(), ((DateChangeConfig) response.getData()).getStyle());
            }
        });
    }

    /**
     * Runs the same steps for each style: strip backslashes, parse the JSON, pass each non-empty
     * sub-config to its parser so images start downloading, then save the style. The parsed config
     * objects are thrown away; only the downloads and the KV write remain.
     */
    private final void resolesResource(final List<BaseBarrageStyle> list) {
        for (BaseBarrageStyle ite : list) {
            String style = ite.getStyle();
            // Removes escaping, so text such as {\"bgConfig\":...} becomes parseable JSON; only
            // this local copy is changed.
            style = StringsKt.replace(style, "\\", "", false);
            String bgConfig = "";
            String imgShowConfig = bgConfig;
            String iconConfig = bgConfig;
            String borderConfig = bgConfig;
            String bgImgConfig = "";
            // If a JSONException occurs partway, the keys read before it keep their values, later
            // ones stay "", and the style is still saved below.
            try {
                // An empty style skips parsing, so nothing downloads, but its keyword is still
                // written to KV.
                if (style.length() > 0) {
                    JSONObject jsonObject = new JSONObject(style);
                    //背景
                    bgConfig = getJsonStringDate(jsonObject, "bgConfig", bgConfig);
                    // imgShowConfig and iconConfig share resoleImgConfig, so both use the
                    // bgUrl/width/high layout.
                    imgShowConfig = getJsonStringDate(jsonObject, "imgShowConfig", "");
                    iconConfig = getJsonStringDate(jsonObject, "iconConfig", "");
                    //边框
                    borderConfig = getJsonStringDate(jsonObject, "borderConfig", "");
                    bgImgConfig = getJsonStringDate(jsonObject, "bgImgConfig", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 解析各项配置，解析时会下载其中的图片
            if (!Intrinsics.areEqual(bgConfig, "")) {
                resoleBgConfig(bgConfig);
            }

            if (!Intrinsics.areEqual(imgShowConfig, "")) {
                resoleImgConfig(imgShowConfig);
            }

            if (!Intrinsics.areEqual(iconConfig, "")) {
                resoleImgConfig(iconConfig);
            }

            if (!Intrinsics.areEqual(borderConfig, "")) {
                resoleBorderConfig(borderConfig);
            }

            if (!Intrinsics.areEqual(bgImgConfig, "")) {
                resoleBgImgConfig(bgImgConfig);
            }

            // 记录配置数据
            KV.setAppInfoString(FILE_NAME, ite.getKeyword(), ite.getStyle());
        }
    }

    /**
     * Falls back to defaultValue only when the key is absent; a present but non-numeric value
     * throws JSONException, which every caller here catches.
     */
    public final int getJsonIntDate(JSONObject jsonObject, String key, int defaultValue) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        Intrinsics.checkNotNullParameter(key, "key");
        if (jsonObject.has(key)) {
            return jsonObject.getInt(key);
        }
        return defaultValue;
    }

    /**
     * Like getJsonIntDate, but for strings: the default is used only when the key is missing.
     */
    public final String getJsonStringDate(JSONObject jsonObject, String key, String defualtStr) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defualtStr, "default");
        if (jsonObject.has(key)) {
            String string = jsonObject.getString(key);
            Intrinsics.checkNotNullExpressionValue(string, "{\n            jsonObject.getString(key)\n        }");
            return string;
        }
        return defualtStr;
    }

    /**
     * Accepts only "#" plus six or eight further characters, e.g. "#FF0000" (7 chars) or
     * "#80FFFFFF" (9 chars, alpha first); "red" or "#FFF" falls back to defaultColor.
     * Color.parseColor still throws on non-hex digits such as "#GGGGGG", and on a bad
     * defaultColor.
     */
    public final int strToHextColor(String color, String defaultColor) {
        Intrinsics.checkNotNullParameter(defaultColor, "defaultColor");
        if (TextUtils.isEmpty(color)) {
            return Color.parseColor(defaultColor);
        }
        if (TextUtils.isEmpty(color) || !((color != null && color.length() == 7) || (color != null && color.length() == 9))) {
            return Color.parseColor(defaultColor);
        }
        if (!StringsKt.startsWith(color, "#", false)) {
            return Color.parseColor(defaultColor);
        }
        return Color.parseColor(color);
    }

    /**
     * Parses a background config. Missing keys keep the defaults: size 0, no URL, a two-colour
     * JSON array string for bgColor, and a transparent border colour.
     */
    public final BgConfig resoleBgConfig(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        int width = 0;
        int high = 0;
        String bgUrl = "";
        int uprightInner = 0;
        int broadInner = 0;
        int border = 0;
        String backgroundColor = "[\"#4D000000\",\"#4D000000\"]";
        String mlistBordColor = "#00000000";
        try {
            // An empty string skips parsing, returning every default and downloading nothing.
            int lastLength = string.length();
            if (lastLength > 0) {
                JSONObject jsonObject = new JSONObject(string);
                //url
                bgUrl = getJsonStringDate(jsonObject, "bgUrl", bgUrl);
                //背景颜色
                backgroundColor = getJsonStringDate(jsonObject, "bgColor", backgroundColor);
                //宽
                width = getJsonIntDate(jsonObject, "width", width);
                //高
                high = getJsonIntDate(jsonObject, "high", high);
                broadInner = getJsonIntDate(jsonObject, "broadInner", broadInner);
                uprightInner = getJsonIntDate(jsonObject, "uprightInner", uprightInner);
                //边框
                border = getJsonIntDate(jsonObject, "borderSize", border);
                //边框颜色
                mlistBordColor = getJsonStringDate(jsonObject, "borderColor", mlistBordColor);
                // The download happens only after every key has been read, so an exception on an
                // earlier key means no download. The test uses the trimmed URL, but the result
                // keeps the URL as read.
                if (StringsKt.trim(bgUrl).toString().length() > 0) {
                    PngDownLoader.getInstance().download(bgUrl);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new BgConfig(bgUrl, high, width, backgroundColor, uprightInner, broadInner, border, mlistBordColor);
    }

    /**
     * startIndex is the default for both width and high, then holds the height. E.g.
     * {"bgUrl":"a.png","width":40} gives width 40 and high 0, and starts a download of a.png.
     */
    public final ImgConfig resoleImgConfig(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        int width = 0;
        String bgUrl = "";
        int startIndex = 0;
        try {
            int lastLength = string.length();
            if (lastLength > 0) {
                JSONObject jsonObject = new JSONObject(string);
                //图片url
                bgUrl = getJsonStringDate(jsonObject, "bgUrl", bgUrl);
                //宽
                width = getJsonIntDate(jsonObject, "width", startIndex);
                //高
                startIndex = getJsonIntDate(jsonObject, "high", startIndex);
                if (StringsKt.trim(bgUrl).toString().length() > 0) {
                    PngDownLoader.getInstance().download(bgUrl);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ImgConfig(bgUrl, startIndex, width);
    }

    /**
     * Unlike the other parsers, this reads "url" rather than "bgUrl" and defaults to 28x28.
     */
    public final IconConfig resoleBgImgConfig(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        int width = 28;
        int high = 28;
        String url = "";
        try {
            int lastLength = string.length();
            if (lastLength > 0) {
                JSONObject jsonObject = new JSONObject(string);

                url = getJsonStringDate(jsonObject, "url", url);
                // The download starts before width and high are read, so a bad size value still
                // leaves it running. The check is for an exact empty string, so a URL of spaces is
                // passed on.
                if (!Intrinsics.areEqual(url, "")) {
                    PngDownLoader.getInstance().download(url);//下载
                }
                width = getJsonIntDate(jsonObject, "width", width);
                high = getJsonIntDate(jsonObject, "high", high);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new IconConfig(url, high, width);
    }

    /**
     * Reads the six edge and corner strings; BorderConfig turns each into a piece config with its
     * own URL.
     */
    public final BorderConfig resoleBorderConfig(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        String topLeftStr = "";
        String topMiddenStr = "";
        String topRightStr = "";
        String bottomLeftStr = "";
        String bottomMiddenStr = "";
        String bottomRightStr = "";
        try {
            int lastLength = string.length();
            if (lastLength > 0) {
                JSONObject jsonObject = new JSONObject(string);
                //左上角
                topLeftStr = getJsonStringDate(jsonObject, "topLeft", topLeftStr);
                //中上
                topMiddenStr = getJsonStringDate(jsonObject, "topMidden", topMiddenStr);
                //右上角
                topRightStr = getJsonStringDate(jsonObject, "topRight", topRightStr);
                //左下角
                bottomLeftStr = getJsonStringDate(jsonObject, "bottomLeft", bottomLeftStr);
                //中下
                bottomMiddenStr = getJsonStringDate(jsonObject, "bottomMidden", bottomMiddenStr);
                //右下角
                bottomRightStr = getJsonStringDate(jsonObject, "bottomRight", bottomRightStr);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BorderConfig borderConfig = new BorderConfig(topLeftStr, topMiddenStr, topRightStr, bottomLeftStr, bottomMiddenStr, bottomRightStr);

        // The downloads run after the try block, so they also run when parsing failed, using
        // whatever strings were read before the failure; each piece is checked on its own.
        if (!Intrinsics.areEqual(borderConfig.getTopLeftConfig().getUrl(), "")) {
            PngDownLoader.getInstance().download(borderConfig.getTopLeftConfig().getUrl());
        }
        if (!Intrinsics.areEqual(borderConfig.getTopMiddenConfig().getUrl(), "")) {
            PngDownLoader.getInstance().download(borderConfig.getTopMiddenConfig().getUrl());
        }
        if (!Intrinsics.areEqual(borderConfig.getTopRightConfig().getUrl(), "")) {
            PngDownLoader.getInstance().download(borderConfig.getTopRightConfig().getUrl());
        }
        if (!Intrinsics.areEqual(borderConfig.getBottomLeftConfig().getUrl(), "")) {
            PngDownLoader.getInstance().download(borderConfig.getBottomLeftConfig().getUrl());
        }
        if (!Intrinsics.areEqual(borderConfig.getBottomMiddenConfig().getUrl(), "")) {
            PngDownLoader.getInstance().download(borderConfig.getBottomMiddenConfig().getUrl());
        }
        if (!Intrinsics.areEqual(borderConfig.getBottomRightConfig().getUrl(), "")) {
            PngDownLoader.getInstance().download(borderConfig.getBottomRightConfig().getUrl());
        }
        return borderConfig;
    }

    public final String getAPPLY_FOR_PERMISSION() {
        return APPLY_FOR_PERMISSION;
    }

    /**
     * Parses head sizes: 23x23 for the end size, 30x30 for the worn size, and headShow 0 when keys
     * are missing. No downloads are made here.
     */
    public final HeadConfig resoleHeadConfig(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        int showHead = 0;
        int headEndHigh = 23;
        int headEndwidth = 23;
        int headHalfWidth = 30;
        int headHalfHigh = 30;
        try {
            int lastLength = string.length();
            if (lastLength > 0) {
                JSONObject jsonObject = new JSONObject(string);
                headEndwidth = getJsonIntDate(jsonObject, "width", headEndwidth);//宽
                headEndHigh = getJsonIntDate(jsonObject, "high", headEndHigh);//高
                showHead = getJsonIntDate(jsonObject, "headShow", showHead);

                headHalfHigh = getJsonIntDate(jsonObject, "onWearHigh", headHalfHigh);//佩戴 高
                headHalfWidth = getJsonIntDate(jsonObject, "onWearWidth", headHalfWidth);//佩戴 宽

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return new HeadConfig(showHead, headEndHigh, headEndwidth, headHalfHigh, headHalfWidth);
    }

    /**
     * Applies the same checks as the two-argument form but returns null instead of a default. E.g.
     * "#FFF" (length 4) gives null, so callers must handle null before unboxing.
     */
    public final Integer strToHextColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        if (TextUtils.isEmpty(color) || !((color != null && color.length() == 7) || (color != null && color.length() == 9))) {
            return null;
        }
        if (!StringsKt.startsWith(color, "#", false)) {
            return null;
        }
        return Color.parseColor(color);
    }
}

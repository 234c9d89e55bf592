/*
 * Lists three message kinds: text, image and audio.
 */
package os.imlive.main.data.http.param;

public enum Type {
    /**
     * 文字消息
     */
    TEXT,
    /**
     * 图片消息
     */
    IMG,
    /**
     * 语音消息
     */
    AUDIO;
}

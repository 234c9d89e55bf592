/*
 * Two outcomes of a pull-stream playback attempt: success or failure.
 */
package os.imlive.main.data.model;

/**
 * 记录拉流过程的事件名称
 */

public enum LivePlayerState {
    PLAY_SUCCESS,
    PLAY_FAIL,
}

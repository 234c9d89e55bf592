/*
 * Callback contract for per-uid network quality and network type changes.
 */
package os.imlive.main.pusher.agora;

public interface OnNetworkListener {
    void onNetworkQuality(final int uid, final int txQuality, final int rxQuality);

    void onNetworkTypeChanged(final int type);
}

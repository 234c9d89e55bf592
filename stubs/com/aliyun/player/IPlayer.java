// Stand-in for the Aliyun player SDK (com.aliyun.player, native) interface IPlayer: its scale modes.
package com.aliyun.player;

public interface IPlayer {
    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL
    }
}

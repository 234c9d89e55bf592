// EventBus events sent to the game page.
package com.misalia.gamelibrary.event;

/**
 * Holder of nested event types only; the private constructor means it is never instantiated
 * itself.
 */
public final class GameLifecycleEvent {
    private GameLifecycleEvent() {
    }

    /**
     * Carries no data, so the page gets start_game with a JSON null data value.
     */
    public static class StartGame {
    }

    /**
     * The uid is handed unchanged to the page as the data of kick_out_player.
     */
    public static class KickOutPlayer {
        public final String uid;

        public KickOutPlayer(String uid) {
            this.uid = uid;
        }
    }

    /**
     * enable becomes the JSON boolean data of game_sound; GameBackgroundMusicSet does the same for
     * game_music.
     */
    public static class GameSoundSet {
        public final boolean enable;

        public GameSoundSet(boolean enable) {
            this.enable = enable;
        }
    }

    public static class GameBackgroundMusicSet {
        public final boolean enable;

        public GameBackgroundMusicSet(boolean enable) {
            this.enable = enable;
        }
    }
}

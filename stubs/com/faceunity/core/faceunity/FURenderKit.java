// Stand-in for the FaceUnity beauty SDK (com.faceunity.core) class FURenderKit: the process-wide render kit.
// The stand-in renders nothing; frames pass through unchanged.
package com.faceunity.core.faceunity;

public class FURenderKit {
    private static volatile FURenderKit instance;

    private FURenderKit() {
    }

    public static FURenderKit getInstance() {
        if (instance == null) {
            synchronized (FURenderKit.class) {
                if (instance == null) instance = new FURenderKit();
            }
        }
        return instance;
    }
}

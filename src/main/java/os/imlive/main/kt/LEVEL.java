/*
 * Five level constants, V, D, I, W and E, ordered as declared.
 */
package os.imlive.main.kt;

public enum LEVEL {
    V, D, I, W, E
}

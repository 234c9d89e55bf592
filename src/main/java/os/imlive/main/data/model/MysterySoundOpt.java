/*
 * Lists three sound operations, play, set and stop, in that ordinal order.
 */
package os.imlive.main.data.model;

public enum MysterySoundOpt {
    play, set, stop
}

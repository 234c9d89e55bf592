/*
 * Empty holder class with an empty nested static class and no fields.
 */
package os.imlive.main.data.model;

public class LiveFramesListInfo {
    public static class LiveFramesInfo {
    }

}

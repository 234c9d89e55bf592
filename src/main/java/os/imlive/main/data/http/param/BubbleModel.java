package os.imlive.main.data.http.param;

/**
 * Fixed set of three constants with no fields, declared in the order ROOM, LIVE, ULIVE.
 */
public enum BubbleModel {
    ROOM,
    LIVE,
    ULIVE;
}

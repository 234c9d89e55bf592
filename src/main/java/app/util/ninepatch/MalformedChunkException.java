package app.util.ninepatch;

/** A nine-patch chunk with odd stretch bounds or too short for its bounds and colours. */
public class MalformedChunkException extends Exception {
    public MalformedChunkException(String message) {
        super(message);
    }
}

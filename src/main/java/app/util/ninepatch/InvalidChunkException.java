package app.util.ninepatch;

/** The bytes are no nine-patch chunk (the chunk's first byte, its "deserialized" flag, is 0). */
public class InvalidChunkException extends Exception {
    public InvalidChunkException(String message) {
        super(message);
    }
}

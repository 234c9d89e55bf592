package app.util.ninepatch;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A nine-patch chunk as Bitmap.getNinePatchChunk() hands it (the Res_png_9patch layout, in native
 * byte order): flag, the counts of x/y stretch bounds and colours, two offsets, the padding
 * (left, right, top, bottom), the colour offset, then the bounds and the colours.
 */
public class NinePatchChunk {
    public final Rect padding = new Rect();

    public static NinePatchChunk parse(byte[] data) throws InvalidChunkException, MalformedChunkException {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        if (buffer.get() == 0) {
            throw new InvalidChunkException("not a nine-patch chunk");
        }
        NinePatchChunk chunk = new NinePatchChunk();
        int numXDivs = buffer.get();
        int numYDivs = buffer.get();
        int numColors = buffer.get();
        if (numXDivs < 0 || numYDivs < 0 || numColors < 0 || numXDivs % 2 != 0 || numYDivs % 2 != 0) {
            throw new MalformedChunkException("x divs " + numXDivs + ", y divs " + numYDivs + ", colors " + numColors);
        }
        // the x and y div offsets
        buffer.getInt();
        buffer.getInt();
        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();
        // the colour offset; the bounds and colours follow
        buffer.getInt();
        if (buffer.remaining() < 4 * (numXDivs + numYDivs + numColors)) {
            throw new MalformedChunkException("chunk shorter than its bounds and colours");
        }
        return chunk;
    }
}

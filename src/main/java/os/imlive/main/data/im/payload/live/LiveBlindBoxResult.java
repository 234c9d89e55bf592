package os.imlive.main.data.im.payload.live;

import java.io.Serializable;

/**
 * What opening a blind box gave, as /audience/opend/blind/box answers it and as the room keeps it
 * (JSON) until the result dialog shows.
 */
public class LiveBlindBoxResult implements Serializable {
    public static final long serialVersionUID = 1L;
}

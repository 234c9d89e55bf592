/*
 * Integer ids for data-binding variables; _all is 0, and each named variable takes the next
 * number.
 */
package os.imlive.main;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int face = 2;

  public static final int item = 3;

  public static final int m = 4;

  public static final int vm = 5;

  public static final int vmActivity = 6;
}

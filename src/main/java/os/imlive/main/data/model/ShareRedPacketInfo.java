/*
 * Declares an empty type with no fields, methods or behavior.
 */
package os.imlive.main.data.model;

public class ShareRedPacketInfo {
}

/*
 * Declares no fields or constructors, so its instances carry no data.
 */
package os.imlive.main.data.model.event;

public final class PartnerEvent {
}

/*
 * Final type with only an empty constructor, so instances carry no data.
 */
package os.imlive.main.data.model.event;

public final class SkinModuleBgEvent {

    public SkinModuleBgEvent() {
    }
}

/*
 * Holds a title, a content text and a boolean state, all set through the single constructor and
 * changeable later through setters. The class has no JSON mapping and no serialization.
 */
package os.imlive.main.data.model;

public final class SettingModel {
    public String title;
    public String content;
    public boolean state;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final boolean getState() {
        return this.state;
    }

    public final void setState(boolean state) {
        this.state = state;
    }

    public SettingModel(String title, String content, boolean state) {
        super();
        this.title = title;
        this.content = content;
        this.state = state;
    }
}

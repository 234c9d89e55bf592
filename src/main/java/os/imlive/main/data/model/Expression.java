/*
 * Keeps a name, an icon URL, an integer code and a webp string for one expression. The constructor
 * fills only name and iconUrl, so code stays 0 and webp stays null until their setters run.
 */
package os.imlive.main.data.model;

public class Expression {

    public String name;

    public String iconUrl;

    public int code;

    public String webp;

    public int getCode() {
        return code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getWebp() {
        return webp;
    }

    public Expression(String name, String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }
}

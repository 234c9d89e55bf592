/*
 * Holds an integer id, a text string and an integer imv value, all set together by the constructor
 * and changeable through setters.
 */
package os.imlive.main.data.model;

public class MyListDate {

    public int id;
    public String text;
    public int imv;

    public MyListDate(int id, String text, int imv) {
        this.id = id;
        this.text = text;
        this.imv = imv;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getImv() {
        return imv;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImv(int imv) {
        this.imv = imv;
    }
}

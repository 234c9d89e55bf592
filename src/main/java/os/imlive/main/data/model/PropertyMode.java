package os.imlive.main.data.model;

/**
 * One kind of property left in an account about to be closed, with how much is left.
 */
public class PropertyMode {
    public String name;
    public long count;

    public PropertyMode(String name, long count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public long getCount() {
        return count;
    }
}

/*
 * Carries one int, categoryId, which is final after construction, so an instance cannot change
 * once it is created.
 */
package os.imlive.main.data.model.event;

/**
 * @description 当前tab的分类业务
 */
public final class LiveListTabSelectEvent {

    public LiveListTabSelectEvent(int categoryId) {
        super();
        this.categoryId = categoryId;
    }

    public final int categoryId;

    public final int getCategoryId() {
        return this.categoryId;
    }
}

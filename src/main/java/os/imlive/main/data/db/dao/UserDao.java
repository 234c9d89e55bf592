/*
 * Stores users as JSON rows of the user table keyed by uid.
 */
package os.imlive.main.data.db.dao;

import android.content.ContentValues;

import java.util.List;

import os.imlive.main.data.db.AppDatabase;
import os.imlive.main.data.model.User;

public class UserDao {
    private final AppDatabase db;

    public UserDao(AppDatabase db) {
        this.db = db;
    }

    public List<User> loadAll() {
        return db.loadAll("user", User.class);
    }

    public void insert(User user) {
        ContentValues keys = new ContentValues();
        // The uid goes into its own key column so update can find the row; a second insert with a
        // stored uid adds no row, and update rewrites it instead.
        keys.put("uid", user.getUid());
        db.insert("user", user, keys);
    }

    public void update(User user) {
        db.update("user", user, "uid=?", new String[]{String.valueOf(user.getUid())});
    }

    public void deleteAll() {
        db.deleteAll("user");
    }
}

/*
 * Declares an empty class with no fields or methods.
 */
package os.imlive.main.data.http.param;

public final class UserListParam {
}

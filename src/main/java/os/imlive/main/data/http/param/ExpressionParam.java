/*
 * Declares no fields, so an instance carries no values at all.
 */
package os.imlive.main.data.http.param;

public final class ExpressionParam {
}

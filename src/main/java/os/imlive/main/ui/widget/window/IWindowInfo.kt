/*
 * A chained popup's data text plus the type string matching an IWindow's type.
 */
package os.imlive.main.ui.widget.window

interface IWindowInfo {
    var data: String
    var type: String
}

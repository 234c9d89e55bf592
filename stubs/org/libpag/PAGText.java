// Stand-in for libpag (native renderer) class org.libpag.PAGText: the text of an editable text layer.
package org.libpag;

public class PAGText {
    public String text = "";
}

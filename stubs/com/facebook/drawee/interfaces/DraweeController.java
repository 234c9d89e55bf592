// Stand-in for Fresco interface com.facebook.drawee.interfaces.DraweeController: what a SimpleDraweeView shows.
package com.facebook.drawee.interfaces;

public interface DraweeController {
}

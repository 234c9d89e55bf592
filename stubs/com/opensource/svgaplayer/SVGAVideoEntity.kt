// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAVideoEntity): the movie header of a parsed
// SVGA file (view box, frame rate, frame count). Sprites and images are not kept: this stand-in renders
// nothing.
package com.opensource.svgaplayer

import com.opensource.svgaplayer.utils.SVGARect

class SVGAVideoEntity(
    val version: String,
    val videoSize: SVGARect,
    val FPS: Int,
    val frames: Int
)

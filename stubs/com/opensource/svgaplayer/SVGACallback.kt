// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGACallback): playback events of an
// SVGAImageView.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause() {}
    fun onFinished()
    fun onRepeat() {}
    fun onStep(frame: Int, percentage: Double) {}
}

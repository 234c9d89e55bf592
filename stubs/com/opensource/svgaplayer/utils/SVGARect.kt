// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.utils.SVGARect): a rectangle in movie units.
package com.opensource.svgaplayer.utils

class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)

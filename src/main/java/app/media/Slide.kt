/*
 * Pairs a slide id with an image path; style and layout default to 3 and 2.
 */
package app.media

class Slide(val mSlideId: Int, val mImagePath: String) {
    var styleId = 3
    var layoutId = 2
}

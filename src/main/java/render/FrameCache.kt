package render

/**
 * Stand-in for the renderer's frame cache; the editor only creates it.
 */
class FrameCache

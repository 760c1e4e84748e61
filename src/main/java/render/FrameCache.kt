// Stand-in for the OpenGL preview renderer's frame cache (render.FrameCache): the editor only
// creates it.
package render

class FrameCache

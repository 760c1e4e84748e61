/*
 * Wraps a single path string in a read-only holder.
 */
package app.media

class MediaPath(val path: String)

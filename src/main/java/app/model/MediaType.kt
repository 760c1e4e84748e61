package app.model

/**
 * The kinds of media the picker and the media repository load.
 */
enum class MediaType {
    PHOTO,
    VIDEO,
    AUDIO
}

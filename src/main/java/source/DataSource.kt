package source

/**
 * Bound in MainApp's Kodein; nothing resolves it or calls it.
 */
interface DataSource

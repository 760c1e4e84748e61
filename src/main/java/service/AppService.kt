package service

/**
 * Bound in MainApp's Kodein; nothing resolves it or calls it.
 */
interface AppService

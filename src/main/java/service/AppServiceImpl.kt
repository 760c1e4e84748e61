/*
 * An AppService with no members or state of its own.
 */
package service

class AppServiceImpl : AppService

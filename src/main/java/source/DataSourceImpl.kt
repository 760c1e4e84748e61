/*
 * A DataSource with no members or state of its own.
 */
package source

class DataSourceImpl : DataSource

// Stand-in for IronSource's error report.
package com.ironsource.mediationsdk.logger

/**
 * Holds only a message; IronSource's error also carries an error code.
 */
class IronSourceError(private val message: String) {
    override fun toString() = message
}

/*
 * Replaces a network failure once RetryTransformer stops retrying.
 */
package ui.network

class RetriesExhaustedException: Exception()

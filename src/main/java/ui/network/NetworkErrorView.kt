/*
 * Receives RetryTransformer's network-error show and hide signals once bound.
 */
package ui.network

interface NetworkErrorView {
  fun showNetworkError()
  fun hideNetworkError()
}

/*
 * Receives LoadingTransformer's show and hide signals once bound.
 */
package ui.loading

interface LoadingView {
  fun showLoading()
  fun hideLoading()
}

/*
 * Receives a tapped category; CategoryActivity implements it for the grid and for the sub-category
 * dialog.
 */
package com.landatro.videotelemensagem.feature.category.ui

import app.category.Category

interface CategoryClickListener {
  fun onCategoryClick(category: Category)
}

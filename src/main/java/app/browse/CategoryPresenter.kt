/*
 * Loads categories and favorites from the repository and pushes them to the attached CategoryView,
 * and searches a list the caller already holds. Category and search results both pass through
 * prependTitle, so index 0 of every list given to showCategories is the view's title. attachView
 * should run before fetching, because it binds the loading and retry transformers to the view.
 * Every subscription is added to disposables.
 */
package app.browse

import android.text.TextUtils
import app.category.Category
import app.category.Video
import app.data.VideoRepository
import app.image.SchedulerTransformers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.plusAssign
import ui.base.BasePresenter
import ui.loading.LoadingTransformer
import ui.network.RetryTransformer
import javax.inject.Inject

class CategoryPresenter @Inject
constructor(private val dataManager: VideoRepository) : BasePresenter<CategoryView>() {

    // Applied to the category stream in fetchCategories and bound to the view in attachView.
    private val categoriesSubject = LoadingTransformer<List<Category>>()

    private val categoriesBinding = RetryTransformer<List<Category>>()

    override fun attachView(view: CategoryView) {
        super.attachView(view)
        disposables += categoriesSubject.bind(view)
        disposables += categoriesBinding.bind(view)
    }

    fun fetchCategories() {
        // toList emits only after the source completes, so a repository stream that never
        // completes never reaches showCategories. Example: three fetched categories become [title,
        // c1, c2, c3].
        val disposable = dataManager.categoryVideos
                .compose(SchedulerTransformers.observableTransformer())
                .compose(categoriesSubject)
                .compose(categoriesBinding)
                .flatMapIterable(CategoryListIdentity)
                .cast<Any>(Any::class.java)
                .toList()
                .map(Function<List<Any>, List<Any>> {
                    prependTitle(it)
                })
                .subscribe(Consumer<List<Any>> { view?.showCategories(it) }, Consumer<Throwable> { view?.showError(it) })

        disposables += disposable
    }

    fun fetchFavorites() {
        val observable = dataManager.localVideos
                .compose(SchedulerTransformers.observableTransformer())
                .subscribe(Consumer<List<Video>> { view?.showFavorites(it) }, Consumer<Throwable> { view?.showError(it) })

        disposables += observable
    }

    // Searches the caller's data, not the repository.
    fun search(text: CharSequence, data: List<Any>) {
        val observable = getObservableSearch(text, data)
                .compose(SchedulerTransformers.singleTransformer())
                .map(Function<List<Any>, List<Any>> {
                    prependTitle(it)
                })
                .subscribe(Consumer<List<Any>> { view?.showCategories(it) }, Consumer<Throwable> { view?.showError(it) })

        disposables += observable
    }

    // An empty term keeps the top-level categories; otherwise subcategories are searched as well.
    private fun getObservableSearch(term: CharSequence, array: List<Any>): Single<List<Any>> {
        // Example: items ["Header", a, b], where a and b are categories, yield [a, b] before
        // prependTitle adds the title back.
        if (TextUtils.isEmpty(term)) {
            return Observable.fromIterable(array)
                    .filter(CategoryFilter)
                    .toList()
        }

        // A non-empty term tests each category and each of its direct children separately. A child
        // that matches is emitted even when its parent does not match.
        return Observable.fromIterable(array)
                .filter(CategoryItemFilter)
                .cast(Category::class.java)
                .flatMap(CategoryExpander)
                .filter(CategoryTextFilter(term))
                .cast<Any>(Any::class.java)
                .toList()
    }

    // Puts the view's title in front of the items as a header entry.
    private fun prependTitle(array: List<Any>): List<Any> {
        val plus = array.toMutableList()
        // A detached view gives an empty string as the header.
        plus.add(0, view?.title ?: "")
        return plus
    }

}

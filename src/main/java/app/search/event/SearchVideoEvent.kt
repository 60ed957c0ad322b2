package app.search.event

/**
 * Bus message that carries the search text typed by the user.
 */
data class SearchVideoEvent(val text: String)

package app.data

object ApiConfig {

    /**
     * Retrofit requires the base URL to end with a slash.
     */
    val baseUrl: String by lazy {
        "https://media.example/"
    }
}

package app.data

object ApiConfig {

    /**
     * Retrofit requires the base URL to end with a slash. The system property content.baseUrl
     * points the app at another content server.
     */
    val baseUrl: String by lazy {
        System.getProperty("content.baseUrl") ?: "https://media.example/"
    }
}

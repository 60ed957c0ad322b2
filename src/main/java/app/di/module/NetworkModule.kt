/*
 * Builds the server API from Retrofit, with Gson conversion and RxJava2 call adapters. The Gson
 * and OkHttp instances come from private helpers, so only the API type enters the graph. Each call
 * to provideServerApi makes a new client, but @Singleton makes Dagger call it once per component.
 */
package app.di.module

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.api.ContentApi as ServerApi
import app.data.ApiConfig
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideServerApi(): ServerApi {
        return Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(provideGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(provideOkHttpClient())
                .build()
                .create(ServerApi::class.java)
    }

    private fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    private fun provideOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Connecting may take up to 15 seconds and each read up to 30 seconds before the call
        // fails.
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)

        return builder.build()
    }
}

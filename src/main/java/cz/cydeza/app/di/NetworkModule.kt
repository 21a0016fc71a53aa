/*
 * Builds the app's network stack as singletons. It provides an OkHttp client with optional Flipper
 * inspection, a kotlinx JSON converter that tolerates extra fields, and a Retrofit instance that
 * joins the two. GeneralApi is created from that Retrofit instance.
 */
package cz.cydeza.app.di

import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import cz.cydeza.app.CydezaApplication
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Retrofit requires a base URL that ends in "/". For language "cs", getAll then resolves to
     * .../data/app/output/current/cs/database.json.
     */
    private const val BASE_URL = "https://content.staging.example/data/app/"

    @Provides
    @Singleton
    fun provideGeneralApi(
        retrofit: Retrofit
    ) : GeneralApi {
        return retrofit.create(GeneralApi::class.java)
    }

    @Provides
    @Singleton
    fun provideHttpClient(): OkHttpClient {
        // 15 second read and connect timeouts
        val okHttpClientBuilder = OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)

        // Requests go through Flipper only if the application set the plugin before this client
        // was first built.
        val networkPlugin = CydezaApplication.networkPlugin
        if(networkPlugin != null) {
            // As a network interceptor it sees each request as actually sent, including redirects
            // and added headers.
            okHttpClientBuilder.addNetworkInterceptor(FlipperOkhttpInterceptor(networkPlugin))
        }

        return okHttpClientBuilder.build()
    }

    @Provides
    @Singleton
    fun provideConverterFactory() : Converter.Factory{
        //ENABLED kotlinx serialization, defaults set, to not serialize default params
        @OptIn(ExperimentalSerializationApi::class)
        return Json {
            encodeDefaults = false
            // Lets server JSON carry fields that the DTOs lack without decoding failing.
            ignoreUnknownKeys = true
        }.asConverterFactory( "application/json".toMediaType())
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        converterFactory: Converter.Factory,
        ): Retrofit {
        return Retrofit.Builder()
            // The "cydeza.baseUrl" system property points the app at another server, e.g. a local one.
            .baseUrl(System.getProperty("cydeza.baseUrl") ?: BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
    }

}

/*
 * Builds the HTTP clients and Retrofit services, all of them on RemoteContract.baseUrl with Gson
 * conversion and RxJava2 call adapters. The service providers call provideRetrofit and
 * provideOkHttpClient directly, so each service gets the client chosen in its own provider, not
 * the graph's OkHttpClient. Only BookApiService uses a client holding the PreferencesHelper, so
 * only its requests can carry the token header; the others share the lazily built plainClient.
 */
package com.telrovan.witbook.di.module

import com.google.gson.Gson
import com.telrovan.witbook.data.network.AppApiService
import com.telrovan.witbook.data.network.BookApiService
import com.telrovan.witbook.data.network.DouBanApiService
import com.telrovan.witbook.data.network.InferMedicaApiService
import com.telrovan.witbook.data.network.RemoteContract
import com.telrovan.witbook.util.PreferencesHelper
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services; all of them reach the server at RemoteContract.baseUrl.
 */
@Module
class RemoteModule {

    /**
     * The client without a stored token, shared by the services that send none.
     */
    private val plainClient by lazy { provideOkHttpClient(null) }

    /**
     * One Gson instance serves all converters.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    /**
     * Sends the stored token with every request when one is stored.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(preferencesHelper: PreferencesHelper?): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val token = preferencesHelper?.getToken()
            // The token is read again on every request, so a token saved after the client was
            // built is sent from the next call on; with a null helper the request passes through
            // unchanged.
            val request = chain.request()
            chain.proceed(if (token.isNullOrEmpty()) request else request.newBuilder().header("token", token).build())
        }
        .build()

    /**
     * When Dagger calls this, it gets the graph's OkHttpClient; the service providers below pass
     * their own client.
     */
    @Provides
    @Singleton
    fun provideRetrofit(gson: Gson, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(RemoteContract.baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Uses plainClient, so no token header is sent.
     */
    @Provides
    @Singleton
    fun provideApiService(gson: Gson): AppApiService =
        provideRetrofit(gson, plainClient).create(AppApiService::class.java)

    /**
     * A separate client holding the helper, so requests to BookApiService carry the stored token.
     */
    @Provides
    @Singleton
    fun provideBookApiService(gson: Gson, preferencesHelper: PreferencesHelper): BookApiService =
        provideRetrofit(gson, provideOkHttpClient(preferencesHelper)).create(BookApiService::class.java)

    /**
     * Uses plainClient, so no token header is sent.
     */
    @Provides
    @Singleton
    fun provideDouBanApiService(gson: Gson): DouBanApiService =
        provideRetrofit(gson, plainClient).create(DouBanApiService::class.java)

    /**
     * Uses plainClient, so no token header is sent.
     */
    @Provides
    @Singleton
    fun provideInferMedicaApiService(gson: Gson): InferMedicaApiService =
        provideRetrofit(gson, plainClient).create(InferMedicaApiService::class.java)
}

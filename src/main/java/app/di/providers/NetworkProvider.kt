/*
 * Builds Retrofit instances and the Retrofit-generated auth and general API interfaces. The two
 * Retrofit factories share one converter setup but take their base URL from different places: one
 * from a system property, the other from a device-preference override, each with a fixed fallback.
 * Callers build a Retrofit first and then pass it to an interface factory.
 */
package app.di.providers

import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.data.retrofit.AuthInterface

import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import app.session.DevicePreferences

/**
 * Provides network
 */
object NetworkProvider {

    fun createAuthApi(retrofit: Retrofit): AuthInterface {
        return retrofit.create(AuthInterface::class.java)
    }

    fun createApi(retrofit: Retrofit): ApiInterface {
        return retrofit.create(ApiInterface::class.java)
    }

    /**
     * Retrofit tries converters in the order they are added, so the scalars converter takes plain
     * strings and primitives before Gson, which accepts every type.
     */
    fun createRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl((System.getProperty("auth.url") ?: "https://auth.service.example") + "/api/")
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().serializeNulls().create()))
        .build()

    /**
     * Unlike createRetrofit, this factory uses the base URL as given, with no "/api/" appended.
     * Retrofit rejects a base URL whose path does not end in "/", so an override that has a path
     * must end with a slash.
     */
    fun createPreferenceRetrofit(client: OkHttpClient, devicePreferences: DevicePreferences): Retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(devicePreferences.getOverriddenDomainUrl() ?: "https://backend-30.service.example")
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().serializeNulls().create()))
        .build()
}

package com.dravovel.app.webservice.lanlanlife

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object LanLanLife {
    /**
     * One client for every service, so they share its connection pool and threads.
     */
    private val client = OkHttpClient()

    /**
     * Builds a new service on each read.
     */
    val productSrv: ProductService
        get() = create(ProductService::class.java)

    /**
     * The product API and the config server answer at the base URL that the system property
     * api.base sets, read on each call; without it, at the stand-in server of stubs/ on this machine.
     */
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
            .baseUrl(System.getProperty("api.base", "http://localhost:8080/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
}

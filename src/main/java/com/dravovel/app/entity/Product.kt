package com.dravovel.app.entity

/**
 * A product of the product API, read by Gson; the defaults give the constructor Gson calls.
 */
class Product(
        val itemId: String = "",
        val shortTitle: String = "",
        val coverImage: String = "",
        val monthSales: Int = 0,
        val nowPrice: Double = 0.0,
        val price: Double = 0.0,
        val couponMoney: Double = 0.0,
        val couponUrl: String = "",
        val couponRemainCount: Int = 0,
        val recommend: String = "",
        val shopType: String = "",
        val activityType: Int = 0)

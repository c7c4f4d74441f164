package com.dravovel.app.webservice.lanlanlife

/**
 * The product API's answer, its data in result.
 */
class LanLanLifeResult<T>(val result: T? = null)

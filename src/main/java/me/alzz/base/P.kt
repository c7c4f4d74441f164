package me.alzz.base

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A price as text: at most two decimals and no trailing zeros (19.90 gives "19.9", 20.00 gives "20").
 */
val Double.P: String
    get() = BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

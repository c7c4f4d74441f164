package com.dravovel.app.entity

/**
 * The remote config: the item style (1 to 4) of the Brand, Cheap and Hot tabs, 1 where it gives none.
 */
class Config(
        val tab2ProductStyle: Int = 1,
        val tab4ProductStyle: Int = 1,
        val tab5ProductStyle: Int = 1)

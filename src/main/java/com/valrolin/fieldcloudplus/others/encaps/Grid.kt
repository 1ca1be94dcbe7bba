package com.valrolin.fieldcloudplus.others.encaps

/**
 * One dashboard tile: its label, its icon, the screen it opens and the module it belongs to.
 */
data class Grid(val title: String, val icon: Int, val target: Class<*>, val module: String)

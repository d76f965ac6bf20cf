/*
 * Mutable holder for an image resource id, a name and a selection flag.
 */
package com.fenvarix.massageenvy.pojos

class CommonItemVo(var imageResId: Int, var name: String, var isSelected: Boolean)

/*
 * Mutable image resource id, name and selection flag, shaped like CommonItemVo.
 */
package com.fenvarix.massageenvy.pojos

class MassageInfoVo(var imageResId: Int, var name: String, var isSelected: Boolean)

/*
 * Lambda-friendly callback: only onCallBack is abstract, and the other two do nothing by default.
 */
package com.fenvarix.massageenvy.constants

fun interface CallBackMethod {
    fun onCallBack(t: Boolean)
    fun callReload() {}
    fun callBackMethod() {}
}

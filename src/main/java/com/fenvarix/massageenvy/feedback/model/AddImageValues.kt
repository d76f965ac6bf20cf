/*
 * Holds one image entry for feedback: a flag for whether it is the add-image slot, a file string,
 * a file id and an optional Uri.
 */
package com.fenvarix.massageenvy.feedback.model

import android.net.Uri
import java.io.Serializable
import java.util.Objects

class AddImageValues : Serializable {

    var isAddImage = true
    var file = ""
    var fileId = ""
    var uri: Uri? = null

    /**
     * Equality and the hash use only isAddImage, file and uri, so two entries that differ only in
     * fileId count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as AddImageValues
        return isAddImage == that.isAddImage && file == that.file && uri == that.uri
    }

    override fun hashCode(): Int {
        return Objects.hash(isAddImage, file, uri)
    }
}

/*
 * Empty FileProvider subclass; its behaviour comes from androidx FileProvider and manifest
 * configuration.
 */
package com.fenvarix.massageenvy.provider

import androidx.core.content.FileProvider

class PickImageFileProvider : FileProvider()

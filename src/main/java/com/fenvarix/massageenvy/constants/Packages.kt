/*
 * Pairs three enum entries with Android package name strings, which are read through packageName.
 */
package com.fenvarix.massageenvy.constants

enum class Packages(val packageName:String)
{
    QA5("com.fenvarix.massageenvyqa5"),

    PROD("com.fenvarix.massageenvyprod"),

    LIVE("com.massageenvy.consumer.android");
}

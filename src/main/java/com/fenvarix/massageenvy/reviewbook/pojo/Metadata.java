/*
 * Has no fields, so Gson parses a metadata object and keeps none of its keys.
 */
package com.fenvarix.massageenvy.reviewbook.pojo;

public class Metadata {
}

/*
 * Has no fields, so Gson drops every key of the metadata object.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer;

public class Metadata {
}

/*
 * Empty type, so the metadata key deserializes without keeping any of its contents.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.get_card_details_response;

public class Metadata {
}

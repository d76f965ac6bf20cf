/*
 * Empty metadata holder; toString always returns Metadata{} because there are no fields.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.what_to_expect_response;

public class Metadata{

	@Override
 	public String toString(){
		return 
			"Metadata{" + 
			"}";
		}
}

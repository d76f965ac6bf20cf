/*
 * One quiz option: id, image, answer text and selection flag, with explicit answer-text accessors.
 */
package com.fenvarix.massageenvy.pojos

class QuizOptionsVo(
	var optionId : Int,
	var imageResId: Int,
	var optionAns: String,
	var isSelected: Boolean
)
{
	fun getoptionAns(): String {
		return optionAns
	}

	fun setoptionAns(optionAns: String) {
		this.optionAns = optionAns
	}
}

/*
 * Quiz entry with image, name, selection flag and its QuizOptionsVo list.
 */
package com.fenvarix.massageenvy.pojos

class QuizVo(
	var imageResId: Int,
	var name: String,
	var isSelected: Boolean,
	var quizOptionsVo: List<QuizOptionsVo>
)

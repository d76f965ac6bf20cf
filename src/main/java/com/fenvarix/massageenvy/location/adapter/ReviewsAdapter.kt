/*
 * Binds customer reviews into review cells showing the author, a date passed through
 * Globals.dateConversation, the review text and a star rating. setData only swaps the list
 * reference without notifying the adapter, so new reviews appear on the next rebind, such as when
 * the adapter is attached or the caller notifies it.
 */
package com.fenvarix.massageenvy.location.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.LayoutReviewCellBinding
import com.fenvarix.massageenvy.location.model.LocationCustomerReviews

class ReviewsAdapter :
    RecyclerView.Adapter<ReviewsAdapter.ReviewsViewHolder>() {

    private var reviewsArrayList = ArrayList<LocationCustomerReviews>()

    fun setData(
        reviewsArrayList: ArrayList<LocationCustomerReviews>
    ) {
        this.reviewsArrayList = reviewsArrayList

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewsViewHolder {
        val binding: LayoutReviewCellBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_review_cell, parent, false
        )
        return ReviewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReviewsViewHolder, position: Int) {
        holder.reviewCellBinding.tvAuthorName.text = reviewsArrayList[position].authorName
        holder.reviewCellBinding.tvDate.text =
            Globals.dateConversation(reviewsArrayList[position].publisherDate)
        holder.reviewCellBinding.tvContent.text = reviewsArrayList[position].content
        // The rating arrives as a String: "4" sets 4.0 stars, and an empty string falls back to
        // zero stars instead of being parsed.
        if (!TextUtils.isEmpty(reviewsArrayList[position].rating)) {
            holder.reviewCellBinding.ratingbar.rating =
                reviewsArrayList[position].rating.toFloat()

        } else {
            holder.reviewCellBinding.ratingbar.rating = 0f
        }
        // The text reads e.g. "4/5", or "/5" when the rating is empty, and the label is then
        // hidden.
        holder.reviewCellBinding.tvRating.text = String.format("%s/5", reviewsArrayList[position].rating)
        holder.reviewCellBinding.tvRating.visibility = View.GONE



    }

    override fun getItemCount(): Int {
        return reviewsArrayList.size
    }

    inner class ReviewsViewHolder(var reviewCellBinding: LayoutReviewCellBinding) :
        RecyclerView.ViewHolder(reviewCellBinding.root)
}

/*
 * Shows a list of image slots: a slot flagged isAddImage shows the add button, and any other slot
 * with a URI shows its image and a delete button. setData swaps the list and redraws every row,
 * and clicks go to the AddImageClicked listener, which has to be assigned before any click because
 * the handlers dereference it with !!.
 */
package com.fenvarix.massageenvy.feedback.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.ImageUploadBinding
import com.fenvarix.massageenvy.feedback.model.AddImageValues

class AddImageAdapter(private val context: Context) : RecyclerView.Adapter<AddImageAdapter.ItemViewHolder>() {
    private var addImageValuesArrayList: ArrayList<AddImageValues>
    var addImageClicked: AddImageClicked? = null

    interface AddImageClicked {
        fun onAddImage()
        fun onDeleteImage(pos: Int)
    }


    /**
     * Keeps a reference to the caller's list, so later edits to it appear only after another
     * notify call.
     */
    fun setData(addImageValuesArrayList: ArrayList<AddImageValues>) {
        this.addImageValuesArrayList = addImageValuesArrayList
        notifyDataSetChanged()
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val ImageUploadBinding = DataBindingUtil.inflate<ImageUploadBinding>(
            LayoutInflater.from(parent.context),
            R.layout.image_upload,
            parent,
            false
        )

        return ItemViewHolder(ImageUploadBinding!!)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {


        val pos = holder.adapterPosition

        // Rows are recycled, so the image and delete views are hidden first; otherwise a reused
        // row could keep the previous slot's picture.
        holder.ImageUploadBinding.ivDelete.visibility = View.GONE
        holder.ImageUploadBinding.showIV.visibility = View.GONE

        if (addImageValuesArrayList[pos].isAddImage) {
            holder.ImageUploadBinding.addIV.visibility = View.VISIBLE
        } else {
            holder.ImageUploadBinding.addIV.visibility = View.GONE
        }


        // An add slot never shows an image even if it carries a URI, and a non-add slot with a
        // null URI shows nothing at all.
        if (!addImageValuesArrayList[pos].isAddImage && addImageValuesArrayList[pos].uri != null) {
            holder.ImageUploadBinding.showIV.setImageURI(addImageValuesArrayList[pos].uri)
            holder.ImageUploadBinding.showIV.visibility = View.VISIBLE
            holder.ImageUploadBinding.ivDelete.visibility = View.VISIBLE
        }



        holder.ImageUploadBinding.addIV.setOnClickListener {
            addImageClicked!!.onAddImage()
        }





        holder.ImageUploadBinding.ivDelete.setOnClickListener {
            // Reads adapterPosition at click time rather than the bound pos, so the index stays
            // correct after rows above it are removed.
            addImageClicked!!.onDeleteImage(holder.adapterPosition)
        }

    }

    override fun getItemCount(): Int {
        return addImageValuesArrayList.size
    }

    inner class ItemViewHolder(ImageUploadBinding: ImageUploadBinding) :
        RecyclerView.ViewHolder(ImageUploadBinding.root) {
        var ImageUploadBinding: ImageUploadBinding

        init {
            this.ImageUploadBinding = ImageUploadBinding
        }
    }

    init {
        addImageValuesArrayList = ArrayList()
    }
}

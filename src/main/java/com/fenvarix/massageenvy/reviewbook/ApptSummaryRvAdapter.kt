/*
 * Shows each selected booking item (a base service, an enhancement or an acne-facial entry) as one
 * row of an appointment summary list and lets the user remove items. onBindViewHolder reads the
 * SelectedDataVO at the holder's position and works out a display name, a formatted start time and
 * a two-decimal price. These values go into the adapter-level fields serviceName, price,
 * startTime, employeeName and duration, and the row's views are then filled from those fields, so
 * each bind overwrites values left by the previous one. Row 0 gets the full service layout; later
 * rows switch layout on isEnhancement or isAcneFacial. A delete goes through a confirmation
 * dialog, edits bookingFlowMap (loaded from AppSPManager in init), saves it back and then calls
 * DeleteServiceListener.onServiceDeleted.
 */
package com.fenvarix.massageenvy.reviewbook

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.RvItemApptSummaryBinding
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.pojos.CommonItemVo
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The constructor list is stored by reference in init. If deleteServiceListener is null, tapping a
 * row's delete icon does nothing.
 */
class ApptSummaryRvAdapter(private val context: Context, selectedServicesItems: ArrayList<SelectedDataVO?>, var deleteServiceListener: DeleteServiceListener?) : RecyclerView.Adapter<ApptSummaryRvAdapter.MyViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Holds the same list object the caller passed in. A delete of a booked service removes from
     * this list directly.
     */
    private var selectedServicesItems: ArrayList<SelectedDataVO?>?= null
    /**
     * Shared scratch values filled in by every onBindViewHolder call. Because they are adapter
     * fields and not per-row values, they hold whatever the most recent bind assigned.
     */
    var serviceName:String?=null
    var price:String?=null
    var employeeName:String?=null
    var startTime:String?=null
    /**
     * Despite its name, duration is assigned the item's serviceName field. The display text puts
     * it before the service name.
     */
    var duration:String?=null
    /**
     * Keyed by service name, each value holding that service's enhancementList. The empty map is
     * replaced in init by the stored booking flow.
     */
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = LinkedHashMap()
    interface OnItemClickListener {
        fun onItemClick(commonItemVo: CommonItemVo?)
    }

    /**
     * Called after a removal has been saved. The adapter itself never calls notify methods after a
     * delete, so the owner must refresh the rows.
     */
    interface DeleteServiceListener {
        fun onServiceDeleted()
    }

    /**
     * Parses the slot start with the pattern yyyy-MM-dd'T'HH:mm and reformats it as h:mm a. For
     * example, a time part of 14:05 becomes "2:05 PM", is lowercased to "2:05 pm" and is then
     * passed to Globals.amPmChange. Null or empty input returns "". Unparsable input leaves
     * dateObj null, so an empty string goes through the same two steps.
     */
    private fun getFormattedTime(startDateTime: String?): String? {
        var dateObj: Date? = null
        var time: String? = ""
        if (!TextUtils.isEmpty(startDateTime)) {
            // Locale.ENGLISH keeps parsing and the AM/PM text the same on any device locale.
            // parse(String) need not use the whole input, so trailing seconds after the minutes
            // are ignored.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            try {
                dateObj = sdf.parse(startDateTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val timeSimple = SimpleDateFormat("h:mm a", Locale.ENGLISH)
            time = if (dateObj != null) timeSimple.format(dateObj) else ""
            time = time.lowercase(Locale.getDefault())
            time = Globals.amPmChange(time)
        }
        return time
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding: RvItemApptSummaryBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.rv_item_appt_summary, viewGroup, false)
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        var position = position
        // The position argument is replaced by the holder's adapterPosition. This value is also
        // what the delete click handler below captures.
        position = myViewHolder.adapterPosition
        duration=selectedServicesItems!![position]!!.serviceName
        // serviceGroupName is preferred as the display name. If it is empty, the item's name is
        // used.
        serviceName=if (TextUtils.isEmpty(selectedServicesItems!![position]!!.serviceGroupName))selectedServicesItems!![position]!!.name
        else selectedServicesItems!![position]!!.serviceGroupName
        // Every item, enhancements included, must have a selectedSlot with a startDateTime.
        startTime=getFormattedTime(selectedServicesItems!![position]!!.selectedSlot!!.startDateTime)
        employeeName=selectedServicesItems!![position]!!.selectedSlot!!.employeeFullName
        if(selectedServicesItems!![position]!!.isEnhancement){
            // Enhancements take their price from the servicePrice string. Empty gives 0.0, so
            // "$0.00"; "25" gives "$25.00".
            val p= if(!TextUtils.isEmpty(selectedServicesItems!![position]!!.servicePrice))selectedServicesItems!![position]!!.servicePrice!!.toDouble() else 0.0
            price = "$" + String.format(Locale.ENGLISH, "%.2f", p)
        }
        else if(!selectedServicesItems!![position]!!.isAcneFacial){
            // The introductory price applies only at row 0. Any other row whose slot has
            // isIntroApplies shows nonMemberPrice instead.
            val p=if(selectedServicesItems!![position]!!.selectedSlot!!.isIntroApplies){
                if(position==0){
                    val p= selectedServicesItems!![position]!!.selectedSlot!!.price!!.toDouble()
                    val s="Introductory rate was quoted for $duration ${Globals.toCamelCase(
                        serviceName ?: ""
                    )} when customer scheduled online."
                    // Row 0 with an intro rate also publishes a note through the static
                    // ReviewThenBookActivity.setIntroPriceNote. The note is built from duration
                    // and the camel-cased display name.
                    ReviewThenBookActivity.setIntroPriceNote(s)
                    p
                }
                else selectedServicesItems!![position]!!.selectedSlot!!.nonMemberPrice!!.toDouble()
            }
            else selectedServicesItems!![position]!!.selectedSlot!!.price!!.toDouble()
            // The inner format gives two decimals and the outer one adds the dollar sign. For
            // example, a price of "49" becomes "49.00" and then "$49.00".
            price=String.format(Locale.ENGLISH, "$%s", String.format(Locale.ENGLISH, "%.2f", p ))
        }

        // Enhancement images use serviceImage as a full URL and go into ivEhcAcne. Other items
        // prefix the stored image base URL and go into serviceIv.
        if(selectedServicesItems!![position]!!.isEnhancement){
            var enchImageUrl = selectedServicesItems!![position]!!.serviceImage
            if (!TextUtils.isEmpty(enchImageUrl)) {
                // The file type is decided by substring. A URL containing .png, .jpg or .jpeg
                // loads through Glide with no disk cache and no memory cache; anything else is
                // treated as SVG and loaded through GlideToVectorYou.
                if (enchImageUrl.contains(".png") || enchImageUrl.contains(".jpg") || enchImageUrl.contains(".jpeg")) {
                    Glide.with(context)
                            .load(enchImageUrl)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .placeholder(R.drawable.ios_dialog_parent_bg)
                            .into(myViewHolder.itemBinding.ivEhcAcne)
                } else { // set svg image
                    GlideToVectorYou
                            .init()
                            .with(context)
                            .requestBuilder
                            .load(Uri.parse(enchImageUrl))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(RequestOptions().fitCenter().skipMemoryCache(false))
                            .into(myViewHolder.itemBinding.ivEhcAcne)
                }
            } else {
                // Clearing first stops a request started for a recycled holder from later
                // replacing the default icon.
                Glide.with(context).clear(myViewHolder.itemBinding.ivEhcAcne)
                myViewHolder.itemBinding.ivEhcAcne.setImageResource(R.drawable.icon_enh_book)
            }
        }
        else {
            var imageUrl=AppSPManager.loadImageBaseUrl(context)+ selectedServicesItems!![position]!!.serviceImage
            // The concatenated URL is empty only when both parts are empty. Acne-facial items
            // never load an image here.
            if (!TextUtils.isEmpty(imageUrl) && !selectedServicesItems!![position]!!.isAcneFacial) {
                if (imageUrl.contains(".png") || imageUrl.contains(".jpg") || imageUrl.contains(".jpeg")) {
                    Glide.with(context)
                            .load(imageUrl)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .placeholder(R.drawable.ios_dialog_parent_bg)
                            .into(myViewHolder.itemBinding.serviceIv)
                } else { // set svg image
                    GlideToVectorYou
                            .init()
                            .with(context)
                            .requestBuilder
                            .load(Uri.parse(imageUrl))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(RequestOptions().fitCenter())
                            .skipMemoryCache(false)
                            .into(myViewHolder.itemBinding.serviceIv)
                }
            }
        }
        // Row 0 always uses the full service layout, whatever its type. tvEnhcSeparator is hidden
        // here and no other branch changes it.
        if(position==0){

            myViewHolder.itemBinding.tvEnhcVerticalView.visibility= View.GONE
            myViewHolder.itemBinding.tvEnhcSeparator.visibility= View.GONE
            myViewHolder.itemBinding.serviceIv.visibility= View.VISIBLE
            myViewHolder.itemBinding.layoutImageEncAcne.visibility= View.GONE
            myViewHolder.itemBinding.acneFacialInfoLyt.visibility= View.GONE
            myViewHolder.itemBinding.serviceInfoLyt.visibility= View.VISIBLE
            myViewHolder.itemBinding.timeWithEmployeeNameTv.visibility= View.VISIBLE
            myViewHolder.itemBinding.deleteIv.visibility= View.VISIBLE
        }
        else{

            // Enhancement rows show the vertical connector, hide the time/employee line and put
            // the image in layoutImageEncAcne.
            if(selectedServicesItems!![position]!!.isEnhancement){
                myViewHolder.itemBinding.tvEnhcVerticalView.visibility= View.VISIBLE
                myViewHolder.itemBinding.timeWithEmployeeNameTv.visibility= View.GONE
                myViewHolder.itemBinding.serviceInfoLyt.visibility= View.VISIBLE
                myViewHolder.itemBinding.deleteIv.visibility= View.VISIBLE
                myViewHolder.itemBinding.acneFacialInfoLyt.visibility= View.GONE
                myViewHolder.itemBinding.serviceIv.visibility= View.GONE
                myViewHolder.itemBinding.layoutImageEncAcne.visibility= View.VISIBLE
            }else if(selectedServicesItems!![position]!!.isAcneFacial){
                myViewHolder.itemBinding.serviceIv.visibility= View.GONE
                myViewHolder.itemBinding.layoutImageEncAcne.visibility= View.VISIBLE
                myViewHolder.itemBinding.deleteIv.visibility=View.GONE
                myViewHolder.itemBinding.serviceInfoLyt.visibility= View.GONE
                myViewHolder.itemBinding.acneFacialInfoLyt.visibility= View.VISIBLE
                val acneFacialMassageArrayList: List<String> =selectedServicesItems!![position]!!.activeAcneFacialMassageArrayList
                // Clearing the container first keeps a recycled holder from gathering text rows
                // from earlier binds.
                myViewHolder.itemBinding.activeAcneMassageContentLyt.removeAllViews()
                if(!acneFacialMassageArrayList!!.isEmpty()){
                    for(data in 0 until acneFacialMassageArrayList.size){
                        val inflater = LayoutInflater.from(context)
                        var view = inflater.inflate(R.layout.textview_layout, null, false)
                        view.findViewById<TextView>(R.id.tvWhatsInclude).setText(acneFacialMassageArrayList.get(data))
                        val str: String? = acneFacialMassageArrayList.get(data)
                        myViewHolder.itemBinding.activeAcneMassageContentLyt.addView(view)
                    }

                }
            }
            else{
                // Plain service rows after the first. INVISIBLE keeps the connector's space so
                // these rows stay aligned without drawing it.
                myViewHolder.itemBinding.serviceInfoLyt.visibility= View.VISIBLE
                myViewHolder.itemBinding.acneFacialInfoLyt.visibility= View.GONE
                myViewHolder.itemBinding.timeWithEmployeeNameTv.visibility= View.VISIBLE
                myViewHolder.itemBinding.tvEnhcVerticalView.visibility= View.INVISIBLE
                myViewHolder.itemBinding.layoutImageEncAcne.visibility= View.GONE
                myViewHolder.itemBinding.deleteIv.visibility= View.VISIBLE
                myViewHolder.itemBinding.serviceIv.visibility= View.VISIBLE
            }
        }

        // For the acne series names, a price other than "$0.00" replaces the row title with the
        // item's name, first camel-cased and then word-capitalised. The first setText is
        // overwritten at once. A "$0.00" price falls through to the general case.
        if ((serviceName.equals("Acne Facial Series Extension",ignoreCase = true) || serviceName.equals("Acne Facial Series Extension Session",ignoreCase = true))&& !price.equals("$0.00",ignoreCase = true)) {
            myViewHolder.itemBinding.durationWithServiceNameTv.text = Globals.toCamelCase(serviceName?:"")
            serviceName = selectedServicesItems!![position]!!.name
            myViewHolder.itemBinding.durationWithServiceNameTv.text=  Globals.everyWordFirstLetterUpper(Globals.toCamelCase(serviceName?:""))

        } else if ((serviceName.equals("Acne Facial Series",ignoreCase = true) ||serviceName.equals("Acne Facial Series Session",ignoreCase = true)) && !price.equals("$0.00",ignoreCase = true)) {

            myViewHolder.itemBinding.durationWithServiceNameTv.text = Globals.toCamelCase(serviceName?:"")
            serviceName = selectedServicesItems!![position]!!.name
            myViewHolder.itemBinding.durationWithServiceNameTv.text=  Globals.everyWordFirstLetterUpper(Globals.toCamelCase(serviceName?:""))

        } else {
            // The general title is "<duration> <name>" when duration is non-empty. An enhancement
            // with empty duration shows serviceName unchanged, and anything else shows the
            // case-adjusted name.
            if (!TextUtils.isEmpty(duration)) {
                myViewHolder.itemBinding.durationWithServiceNameTv.text = String.format("%s %s", duration,  Globals.everyWordFirstLetterUpper(Globals.toCamelCase(serviceName?:"")))

            } else if (selectedServicesItems!![position]!!.isEnhancement) {
                myViewHolder.itemBinding.durationWithServiceNameTv.text = serviceName
            } else {
                myViewHolder.itemBinding.durationWithServiceNameTv.text = Globals.everyWordFirstLetterUpper(Globals.toCamelCase(serviceName?:""))
            }
        }

        myViewHolder.itemBinding.timeWithEmployeeNameTv.text="$startTime with $employeeName"
        // The accessibility label reuses the title just set, so it matches what the row shows.
        myViewHolder.itemBinding.deleteIv.contentDescription = "Delete ${myViewHolder.itemBinding.durationWithServiceNameTv.text}"
        myViewHolder.itemBinding.priceTv.text=price
        // Passes the raw item to the layout's serviceData binding variable.
        myViewHolder.itemBinding.setServiceData(selectedServicesItems!![position])
        myViewHolder.itemBinding.deleteIv.setOnClickListener {
            if (deleteServiceListener != null) {
                var conformationMessage: Spannable = SpannableString(
                        """
                            Are you sure you want to remove
                            this service from your
                            appointment?
                            
                            ${selectedServicesItems!![position]!!.name}
                            """.trimIndent()
                )
                conformationMessage.setSpan(ForegroundColorSpan(Color.parseColor("#D73C54")), 68, conformationMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The dialog is untitled and full-width with a transparent window background. It
                // is not cancelable, so only its buttons close it.
                val dialog: Dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.just_checking_dialog)
                var window = dialog.window
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window = dialog.window
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCancelable(false)
                dialog.show()

                val tv_title = dialog.findViewById<TextView>(R.id.tv_title)
                val tv_message = dialog.findViewById<TextView>(R.id.tv_message)
                val tv_serviceName=dialog.findViewById<TextView>(R.id.tvServiceName)
                val positive_btn = dialog.findViewById<TextView>(R.id.tvPositive)
                val negative_btn = dialog.findViewById<TextView>(R.id.tvNegative)
                val viewDivider = dialog.findViewById<View>(R.id.view_divider)
                val view = dialog.findViewById<View>(R.id.view)
                tv_serviceName.visibility=View.VISIBLE
                tv_serviceName.text=myViewHolder.itemBinding.durationWithServiceNameTv.getText().toString()
                // When the visible title is exactly one of these acne series names, the dialog
                // instead shows "<serviceName> <serviceGroupName>" from the item.
                if (myViewHolder.itemBinding.durationWithServiceNameTv.getText().toString().equals("Acne Facial Series Extension",ignoreCase = true)) {
                    tv_serviceName.text=String.format("%s %s", selectedServicesItems!![position]!!.serviceName, selectedServicesItems!![position]!!.serviceGroupName)

                } else if (myViewHolder.itemBinding.durationWithServiceNameTv.getText().toString().equals("Acne Facial Series",ignoreCase = true)) {
                    tv_serviceName.text=String.format("%s %s", selectedServicesItems!![position]!!.serviceName, selectedServicesItems!![position]!!.serviceGroupName)
                }

                    // The service wording is the default. An enhancement, checked at the holder's
                    // current adapterPosition, switches both texts to enhancement wording.
                    tv_message.text=context.getString(R.string.remove_this_service)
                positive_btn.text=context.getString(R.string.remove_service)
                if (selectedServicesItems!![myViewHolder.adapterPosition]!!.isEnhancement) {
                    tv_message.text=context.getString(R.string.remove_this_enhancement)
                    positive_btn.text=context.getString(R.string.remove_enhancement)
                }
                negative_btn.setOnClickListener(View.OnClickListener { view12: View? ->
                    if (dialog.isShowing) {
                        // Cancels only if the dialog is still showing; no booking data is changed.
                        dialog.cancel()
                    }
                })
                // A name that is a key of bookingFlowMap is a booked service: its entry and its
                // row are removed. Otherwise the item is handled as an enhancement: under each key
                // matching serviceNameEnchDelete (case-insensitive), the first enhancement with
                // the same name is removed. The list is not changed in that branch, so the rows
                // shown depend on onServiceDeleted.
                positive_btn.setOnClickListener(View.OnClickListener { view1: View? ->
                    dialog.dismiss()
                    // The key lookup is case-sensitive, unlike the parent and enhancement matches
                    // below.
                    if (bookingFlowMap.keys.contains(selectedServicesItems!![position]!!.name)) {
                        bookingFlowMap.remove(selectedServicesItems!![position]!!.name)
                        selectedServicesItems!!.removeAt(position)
                    } else {
                        // Not a booked service: remove it from its parent service's enhancement list
                        for (serviceKey in bookingFlowMap.keys) {
                            if (bookingFlowMap[serviceKey] != null
                                    && selectedServicesItems!![position]!!.serviceNameEnchDelete.equals(serviceKey, ignoreCase = true)
                            ) {
                                if (bookingFlowMap[serviceKey]?.enhancementList != null
                                        && !bookingFlowMap[serviceKey]?.enhancementList!!.isEmpty()) {
                                    // Removing through the iterator lets the list shrink while it
                                    // is being walked. The break means only one of several
                                    // same-named enhancements is removed per delete.
                                    val iterator: MutableIterator<SelectEnchVO> = bookingFlowMap[serviceKey]!!.enhancementList!!.iterator()

                                    while (iterator.hasNext()) {
                                        val enhItem: SelectEnchVO = iterator.next()
                                        if (selectedServicesItems!![position]!!.name.equals(enhItem.name, ignoreCase = true)) {
                                            iterator.remove()
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The whole map is saved after either branch, even when no entry matched.
                    AppSPManager.saveBookingFlow(context, bookingFlowMap)
                    deleteServiceListener!!.onServiceDeleted()
                })
                dialog.show()
            }
        }
    }

    /**
     * Throws if the list field is null; init assigns it from the non-null constructor argument.
     */
    override fun getItemCount(): Int {
        return selectedServicesItems!!.size
    }

    /**
     * Flips the item's selection flag and redraws every row, since the changed position is not
     * known.
     */
    fun updateSelectedItem(selectedItem: CommonItemVo) {
        selectedItem.isSelected=(!selectedItem.isSelected)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * The holder registers itself as the layout's handler variable so the layout can reach its
     * methods. bind sets itemModel and executePendingBindings applies it immediately, not on the
     * next frame.
     */
    inner class MyViewHolder(val itemBinding: RvItemApptSummaryBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.setHandler(this)
        }

        fun bind(itemVo: CommonItemVo) {
            itemBinding.setItemModel(itemVo)
            itemBinding.executePendingBindings()
        }

        fun onItemClick(itemVo: CommonItemVo?) {

        }
    }

    /**
     * The init block runs after the property initializers above, so the stored booking flow
     * replaces the empty LinkedHashMap before any bind or delete uses it.
     */
    init {
        this.selectedServicesItems = selectedServicesItems
        bookingFlowMap = AppSPManager.getBookingFlow(context)
    }
}

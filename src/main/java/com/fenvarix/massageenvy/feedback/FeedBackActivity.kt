/*
 * Runs a feedback form in which a user gives a star rating, a name, an email, notes and up to four
 * photos, then posts everything as one multipart request. Text watchers, focus changes and touches
 * outside a field all feed a small set of validators. These set four flags, and enableSubmitButton
 * combines them to enable or disable the submit button. Picked photos go through the picker result
 * handler, which resolves a file path and adds an entry to the front of addImageValuesArrayList.
 * That list is shared with the adapter's delete callback and with onSubmitClick. onCreate must
 * inflate the binding before anything else, because every other method reads
 * feedBackLayoutBinding.
 */
package com.fenvarix.massageenvy.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil

import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.Permissions
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.databinding.FeedBackLayoutBinding
import com.fenvarix.massageenvy.feedback.adapter.AddImageAdapter
import com.fenvarix.massageenvy.feedback.model.AddImageValues
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Response

/**
 * Implements OnFocusChangeListener itself so one onFocusChange can route focus events from the
 * three text fields to their validators.
 */
class FeedBackActivity : BaseActivity(), View.OnFocusChangeListener {
    /**
     * Holds the whole-star rating from the rating bar listener; it stays 0 until the user rates,
     * and 0 counts as not rated.
     */
    var rating = 0
    lateinit var feedBackLayoutBinding: FeedBackLayoutBinding
    var addImageAdapter: AddImageAdapter? = null
    /**
     * Holds the image entries the adapter shows. Entries flagged isAddImage are the add tile and
     * are skipped on submit; new picks go in at index 0.
     */
    val addImageValuesArrayList = ArrayList<AddImageValues>()
    /**
     * Together with the next three flags, these are the only inputs to enableSubmitButton, and all
     * four must be true for submit to be enabled.
     */
    private var ratingClick = false
    private var nameValid = false
    private var emailAddressValid = false
    private var notesCommentsValid = false

    /**
     * Enabled from creation, so the system back action always goes through onBackClick instead of
     * the default handling.
     */
    private val onBackPressedCallback= object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackClick()
        }
    }

    fun onBackClick() {
        finish()
    }

    /**
     * When a tap lands outside the focused EditText, this validates that field, drops its focus
     * and hides the keyboard. The event is still passed to super, so the tapped view gets its
     * touch as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // Compares raw screen coordinates with the field's global visible rectangle, so a
                // tap inside the field being edited leaves focus and keyboard alone.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    if (v === feedBackLayoutBinding.etName) {
                        nameMatchValidation(feedBackLayoutBinding.etName.text.toString())
                    } else if (v === feedBackLayoutBinding.etEmail) {
                        // For the email field, the rating check also runs, which brings up the
                        // rating error if the user moves on without rating.
                        ratingBarValidation()
                        emailValidationChanges(feedBackLayoutBinding.etEmail.text.toString())
                    } else if (v === feedBackLayoutBinding.etNotesComments) {
                        notesValidation(feedBackLayoutBinding.etNotesComments.text.toString())
                    }
                    // Validation above runs while the field is still focused, so an empty field
                    // shows no error yet. clearFocus then fires onFocusChange, which runs the same
                    // check with focus gone and can show the required error.
                    v.clearFocus()
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        val frameLayout = findViewById<LinearLayout>(R.id.contentLayout)
        // Inflates and attaches the form into the contentLayout container of the base layout, so
        // the base screen chrome stays around it.
        feedBackLayoutBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.feed_back_layout, frameLayout, true)
        // Sets this activity as the layout's handler variable, so layout bindings can call its
        // public methods.
        feedBackLayoutBinding.setHandler(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Shows the caret only while the soft keyboard is open, and only on whichever of the three
        // fields holds focus.
        keyboardAccessCallback(object : CallBackMethod {
            override fun onCallBack(isOpen: Boolean) {
                if (feedBackLayoutBinding.etEmail.hasFocus()) {
                    feedBackLayoutBinding.etEmail.isCursorVisible = isOpen
                } else if (feedBackLayoutBinding.etName.hasFocus()) {
                    feedBackLayoutBinding.etName.isCursorVisible = isOpen
                } else if (feedBackLayoutBinding.etNotesComments.hasFocus()) {
                    feedBackLayoutBinding.etNotesComments.isCursorVisible = isOpen
                }
            }
        })
        // Order matters: watchers are registered before setValuesWhenLogin calls setText. The
        // prefilled, disabled name and email fields can then run their validators through the
        // watchers, since they cannot gain focus.
        setEditTextChanges()
        setRecyclerView()
        setValuesWhenLogin()
    }

    /**
     * A non-empty stored token counts as signed in. The name is prefilled as first and last name
     * joined by one space, the email from preferences, and both are locked against editing.
     */
    private fun setValuesWhenLogin() {
        if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.token))) {
            feedBackLayoutBinding.etName.setText(
                String.format(
                    "%s %s",
                    AppSPManager.getStringData(this, AppSPManager.firstName),
                    AppSPManager.getStringData(
                        this,
                        AppSPManager.lastName
                    )
                )
            )
            feedBackLayoutBinding.etName.isEnabled = false
            feedBackLayoutBinding.etEmail.setText(AppSPManager.getStringData(this, AppSPManager.emailAddress))
            feedBackLayoutBinding.etEmail.isEnabled = false
        }
    }

    /**
     * Runs on every return to the foreground and re-selects the tab recorded in preferences. When
     * both flags are set, clickMyAppts wins.
     */
    override fun onResume() {
        super.onResume()
        if (AppSPManager.getBooleanData(this, AppSPManager.clickMyAppts)) {
            selectMyAppts()
        } else if (AppSPManager.getBooleanData(this, AppSPManager.clickAccount)) {
            selectAccount()
        }
    }

    /**
     * Seeds the list with a single add tile that has an empty file, then wires the adapter's add
     * and delete callbacks before handing the list to the RecyclerView.
     */
    private fun setRecyclerView() {
        addImageAdapter = AddImageAdapter(this)
        val addImageValues = AddImageValues()
        addImageValues.isAddImage = true
        addImageValues.file = ""
        addImageValuesArrayList.add(addImageValues)
        addImageAdapter!!.addImageClicked = object : AddImageAdapter.AddImageClicked {
            override fun onAddImage() {
                // On API 33 and later, the picker opens only after the storage permission helper
                // reports a grant. On older versions it opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Permissions.storagePermission(
                        this@FeedBackActivity,
                        object : CallBackMethod {
                            override fun onCallBack(isGranted: Boolean) {
                                if (isGranted) {
                                    onPickPhoto()
                                }
                            }

                        })
                } else {
                    onPickPhoto()
                }
            }

            // Removes the tapped entry, then appends a fresh add tile at the end only when indexOf
            // finds no entry equal to it. The adapter then gets the updated list.
            override fun onDeleteImage(pos: Int) {
                val addImageValues = AddImageValues()
                addImageValues.isAddImage = true
                addImageValues.file = ""
                addImageValuesArrayList.removeAt(pos)
                if (addImageValuesArrayList.indexOf(addImageValues) < 0) {
                    addImageValuesArrayList.add(addImageValues)
                }
                addImageAdapter!!.setData(addImageValuesArrayList)
            }
        }
        addImageAdapter!!.setData(addImageValuesArrayList)
        feedBackLayoutBinding.rvAddImages.adapter = addImageAdapter
    }

    private fun setEditTextChanges() {
        feedBackLayoutBinding.etName.onFocusChangeListener = this
        feedBackLayoutBinding.etEmail.onFocusChangeListener = this
        feedBackLayoutBinding.etNotesComments.onFocusChangeListener = this
        // After each edit, capitalises every word of the name; the validator gets the trimmed
        // text.
        feedBackLayoutBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val text = Globals.everyWordFirstLetterUpper(feedBackLayoutBinding.etName.text.toString())
                // The comparison stops the rewrite from looping. setText below re-enters this
                // watcher, but then the text already matches, so no second setText happens.
                if (text != feedBackLayoutBinding.etName.text.toString()) {
                    // A one-shot watcher restores the caret after the rewrite. setText replaces
                    // the whole text, so onTextChanged sees start 0 and count equal to the new
                    // length. Typing "ann" becomes "Ann" with the caret at 3, the end. The watcher
                    // removes itself after one use.
                    feedBackLayoutBinding.etName.addTextChangedListener(object : TextWatcher {
                        var mStart = 0
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int, count: Int, after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int, before: Int, count: Int
                        ) {
                            mStart = start + count
                        }

                        override fun afterTextChanged(editable: Editable) {
                            feedBackLayoutBinding.etName.setSelection(mStart)
                            feedBackLayoutBinding.etName.removeTextChangedListener(this)
                        }
                    })
                    feedBackLayoutBinding.etName.setText(text)
                }
                nameMatchValidation(editable.toString().trim { it <= ' ' })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        feedBackLayoutBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                emailValidationChanges(editable.toString().trim { it <= ' ' })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        feedBackLayoutBinding.etNotesComments.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                notesValidation(editable.toString().trim { it <= ' ' })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // toInt truncates the float rating, so 3.5 stars becomes 3. Email and, through it, name
        // are re-checked before the button state is recomputed.
        feedBackLayoutBinding.ratingbar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                this.rating = rating.toInt()
                ratingBarValidation()
                enableSubmitButton()
            }
    }

    /**
     * Re-checks email first, which in turn re-checks name. A rating change can therefore show or
     * hide those fields' errors too.
     */
    private fun ratingBarValidation() {
        emailValidationChanges(feedBackLayoutBinding.etEmail.text.toString())
        if (rating > 0) {
            ratingClick = true
            feedBackLayoutBinding.tvErrorRating.visibility = View.GONE
        } else {
            ratingClick = false
            feedBackLayoutBinding.tvErrorRating.visibility = View.VISIBLE
        }
    }

    /**
     * An empty name shows its error and clears the flag only when the field is not focused. While
     * the user is still typing, an empty name keeps whatever state it had before.
     */
    private fun nameMatchValidation(name: String) {
        if (!TextUtils.isEmpty(name)) {
            feedBackLayoutBinding.tvErrorName.visibility = View.GONE
            nameValid = true
        } else {
            if (!feedBackLayoutBinding.etName.hasFocus()) {
                feedBackLayoutBinding.tvErrorName.visibility = View.VISIBLE
                nameValid = false
            }
        }
        enableSubmitButton()
    }

    /**
     * Has three outcomes, checked in order: a non-empty address that fails Globals.emailValidate
     * shows the format error; an empty address on an unfocused field shows the required error;
     * anything else hides the error and sets the flag. An empty address while the field is focused
     * therefore reaches the last branch and counts as valid until focus leaves.
     */
    private fun emailValidationChanges(email: String) {
        // Name is re-checked on every email check, so name, email, notes and rating checks all end
        // up re-checking name.
        nameMatchValidation(feedBackLayoutBinding.etName.text.toString().trim { it <= ' ' })
        if (!TextUtils.isEmpty(email.trim { it <= ' ' }) && !Globals.emailValidate(email.trim { it <= ' ' })) {
            feedBackLayoutBinding.tvErrorEmail.visibility = View.VISIBLE
            feedBackLayoutBinding.tvErrorEmail.text = getString(R.string.vaild_email_error)
            emailAddressValid = false
            enableSubmitButton()
            return
        }
        if (TextUtils.isEmpty(email.trim { it <= ' ' }) && !feedBackLayoutBinding.etEmail.hasFocus()) {
            feedBackLayoutBinding.tvErrorEmail.visibility = View.VISIBLE
            feedBackLayoutBinding.tvErrorEmail.text = getString(R.string.emaiaddresreq)
            emailAddressValid = false
            enableSubmitButton()
            return
        }
        feedBackLayoutBinding.tvErrorEmail.visibility = View.GONE
        emailAddressValid = true
        enableSubmitButton()
    }

    /**
     * Re-checks email and rating before looking at the notes. Leaving the notes field can
     * therefore reveal errors on every other field at once.
     */
    private fun notesValidation(notes: String) {
        emailValidationChanges(feedBackLayoutBinding.etEmail.text.toString().trim { it <= ' ' })
        ratingBarValidation()
        // Notes count as valid when non-empty. The same focus rule as the name applies: an empty
        // notes field only shows its error once it loses focus.
        if (!TextUtils.isEmpty(notes)) {
            feedBackLayoutBinding.tvErrorNotesComments.visibility = View.GONE
            notesCommentsValid = true
        }
        if (TextUtils.isEmpty(notes)) {
            if (!feedBackLayoutBinding.etNotesComments.hasFocus()) {
                feedBackLayoutBinding.tvErrorNotesComments.visibility = View.VISIBLE
                notesCommentsValid = false
            }
        }
        enableSubmitButton()
    }

    private fun enableSubmitButton() {
        feedBackLayoutBinding.btnSubmit.isEnabled =
            nameValid && emailAddressValid && notesCommentsValid && ratingClick
    }

    /**
     * Fires both when a field gains focus and when it loses it. The hasFocus argument is not read,
     * because the validators check the field's own hasFocus() instead.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v === feedBackLayoutBinding.etName) {
            nameMatchValidation(feedBackLayoutBinding.etName.text.toString().trim { it <= ' ' })
        } else if (v === feedBackLayoutBinding.etEmail) {
            emailValidationChanges(feedBackLayoutBinding.etEmail.text.toString().trim { it <= ' ' })
        } else if (v === feedBackLayoutBinding.etNotesComments) {
            notesValidation(feedBackLayoutBinding.etNotesComments.text.toString())
        }
    }

    /**
     * Wraps a gallery pick of external images in a chooser. Nothing is launched when no activity
     * can handle it.
     */
    fun onPickPhoto() {
        val chooserIntent = Intent.createChooser(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ), "Choose Image"
        )
        if (chooserIntent.resolveActivity(packageManager) != null) {
            pickImageFromGallery.launch(chooserIntent)
        }
    }


    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    private val pickImageFromGallery =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val selectedImage: Uri? = result.data!!.data
                // The MediaStore DATA column is tried first, then a copy into the cache dir. The
                // entry stores the uri and this path, which the upload uses when the DATA column
                // is empty.
                var path = getPathFromURI(selectedImage)
                if (path == null) {
                    path = getPathFromInputStreamUri(this@FeedBackActivity, selectedImage)
                }
                // When neither lookup yields a path, the pick is dropped without any message.
                if (path != null) {
                    val addImageValues = AddImageValues()
                    addImageValues.isAddImage = false
                    addImageValues.uri = selectedImage
                    addImageValues.file = path
                    addImageValuesArrayList.add(0, addImageValues)
                    // Caps the list at four entries. Starting from [add], three picks give [p3,
                    // p2, p1, add]. A fourth pick makes five entries, and removeAt(4) drops the
                    // add tile, leaving four photos. A fifth pick then drops the oldest photo.
                    if (addImageValuesArrayList.size > 4) {
                        addImageValuesArrayList.removeAt(4)
                    }
                    addImageAdapter!!.setData(addImageValuesArrayList)
                }
            }
        }

    /**
     * Decodes the picked image into a Bitmap. An IOException is printed and yields null; other
     * exceptions are not caught here.
     */
    fun loadFromUri(photoUri: Uri?): Bitmap? {
        var image: Bitmap? = null
        try {
            // check version of Android on device
            image = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                // on newer versions of Android, use the new decodeBitmap method
                val source: ImageDecoder.Source =
                    ImageDecoder.createSource(contentResolver, photoUri!!)
                ImageDecoder.decodeBitmap(source)
            } else {
                // support older versions of Android by using getBitmap
                MediaStore.Images.Media.getBitmap(contentResolver, photoUri)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image
    }

    /**
     * Reads the MediaStore DATA column for the uri and returns null when the query has no rows. A
     * null uri or a null cursor throws instead of returning null, and a missing column throws from
     * getColumnIndexOrThrow.
     */
    private fun getPathFromURI(contentUri: Uri?): String? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(contentUri!!, proj, null, null, null)
        val res = try {
            if (cursor!!.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.getString(column_index)
            } else null
        } finally {
            // The cursor is closed in finally, so it is released on both the return path and the
            // throw path.
            cursor?.close()
        }
        return res
    }

    /**
     * Uploads one image as a single multipart part named "file". On a 200 response with
     * dataContent, the returned id is stored on the entry and the entry goes to the front of the
     * list under the same four-entry cap as the picker.
     */
    private fun uploadImage(imagePath: String, addImageValues: AddImageValues) {
        try {
            val file = File(imagePath)
            val mimetype = Globals.getMimeType(imagePath)
            val requestFile = file.asRequestBody(mimetype?.toMediaType())
            val fileToUpload = MultipartBody.Part.createFormData("file", file.name, requestFile)
            apiManager.postImageMethod(Urls.feedBackUploadFile, fileToUpload,
                object : ApiResponseInterface {
                    override fun isSuccess(response: Response<JsonObject>) {
                        if (response.code() == 200) {
                            val jsonObject = response.body()
                            if (jsonObject != null && !jsonObject.isJsonNull) {
                                if (jsonObject.has("dataContent")) {
                                    val contentObject = jsonObject.getAsJsonObject("dataContent")
                                    val fileId = Globals.parseStringValue(contentObject, "id")
                                    addImageValues.fileId = fileId
                                    addImageValuesArrayList.add(0, addImageValues)
                                    if (addImageValuesArrayList.size > 4) {
                                        addImageValuesArrayList.removeAt(4)
                                    }
                                    addImageAdapter!!.setData(addImageValuesArrayList)
                                }
                            }
                        } else if (response.code() == 503) {
                            onMaintenanceMode(object : CallBackMethod {
                                override fun onCallBack(`object`: Boolean) {
                                    if (!TextUtils.isEmpty(
                                            AppSPManager.getStringData(
                                                this@FeedBackActivity,
                                                AppSPManager.token
                                            )
                                        )
                                    ) {
                                        startActivity(
                                            Intent(
                                                this@FeedBackActivity,
                                                DashBoardActivityy::class.java
                                            )
                                        )
                                    } else {
                                        startActivity(
                                            Intent(
                                                this@FeedBackActivity,
                                                LoginActivity::class.java
                                            )
                                        )
                                    }
                                    // finishAffinity closes this activity and the ones below it in
                                    // the task, so back cannot return to the form after
                                    // maintenance mode.
                                    finishAffinity()
                                }
                            })
                        }
                    }

                    // Network and API errors are ignored here; the image list stays unchanged.
                    override fun isError(errorCode: String) {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the raw PNG bytes of the bitmap. Android's PNG encoder is lossless and ignores the
     * quality value of 100.
     */
    fun bitMapByteArray(userImage1: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        userImage1.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val imageByte = stream.toByteArray()
        Base64.encodeToString(imageByte, Base64.DEFAULT)
        return imageByte
    }

    /**
     * Sends each form field as a text/plain part plus one file part per photo entry, then shows
     * the server message on success.
     */
    fun onSubmitClick() {
        val name = feedBackLayoutBinding.etName.text.toString()
            .toRequestBody("text/plain".toMediaType())
        val rating = this.rating.toString()
            .toRequestBody("text/plain".toMediaType())
        val email = feedBackLayoutBinding.etEmail.text.toString()
            .toRequestBody("text/plain".toMediaType())
        val comments = feedBackLayoutBinding.etNotesComments.text.toString()
            .toRequestBody("text/plain".toMediaType())
        val device_type = "ANDROID"
            .toRequestBody("text/plain".toMediaType())
        val app_version = "4.1.1"
            .toRequestBody("text/plain".toMediaType())
        // The keys of this map are the multipart field names the feedbackCreate endpoint receives.
        val partMap = HashMap<String, RequestBody>()
        partMap["name"] = name
        partMap["rating"] = rating
        partMap["email"] = email
        partMap["comments"] = comments
        partMap["device_type"] = device_type
        partMap["app_version"] = app_version

        val fileToUploadList = java.util.ArrayList<MultipartBody.Part>()
        // Part names come from list positions. With [p2, p1, add], the photos go as file[0] and
        // file[1], and the add tile is skipped.
        for (pos in 0 until  addImageValuesArrayList.size) {
            if (!addImageValuesArrayList[pos].isAddImage) {
                var imagePath = ""
                try {
                    // Prefers the MediaStore DATA path and falls back to the path stored at pick
                    // time. That stored path may be the cache copy. If the lookup throws, the path
                    // stays empty.
                    imagePath =
                        getPathFromURI( addImageValuesArrayList[pos].uri)
                            ?: addImageValuesArrayList[pos].file
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val file = File(imagePath)
                val mimetype = Globals.getMimeType(imagePath)
                val requestFile = file.asRequestBody(mimetype?.toMediaType())
                val fileToUpload =
                    MultipartBody.Part.createFormData("file[$pos]", file.name, requestFile)
                fileToUploadList.add(fileToUpload)
            }
        }
        apiManager.postImageMethodParams(Urls.feedBackCreate, fileToUploadList, partMap,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    // A dialog is shown only for a 200 response whose body has error set to false.
                    // The dialog's button closes the screen through onBackClick. Other bodies and
                    // status codes, apart from 503, leave the form open with no message.
                    if (response.code() == 200) {
                        val jsonObject = response.body()
                        if (jsonObject != null && !jsonObject.isJsonNull) {
                            if (jsonObject.has("error")) {
                                val isError = Globals.parseBooleanValue(jsonObject, "error")
                                if (!isError) {
                                    Globals.iOSStylePopupBtnsCallBack(
                                        this@FeedBackActivity, Urls.feedBack,
                                        Globals.parseStringValue(jsonObject, "message"),
                                        getString(R.string.okay), ""
                                    ) { onBackClick() }
                                }
                            }
                        }
                    } else if (response.code() == 503) {
                        // Same maintenance flow as in uploadImage: route by sign-in state, then
                        // clear the task.
                        onMaintenanceMode(object : CallBackMethod {
                            override fun onCallBack(`object`: Boolean) {
                                if (!TextUtils.isEmpty(
                                        AppSPManager.getStringData(
                                            this@FeedBackActivity,
                                            AppSPManager.token
                                        )
                                    )
                                ) {
                                    startActivity(
                                        Intent(
                                            this@FeedBackActivity,
                                            DashBoardActivityy::class.java
                                        )
                                    )
                                } else {
                                    startActivity(
                                        Intent(
                                            this@FeedBackActivity,
                                            LoginActivity::class.java
                                        )
                                    )
                                }
                                finishAffinity()
                            }
                        })
                    }
                }

                override fun isError(errorCode: String) {}
            })
    }

    /**
     * Sends the form as a JSON body. Instead of uploading files, it refers to photos by the ids
     * that uploadImage stored.
     */
    fun onSubmitClickOld() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("name", feedBackLayoutBinding.etName.text.toString())
        jsonObject.addProperty("rating", rating)
        jsonObject.addProperty("email", feedBackLayoutBinding.etEmail.text.toString())
        jsonObject.addProperty("comments", feedBackLayoutBinding.etNotesComments.text.toString())
        jsonObject.addProperty("device_type", "ANDROID")
        jsonObject.addProperty("app_version", "4.1.1")
        var fileId = ""
        // Joins the fileId of each photo entry with commas. Ids 12 and 15 give "12,15", which the
        // code below splits back into two array items.
        for (pos in 0 until  addImageValuesArrayList.size) {
            if (!addImageValuesArrayList[pos].isAddImage) {
                if (TextUtils.isEmpty(fileId)) {
                    fileId = addImageValuesArrayList[pos].fileId
                } else {
                    fileId =
                        fileId + "," + addImageValuesArrayList[pos].fileId
                }
            }
        }
        // The fileName array is added only when at least one id exists. A single id is wrapped
        // into a one-item array.
        if (!TextUtils.isEmpty(fileId)) {
            if (fileId.contains(",")) {
                val fileIdArray = fileId.split(",").toTypedArray()
                jsonObject.add("fileName", Globals.getJsonArrayFromCommaString(fileIdArray))
            } else {
                jsonObject.add("fileName", Globals.getJsonArrayFromCommaString(arrayOf(fileId)))
            }
        }
        apiManager.postMethod(Urls.feedBackCreate, true, jsonObject, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    if (jsonObject != null && !jsonObject.isJsonNull) {
                        if (jsonObject.has("error")) {
                            val isError = Globals.parseBooleanValue(jsonObject, "error")
                            if (!isError) {
                                Globals.iOSStylePopupBtnsCallBack(
                                    this@FeedBackActivity, Urls.feedBack,
                                    Globals.parseStringValue(jsonObject, "message"),
                                    getString(R.string.okay), ""
                                ) { onBackClick() }
                            }
                        }
                    }
                } else if (response.code() == 503) {
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(`object`: Boolean) {
                            if (!TextUtils.isEmpty(
                                    AppSPManager.getStringData(
                                        this@FeedBackActivity,
                                        AppSPManager.token
                                    )
                                )
                            ) {
                                startActivity(
                                    Intent(
                                        this@FeedBackActivity,
                                        DashBoardActivityy::class.java
                                    )
                                )
                            } else {
                                startActivity(
                                    Intent(
                                        this@FeedBackActivity,
                                        LoginActivity::class.java
                                    )
                                )
                            }
                            finishAffinity()
                        }
                    })
                }
            }

            override fun isError(errorCode: String) {}
        })
    }

    /**
     * Copies the content behind the uri into a new cache file and returns its path. It returns
     * null when the uri has no authority or when opening or copying throws an IO error.
     */
    private fun getPathFromInputStreamUri(context: Context, uri: Uri?): String? {
        var inputStream: InputStream? = null
        var filePath: String? = null
        if (uri!!.authority != null) {
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                val photoFile = createTemporalFileFrom(inputStream)
                filePath = photoFile!!.path
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    // The input stream is closed here rather than in createTemporalFileFrom, which
                    // only closes its own output stream.
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return filePath
    }

    @Throws(IOException::class)
    private fun createTemporalFileFrom(inputStream: InputStream?): File? {
        var targetFile: File? = null
        if (inputStream != null) {
            var read: Int
            val buffer = ByteArray(8 * 1024)
            targetFile = createTemporalFile()
            val outputStream: OutputStream = FileOutputStream(targetFile)
            try {
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            } finally {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return targetFile
    }

    /**
     * The name uses whole seconds, not milliseconds. A clock of 12345678 ms gives temp12345.jpg,
     * and the .jpg suffix is used whatever the image format.
     */
    private fun createTemporalFile(): File {
        return File(cacheDir, "temp" + System.currentTimeMillis() / 1000 + ".jpg")
    }

    companion object {
        private val TAG = FeedBackActivity::class.java.name
        const val PICK_PHOTO_CODE = 1046
    }
}

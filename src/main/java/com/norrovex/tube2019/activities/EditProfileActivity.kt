/*
 * Lets the signed-in user change their display name, profile picture and cover picture, starting
 * from the user stored in App.instance. Image changes begin in pickImage, which records in isCover
 * which picture is meant. onActivityResult then crops the image (square or 5:3), compresses it and
 * passes the file to one of two upload methods, whose multipart body comes from buildUploadParts,
 * buildFileParts and getMediaType. Name changes go through a dialog, a local check and changeName.
 * Each successful server reply is saved through App.instance.helper.setUser and shown in the
 * binding, and onStop cancels the latest image upload.
 */
package com.norrovex.tube2019.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.ImageCompressor
import com.norrovex.tube2019.response.BaseResponse
import com.norrovex.tube2019.response.UserResponse
import com.esafirm.imagepicker.features.ImagePicker
import com.theartofdev.edmodo.cropper.CropImage
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ActivityEditProfileBinding
import unnamed.loadImageIntoGroup
import java.io.File
import java.net.URI

class EditProfileActivity : CoroutineActivity() {
    /**
     * Set by pickImage and read by onActivityResult after the picker and cropper return, so it
     * decides the crop aspect, the compression size and which upload runs.
     */
    private var isCover: Boolean = false
    private var nameDialog: AlertDialog? = null
    private var progressDialog: ProgressDialog? = null
    private var binding: ActivityEditProfileBinding? = null
    /**
     * Holds only the most recent image upload, cover or profile, so that onStop can cancel it;
     * starting a second upload replaces the reference.
     */
    private var uploadCall: Call<UserResponse>? = null

    /**
     * A Unit property whose getter builds and shows the change-name dialog, so every read (each
     * tap on changeNameButton) creates a new dialog.
     */
    private val name: Unit
        get() {
            val builder = AlertDialog.Builder(this)
            val view = LayoutInflater.from(this).inflate(R.layout.change_name_dialog, null)
            val nameView = view.findViewById<EditText>(R.id.name)
            val okBtn = view.findViewById<ImageView>(R.id.goo)
            okBtn.setOnClickListener {
                val name = nameView.text.toString()
                // Empty names and names under five characters are rejected: "Anna" (4 characters)
                // fails and "Annie" (5) passes.
                if (TextUtils.isEmpty(name) || name.length < 5) {
                    AppHelper.showToastMessage(getString(R.string.incorrect_name))
                    return@setOnClickListener
                }

                // A name equal to the current one, ignoring case, only closes the dialog and makes
                // no server call.
                if (name.equals(binding!!.userName.text.toString(), ignoreCase = true)) {
                    nameDialog!!.dismiss()
                    return@setOnClickListener
                }

                // Reject names containing a blocked word, checked off the UI thread
                Thread {
                    val lowercasename1 = name.toLowerCase()
                    // Both the name and each listed word are lowercased and compared with
                    // contains, so a listed word anywhere in the name, even inside a longer word,
                    // rejects it.
                    for (bname in "arse,arsehole,ass,asshole,pussy,boob,nipple,badass,bastard,beaver,bitch,bollock,bollocks,boner,bugger,bullshit,bum,cock,crap,creampie,cunt,dick,dickhead,dumbass,dyke,fag,faggot,fart,fatass,fuck,fucked,fucker,fucking,Greek,holy shit,jackass,jerk,kick ass,kick-ass,kike,kikes,nigga,nigger,piss,pissed,pissed off,pizza nigger,prick,semi,shit,shittier,shittiest,shitty,slope,bitch,bitches,STFU,suck,tit,trap,turd,twat,wank,admin,demo studio,demostudio".split(",")) {
                        if (lowercasename1.contains(bname.toLowerCase())) {
                            runOnUiThread {
                                AppHelper.showToastMessage("This name not allowed.")
                            }
                            // Leaves the loop and the thread together, so the dialog stays open
                            // for another attempt.
                            return@Thread
                        }

                    }

                    // changeName, the keyboard and the dialog all touch views, so this work is
                    // posted back to the UI thread.
                    runOnUiThread {
                        changeName(name)
                        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(nameView.windowToken, 0)

                        nameDialog!!.dismiss()
                    }
                }.start()

            }
            // Pre-fills the stored name with the cursor at its end; any exception here is only
            // logged and the dialog still opens.
            try {
                val userModel = App.instance.getUserModel()
                nameView.setText(userModel?.name)
                userModel?.name?.let { nameView.setSelection(it.length) }
                nameView.requestFocus()
            } catch (e: Exception) {
                Log.e("error", "changeNameDialog: ")
            }

            val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

            builder.setView(view)


            // Kept in a field so the OK handler can dismiss it; each open replaces the previous
            // reference.
            nameDialog = builder.create()

            nameDialog!!.show()
        }

    /**
     * A Unit property whose getter applies dark or light colours to the toolbar, labels and
     * dividers; it dereferences binding, so it must run after setContentView.
     */
    private val isNightMode: Unit
        get() {
            if (App.instance.helper.isDarkTheme()) {
                setTheme(R.style.AppThemeEnable)
                binding!!.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
                binding!!.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
                binding!!.nameLabel.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding!!.imageLabel.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding!!.coverLabel.setTextColor(ContextCompat.getColor(this, R.color.white))

                binding!!.nameDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
                binding!!.imageDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
                binding!!.coverDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
            } else {
                binding!!.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeDarkRed))
                binding!!.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                binding!!.nameLabel.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
                binding!!.imageLabel.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
                binding!!.coverLabel.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
                binding!!.nameDivider.setBackgroundResource(R.drawable.settings_divider)
                binding!!.imageDivider.setBackgroundResource(R.drawable.settings_divider)
                binding!!.coverDivider.setBackgroundResource(R.drawable.settings_divider)
            }
            // window.statusBarColor exists only from API 21, so older devices keep their default
            // status bar.
            if (Build.VERSION.SDK_INT >= 21) {
                if (App.instance.helper.isDarkTheme()) {
                    window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
                } else {
                    window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
                }
            }
        }

    /**
     * Fills the screen from the stored user; with no user stored, the border style falls back to
     * user type 1.
     */
    private fun userData() {
        val u = App.instance.getUserModel()
        updateProfileImage(u?.image)
        updateCoverImage(u?.coverImage)
        binding!!.userName.text = u?.name
        AppHelper.setBorderStyle(this, binding!!.userImage, u?.userType ?: 1)
    }

    /**
     * A null or empty cover URL shows the add_image placeholder instead of loading an image.
     */
    private fun updateCoverImage(s: String?) {
        if (!TextUtils.isEmpty(s)) {
            binding!!.coverImageLayout.loadImageIntoGroup(s)
        } else {
            binding!!.coverImage.setImageResource(R.drawable.add_image)
        }
    }

    /**
     * Unlike the cover, the profile image is always passed to loadImageIntoGroup, even when the
     * URL is empty.
     */
    private fun updateProfileImage(s: String?) {
        binding!!.imageLayout.loadImageIntoGroup(s)
    }

    /**
     * Shows the cover spinner and sends the cover upload. A success redraws the cover and saves
     * the returned user. An empty or unsuccessful body hides the spinner and shows an error.
     */
    private fun uploadCoverImage(path: String) {
        binding!!.coverProgress.visibility = View.VISIBLE
        uploadCall = App.instance.getRetrofitHelper().api.uploadCover(buildUploadParts(path))
        uploadCall!!.enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                val body = response.body()
                if (body != null && body.isSuccess) {
                    updateCoverImage(body.user!!.coverImage)
                    App.instance.helper.setUser(body.user)
                } else {
                    binding!!.coverProgress.visibility = View.GONE
                    AppHelper.showToastMessage(getString(R.string.went_wrong))
                }
            }

            // Also reached when onStop cancels the call; any exception from showing the message is
            // swallowed so this callback does not throw.
            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                binding!!.coverProgress.visibility = View.GONE
                try {
                    AppHelper.showToastMessage(getString(R.string.upload_fail))
                } catch (ignored: Exception) {
                }

            }
        })
    }

    /**
     * Same flow as uploadCoverImage, but for the profile picture, its own spinner and the
     * uploadProfile endpoint.
     */
    private fun uploadProfileImage(path: String) {
        binding!!.progress.visibility = View.VISIBLE
        uploadCall = App.instance.getRetrofitHelper().api.uploadProfile(buildUploadParts(path))
        uploadCall!!.enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                val body = response.body()
                if (body != null && body.isSuccess) {
                    updateProfileImage(body.user!!.image)
                    App.instance.helper.setUser(body.user)
                } else {
                    binding!!.progress.visibility = View.GONE
                    AppHelper.showToastMessage(getString(R.string.went_wrong))
                }
            }

            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                binding!!.progress.visibility = View.GONE
                try {
                    AppHelper.showToastMessage(getString(R.string.upload_fail))
                } catch (ignored: Exception) {
                }

            }
        })
    }

    /**
     * Handles two routes when the result is RESULT_OK. Request code 200 leads to the cropper, and
     * the crop result is compressed and uploaded. A separate check lets ImagePicker results take
     * their own GIF or crop path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            // Profile pictures are cropped 1:1 and covers 5:3, chosen by the isCover flag set in
            // pickImage.
            if (requestCode == 200 && !isCover) {
                CropImage.activity(CropImage.getPickImageResultUri(this, data)).setAspectRatio(1, 1).start(this)
            } else if (requestCode == 200) {
                CropImage.activity(CropImage.getPickImageResultUri(this, data)).setAspectRatio(5, 3).start(this)
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

                val result = CropImage.getActivityResult(data)

                // Covers are compressed within 1000x1000 and profile pictures within 300x300.
                val path = if (isCover) {
                    ImageCompressor.instance.compressImage(this, result.uri, 1000, 1000)
                } else {
                    ImageCompressor.instance.compressImage(this, result.uri, 300, 300)
                }
                // Nothing is uploaded, and no message shown, when compression returns no path or
                // the path is not a regular file.
                if (!TextUtils.isEmpty(path) && File(path!!).isFile) {
                    if (isCover) {
                        uploadCoverImage(path)
                    } else {
                        uploadProfileImage(path)
                    }
                }
            }
            // This is a separate if, not part of the else chain, so it runs whenever ImagePicker
            // recognises the result.
            if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
                val image = ImagePicker.getFirstImageOrNull(data)
                if (TextUtils.isEmpty(image.name)) {
                    AppHelper.showToastMessage(getString(R.string.invalid_file))
                    return
                }
                // Takes the text after the last dot as the extension, e.g. "clip.anim.gif" gives
                // "gif".
                val extension = image.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val mimeTypeMap = extension[extension.size - 1]
                if (mimeTypeMap.equals("gif", ignoreCase = true)) {
                    try {
                        val file = File(image.path)
                        // Size in whole kilobytes by integer division: 307,200 bytes gives 300 and
                        // is accepted, while 308,224 bytes gives 301 and reopens the profile
                        // picker. An exception during this check is ignored and the upload goes
                        // ahead.
                        val file_size = (file.length() / 1024).toString().toInt()
                        if (file_size > 300) {
                            AppHelper.showToast(this,getString(R.string.size_must_be_less),Toast.LENGTH_LONG)
                            pickImage(false)
                            return
                        }
                    } catch (ignored: Exception) {
                    }
                    // GIFs go straight to the profile upload, skipping cropping and compression.
                    uploadProfileImage(image.path)
                } else {
                    // Other images are cropped with no fixed aspect ratio; the crop result then
                    // goes through the CROP_IMAGE_ACTIVITY_REQUEST_CODE branch above.
                    CropImage.activity(Uri.fromFile(File(image.path))).start(this)
                }
            }

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the listeners, isNightMode and userData, because each of
        // them dereferences it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile)
        binding!!.changeNameButton.setOnClickListener { name }
        binding!!.backButton.setOnClickListener { finish() }
        binding!!.changeImageButton.setOnClickListener { pickImage(false) }
        binding!!.changeCoverButton.setOnClickListener { pickImage(true) }
        isNightMode
        userData()
        // Set up front so the caller receives RESULT_OK whenever this screen finishes, whether or
        // not anything changed.
        setResult(Activity.RESULT_OK)
    }

    override fun onStop() {
        // Only the image upload is cancelled; a name update already sent still runs to completion.
        if (uploadCall != null) {
            uploadCall!!.cancel()
        }
        super.onStop()
    }

    /**
     * Shows a progress dialog that cannot be cancelled and sends the new name with the stored user
     * id and token. The dialog is dismissed on every response and on failure.
     */
    private fun changeName(name: String) {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.changing_name), true, false)
        val userModel = App.instance.getUserModel()
        val mainApiService = App.instance.getRetrofitHelper().api
        mainApiService.updateName(userModel?.userId ?: 0, userModel?.authToken ?: "", name).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                val body = response.body()
                if (body != null) {
                    if (body.isSuccess) {
                        // On success the label, the in-memory user model and the saved user are
                        // all updated, so other screens reading the stored user see the new name.
                        binding!!.userName.text = name
                        userModel?.name = name
                        App.instance.helper.setUser(userModel)
                    } else {
                        // Error code 10 shows the "name already taken" message; other error codes
                        // and network failures close the dialog without a message.
                        if (body.errorCode == 10) {
                            AppHelper.showToastMessage(getString(R.string.user_name_already_taken))
                        }
                    }
                }
                progressDialog!!.dismiss()
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                progressDialog!!.dismiss()
            }
        })
    }

    /**
     * Turns each key-to-path entry into a file part; empty paths and files that do not exist are
     * skipped silently.
     */
    private fun buildFileParts(partMap: Map<String, String>): Map<String, RequestBody> {
        val parts = HashMap<String, RequestBody>()
        for (key in partMap.keys) {
            val path = partMap[key]
            if (TextUtils.isEmpty(path)) continue
            var file: File?
            try {
                // Tries the path as a URI first (e.g. "file:/…"), then as a plain filesystem path
                // if URI parsing or conversion throws.
                file = File(URI(path!!))
            } catch (e: Exception) {
                try {
                    file = File(path!!)
                } catch (e1: Exception) {
                    file = null
                }

            }

            Log.e(EditProfileActivity::class.java.simpleName, "getFilesRequestBody: ${file!!}")
            if (file.exists()) {
                val mediaType = getMediaType(file)
                if (mediaType != null) {
                    val requestFile = RequestBody.create(mediaType, file)
                    // The key is joined with the file name so that, once quoted into the form-data
                    // name, the part also carries a filename attribute, e.g. image";
                    // filename="a.jpg.
                    val parameterName = key + "\"; filename=\"" + file.name
                    parts[parameterName] = requestFile
                } else {
                    AppHelper.showToastMessage(getString(R.string.unknown_format))
                }
            }
        }

        return parts
    }

    /**
     * Looks up a MIME type from the file's URI extension and falls back step by step; any
     * exception returns null, which makes buildFileParts show unknown_format and skip the file.
     */
    private fun getMediaType(file: File): MediaType? {
        try {
            val mediaTypes = MimeTypeMap.getSingleton()
            val ext = MimeTypeMap.getFileExtensionFromUrl(file.toURI().toString())
            var type: String? = mediaTypes.getMimeTypeFromExtension(ext)

            if (type == null) {
                val filePath = file.toURI().toString()
                // Fallback: uses everything after the first dot in the URI string as the type
                // text.
                val fileExtensionIndex = filePath.indexOf(".")
                if (fileExtensionIndex != -1) {
                    type = filePath.substring(fileExtensionIndex + 1)
                }
            }

            if (type == null) {
                type = "image/*"
            }
            return MediaType.parse(type)
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * Wraps a plain string as a multipart/form-data body, used for the user_id and auth_token
     * fields.
     */
    private fun createTextBody(text: String?): RequestBody {
        return RequestBody.create(MediaType.parse("multipart/form-data"), text!!)
    }

    /**
     * Records which picture is being changed before the picker opens, because onActivityResult
     * reads isCover only after the picker returns.
     */
    fun pickImage(isCover: Boolean) {
        this.isCover = isCover
        CropImage.startPickImageActivity(this);
    }

    /**
     * Builds the upload body: user_id and auth_token text parts plus one "image" file part built
     * from the path.
     */
    fun buildUploadParts(path: String?): Map<String, RequestBody> {
        val userModel = App.instance.getUserModel()
        val parts = HashMap<String, RequestBody>()
        parts["user_id"] = createTextBody(userModel?.userId.toString())
        parts["auth_token"] = createTextBody(userModel?.authToken ?: "")

        val params = HashMap<String, String>()
        params["image"] = path!!
        parts.putAll(buildFileParts(params))
        return parts
    }

    companion object {
        /**
         * Builds the explicit Intent that opens this screen from any context.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, EditProfileActivity::class.java)
        }
    }
}

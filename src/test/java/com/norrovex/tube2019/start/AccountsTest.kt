/*
 * Robolectric tests that drive sign-in, profiles, the leaderboard, the profile editor and anime
 * requests from HomeActivity against the test server. Each test checks the stored user through
 * App.instance, the server's call counts and the latest toast. Every test starts with no stored
 * user, then reaches its screens through openFromMore, which selects the More tab, taps an entry
 * in the sheet and starts the activity it launched. Google and Facebook sign-in are completed by
 * feeding each SDK's result intent back into LoginActivity, with ShadowGraphRequest answering
 * Facebook's profile request from a static JSON object. Helpers at the end read visible texts,
 * find fragments and tappable views, and decode images on the editor's upload path.
 */
package com.norrovex.tube2019.start

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.model.Image
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.AnimeRequestActivity
import com.norrovex.tube2019.activities.EditProfileActivity
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.LoginActivity
import com.norrovex.tube2019.activities.ProfileActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.net.URL
import java.util.Date
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.StatsFragment
import unnamed.SubscriptionsFragment

/** Sign-in, profiles and the profile editor, from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGraphRequest::class])
class AccountsTest : StandInTest() {
    /**
     * Started afresh in prepare for every test; every flow begins from this HomeActivity.
     */
    private lateinit var home: HomeActivity

    @Before
    fun prepare() {
        startProviders()
        App.instance.helper.setAnime(true)
        // The stored user is cleared before startHome, so the home screen is built with nobody
        // signed in.
        App.instance.helper.user = null
        home = startHome()
    }

    @Test
    fun googleSignInLogsInWithTheAccountGoogleGivesBack() {
        val login = openFromMore(home, R.id.loginLayout) as LoginActivity
        signInWithGoogle(login, "g-501", "mio@example.org", "Mio Tanaka")
        val user = App.instance.getUserModel()!!
        assertEquals("Mio Tanaka", user.name)
        assertEquals("mio@example.org", user.email)
        // The subscriptions are refreshed and the screen returns to the caller.
        assertTrue(server.callCount("user/subscriptions") > 0)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun facebookSignInLogsInWithTheAccountFacebookGivesBack() {
        val login = openFromMore(home, R.id.loginLayout) as LoginActivity
        login.findViewById<View>(R.id.facebook_layout)!!.performClick()
        // Facebook's login screen answers with a token, in the SDK's own form; its Graph API then
        // answers /me with the account (ShadowGraphRequest).
        val request = shadowOf(login).nextStartedActivityForResult
        // The request parcelable sent to Facebook's login screen is taken back out of the started
        // intent, so the result built below belongs to this request.
        val loginRequest = request.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<android.os.Parcelable>("request")
        // The user id in this token is the same as the id in me below.
        val token = AccessToken("fb-token", "000000000000000", "fb-777", listOf("email", "public_profile"), null, null,
            AccessTokenSource.WEB_VIEW, null, null, null)
        // LoginClient.Result.createTokenResult is reached by reflection with setAccessible and
        // called statically, to build the result in the form the SDK reads back under the result
        // key.
        val resultClass = Class.forName("com.facebook.login.LoginClient\$Result")
        val create = resultClass.getDeclaredMethod("createTokenResult", loginRequest!!.javaClass, AccessToken::class.java)
        create.isAccessible = true
        val result = create.invoke(null, loginRequest, token) as android.os.Parcelable
        // me is set before the result arrives, because ShadowGraphRequest reads it when the
        // profile request is executed.
        ShadowGraphRequest.me = JSONObject("""{"id":"fb-777","name":"Ren Kato","email":"ren@example.org"}""")
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", result))
        // ShadowGraphRequest posts its answer to the main looper instead of answering inline, so
        // the user is checked only after settle().
        settle()
        val user = App.instance.getUserModel()!!
        assertEquals("Ren Kato", user.name)
        assertEquals("ren@example.org", user.email)
        assertTrue(login.isFinishing)
    }

    @Test
    fun aTakenNameAsksForANewNameAndLogsInWithIt() {
        val login = openFromMore(home, R.id.loginLayout) as LoginActivity
        signInWithGoogle(login, "g-502", "aiko2@example.org", "Aiko")
        // Error 10: the name belongs to another user.
        assertNull(App.instance.getUserModel())
        assertEquals(login.getString(R.string.user_name_already_taken), ShadowToast.getTextOfLatestToast())
        // The dialog's rules: five or more characters, no blocked word.
        enterName("Aik")
        assertEquals(login.getString(R.string.incorrect_name), ShadowToast.getTextOfLatestToast())
        enterName("Aiko the admin")
        // The login dialog's text ends with "Please change it" while the editor's does not, so
        // each screen's wording is matched as written.
        assertEquals("This name not allowed. Please change it", ShadowToast.getTextOfLatestToast())
        enterName("Aiko Sato")
        settle()
        // The accepted name completes the login, so the stored user carries the name typed into
        // the dialog, not the one Google gave.
        assertEquals("Aiko Sato", App.instance.getUserModel()!!.name)
        assertTrue(login.isFinishing)
    }

    @Test
    fun theServerCanAskForANameOrSayTheAccountIsBlocked() {
        val login = openFromMore(home, R.id.loginLayout) as LoginActivity
        // Error 11: the server asks for a user name first.
        server.failNext("login", 1, 11)
        signInWithGoogle(login, "g-503", "kenta@example.org", "Kenta")
        assertEquals(login.getString(R.string.error_login_set_username), ShadowToast.getTextOfLatestToast())
        enterName("Kenta Mori")
        settle()
        assertEquals("Kenta Mori", App.instance.getUserModel()!!.name)
        // Error 7: the account is blocked; nobody is signed in.
        App.instance.helper.user = null
        server.failNext("login", 1, 7)
        // A new LoginActivity is needed because the first one finished after its successful login.
        val again = openFromMore(home, R.id.loginLayout) as LoginActivity
        signInWithGoogle(again, "g-503", "kenta@example.org", "Kenta Mori")
        assertEquals(again.getString(R.string.account_blocked), ShadowToast.getTextOfLatestToast())
        assertNull(App.instance.getUserModel())
        // A blocked account leaves the login screen open.
        assertFalse(again.isFinishing)
    }

    @Test
    fun aStoredUserClosesTheLoginScreenAtOnce() {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.more
        settle(1)
        // The entry is tapped, but the login screen is not created yet. Signing in through the API
        // in between means LoginActivity finds a user as it starts.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.loginLayout)!!.performClick()
        // Signed in meanwhile, before the login screen opens.
        signIn("ben@example.org")
        val login = startNext(home)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(login.getString(R.string.already_login), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theOwnProfileShowsTheHeaderTheStatsAndTheSubscriptions() {
        signIn("aiko@example.org")
        // The subscription is made through the API beforehand, so the Subscriptions tab has an
        // entry without going through its screens.
        runBlocking { App.instance.getRetrofitHelper().api.subscribe(1, 1) }
        browseSearchTab()
        val profile = openFromMore(home, R.id.profileLayout) as ProfileActivity
        val header = screenText(profile)
        // containsAll ignores order and any other texts on screen, so only the presence of the
        // name, the email and the three counts is checked.
        assertTrue(header.containsAll(listOf("Aiko", "aiko@example.org", "12", "34", "5")))
        assertTrue(profile.findViewById<TextView>(R.id.created_time)!!.text.isNotBlank())
        // User type 3 wears the dark red badge.
        assertEquals(4, profile.findViewById<CircleImageView>(R.id.userImage)!!.borderWidth)
        // Both the avatar and the cover image are fetched from the server.
        assertTrue(server.callCount("img/u1.jpg") > 0 && server.callCount("img/c1.jpg") > 0)
        // The stats tab: the total watch time and the watched episodes.
        val stats = viewTexts(fragmentOf(profile, StatsFragment::class.java).requireView())
        // Watch time is shown as hours plus two-digit minutes.
        assertTrue(stats.containsAll(listOf("24h 00m", "Dragon Road", "Sky Pirates")))
        // The Subscriptions tab, signed in: the anime the user follows.
        val subscriptions = viewTexts(fragmentOf(profile, SubscriptionsFragment::class.java).requireView())
        assertEquals(listOf("Sky Pirates"), subscriptions)
    }

    @Test
    fun aLeaderboardRowOpensThatUsersProfile() {
        signIn("mika@example.org")
        val board = openFromMore(home, R.id.leaderBoardLayout)
        val list = board.findViewById<RecyclerView>(R.id.leader_board_recyclerView)!!
        // Child 1 is the second visible row. clickable() descends to whichever view in the row
        // holds the tap listener.
        clickable(list.getChildAt(1))!!.performClick()
        val profile = startNext(board)
        val texts = screenText(profile)
        assertTrue(texts.contains("Ben"))
        // Another user's profile shows neither the signed-in user's name nor the shown user's
        // email.
        assertFalse(texts.contains("mika") || texts.contains("ben@example.org"))
        // The settings entry is hidden on a profile that is not the viewer's own.
        assertEquals(View.GONE, profile.findViewById<View>(R.id.settings)!!.visibility)
        assertTrue(viewTexts(fragmentOf(profile, StatsFragment::class.java).requireView()).contains("12h 00m"))
    }

    @Test
    fun theProfileEditorChangesTheNameByItsRulesAndTheProfileShowsIt() {
        signIn("chiyo@example.org")
        val profile = openFromMore(home, R.id.profileLayout)
        profile.findViewById<View>(R.id.settings)!!.performClick()
        val editor = startNext(profile) as EditProfileActivity
        // button_0 opens the name dialog that enterName fills in.
        editor.findViewById<View>(R.id.button_0)!!.performClick()
        enterName("Chi")
        assertEquals(editor.getString(R.string.incorrect_name), ShadowToast.getTextOfLatestToast())
        enterName("Chiyo the admin")
        assertEquals("This name not allowed.", ShadowToast.getTextOfLatestToast())
        // The current name closes the dialog and sends nothing.
        enterName("chiyo")
        assertEquals(0, server.callCount("user/name"))
        // Error 10: another user goes by that name.
        editor.findViewById<View>(R.id.button_0)!!.performClick()
        enterName("Daichi")
        settle()
        assertEquals(editor.getString(R.string.user_name_already_taken), ShadowToast.getTextOfLatestToast())
        editor.findViewById<View>(R.id.button_0)!!.performClick()
        enterName("Chiyo Ito")
        settle()
        assertEquals("Chiyo Ito", App.instance.getUserModel()!!.name)
        assertTrue(screenText(editor).contains("Chiyo Ito"))
        // Back on the profile, the header is bound again.
        editor.finish()
        shadowOf(profile).receiveResult(editor.intent, shadowOf(editor).resultCode, null)
        assertTrue(screenText(profile).contains("Chiyo Ito"))
    }

    /**
     * NATIVE graphics and ShadowImagesMedia give real pixel data, so the cropped and compressed
     * sizes below come from real decoding and encoding.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [ShadowGraphRequest::class, ShadowImagesMedia::class])
    fun avatarAndCoverAreCroppedCompressedAndUploaded() {
        signIn("daichi@example.org")
        val profile = openFromMore(home, R.id.profileLayout)
        profile.findViewById<View>(R.id.imageLayout)!!.performClick()
        val editor = startNext(profile) as EditProfileActivity
        // The avatar: cropped square, compressed to 300 px.
        editor.findViewById<View>(R.id.button_1)!!.performClick()
        // An 800 x 600 photo, cropped square and compressed to 300 px, gives 300 x 300.
        pickAndCrop(editor, photo(800, 600))
        val avatar = App.instance.getUserModel()!!.image!!
        assertTrue(avatar.endsWith("/uploads/4-image.jpg"))
        assertEquals(listOf(300, 300), imageSize(avatar))
        // The cover: cropped 5:3 (3000 x 1800), compressed towards 1000 px.
        editor.findViewById<View>(R.id.button_2)!!.performClick()
        pickAndCrop(editor, photo(3000, 2250))
        val cover = App.instance.getUserModel()!!.coverImage!!
        assertTrue(cover.endsWith("/uploads/4-cover.jpg"))
        // 1500 x 900 is the 3000 x 1800 crop halved on each side, so the 5:3 shape is kept.
        assertEquals(listOf(1500, 900), imageSize(cover))
        // The profile shows the new images.
        shadowOf(profile).receiveResult(editor.intent, Activity.RESULT_OK, null)
        settle()
        // More than one fetch of each uploaded file is expected once the profile has the result.
        assertTrue(server.callCount("uploads/4-image.jpg") > 1 && server.callCount("uploads/4-cover.jpg") > 1)
    }

    @Test
    fun aGifOf300KbOrLessIsUploadedAsItIs() {
        signIn("emi@example.org")
        val profile = openFromMore(home, R.id.profileLayout)
        profile.findViewById<View>(R.id.settings)!!.performClick()
        val editor = startNext(profile)
        // The image picker hands over a GIF of 301 KB: too big, the picker opens again.
        shadowOf(editor).callOnActivityResult(ImagePicker.RC_IMAGE_PICKER, Activity.RESULT_OK, picked(gif(301)))
        assertEquals(editor.getString(R.string.size_must_be_less), ShadowToast.getTextOfLatestToast())
        // The reopened picker is recognised by CropImage's chooser request code.
        assertEquals(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, shadowOf(editor).nextStartedActivityForResult.requestCode)
        assertEquals(0, server.callCount("user/image"))
        // 300 KB: uploaded as it is, without cropping.
        val small = gif(300)
        // 300 KB, that is 300 x 1024 = 307,200 bytes, is accepted where 301 KB was not.
        shadowOf(editor).callOnActivityResult(ImagePicker.RC_IMAGE_PICKER, Activity.RESULT_OK, picked(small))
        settle()
        // The server's copy is compared byte for byte with the picked file, so it was sent without
        // cropping or re-encoding.
        assertTrue(small.readBytes().contentEquals(URL(App.instance.getUserModel()!!.image).readBytes()))
    }

    @Test
    fun theRequestedListScrollsOnAndAnAvailableAnimeIsNotRequested() {
        // Twenty-five requests, with device ids device-0 to device-24 and anime ids 1000 to 1024,
        // fill more than one page.
        runBlocking { repeat(25) { App.instance.getRetrofitHelper().api.requestAnime("device-$it", 1000 + it, "tv") } }
        browseSearchTab()
        val requests = openFromMore(home, R.id.animeRequestLayout) as AnimeRequestActivity
        val list = requests.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The first page holds 20. Scrolling to its last row, index 19, loads the remaining 5.
        assertEquals(20, list.adapter!!.itemCount)
        list.scrollToPosition(19)
        settle()
        assertEquals(25, list.adapter!!.itemCount)
        // Sky Pirates is in the catalogue with a dub: the request is not sent.
        requests.findViewById<EditText>(R.id.searchText)!!.setText("Sky")
        requests.findViewById<View>(R.id.search_button)!!.performClick()
        settle()
        assertEquals(listOf("Sky Pirates"), viewTexts(list).filter { it == "Sky Pirates" })
        list.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(requests.getString(R.string.anime_already_available), ShadowToast.getTextOfLatestToast())
        // The server still holds only the 25 requests made at the start, so the confirmed request
        // was never sent.
        assertEquals(25, server.getRequests().size)
        assertFalse(requests.isFinishing)
    }

    /** Taps Google's button; Google's sign-in screen answers with the account, in the SDK's own form. */
    private fun signInWithGoogle(login: LoginActivity, id: String, email: String, name: String) {
        login.findViewById<View>(R.id.google_layout)!!.performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        // The expiration time is in seconds: Date().time / 1000 is the current time in seconds,
        // and adding 3600 puts it one hour ahead.
        val account = GoogleSignInAccount.zaa(
            """{"id":"$id","email":"$email","displayName":"$name","expirationTime":"${Date().time / 1000 + 3600}",
               "obfuscatedIdentifier":"$id","grantedScopes":["email"]}"""
        )
        // The account is handed back under the googleSignInAccount extra of the result intent.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        settle()
    }

    private fun enterName(name: String) {
        // Earlier dialogs stay in the shown list, so the last one still showing with a name field
        // is the one just opened.
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.name) != null }
        dialog.findViewById<EditText>(R.id.name)!!.setText(name)
        dialog.findViewById<View>(R.id.goo)!!.performClick()
        settle(1)
    }

    /** The chooser answers with the photo; the crop screen (a stand-in) crops it and the editor uploads it. */
    private fun pickAndCrop(editor: Activity, photo: File) {
        val chooser = shadowOf(editor).nextStartedActivityForResult
        // The chooser is answered with a file Uri to the photo.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(editor).nextStartedActivityForResult
        // CropImageActivity really runs with the crop intent, and its result code and intent are
        // handed to the editor as the crop screen's answer.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        settle()
    }

    private fun photo(width: Int, height: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo-${width}x$height.jpg")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // A solid colour suffices, since only the image size matters to the assertions.
        bitmap.eraseColor(Color.rgb(200, 120, 40))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** A GIF file of this many KB. */
    private fun gif(kb: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "clip-$kb.gif")
        // kb * 1024 bytes, so gif(300) writes 307,200 bytes; only the first six hold the GIF
        // header and the rest stay zero.
        val bytes = ByteArray(kb * 1024)
        "GIF89a".toByteArray().copyInto(bytes)
        file.writeBytes(bytes)
        return file
    }

    /**
     * The picker's result extra: one Image with id 1 and the file's name and path.
     */
    private fun picked(file: File): Intent =
        Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_SELECTED_IMAGES, arrayListOf(Image(1, file.name, file.path)))

    /** Width and height of the image at this URL, as the server holds it. */
    private fun imageSize(url: String): List<Int> {
        val image = ImageIO.read(URL(url))
        return listOf(image.width, image.height)
    }

    /** The search tab, as a user browses it first: it brings the anime catalogue onto the device. */
    private fun browseSearchTab() {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.search
        settle()
    }

    private fun signIn(email: String) {
        // Logs in through the API rather than the login screen, and stores the returned user in
        // the same helper field that prepare clears.
        val login = runBlocking { App.instance.getRetrofitHelper().api.login(email, "", "", "email", "", "m", "1", "", "") }
        App.instance.helper.user = login.user
    }
}

/** Opens an entry of the home screen's More sheet and starts the screen it asks for. */
fun openFromMore(home: HomeActivity, entry: Int): Activity {
    home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.more
    // The More sheet opens as a dialog, so the latest dialog holds the entry.
    settle(1)
    ShadowDialog.getLatestDialog().findViewById<View>(entry)!!.performClick()
    settle(1)
    return startNext(home)
}

/**
 * Facebook's Graph API (graph.facebook.com, outside): answers a request for "me" with the fields
 * it asks for from [me], the account that the test signs in with, as the device would receive it.
 */
@Implements(GraphRequest::class)
class ShadowGraphRequest {
    companion object {
        /**
         * Kept in the companion, so it holds its value across tests until a test sets it.
         */
        var me = JSONObject()
    }

    @RealObject
    private lateinit var request: GraphRequest

    @Implementation
    fun executeAsync(): GraphRequestAsyncTask? {
        // Only the fields that are asked for and present in me are copied. For example, a request
        // for id,name,email when me lacks email is answered with id and name only.
        val fields = request.parameters.getString("fields") ?: ""
        val answer = JSONObject()
        for (field in fields.split(",")) if (me.has(field)) answer.put(field, me.get(field))
        // The answer is posted to the main looper instead of calling back inline, and null is
        // returned in place of a task.
        Handler(Looper.getMainLooper()).post {
            request.callback?.onCompleted(GraphResponse(request, null, answer.toString(), answer))
        }
        return null
    }
}

/** The fragment of this type that the activity holds. */
fun <T : Fragment> fragmentOf(activity: Activity, type: Class<T>): T =
    type.cast((activity as FragmentActivity).supportFragmentManager.fragments.first { type.isInstance(it) })

/** The visible texts under a view, in order. */
fun viewTexts(view: View): List<String> {
    val texts = ArrayList<String>()
    // isShown is false if this view or any ancestor is not visible, so hidden subtrees add
    // nothing. The walk is depth first, in child order.
    if (!view.isShown) return texts
    // EditText is a TextView, so typed text counts too; blank texts are skipped.
    if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) texts.addAll(viewTexts(view.getChildAt(i)))
    return texts
}

/** The first view at or under this one that reacts to a tap. */
fun clickable(view: View): View? {
    // The view itself is tried before its children, the search is depth first, and the first hit
    // wins.
    if (view.hasOnClickListeners()) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) clickable(view.getChildAt(i))?.let { return it }
    return null
}

/**
 * MediaStore.Images.Media.getBitmap as the framework has it (Robolectric's own shadow answers a
 * blank 100 x 100 bitmap): decodes the image behind the Uri.
 */
@Implements(MediaStore.Images.Media::class)
class ShadowImagesMedia {
    companion object {
        @JvmStatic
        @Implementation
        fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap =
            resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }
}

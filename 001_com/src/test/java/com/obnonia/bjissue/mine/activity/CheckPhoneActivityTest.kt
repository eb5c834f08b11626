/*
 * Drives the register and password-reset flows through real activities under Robolectric, against
 * a local news server that is started fresh in each setUp and stopped in tearDown. The helpers
 * chain the screens together. click performs a view click and drains the main looper. next takes
 * the intent the previous screen started, checks its target class and builds the new screen from
 * it. form reads the data-binding object from the content view's first child. Each test walks from
 * the login screen to the phone check and then to the register screen, and checks toasts, the
 * cached user info and which activity was started.
 */
package com.obnonia.bjissue.mine.activity

import android.Manifest.permission.READ_SMS
import android.Manifest.permission.RECEIVE_SMS
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obnonia.bjissue.BehindTheCheck
import com.obnonia.bjissue.LocalNews
import com.obnonia.bjissue.MainActivity
import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.FormBinding
import com.obnonia.bjissue.binding.InputBaseBinding
import com.obnonia.bjissue.binding.MineEditBinding
import com.obnonia.bjissue.frames
import com.obnonia.bjissue.touch
import com.obnonia.bjissue.utils.AppPrefs
import com.obnonia.bjissue.utils.SkinHelper
import com.obnonia.bjissue.utils.InfoCache
import newsserver.NewsServer
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewRootImpl
import java.time.Duration

/** Register and reset the password: (mine header →) login screen → CheckPhoneActivity (SMS code) → RegisterActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class CheckPhoneActivityTest {

    /**
     * A new server is created for each test; tearDown stops it before BehindTheCheck.
     */
    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        BehindTheCheck.start()
        SkinHelper.resetToDefaultSkin() // as App.onCreate does after the check (its analytics would toast here)
        AppPrefs.isOnLauncher = true // the launcher has run
        server = LocalNews.start()
    }

    @After
    fun tearDown() {
        LocalNews.stop(server)
        BehindTheCheck.stop()
    }

    /**
     * The generic T is not checked at this point, so asking for the wrong binding class fails only
     * where the result is used, while a root without any binding throws here on the !!.
     */
    private fun <T : ViewDataBinding> form(activity: Activity): T =
            DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /**
     * Idling the main looper afterwards runs the work the click posted, so its toasts and started
     * intents are visible to the very next assertion.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * nextStartedActivity removes the intent it returns, so a second call for the same start gets
     * null, and the non-null Intent declaration then throws at once; setup() takes the new
     * activity through create, start and resume.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * At most 20 draws are made, each followed by frames(50), and the loop stops as soon as the
     * activity is finishing; callers check isFinishing afterwards, so a screen still open after
     * the 20th draw fails there.
     */
    private fun slideOut(activity: Activity) {
        for (i in 1..20) if (!activity.isFinishing) activity.window.decorView.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))).also { frames(50) }
    }

    /** From the login screen's register ([R.id.iu]) or forgot-password ([R.id.iv]) link to the phone check. */
    private fun checkPhone(login: ActivityController<LoginActivity>, link: Int, phone: String): CheckPhoneActivity {
        click(login.get(), link)
        val check = next(login.get(), CheckPhoneActivity::class.java).get()
        login.pause().stop() // covered by the new screen
        // The number is typed only once the check screen is set up, so its binding exists; getCode
        // then asks for a code for this number.
        form<InputBaseBinding>(check).inputView.setText(phone)
        return check
    }

    /** Asks for the code; the SMS comes a second later and fills it in. */
    private fun getCode(check: CheckPhoneActivity): String {
        click(check, R.id.fv)
        // Waiting for the hint to start with the resend countdown text shows that the code request
        // was accepted and the timer began.
        LocalNews.await { form<InputBaseBinding>(check).hintView.text.startsWith("再次发送（") }
        // The margin past one second lets the delayed SMS fill editView before it is read; if the
        // SMS has not arrived, an empty string comes back.
        frames(1100)
        return form<InputBaseBinding>(check).editView.text.toString()
    }

    /**
     * fill returns the binding so registerByTouch can go on focusing and touching views on the
     * same form.
     */
    private fun fill(register: RegisterActivity, nickname: String, password: String): FormBinding {
        val form = form<FormBinding>(register)
        form.passwordField.setText(nickname) // bound to the model's verifyCode: the nickname
        form.codeField.setText(password)
        form.nameField.setText(password)
        return form
    }

    private fun submit(register: RegisterActivity, nickname: String, password: String) {
        fill(register, nickname, password)
        // This goes through performClick rather than touch, so it skips the keyboard and the
        // agreement tick that registerByTouch performs.
        click(register, R.id.m9)
    }

    /** A 260 dp soft keyboard comes up over [activity] (its window resizes) or goes down. */
    private fun keyboard(activity: Activity, up: Boolean) {
        // The +h qualifier changes only the screen height: 640 dp minus 380 dp is 260 dp, the
        // keyboard's height, and callDispatchResized makes the view root lay out again at the new
        // size.
        RuntimeEnvironment.setQualifiers(if (up) "+h380dp" else "+h640dp")
        Shadow.extract<ShadowViewRootImpl>(activity.window.decorView.parent).callDispatchResized()
        frames(500)
    }

    /**
     * Registers as a finger does: the fields filled, the soft keyboard up over the focused nickname, the agreement
     * that then shows ticked, the keyboard down and 注册 touched.
     */
    private fun registerByTouch(register: RegisterActivity, nickname: String, password: String) {
        val form = fill(register, nickname, password)
        // Focus goes to passwordField, the field fill() gave the nickname, before the resize, so
        // the keyboard comes up over that field.
        form.passwordField.requestFocus()
        keyboard(register, true)
        touch(form.agreeCheckBox)
        keyboard(register, false)
        touch(form.submitLabel)
    }

    private fun logIn(phone: String, password: String): LoginActivity {
        // Each call builds a new login screen; the reset test finishes the first one before
        // calling this a second time.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        form<MineEditBinding>(login).firstEditText.setText(phone)
        form<MineEditBinding>(login).secondEditText.setText(password)
        click(login, R.id.iw)
        return login
    }

    /**
     * Granting both SMS permissions up front keeps the code request from asking for them; the
     * refused-permission test leaves this call out on purpose.
     */
    private fun grantSms() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_SMS, RECEIVE_SMS)

    @Test
    fun aFullRegisterFromTheMineHeaderLogsTheNewUserInAndTheHeaderShowsIt() {
        grantSms()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        click(main.get(), R.id.b4) // the mine tab
        click(main.get(), R.id.s8) // 点击登录
        val login = next(main.get(), LoginActivity::class.java)
        // The main screen is stopped while login covers it and restarted at the end, so the header
        // is read after a fresh resume.
        main.pause().stop()
        val check = checkPhone(login, R.id.iu, "13900000001")

        assertTrue(getCode(check).matches(Regex("\\d{4}")))
        // While the countdown runs the hint is not clickable; after frames(60_000) the assertions
        // require the plain resend text and a clickable hint.
        assertFalse(form<InputBaseBinding>(check).hintView.isClickable)
        frames(60_000)
        assertEquals("再次发送", form<InputBaseBinding>(check).hintView.text.toString())
        assertTrue(form<InputBaseBinding>(check).hintView.isClickable)

        click(check, R.id.c_)
        val register = next(check, RegisterActivity::class.java).get()
        registerByTouch(register, "小北", "abc123")
        // A non-null userId is what shows that registering also logged the user in.
        LocalNews.await { InfoCache.getUserInfo().userId != null }
        // The login screen, left stopped under the check and register screens, has to finish on
        // its own; slideOut gives it the frames it needs before isFinishing is asserted.
        slideOut(login.get())

        val user = InfoCache.getUserInfo()
        assertEquals("13900000001", user.userPhone)
        assertEquals("小北", user.nickname)
        assertTrue(login.get().isFinishing)

        // After restart and resume the header shows the new nickname, and a second tap on R.id.s8
        // starts nothing because a user is now logged in.
        main.restart().resume()
        assertEquals("小北", main.get().findViewById<TextView>(R.id.s9)!!.text.toString())
        click(main.get(), R.id.s8)
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    @Test
    fun withoutAVerifiedCodeTheRegisterGoesNoFurther() {
        val check = checkPhone(Robolectric.buildActivity(LoginActivity::class.java).setup(), R.id.iu, "13900000002")

        click(check, R.id.fv) // the SMS permissions are asked for, and refused
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(check).nextStartedActivity.action)
        // Robolectric only records the permission request, so the result is delivered by hand with
        // request code 1 and both permissions denied, as the system dialog would deliver it.
        check.onRequestPermissionsResult(1, arrayOf(READ_SMS, RECEIVE_SMS), intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        LocalNews.await { ShadowToast.getTextOfLatestToast() == "没有读取短信的权限" }
        frames(3000)
        // No SMS was read, so the code field stays empty and no next screen was started.
        assertEquals("", form<InputBaseBinding>(check).editView.text.toString())
        assertNull(shadowOf(check).nextStartedActivity)

        form<InputBaseBinding>(check).editView.setText("12345")
        click(check, R.id.c_)
        // The assertion comes straight after the click with no await, so the refusal toast for the
        // unsent five-digit code is already posted by the time the looper is idle.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        frames(3000)
        assertNull(shadowOf(check).nextStartedActivity)
    }

    @Test
    fun checkPhoneTellsWhetherTheNumberIsFree() {
        grantSms()
        // The two calls pair each link with a number: the register link gets a number the server
        // already holds, and the forgot-password link gets a fresh one; the awaited toasts differ
        // between them.
        click(checkPhone(Robolectric.buildActivity(LoginActivity::class.java).setup(), R.id.iu, "13800000000"), R.id.fv)
        LocalNews.await { ShadowToast.getTextOfLatestToast() == "该手机号已注册" }
        click(checkPhone(Robolectric.buildActivity(LoginActivity::class.java).setup(), R.id.iv, "13900000003"), R.id.fv)
        LocalNews.await { ShadowToast.getTextOfLatestToast() == "该手机号未注册" }
    }

    @Test
    fun aResetPasswordLogsInWithTheNewOneAndNotTheOld() {
        grantSms()
        val check = checkPhone(Robolectric.buildActivity(LoginActivity::class.java).setup(), R.id.iv, "13800000000")
        getCode(check)
        click(check, R.id.c_)
        val reset = next(check, RegisterActivity::class.java).get()
        // On the reset path the nickname edit is GONE, which is why submit passes an empty
        // nickname.
        assertEquals(View.GONE, reset.findViewById<View>(R.id.reg_nick_name_edit)!!.visibility)
        submit(reset, "", "newpass")
        LocalNews.await { ShadowToast.getTextOfLatestToast() == "密码修改成功" }

        // The old password must now fail and leave the user id null; old.finish() closes this
        // first login screen before the second logIn opens another.
        val old = logIn("13800000000", "123456")
        LocalNews.await { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertNull(InfoCache.getUserInfo().userId)
        old.finish()
        logIn("13800000000", "newpass")
        // Success is judged by the cached user's phone, because the second login screen is not
        // kept.
        LocalNews.await { InfoCache.getUserInfo().userPhone == "13800000000" }
    }
}

/*
 * Builds a dialog, shown at the bottom of the window by default, whose content and behaviour are
 * picked by the layout resource id passed in. onCreate inflates that layout and the overridden
 * setContentView applies a shared window setup; one branch per layout id then binds a data-binding
 * class and overrides gravity, padding, animation or outside-touch cancelling. The
 * ObservableFields and the onLeft/onRight/onNormal click methods are read by the layouts' bindings
 * and forward to the constructor's lambdas. show registers the dialog on the event bus and dismiss
 * unregisters it, so the two @Subscribe handlers only receive events while it is showing.
 */
package com.obnonia.bjissue.utils

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.databinding.ObservableField
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.obnonia.bjissue.R
import com.obnonia.bjissue.binding.CardBindingBase
import com.obnonia.bjissue.binding.CardItemBinding
import com.obnonia.bjissue.binding.HeaderBindingBase
import com.obnonia.bjissue.binding.ProfileHeaderBinding
import com.obnonia.bjissue.binding.ProfileItemBinding
import com.obnonia.bjissue.binding.SettingsBinding
import com.obnonia.bjissue.binding.SimpleCardBinding
import com.obnonia.bjissue.binding.WebItemBindingBase
import com.obnonia.bjissue.customview.MyTextView
import com.obnonia.bjissue.customview.slideback.SlideBackManager
import com.obnonia.bjissue.event.ChangeWebSkinEvent
import com.obnonia.bjissue.event.EventBusHelper
import com.obnonia.bjissue.event.FontEvent
import com.obnonia.bjissue.extensions.registerSkinView
import com.obnonia.bjissue.mine.model.HotNewsModel
import com.obnonia.bjissue.web.model.SettingsModel
import com.obnonia.bjissue.web.model.ViewTypeModel

import org.greenrobot.eventbus.Subscribe

/**
 * 自定义Dialog
 * */
class CustomDialog(mContext: Context, private val layoutId: Int, content: String = "",
                   leftText: String = "", rightText: String = "",
                   title: String = "",
                   private val leftClick: (CustomDialog) -> Unit = {},
                   private val rightClick: (CustomDialog) -> Unit = {},
                   private val normalClick: (View, CustomDialog) -> Unit = { _, _ -> },
                   private val onClickResult: (Boolean, Int) -> Unit = { _, _ -> })
    : Dialog(mContext, R.style.f7) {

    // Null until onCreate inflates the layout; the bind methods dereference it with !!, so they
    // only work from onCreate onwards.
    var inflateView: View? = null
        private set

    /**observableField绑定对话框数据*/
    val leftTextOb: ObservableField<String> = ObservableField(leftText)
    val rightTextOb: ObservableField<String> = ObservableField(rightText)
    // Each field starts from the matching constructor argument, and setting one later updates any
    // view bound to it.
    val contentOb: ObservableField<String> = ObservableField(content)
    val titleOb: ObservableField<String> = ObservableField(title)

    /**对话框四周的间距*/
    private val padding = DensityUtils.dpToPx(20f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent view; window width and gravity are set afterwards in
        // setupWindow.
        inflateView = LayoutInflater.from(context).inflate(layoutId, null)
        // Must come before the when below: setContentView runs setupWindow, and each branch then
        // overrides parts of that default; in the other order the defaults would undo the branch's
        // changes.
        setContentView(inflateView!!)
        // Only these ten layout ids get extra setup; any other id keeps just the default window
        // from setupWindow.
        when (layoutId) {
            R.layout.ca -> setupCourseImage()
            R.layout.cb -> setCenterGravity()
            R.layout.cc -> bindNightModeView()
            R.layout.cd -> bindNoAnimView()
            R.layout.ce -> bindCenterNoAnimView()
            R.layout.cf -> bindSlideBackView()
            R.layout.cg -> bindSkinView()
            R.layout.ch -> bindCenterView()
            R.layout.ci -> bindDialogView()
            R.layout.e4 -> bindDefaultView()
        }

    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        setupWindow()
    }

    // Default for every layout: pinned to the bottom, full width, 20dp padding on the decor view,
    // the R.style.c animation, and cancelled by a touch outside.
    private fun setupWindow() {
        window!!.run {
            val lp = attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            decorView.setPadding(padding, padding, padding, padding)
            // attributes is reassigned so the window applies the edited params.
            attributes = lp
            setWindowAnimations(R.style.c)
        }
        setCanceledOnTouchOutside(true)
    }

    private fun bindDialogView() {
        clearPadding()
        val binding: SimpleCardBinding? = DataBindingUtil.bind(inflateView!!)
        binding!!.item = this
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun bindDefaultView() {
        val binding: ProfileItemBinding? = DataBindingUtil.bind(inflateView!!)
        binding!!.profile = this
    }

    // Unlike the other bind methods this one uses a safe call, so a failed bind leaves the view
    // unbound instead of throwing.
    private fun bindCenterView() {
        clearPadding()
        val binding: CardItemBinding? = DataBindingUtil.bind(inflateView!!)
        binding?.item = this
    }

    // Removes the 20dp padding from setupWindow, so the content reaches the window edges.
    private fun clearPadding() {
        window!!.decorView.setPadding(0, 0, 0, 0)
    }

    private fun setCenterGravity() {
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
    }

    private fun bindNightModeView() {
        val binding: SettingsBinding? = DataBindingUtil.bind(inflateView!!)
        val settings = SettingsModel(context, this, inflateView, null)
        binding!!.settings = settings
        // Called directly so the font options show the saved choice before any FontEvent arrives.
        setFontEvent(FontEvent())
        binding.dialogNightSwitch.run {
            isChecked = AppPrefs.skin == SkinHelper.skinBlack
            // Flipping the switch changes the skin, refreshes the font markers and the dialog's
            // skin, then sets settings.bgColor, which in turn fires NightSwitchCallback.
            setOnCheckedChangeListener { _, isChecked ->
                SkinHelper.switchSkin(isChecked, false)
                setFontEvent(FontEvent())
                SkinHelper.applyViewSkin(inflateView)
                settings.bgColor.set(AppPrefs.webSkin)
            }
        }
        // Keeps the switch in step with AppPrefs.skin whenever bgColor changes, including changes
        // made outside this listener.
        settings.bgColor.addOnPropertyChangedCallback(NightSwitchCallback(binding))
    }

    private fun bindSkinView() {
        setCenterGravity()
        val binding: WebItemBindingBase? = DataBindingUtil.bind(inflateView!!)
        binding!!.item = ViewTypeModel()
    }

    private fun bindNoAnimView() {
        val binding: ProfileHeaderBinding? = DataBindingUtil.bind(inflateView!!)
        binding!!.user = this
        setCenterGravity()
        // 0 turns off the animation set in setupWindow; touches outside no longer cancel this
        // dialog.
        window?.setWindowAnimations(0)
        setCanceledOnTouchOutside(false)
    }

    private fun bindCenterNoAnimView() {
        window?.setWindowAnimations(0)
        val binding: HeaderBindingBase? = DataBindingUtil.bind(inflateView!!)
        binding!!.item = this
        setCanceledOnTouchOutside(false)
        window?.run {
            val lp = attributes
            lp.gravity = Gravity.CENTER
            attributes = lp
        }
    }

    private fun setupCourseImage() {
        setCenterGravity()
        clearPadding()
        window?.setWindowAnimations(0)
        // Returns true so every touch is consumed; down, up or cancel sets AppPrefs.isCourseWeb
        // and closes the dialog, so the first press dismisses it before the finger lifts.
        findViewById<ImageView?>(R.id.dialog_course_img)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
                    || event.action == MotionEvent.ACTION_DOWN) {
                AppPrefs.isCourseWeb = true
                dismiss()
            }
            true
        }
    }

    // Called from the layouts' bindings; each passes this dialog to its lambda so the caller can
    // dismiss it.
    fun onNormalClick(view: View) {
        normalClick(view, this)
    }

    fun onLeftClick(view: View) {
        leftClick(this)
    }

    fun onRightClick(view: View) {
        rightClick(this)
    }


    /**监听阅读字体变化*/
    @Subscribe
    fun setFontEvent(event: FontEvent) {
        // Marks exactly one of the four text views as selected for font values "1" to "4"; any
        // other value leaves them unchanged, and views missing from the current layout are skipped
        // by the nullable lookups.
        when (AppPrefs.font) {
            "1" -> {
                findViewById<MyTextView?>(R.id.fl)?.isSelected = true
                findViewById<MyTextView?>(R.id.fg)?.isSelected = false
                findViewById<MyTextView?>(R.id.ff)?.isSelected = false
                findViewById<MyTextView?>(R.id.fd)?.isSelected = false
            }
            "2" -> {
                findViewById<MyTextView?>(R.id.fl)?.isSelected = false
                findViewById<MyTextView?>(R.id.fg)?.isSelected = true
                findViewById<MyTextView?>(R.id.ff)?.isSelected = false
                findViewById<MyTextView?>(R.id.fd)?.isSelected = false
            }
            "3" -> {
                findViewById<MyTextView?>(R.id.fl)?.isSelected = false
                findViewById<MyTextView?>(R.id.fg)?.isSelected = false
                findViewById<MyTextView?>(R.id.ff)?.isSelected = true
                findViewById<MyTextView?>(R.id.fd)?.isSelected = false
            }
            "4" -> {
                findViewById<MyTextView?>(R.id.fl)?.isSelected = false
                findViewById<MyTextView?>(R.id.fg)?.isSelected = false
                findViewById<MyTextView?>(R.id.ff)?.isSelected = false
                findViewById<MyTextView?>(R.id.fd)?.isSelected = true
            }
        }
    }

    /**夜间模式切换事件回调*/
    class NightSwitchCallback(private val binding: SettingsBinding) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Syncs the switch to the stored skin, and when the skin is not skinBlack switches the
            // skin off again.
            binding.dialogNightSwitch.isChecked = AppPrefs.skin == SkinHelper.skinBlack
            if (AppPrefs.skin != SkinHelper.skinBlack) {
                SkinHelper.switchSkin(false, false)
            }
        }
    }

    // Set when bindSlideBackView pushes a view onto SlideBackManager, so dismiss removes it only
    // once even if dismiss runs twice.
    private var slideBackAttached = false
    private fun bindSlideBackView() {
        window?.run {
            val lp = attributes
            lp.gravity = Gravity.CENTER
            attributes = lp
        }

        val binding: CardBindingBase? = DataBindingUtil.bind(inflateView!!)
        val model = HotNewsModel(this, binding!!)
        binding.item = model
        val view = View(context)
        SlideBackManager.pushView(view, true)
        slideBackAttached = true
    }

    @Subscribe
    fun onChangeWebSkinEvent(event: ChangeWebSkinEvent? = null) {
        // Receives every ChangeWebSkinEvent while shown but acts only for layout cf; the !!
        // lookups require that layout to contain all three views.
        if (layoutId == R.layout.cf) {
            registerSkinView(inflateView!!.findViewById<View>(R.id.lx)!!)
            registerSkinView(inflateView!!.findViewById<View>(R.id.m0)!!)
            registerSkinView(inflateView!!.findViewById<View>(R.id.ly)!!)
        }
    }

    override fun show() {
        super.show()
        // Registered after super.show(), so events are taken only while the dialog is showing.
        EventBusHelper.register(this)
    }

    // Returns the dialog so a caller can build, show and keep it in one expression.
    fun showDialog(): CustomDialog {
        show()
        return this
    }

    override fun dismiss() {
        super.dismiss()
        // Unregistered on every dismiss, matching the registration in show.
        EventBusHelper.unregister(this)
        if (slideBackAttached) {
            slideBackAttached = false
            SlideBackManager.removeLastView()
        }
    }
}

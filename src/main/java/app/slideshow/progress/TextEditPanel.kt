/*
 * Hosts a text sticker in a square preview area above a tool bar with four tabs: keyboard, fonts,
 * color and style. A tab click records the chosen EditTab, swaps a freshly inflated detail view
 * into toolsDetails with a short fade and slide, and redraws the tab icons so only that tab looks
 * active. The color and font adapters and the style and alignment buttons write straight to the
 * sticker. Keyboard state lives in two flags set only by showKeyboard and hideKeyboard, and resume
 * reads them after a delay. Callers end editing with getEditTextView or finishEditing, which
 * detach the sticker from the preview before returning it.
 */
package app.slideshow.progress

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.TextAttrData
import app.slideshow.adapter.ColorPaletteAdapter
import app.slideshow.adapter.FontAdapter
import com.app.slideshow.application.MainApp
import app.slideshow.databinding.FontsListBinding
import app.slideshow.databinding.TextColorBinding
import app.slideshow.databinding.TextFormatBinding
import app.slideshow.databinding.ToolsBarBinding
import com.app.slideshow.utils.Utils
import com.octool.slideshow.R
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * initialAttr is read from the sticker passed here, before setupStickerView may create one. A
 * panel built with a null sticker therefore has null starting attributes, and finishEditing then
 * returns null.
 */
@SuppressLint("ViewConstructor")
class TextEditPanel(
    context: Context,
    var mMainTextSticker: TextStickerView?
) : LinearLayout(context) {

    // текущ избран таб
    private var lastSelectedTab = EditTab.TEXT

    // лента с инструменти
    private lateinit var binding: ToolsBarBinding

    // дали клавиатурата е видима
    private var isKeyboardVisible = false

    //дали клавиатурата  трябва да се покаже
    private var shouldShowKeyboard = false

    /**
     * Chooses the branch in finishEditing. When true, the starting attributes are restored and the
     * sticker is returned; when false, the sticker only loses focus and null is returned.
     */
    private var hasActiveEffect = true

    // атрибути на текста
    private var initialAttr: TextAttrData? = mMainTextSticker?.textAttrData

    // цвят
    private var colorAdapter = ColorPaletteAdapter { color ->
        mMainTextSticker?.setColor(color)
    }

    // текст шрифт
    private val fontAdapter = FontAdapter { fontValue ->
        onFontSelected(fontValue)
    }

    /**
     * The binding must exist before updateTabIcons touches the icon views. Because lastSelectedTab
     * starts at TEXT, the keyboard icon is shown active first.
     */
    init {
        initBinding()
        updateTabIcons()
    }

    /**
     * Font choices from fontAdapter arrive as an int index and are forwarded unchanged to the
     * sticker.
     */
    private fun onFontSelected(fontValue: Int) {
        mMainTextSticker?.setFontIndex(fontValue)
    }

    // ui
    private fun initBinding() {
        // The tool bar is inflated and added before the listeners and the sticker container are
        // set up, since both read binding views. The color palette is filled from the text color
        // file last.
        binding = ToolsBarBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        bindClickListeners()
        setupStickerView()

        val screenWidth = Utils.screenWidth(MainApp.getApplicationContext())
        val videoScale = Utils.videoPreviewScale()

        colorAdapter.setColors(Utils.readTextColorFile())
    }

    // tool buttons click
    private fun bindClickListeners() {
        binding.icKeyboard.setOnClickListener { view ->
            onKeyboardClick(view)
        }

        binding.icColor.setOnClickListener { view ->
            onColorClick(view)
        }

        binding.icFonts.setOnClickListener { view ->
            onFontsClick(view)
        }

        binding.icStyle.setOnClickListener { view ->
            onStyleClick(view)
        }
    }


    /**
     * Acts as a toggle. With the keyboard hidden it shows the text panel; with it showing, it
     * hides it and switches to fonts, overriding the TEXT value set just above. Visibility comes
     * from isKeyboardVisible, not from the input method.
     */
    private fun onKeyboardClick(view: View) {
        this.lastSelectedTab = EditTab.TEXT

        // ако клавиатурата е скрита – показваме текстовия панел
        if (!isKeyboardVisible) {
            showTextPanel()
            updateTabIcons()

            // иначе – скриваме клавиатурата и показваме шрифтовете
        } else {
            lastSelectedTab = EditTab.FONTS

            hideKeyboard()
            showFontsPanel()
            updateTabIcons()

        }
    }

    // цвят на текста
    private fun onColorClick(view: View) {
        // A repeat click on the active tab returns early, so the panel is not inflated or animated
        // again.
        if (lastSelectedTab == EditTab.COLOR) return

        // спри клавиатура
        hideKeyboard()
        lastSelectedTab = EditTab.COLOR

        showColorPanel()
        updateTabIcons()
    }


    // текст шрифт
    private fun onFontsClick(view: View) {
        if (lastSelectedTab == EditTab.FONTS) return

        // текущ таб шрифтове
        lastSelectedTab = EditTab.FONTS

        // покажи списъка с шрифтове
        hideKeyboard()
        showFontsPanel()
        updateTabIcons()
    }


    // стил на текста
    private fun onStyleClick(view: View) {
        if (lastSelectedTab == EditTab.STYLE) return

        lastSelectedTab = EditTab.STYLE

        hideKeyboard()
        showStylePanel()
        updateTabIcons()
    }

    // обновява иконите на табовете
    private fun updateTabIcons() {
        // All four icons are first reset to their inactive images, then the branch below swaps in
        // the active image for one tab. NONE leaves every icon inactive.
        binding.icKeyboard.setImageResource(R.drawable.gu)
        binding.icFonts.setImageResource(R.drawable.gd)
        binding.icColor.setImageResource(R.drawable.g6)
        binding.icStyle.setImageResource(R.drawable.gf)

        // Set active icon based on tab
        when (lastSelectedTab) {
            EditTab.TEXT -> binding.icKeyboard.setImageResource(R.drawable.gs)
            EditTab.FONTS -> binding.icFonts.setImageResource(R.drawable.gc)
            EditTab.STYLE -> binding.icStyle.setImageResource(R.drawable.ge)
            EditTab.COLOR -> binding.icColor.setImageResource(R.drawable.g5)
            else -> {
            }
        }
    }


    /**
     * This tab has no detail view, so the detail area is emptied, the keyboard takes its place and
     * focus moves to the sticker. It does not redraw the icons, so callers do that afterwards.
     */
    fun showTextPanel() {

        lastSelectedTab = EditTab.TEXT

        binding.toolsDetails.removeAllViews()


        showKeyboard()
        mMainTextSticker?.requestFocus()
    }


    private fun setPanelView(view: View) {

        // Removing first keeps at most one detail view in toolsDetails at a time.
        binding.toolsDetails.removeAllViews()

        binding.toolsDetails.addView(view)

        animateIn(view)

    }


    // текст шрифт
    fun showFontsPanel() {

        // A new binding is inflated on every call, and this local name hides the tool bar binding
        // field. The adapter is held in a field, so the same instance is reattached each time.
        val binding = FontsListBinding.inflate(LayoutInflater.from(context))
        setPanelView(binding.root)


        binding.fontsListView.adapter = fontAdapter
        binding.fontsListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }


    // цвят
    fun showColorPanel() {

        val binding = TextColorBinding.inflate(LayoutInflater.from(context))
        setPanelView(binding.root)


        binding.textColorListView.adapter = colorAdapter
        // Ten color swatches per row.
        binding.textColorListView.layoutManager = GridLayoutManager(context, 10)
    }


    // текст стил
    fun showStylePanel() {

        // Listeners are attached to each freshly inflated view, because setPanelView drops the
        // previous view along with its listeners.
        val binding = TextFormatBinding.inflate(LayoutInflater.from(context))
        setPanelView(binding.root)

        // текст  подравняване
        binding.icTextAlignLeft.setOnClickListener { view -> onAlignLeftClick(view) }
        binding.icTextAlignCenter.setOnClickListener { view -> onAlignCenterClick(view) }
        binding.icTextAlignRight.setOnClickListener { view -> onAlignRightClick(view) }

        // текст стил
        binding.textStyleRegular.setOnClickListener { view -> onRegularClick(view) }
        binding.textStyleBold.setOnClickListener { view -> onBoldClick(view) }
        binding.textStyleItalic.setOnClickListener { view -> onItalicClick(view) }
        binding.textStyleBoldItalic.setOnClickListener { view -> onBoldItalicClick(view) }
        binding.textStyleStrike.setOnClickListener { view -> onStrikeClick(view) }
        binding.textStyleUnderline.setOnClickListener { view -> onUnderlineClick(view) }

    }

    private fun onRegularClick(v: View) {
        // Typeface style constants pick among regular, bold, italic and bold italic.
        // Strike-through and underline below pass Paint flags through a separate setter.
        mMainTextSticker?.setStyleIndex(Typeface.NORMAL)
    }

    private fun onBoldClick(v: View) {
        mMainTextSticker?.setStyleIndex(Typeface.BOLD)
    }

    private fun onItalicClick(v: View) {
        mMainTextSticker?.setStyleIndex(Typeface.ITALIC)
    }

    private fun onBoldItalicClick(v: View) {
        mMainTextSticker?.setStyleIndex(Typeface.BOLD_ITALIC)
    }

    private fun onStrikeClick(v: View) {
        mMainTextSticker?.setStyleFlag(Paint.STRIKE_THRU_TEXT_FLAG)
    }

    private fun onUnderlineClick(v: View) {
        mMainTextSticker?.setStyleFlag(Paint.UNDERLINE_TEXT_FLAG)
    }


    // ляво
    private fun onAlignLeftClick(v: View) {
        mMainTextSticker?.setAlignment(TextStickerView.TextAlignment.LEFT)
    }

    // в центъра на редa
    private fun onAlignCenterClick(v: View) {
        mMainTextSticker?.setAlignment(TextStickerView.TextAlignment.CENTER)
    }

    // дясна страна
    private fun onAlignRightClick(v: View) {
        mMainTextSticker?.setAlignment(TextStickerView.TextAlignment.RIGHT)
    }


    // анимация при показване на панела
    private fun animateIn(view: View) {
        // The view starts at half opacity and 64 px below its final spot, then settles in 50 ms.
        // translationY is in pixels, not dp.
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f)
        val transAnim = ObjectAnimator.ofFloat(view, "translationY", 64f, 0f)

        val set = AnimatorSet().apply {
            playTogether(alphaAnim, transAnim)
            duration = 50
            interpolator = FastOutSlowInInterpolator()
        }
        set.start()
    }

    // показва клавиатурата
    fun showKeyboard() {
        // The flags record the request made here and are not confirmed against the input method.
        isKeyboardVisible = true
        shouldShowKeyboard = true
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.SHOW_IMPLICIT)
    }

    // скрива клавиатурата
    fun hideKeyboard() {
        isKeyboardVisible = false
        shouldShowKeyboard = false
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding uses this panel's window token, so it closes the soft keyboard for the window the
        // panel is attached to.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }


    // показва клавиатурата след 500 ms, ако още е поискана
    private fun startKeyboardDelay() {
        // The interval equals the total time, so the timer fires onFinish once after 500 ms. The
        // flag is read only then, so a hideKeyboard call in between keeps the keyboard from
        // returning.
        object : CountDownTimer(500, 500) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                if (shouldShowKeyboard) {
                    showKeyboard()
                }
            }
        }.start()
    }

    // shows the keyboard again after a pause, if it was up
    fun resume() {
        startKeyboardDelay()
    }

    fun getEditTextView(): TextStickerView? {
        // With non-empty text, the sticker is detached from the preview and handed to the caller,
        // who can add it to another parent. With empty text, a toast is shown and null is
        // returned, leaving the sticker in place.
        return if (mMainTextSticker?.mainText!!.isNotEmpty()) {
            binding.textContainer.removeView(mMainTextSticker)
            mMainTextSticker
        } else {
            Toast.makeText(context, context.getString(R.string.lg), Toast.LENGTH_LONG).show()
            null
        }

    }

    fun finishEditing() : TextStickerView? {
        // The keyboard is hidden first in both branches.
        hideKeyboard()

        if (hasActiveEffect) {
            // Without starting attributes, the method returns before touching the sticker, so it
            // stays attached to the preview.
            if (initialAttr == null) return null
            // Edits made in this panel are replaced by the attributes captured at construction
            // before the sticker is detached and returned.
            mMainTextSticker?.setAttr(initialAttr!!)

            binding.textContainer.removeView(mMainTextSticker)
            mMainTextSticker?.clearFocus()

            return mMainTextSticker
        }
        else {
            mMainTextSticker?.clearFocus()

            return null
        }
    }


    private fun setupStickerView() {

        // A sticker is created only when none was passed in, and it gets a generated view id.
        if (mMainTextSticker == null) {

            mMainTextSticker = TextStickerView(context, null).apply {
                id = View.generateViewId()
            }


        }


        val screenWidth = Utils.screenWidth(context)
        val videoScale = Utils.videoPreviewScale()
        // The preview is a square whose side is the screen width times the preview scale,
        // truncated; for example, 1080 px at 0.75 gives 810 px.
        val previewWidth = (screenWidth * videoScale).toInt()


        binding.textContainer.layoutParams.width = previewWidth
        binding.textContainer.layoutParams.height = previewWidth

        binding.textContainer.addView(mMainTextSticker)

    }

    /**
     * NONE has no click that selects it, and updateTabIcons shows it by leaving every icon
     * inactive.
     */
    enum class EditTab {
        NONE,
        TEXT,
        FONTS,
        COLOR,
        STYLE;
    }
}

package com.obnonia.bjissue.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A text shown folded to a few lines; a button outside the view (outBtn) unfolds and folds it,
 * and is shown only when the text is longer than the folded lines.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MyTextView(context, attrs) {

    private var expanded = false

    var outBtn: View? = null
        set(value) {
            field = value
            value?.setOnClickListener { setExpanded(!expanded) }
            updateButton()
        }

    init {
        maxLines = FOLDED_LINES
    }

    private fun setExpanded(expand: Boolean) {
        expanded = expand
        maxLines = if (expand) Int.MAX_VALUE else FOLDED_LINES
        updateButton()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateButton()
    }

    private fun updateButton() {
        val button = outBtn ?: return
        // Until laid out the line count is unknown; the button stays as it is.
        val textLayout = layout ?: return
        val folds = expanded || textLayout.lineCount > FOLDED_LINES ||
                (textLayout.lineCount > 0 && textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0)
        button.visibility = if (folds) View.VISIBLE else View.GONE
        button.rotation = if (expanded) 180f else 0f
    }

    companion object {
        private const val FOLDED_LINES = 3
    }
}

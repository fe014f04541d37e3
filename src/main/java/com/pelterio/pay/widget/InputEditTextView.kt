/*
 * A composite input field that inflates a layout holding an EditText, a right-side icon, an
 * underline and an error label. The constructors that take an AttributeSet call readAttr before
 * initView, because initView copies hintStr, inputType, RIGHT_ICON_STATE and resourceId into the
 * child views once and never reads them again. initView then wires icon clicks, text changes and
 * focus changes, which toggle icon visibility, underline colour and the error label. Callers use
 * inputText and clearInput for the text, showError and hideError for messages, and one registered
 * listener for icon clicks and focus changes.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelterio.pay.R

class InputEditTextView : RelativeLayout {


    /**
     * 右侧图片常态显示
     */
    val RIGHT_ICON_ALWAY_VISiBLE = 0

    /**
     * 右侧图片常态隐藏
     */
    val RIGHT_ICON_ALWAY_GONE = 1

    /**
     * 右侧图片输入显示
     */
    val RIGHT_ICON_INPUT_VISiBLE = 2


    /**
     * Set in initView to the value inflate returns with attachToRoot true, which is this layout
     * itself; showError, hideError, inputText and clearInput dereference it with !!.
     */
    var mRootView: View? = null

    var inputType = InputType.TYPE_CLASS_TEXT

    var hintStr = ""

    /**
     * Accepts the three constants above; any other integer matches no branch in initView, so the
     * icon keeps the layout's own visibility and gets no image.
     */
    var RIGHT_ICON_STATE = RIGHT_ICON_ALWAY_GONE

    var resourceId = R.mipmap.ic_real_name_close

    /**
     * No attributes are read here, so the field defaults apply: plain text input, empty hint, icon
     * hidden.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        readAttr(context, attributes)
        initView(context)
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    ) {
        readAttr(context, attributes)
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        readAttr(context!!, attrs!!)
        initView(context)
    }

    private fun readAttr(context: Context, attributes: AttributeSet) {
        val array = context.obtainStyledAttributes(attributes, R.styleable.InputEditTextView)

        // When the attribute is absent, inputType keeps TYPE_CLASS_TEXT.
        inputType = array.getInteger(R.styleable.InputEditTextView_inputType, InputType.TYPE_CLASS_TEXT)

        hintStr = array.getString(R.styleable.InputEditTextView_hintStr)!!

        RIGHT_ICON_STATE =
            array.getInteger(R.styleable.InputEditTextView_RIGHT_ICON_STATE, RIGHT_ICON_ALWAY_GONE)

        resourceId =
            array.getResourceId(R.styleable.InputEditTextView_resourceId, R.mipmap.ic_real_name_close)

        // Every value has already been copied into fields, so nothing reads the TypedArray after
        // it is recycled.
        array.recycle()
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_input_edit_text_view, this, true)
        postInvalidate()
        mRootView = view


        view.findViewById<EditText>(R.id.editText).hint = hintStr
        view.findViewById<EditText>(R.id.editText).inputType = inputType
        // For RIGHT_ICON_INPUT_VISiBLE the image is set now but the icon starts hidden; the text
        // watcher reveals it later.
        if (RIGHT_ICON_STATE == RIGHT_ICON_ALWAY_GONE) {
            view.findViewById<ImageView>(R.id.rightIv).visibility = View.GONE
        } else if (RIGHT_ICON_STATE == RIGHT_ICON_ALWAY_VISiBLE) {
            view.findViewById<ImageView>(R.id.rightIv).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.rightIv).setImageResource(resourceId)
        } else if (RIGHT_ICON_STATE == RIGHT_ICON_INPUT_VISiBLE) {
            view.findViewById<ImageView>(R.id.rightIv).visibility = View.GONE
            view.findViewById<ImageView>(R.id.rightIv).setImageResource(resourceId)
        }

        // Icon clicks go to the listener only if one is registered; with none, a click does
        // nothing.
        view.findViewById<ImageView>(R.id.rightIv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onInputEditTextViewClickListener?.let {
                    it.rightIconClick()
                }

            }
        })

        view.findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Only in input-visible mode does length drive the icon: typing "a" shows it, and
            // deleting back to length 0, including through clearInput, hides it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (RIGHT_ICON_STATE == RIGHT_ICON_INPUT_VISiBLE) {
                    if (s!!.length > 0) {
                        view.findViewById<ImageView>(R.id.rightIv).visibility = View.VISIBLE
                    } else {
                        view.findViewById<ImageView>(R.id.rightIv).visibility = View.GONE
                    }
                }
            }

        })

        // Gaining focus hides any error and gives the underline the focused colour. In both
        // directions the listener gets the current text and the new focus state, so checks can run
        // when the user leaves the field.
        view.findViewById<EditText>(R.id.editText).onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    hideError()
                    view.findViewById<TextView>(R.id.lineTv).setBackgroundColor(Color.parseColor("#E45F50"))
                } else {
                    view.findViewById<TextView>(R.id.lineTv).setBackgroundColor(Color.parseColor("#EDEEF2"))
                }
                onInputEditTextViewClickListener?.let {
                    it.focusChangeListener(view.findViewById<EditText>(R.id.editText).text.toString(), hasFocus)
                }
            }
        }


    }


    /**
     * An empty message is ignored, so showError("") leaves a visible error showing.
     */
    fun showError(string: String) {
        if (string.isNotEmpty()) {
            mRootView!!.findViewById<TextView>(R.id.errTv).visibility = View.VISIBLE
            mRootView!!.findViewById<TextView>(R.id.errTv).text = string
        }
    }

    fun hideError() {
        mRootView!!.findViewById<TextView>(R.id.errTv).visibility = View.GONE
    }

    /**
     * Setting a value fires the text watcher, so in input-visible mode the icon follows the new
     * text.
     */
    var inputText: String
        get() = mRootView!!.findViewById<EditText>(R.id.editText).text.toString()
        set(str) {
            mRootView!!.findViewById<EditText>(R.id.editText).setText(str)
        }

    fun clearInput() {
        mRootView!!.findViewById<EditText>(R.id.editText).setText("")
    }

    /**
     * Only one listener is kept; registering again replaces it, and null turns off both callbacks.
     */
    private var onInputEditTextViewClickListener: OnInputEditTextViewClickListener? = null

    fun setOnInputEditTextViewClickListener(listener: OnInputEditTextViewClickListener?) {
        onInputEditTextViewClickListener = listener
    }

    interface OnInputEditTextViewClickListener {

        fun rightIconClick()
        fun focusChangeListener(string: String?, hasFocus: Boolean)

    }
}

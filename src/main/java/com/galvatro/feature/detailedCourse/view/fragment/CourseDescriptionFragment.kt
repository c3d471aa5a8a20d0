/*
 * Shows a course's description, which the host activity supplies as HTML, in a scrollable text
 * view under a label. All of the work happens in onCreateView: it reads the HTML and course id
 * through DescriptionListener, binds the views with ButterKnife, then fills them. onDestroyView
 * releases that binding.
 */
package com.galvatro.feature.detailedCourse.view.fragment

import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment

class CourseDescriptionFragment : BaseFragment() {

    @BindView(R.id.description_title)
    lateinit var mDescriptionLableTextView: AppCompatTextView
    @BindView(R.id.description)
    lateinit var mDescriptionTextView: AppCompatTextView
    @BindString(R.string.description_label)
    lateinit var mDescriptionStr: String

    var descriptionHtml: String? = null
    private var unbinder: Unbinder? = null
    var listener: DescriptionListener? = null
    var courseId: Int = 0


    companion object {

        fun newInstance(): CourseDescriptionFragment {
            return CourseDescriptionFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        val rootView = inflater.inflate(R.layout.detailed_course_description_fragment, container, false)
        // The host activity is expected to implement DescriptionListener. With no activity,
        // listener stays null, so descriptionHtml stays null and courseId stays 0.
        listener = activity as DescriptionListener?
        if (listener != null) {
            descriptionHtml = listener!!.getDescriptionHtml()
            courseId = listener!!.getCourseId()
        }

        // Binding has to come before the views below are used, because the lateinit view fields
        // throw if they are read before ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, rootView)
        if (isNotNull(descriptionHtml)) {
            // Long descriptions scroll inside the text view. With null HTML this block is skipped
            // and the view keeps whatever text the layout gives it.
            mDescriptionTextView.setMovementMethod(ScrollingMovementMethod())
            mDescriptionTextView.text = Html.fromHtml(descriptionHtml)
        }
        mDescriptionLableTextView.text = mDescriptionStr
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife binding so this fragment no longer keeps references to the
        // destroyed view hierarchy.
        unbinder?.unbind()
    }


    /**
     * The contract the host activity fulfils to give this fragment its content.
     */
    interface DescriptionListener {
        fun getDescriptionHtml(): String?
        fun getCourseId(): Int
    }
}

/*
 * Shows a radio group of three recording-quality choices inside a RecordVideoSettingActivity and
 * reports each pick to the host. onCreateView inflates and binds the layout, then takes the
 * listener and session manager from the hosting activity. onActivityCreated later injects
 * dependencies, keeps the typed activity reference and attaches the radio listener. Each checked
 * choice sets the host's toolbar title to that quality's string and sends a fixed option key to
 * the listener. The view bindings last from onCreateView until onDestroyView releases them.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.view.activity.RecordVideoSettingActivity
import com.galvatro.view.LoadDataFragment
import timber.log.Timber

class RecordVideoSettingFragment : LoadDataFragment() {

    /**
     * Implemented by the host activity. onCreateView only picks it up when the activity implements
     * it; otherwise selections go unreported and sessionManagerService stays null.
     */
    interface RecordVideoSettingListner {
        fun onRecordOptionSelected(recordOption: String?)
        fun getSessionManager(): SessionManagerService?
    }

    private var listener: RecordVideoSettingListner? = null

    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release the
     * bound view references.
     */
    private var unbinder: Unbinder? = null

    var sessionManagerService: SessionManagerService? = null

    @BindView(R.id.recode_video_setting_radio_group)
    lateinit var mRecordVideoRadioGroup: RadioGroup

    @BindString(R.string.record_video_pixel_quality_1080p_60fps)
    lateinit var mRecordVideoPixelQuality1080p60fps: String

    @BindString(R.string.record_video_pixel_quality_1080p_30fps)
    lateinit var mRecordVideoPixelQuality1080p30fps: String

    @BindString(R.string.record_video_pixel_quality_720p_30fps)
    lateinit var mRecordVideoPixelQuality720p30fps: String

    private var context: Context? = null
    private var activity: RecordVideoSettingActivity? = null


    companion object {
        fun newInstance(): RecordVideoSettingFragment {
            return RecordVideoSettingFragment()
        }
    }

    // the chosen quality becomes the title of the host's toolbar
    private fun setHeaderText(headerText: String) {
        activity?.mToolbar?.title = headerText
    }

    /**
     * Called from onActivityCreated, which runs after onCreateView has bound
     * mRecordVideoRadioGroup; calling it earlier would touch the lateinit field before it is set.
     */
    private fun bindRadioGroupListener() {

        mRecordVideoRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
                // choice_one gives 720p 30fps with record_option_one, choice_two gives 1080p 30fps
                // with record_option_two, and choice_three gives 1080p 60fps with
                // record_option_three. Any other id changes nothing.
                when (checkedId) {
                    R.id.choice_one -> {
                        setHeaderText(mRecordVideoPixelQuality720p30fps)
                        listener?.onRecordOptionSelected("record_option_one")
                    }
                    R.id.choice_two -> {
                        setHeaderText(mRecordVideoPixelQuality1080p30fps)
                        listener?.onRecordOptionSelected("record_option_two")
                    }
                    R.id.choice_three -> {
                        setHeaderText(mRecordVideoPixelQuality1080p60fps)
                        listener?.onRecordOptionSelected("record_option_three")
                    }
                }
            }
        })
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(PublishVideoStreamingComponent::class.java).injectRecordVideoSetting(this)
        activity = getActivity() as RecordVideoSettingActivity?
        bindRadioGroupListener()
    }

    override fun onActivityResult(code: Int, result: Int, data: Intent?) {
        // The codes are logged only when EdDataConstant.enableFlag is on; handling then passes to
        // the default implementation.
        if (EdDataConstant.enableFlag) Timber.d("requestPermissions() => code : $code , result : $result")

        super.onActivityResult(code, result, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = getActivity()
        if (getActivity() is RecordVideoSettingListner) {
            listener = getActivity() as RecordVideoSettingListner
        }
        // This is null when the host does not implement the listener, because the safe call skips
        // getSessionManager.
        sessionManagerService = listener?.getSessionManager()
        val view = inflater.inflate(R.layout.record_video_setting_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    override fun onResume() {
        super.onResume()
    }

}

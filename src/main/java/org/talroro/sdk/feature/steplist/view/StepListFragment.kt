/*
 * Loads a tour through StepListRepository, fills a StepListAdapter, and then carries the user's
 * actions on the list to the server and back. The fragment is the callback for three repositories:
 * the tour fetch, the order update and the step delete. Each answers through its own onSuccess
 * overload or through the error and session-expiry callbacks. Drag reordering flows from the
 * adapter to onStepSelected, then through ItemTouchHelper to onOrderChanged, which posts the full
 * order. A tap stores the remaining steps in StepsHolder and starts the player service. Edit and
 * add open the video-step editor or the image-step gallery in R.id.container.
 */
package org.talroro.sdk.feature.steplist.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.player.sdk.R
import GarroNia.OPEN_BRACE.Constants
import GarroNia.OPEN_BRACE.NavigationFragment
import GarroNia.OPEN_BRACE.StepDeleteCallback
import GarroNia.OPEN_BRACE.StepDragCallback
import GarroNia.OPEN_BRACE.StepSelectionListener
import GarroNia.OPEN_BRACE.StepUpdateOrderCallback
import GarroNia.OPEN_BRACE.StepsHolder
import GarroNia.OPEN_BRACE.TourPostProgressCallback
import org.json.JSONArray
import org.json.JSONObject
import org.talroro.sdk.feature.IPSDKPlayerService
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.feature.imageStep.view.fragment.ImageStepGalleryFragment
import org.talroro.sdk.feature.login.LoginFragment
import org.talroro.sdk.feature.steplist.StepDeleteRepository
import org.talroro.sdk.feature.steplist.StepListRepository
import org.talroro.sdk.feature.steplist.StepUpdateOrderRepository
import org.talroro.sdk.feature.videoStep.fragment.CreateVideoStepFragment
import org.talroro.sdk.restapi.model.ImageItemData
import org.talroro.sdk.restapi.model.ImageStepInfo
import org.talroro.sdk.restapi.model.StepDeleteApiResponse
import org.talroro.sdk.restapi.model.StepDeleteBody
import org.talroro.sdk.restapi.model.StepUpdateOrderApiResponse
import org.talroro.sdk.restapi.model.StepUpdateOrderBody
import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.restapi.model.TourSteps
import org.talroro.sdk.util.AppSessionManager

/**
 * The steps of one tour, in order. A tap plays the guide from that step. The tour's owner or
 * creator reorders an unpublished mobile tour's steps by long-press drag (sent when the drag
 * ends), edits and deletes steps, and adds screenshot or video steps.
 */
class StepListFragment : NavigationFragment(), TourPostProgressCallback, StepListAdapter.OnItemSelectListener,
    StepSelectionListener, StepUpdateOrderCallback, StepDeleteCallback {

    private lateinit var sessionManager: AppSessionManager
    private lateinit var stepListRepository: StepListRepository
    private lateinit var orderRepository: StepUpdateOrderRepository
    private lateinit var deleteRepository: StepDeleteRepository
    private lateinit var adapter: StepListAdapter
    private lateinit var touchHelper: ItemTouchHelper
    /**
     * Read from the arguments in onViewCreated; an absent argument becomes an empty string, which
     * loadSteps still sends to the repository.
     */
    private var tourId: String = ""
    private var tourTitle: String = ""
    /**
     * The last tour fetched, passed to the video-step editor; null until a fetch succeeds.
     */
    private var currentTour: TourPostTour? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ipsdk_step_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tourId = arguments?.getString(Constants.TOUR_ID_KEY).orEmpty()
        tourTitle = arguments?.getString(Constants.TOUR_TITLE_KEY).orEmpty()
        val context = requireActivity()
        sessionManager = AppSessionManager(context)
        stepListRepository = StepListRepository(context)
        // Each repository reports back to this fragment, so these registrations must come before
        // loadSteps at the end of this method.
        stepListRepository.setStepListResponseInterface(this)
        orderRepository = StepUpdateOrderRepository(context)
        orderRepository.setStepUpdateOrderResponseInterface(this)
        deleteRepository = StepDeleteRepository(context)
        deleteRepository.setStepDeleteResponseInterface(this)

        adapter = StepListAdapter(context)
        adapter.setItemSelectListener(this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_stepList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter joins the list once it has its tour (setTourData); it cannot count before.
        touchHelper = ItemTouchHelper(StepDragCallback(adapter))
        touchHelper.attachToRecyclerView(recyclerView)

        (activity as? IPSDKHomeDialogActivity)?.setToolbarTitle(tourTitle)
        loadSteps()
    }

    private fun loadSteps() {
        // The spinner stays visible until onSuccess, onError or onSessionExpired hides it.
        showProgress(true)
        stepListRepository.fetchTour(tourId)
    }

    private fun showProgress(show: Boolean) {
        // view is null if a response arrives after the view is destroyed; the safe calls then do
        // nothing.
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showEmpty(empty: Boolean) {
        view?.findViewById<AppCompatTextView>(R.id.tv_stepList_empty)?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onSuccess(tourPostTour: TourPostTour) {
        showProgress(false)
        currentTour = tourPostTour
        // A tour without steps gets an empty list, which is written back to the tour so the
        // adapter and the tour hold the same list object.
        val steps: MutableList<TourSteps> = tourPostTour.steps ?: ArrayList()
        tourPostTour.steps = steps
        val user = sessionManager.user
        // Example: a user whose role is Constants.OWNER_KEY and whose userId matches the tour's
        // user_id may change steps. The same role on another user's tour may not, and no other
        // role may.
        val hasPermission = user != null && user.userId == tourPostTour.user_id &&
                (user.role == Constants.OWNER_KEY || user.role == Constants.CREATOR_KEY)
        adapter.setTourData(tourPostTour, steps, hasPermission, this, sessionManager)
        // Steps are added to the unpublished mobile tours the user may change, as the adapter
        // allows editing them.
        val canAdd = hasPermission && tourPostTour.is_published == Constants.FLAG_ZERO && tourPostTour.tour_type == Constants.MOBILE_TYPE
        view?.findViewById<FloatingActionButton>(R.id.fab_stepList_addStep)?.apply {
            visibility = if (canAdd) View.VISIBLE else View.GONE
            setOnClickListener { onAddStep() }
        }
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_stepList)
        // The null check attaches the adapter only once per view, even if onSuccess runs again.
        if (recyclerView != null && recyclerView.adapter == null) recyclerView.adapter = adapter
        showEmpty(steps.isEmpty())
    }

    override fun onError(message: String?) {
        showProgress(false)
        showError(message)
    }

    /**
     * An expired session clears the saved user and puts the login screen into the container.
     */
    override fun onSessionExpired() {
        showProgress(false)
        sessionManager.logout()
        addFragmentToContainer(LoginFragment(), LoginFragment::class.java.name)
    }

    override fun onStepSelected(holder: StepListAdapter.StepListViewHolder) {
        // This fragment is handed to the adapter in setTourData as its selection listener; passing
        // the holder to ItemTouchHelper starts the drag that StepDragCallback carries out.
        touchHelper.startDrag(holder)
    }

    /**
     * Sends the whole order: each step id with its new 1-based position.
     */
    override fun onOrderChanged(tourId: String?) {
        // Example: after step C is dragged above A and B, the array holds C with "1", A with "2"
        // and B with "3"; positions are sent as strings.
        val order = JSONArray()
        adapter.getSteps().forEachIndexed { index, step ->
            order.put(JSONObject().put(Constants.STEP_ID_KEY, step.step_id).put(Constants.STEP_ORDER_KEY, (index + 1).toString()))
        }
        val body = StepUpdateOrderBody()
        // The tour id comes from the callback argument, not from the fragment's tourId field.
        body.tour_id = tourId
        body.json = order
        orderRepository.updateOrder(body)
    }

    override fun onSuccess(stepUpdateOrderApiResponse: StepUpdateOrderApiResponse) {
        // Local step_order values are rewritten only after the server accepts the order, and they
        // are numbered from the adapter's current order.
        adapter.getSteps().forEachIndexed { index, step -> step.step_order = (index + 1).toString() }
        adapter.notifyDataSetChanged()
    }

    override fun onDeleteStep(step_id: String) {
        val body = StepDeleteBody()
        body.tour_id = tourId
        // The body lists the id as a one-element JSON array string, e.g. ["42"] for step 42.
        body.json = JSONArray().put(step_id).toString()
        deleteRepository.deleteStep(step_id, body)
    }

    override fun onSuccess(stepDeleteApiResponse: StepDeleteApiResponse, stepId: String) {
        adapter.removeStep(stepId)
    }

    override fun onStepsEmpty() {
        // Only the empty-list text changes here; the add button keeps its state.
        showEmpty(true)
    }

    /**
     * Plays the guide from the tapped step over the host's screens: the player service takes the
     * steps from StepsHolder when it hears the play event, which goes out once the service runs
     * (it listens from then on). This screen closes.
     */
    override fun onStepClick(mTourSteps: List<TourSteps>, position: Int) {
        val context = requireActivity()
        // Example: with five steps and position 2, the holder gets the third to fifth steps. The
        // copy keeps the holder separate from the adapter's list.
        StepsHolder.steps = ArrayList(mTourSteps.subList(position, mTourSteps.size))
        if (!IPSDKPlayerService.isRunning()) {
            context.startService(Intent(context, IPSDKPlayerService::class.java))
        }
        // The application context is used because the activity finishes on the next line while the
        // checks are still pending.
        sendPlayEventWhenPlayerRuns(context.applicationContext, PLAYER_START_CHECKS)
        context.finish()
    }

    private fun sendPlayEventWhenPlayerRuns(appContext: Context, checksLeft: Int) {
        // Each check runs on the main thread after PLAYER_START_CHECK_MILLIS. Starting from 50
        // checks left, it tries 51 times (about 5.1 seconds) and then stops without sending.
        Handler(Looper.getMainLooper()).postDelayed({
            if (IPSDKPlayerService.isRunning()) {
                val play = Intent(Constants.EVENT_PLAY_INLINE_GUIDE).putExtra(Constants.EVENT_KEY, Constants.EVENT_PLAY_INLINE_GUIDE)
                // The broadcast is local, so only receivers registered in this app's process hear
                // it.
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(play)
            } else if (checksLeft > 0) {
                sendPlayEventWhenPlayerRuns(appContext, checksLeft - 1)
            }
        }, PLAYER_START_CHECK_MILLIS)
    }

    override fun onEditStep(tour: TourSteps) {
        // Video steps open the video editor with the step filled in; every other step type is
        // edited as an image step.
        if (tour.step_type == Constants.VIDEO_TYPE) {
            val fragment = CreateVideoStepFragment()
            currentTour?.let { fragment.setTour(it) }
            fragment.setStepData(tour)
            replaceFragment(R.id.container, fragment, CreateVideoStepFragment::class.java.simpleName)
        } else {
            val image = ImageItemData()
            // A missing or non-numeric image or screen id becomes 0; for example, null or "abc"
            // gives 0 and "7" gives 7.
            image.stepImageId = tour.step_image?.toIntOrNull() ?: 0
            image.stepScreenId = tour.step_screen?.toIntOrNull() ?: 0
            image.stepTitle = tour.step_title
            image.stepSetting = tour.step_settings
            image.imagePath = tour.image_url
            image.originalImagePath = tour.image_url
            image.isStepAdded = true
            openImageSteps(arrayListOf(image))
        }
    }

    /**
     * New steps are captured screenshots or a recorded video.
     */
    override fun onAddStep() {
        val choices = arrayOf(getString(R.string.ipsdk_image_steps), getString(R.string.video_step))
        AlertDialog.Builder(requireActivity())
            .setItems(choices) { _, which ->
                if (which == 0) {
                    // The gallery opens with no images preset.
                    openImageSteps(ArrayList())
                } else {
                    val fragment = CreateVideoStepFragment()
                    currentTour?.let { fragment.setTour(it) }
                    replaceFragment(R.id.container, fragment, CreateVideoStepFragment::class.java.simpleName)
                }
            }
            .show()
    }

    private fun openImageSteps(images: ArrayList<ImageItemData>) {
        // The step count is read from the adapter, so it includes deletions made on this screen;
        // e.g. a tour with four steps passes 4.
        val info = ImageStepInfo(tourId, adapter.getSteps().size, images)
        replaceFragment(R.id.container, ImageStepGalleryFragment.newInstance(info, tourTitle),
            ImageStepGalleryFragment::class.java.simpleName)
    }

    companion object {
        /** The play event waits up to 50 checks of 100 ms for the player service to run. */
        private const val PLAYER_START_CHECKS = 50
        private const val PLAYER_START_CHECK_MILLIS = 100L

        /**
         * Use this rather than the constructor: onViewCreated reads the tour id and title only
         * from these arguments, which survive recreation.
         */
        fun newInstance(tourId: String, tourTitle: String): StepListFragment {
            val fragment = StepListFragment()
            val args = Bundle()
            args.putString(Constants.TOUR_ID_KEY, tourId)
            args.putString(Constants.TOUR_TITLE_KEY, tourTitle)
            fragment.arguments = args
            return fragment
        }
    }
}

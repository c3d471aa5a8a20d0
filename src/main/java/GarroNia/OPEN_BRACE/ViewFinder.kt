/*
 * Finds the on-screen views that match a recorded EventData, and builds the overlay views and the
 * foreground notification that go with them. findViewForEvent drives the lookup. It first gathers
 * candidates by content description or first text through findMatchingViews and matchViewByText.
 * It then climbs from a single candidate to an ancestor by resource id or class name, or falls
 * back to an id search that prefers views passing isViewVisibleOnScreen. The current activity
 * comes from FloatingOverlayManager: getRootView needs it set, while getNavigationBarHeight
 * returns 0 without it. Other helpers capture bitmaps, gather visible text, find the clickable
 * view under a touch, and inflate step or launcher views tagged with fixed ids from Constants.
 */
package GarroNia.OPEN_BRACE

import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat

import com.player.sdk.R

import java.util.ArrayList

import org.talroro.sdk.accessibilityService.EventData
import org.talroro.sdk.accessibilityService.GetRoots
import org.talroro.sdk.feature.creator.CreatorActivity
import org.talroro.sdk.util.CommonUtil

import timber.log.Timber

class ViewFinder {

    /**
     * Uses Resources.getSystem(), so the height comes from the system display metrics rather than
     * an activity's resources; isViewVisibleOnScreen builds its screen rectangle from this and
     * getScreenWidth.
     */
    private fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    private fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * Renders the decor view through its drawing cache and cuts off the status bar rows. The cut
     * uses the top of the visible display frame: with a top of 63 and a display height of 2280,
     * the result starts at row 63 and is 2217 rows high. The cache is destroyed once the crop is
     * made.
     */
    private  fun captureScreenshot(activity: Activity): Bitmap {
        val view = activity.window.decorView
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val screenshot =view.drawingCache
        val frame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        val statusBarHeight = frame.top
        val croppedBitmap = Bitmap.createBitmap(
            screenshot, 0, statusBarHeight, activity.windowManager.defaultDisplay.width,
            activity.windowManager.defaultDisplay.height - statusBarHeight
        )
        view.destroyDrawingCache()
        Log.e("Screenshot", "taken successfully");
        return croppedBitmap
    }

    /**
     * A digits-only string is taken as a raw view id, so "1234" gives 1234. Any other string is
     * looked up as an "id" resource name in the app's own package, and getIdentifier returns 0
     * when no such name exists.
     */
    private fun resolveViewId(context: Context, stringId: String): Int {
        return if (!isNumeric(stringId)) {
            context.resources.getIdentifier(stringId, "id", context.packageName)
        } else stringId.toInt()
    }

    /**
     * The channel is registered with IMPORTANCE_NONE, because the assignment below replaces the
     * importance given to the constructor. The channel id passed in is returned unchanged, so
     * callers can use it for the builder.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(notificationManager: NotificationManager, channelId: String, channelName: String): String {
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.importance = NotificationManager.IMPORTANCE_NONE;
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager.createNotificationChannel(channel)
        return channelId
    }

    /**
     * Walks the whole tree depth-first and appends, in traversal order, each view whose id matches
     * and that is VISIBLE and passes isViewVisibleOnScreen. Children are searched even when their
     * parent does not match.
     */
    private fun collectViewsById(view: View, id: Int, views: ArrayList<View>) {
        if (view.id == id && view.visibility == View.VISIBLE) {
            if(isViewVisibleOnScreen(view)){
                views.add(view)
            }
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                collectViewsById(view.getChildAt(i), id, views)
            }
        }
    }


    /**
     * Bit flags choose the comparison in findMatchingViews and matchViewByText; findViewForEvent
     * passes only one of them at a time.
     */
    private val CONTENT_DESC_FLAG = 0x0002

    /**
     * Compares one leaf view with the event's target string. The content description is used when
     * it is non-empty; otherwise the first entry of textList is used. If both are empty, nothing
     * is added.
     */
    private fun matchViewByText(
        aChild: View,
        matchedViews: ArrayList<View>,
        viewEvent: EventData,
        flag: Int,
        nearestParent: ViewGroup
    ) {
        val str = if (viewEvent.textList.size > 0)
            viewEvent.textList[0]
        else ""

        if ((TextUtils.isEmpty(str)
                    && (TextUtils.isEmpty(viewEvent.content_desc) || viewEvent.content_desc!!.isEmpty()))
        )
            return
        var text: CharSequence = viewEvent.content_desc ?: ""

        if (viewEvent.content_desc.isNullOrEmpty()) {
            if (TextUtils.isEmpty(str)) {
                return
            }
            text = str
        }

        // Under CONTENT_DESC_FLAG only the child's contentDescription is compared. Under
        // MATCH_TEXT_FLAG the child's displayed text is compared instead.
        if (flag and CONTENT_DESC_FLAG != 0) {
            if (text == aChild.contentDescription) {
                matchedViews.add(aChild);
            }
        } else if (flag and MATCH_TEXT_FLAG != 0) {
            var childText: CharSequence = ""
            if (aChild is TextView) childText = aChild.text
            // For an EditText whose text is empty, the non-empty hint takes its place, so an empty
            // input field can match by its placeholder.
            if (aChild is EditText) {
                if (childText.isEmpty() && !TextUtils.isEmpty(
                        aChild.hint
                    )
                ) childText = aChild.hint!!
                else
                    if (aChild.text != text) {
                        if (aChild.hint != null && aChild.hint == text) childText =
                            aChild.text!!
                    } else childText = aChild.text!!
            }
            // These checks all assign the view's current text, so any TextView or Button subclass
            // is compared by what it displays.
            if (aChild is AppCompatTextView) childText = aChild.text!!
            if (aChild is AppCompatButton) childText = aChild.text!!
            if (aChild is AppCompatTextView) childText = aChild.text!!
            if (aChild is Button) childText = aChild.text!!
            if (text == childText) {
                matchedViews.add(aChild);
            }
        }
    }

    /**
     * Paired with CONTENT_DESC_FLAG; it selects matching by displayed text.
     */
    private val MATCH_TEXT_FLAG = 0x0001

    /**
     * Recursively searches a subtree and fills views with the matches. ViewGroups are tested here
     * only against content description. Leaf views go to matchViewByText, so under MATCH_TEXT_FLAG
     * a group can never match by text.
     */
    private fun findMatchingViews(
        nearestParentView: ViewGroup,
        views: ArrayList<View>,
        viewEvent: EventData,
        flag: Int
    ) {
        val str = if (viewEvent.textList.size > 0) viewEvent.textList[0] else ""
        if ((TextUtils.isEmpty(str) && (TextUtils.isEmpty(viewEvent.content_desc) || viewEvent.content_desc!!.isEmpty()))) return

        var text: CharSequence = viewEvent.content_desc ?: ""
        if (viewEvent.content_desc.isNullOrEmpty()) {
            if (TextUtils.isEmpty(str)) {
                return
            }
            text = str
        }

        if (flag and CONTENT_DESC_FLAG != 0 && text == nearestParentView.contentDescription
        ) {
            views.add(nearestParentView)
        }

        for (i in 0 until nearestParentView.childCount) {
            // getChildAt can return null for an index that is no longer present; such entries are
            // skipped.
            val aChild: View = nearestParentView.getChildAt(i) ?: continue
            if (aChild is ViewGroup) {
                findMatchingViews(aChild, views, viewEvent, flag)
            } else {
                matchViewByText(aChild, views, viewEvent, flag, nearestParentView)
            }
        }
    }

    /**
     * Reads the framework boolean config_showNavigationBar. When the resource is missing, its id
     * is 0 and the result is false.
     */
    private fun hasNavigationBar(resources: Resources):Boolean {
        val id: Int = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && resources.getBoolean(id)
    }

    /**
     * Null and empty strings are rejected. Every char must pass isDigit, so "-5" and "12a" return
     * false, and the check relies on Char.isDigit rather than limiting itself to ASCII.
     */
    private fun isNumeric(strNum: String?): Boolean {
        if (strNum.isNullOrEmpty()) return false
        for (element in strNum) {
            if (!element.isDigit()) return false
        }
        return true
    }

    /**
     * Derives the bar height from the difference between the display's real height and its usable
     * height; with a real height of 2400 and a usable height of 2280, it returns 120. Without a
     * current activity, both metrics stay at their defaults and the result is 0.
     */
    private fun getNavigationBarHeight(): Int {
        var navigationBarHeight = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val realDisplayMetrics = DisplayMetrics()
            getCurrentActivity()?.windowManager?.defaultDisplay?.getMetrics(realDisplayMetrics)
            val usableHeight = realDisplayMetrics.heightPixels
            getCurrentActivity()?.windowManager?.defaultDisplay?.getRealMetrics(realDisplayMetrics)
            val realHeight = realDisplayMetrics.heightPixels
            if (realHeight > usableHeight) navigationBarHeight = realHeight - usableHeight
        }
        return navigationBarHeight
    }

    /**
     * Inflated without a parent, so the root's XML layout params are replaced by MATCH_PARENT
     * ConstraintLayout params. MESSAGE_STEP_VIEW_ID lets callers find or remove this view later by
     * id.
     */
    fun createMessageStepView(activity: Activity): View? {
        val inflater = LayoutInflater.from(activity)
        val messageStepView = inflater.inflate(R.layout.ipsdk_message_step_view, null)

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
        )

        messageStepView.apply {
            this.layoutParams = layoutParams
            id = Constants.MESSAGE_STEP_VIEW_ID
        }

        return messageStepView
    }


    /**
     * A view counts as visible only if it and its ancestors are shown, some part of it is
     * unclipped on screen, and that global rectangle overlaps the screen rectangle.
     */
    fun isViewVisibleOnScreen(view: View): Boolean {
        if (!view.isShown) {
            return false // View is not visible if it's not shown at all
        }

        val viewRect = Rect()
        val visible = view.getGlobalVisibleRect(viewRect)

        val screenWidth = getScreenWidth()
        val height = getScreenHeight()
        // When the device shows a navigation bar, its height is added, so views that reach into
        // the bar area still fall inside the screen rectangle.
        val screenHeight =
            if (hasNavigationBar(view.resources)) height + getNavigationBarHeight() else height;

        val screenRect = Rect(0, 0, screenWidth, screenHeight)
        return visible && Rect.intersects(viewRect, screenRect)
    }

    /**
     * Shares MEDIA_STEP_VIEW_ID with createImageStepView, so a lookup by that id returns the first
     * media step view of either kind that it finds.
     */
    fun createVideoStepView(activity: Activity): View? {
        val inflater = LayoutInflater.from(activity)
        val videoStepView = inflater.inflate(R.layout.ipsdk_video_step_view, null)

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        videoStepView.apply {
            this.layoutParams = layoutParams
            id = Constants.MEDIA_STEP_VIEW_ID
        }

        return videoStepView
    }

    /**
     * The activity is shared state kept in FloatingOverlayManager; every method here that needs an
     * activity without receiving one reads it from there.
     */
    fun getCurrentActivity(): Activity? {
        return FloatingOverlayManager.currentActivity
    }

    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out
     * with non-zero size. When the view has no background drawable, the canvas is first filled
     * white so those areas are not left transparent.
     */
    fun captureViewBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Inflated and tagged in the same way as the video step view, with full-size ConstraintLayout
     * params.
     */
    fun createImageStepView(activity: Activity): View? {
        val inflater = LayoutInflater.from(activity)
        val imageStepView = inflater.inflate(R.layout.ipsdk_image_step_view, null)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        imageStepView.apply {
            this.layoutParams = layoutParams
            id = Constants.MEDIA_STEP_VIEW_ID
        }
        return imageStepView
    }



    /**
     * Returns null when the event or root is missing, or when the event names a different activity
     * class. When exactly one candidate matches by content description or text, the result is its
     * nearest ancestor with the event's resource id, and failing that the nearest ancestor with
     * its class name. With zero or several candidates, the view is looked up directly by resource
     * id instead.
     */
    fun findViewForEvent(activity: Activity?,rootView: ViewGroup?, viewEvent: EventData?): View? {
        if (viewEvent == null || rootView == null) return null
        if (!viewEvent.activityClassName.isNullOrEmpty() && viewEvent.activityClassName != activity!!.javaClass.name) return null
        val views = arrayListOf<View>()
        if (!viewEvent.content_desc.isNullOrEmpty()) findMatchingViews(rootView, views, viewEvent, CONTENT_DESC_FLAG)
        else
            if (!viewEvent.textList.isNullOrEmpty() && viewEvent.textList.size> 0) {
                findMatchingViews(rootView, views, viewEvent, MATCH_TEXT_FLAG)
            }
        var targetView: View? = null;
        // A resourceId of "0" is treated as absent here. When activity is null, nearest stays
        // null, so findParentById reaches the window root and returns null, and the class-name
        // search runs instead.
        if (views.size == 1 ) {
            if (viewEvent.resourceId != null && viewEvent.resourceId != "0") {
                var nearest: Int? = null
                if (activity != null) {
                    nearest = resolveViewId(activity, viewEvent.resourceId!!)
                }
                targetView = findParentById(views[0], nearest)
                if (targetView == null) {
                    targetView = findParentByClassName(views[0], viewEvent.viewClassName)
                }
            } else {
                targetView = findParentByClassName(views[0], viewEvent.viewClassName)
            }
        } else if (viewEvent.resourceId != null && activity != null) {
            val viewId = resolveViewId(activity, viewEvent.resourceId!!)
            targetView = rootView.findViewById(viewId)
            // The fallback replaces an off-screen hit with the first view carrying the same id
            // that is visible and on screen. When no such view exists, the off-screen view is
            // kept.
            if (targetView!= null && !isViewVisibleOnScreen(targetView)) {
                val alternativeViews = arrayListOf<View>()
                collectViewsById(rootView, viewId, alternativeViews)
                if(alternativeViews.size>0){
                    targetView = alternativeViews[0]
                }
            }

        }
        return targetView
    }

    /**
     * Walks up from child until a view's id equals nearest, comparing child itself first. The walk
     * stops with null at the top of the hierarchy, where the parent is the ViewRootImpl and not a
     * View. A detached view has no parent, which throws inside the try and also yields null.
     */
    fun findParentById(child: View?, nearest: Int?): View? {
        if (child?.id == nearest) return child
        return try {
            if (child?.parent?.javaClass?.name!!.contains("ViewRootImpl")) {
                return null
            }
            val parent: View = child.parent as View
            findParentById(parent,nearest)
        } catch (ex:Exception){
            if (CommonUtil.debugMode) Timber.e("Exception caught findParentRecursively%s", ex.message)
            null
        }
    }

    /**
     * Compares the fully qualified class name, so the event must record names such as
     * android.widget.Button. At the root, the parent cannot be cast to View; the exception is
     * caught and null is returned.
     */
    fun findParentByClassName(child: View, viewName: String?): View? {
        if (child.javaClass.name == viewName) {
            return child
        } else {
            return try {
                val parent: View =
                    child.parent as View
                findParentByClassName(parent,viewName)
            } catch (e: Exception) {
                if(CommonUtil.debugMode)Timber.e("Exception caught in findParentRecursively %s",e.message)
                null
            }
        }
    }

    /**
     * Joins the event's text items with no separator, so ["OK", "Cancel"] becomes "OKCancel".
     */
    fun getEventText(event: AccessibilityEvent): String {
        val eventText = StringBuilder()
        for (s in event.text) {
            eventText.append(s)
        }

        // Default to empty string
        return eventText.toString()
    }


    /**
     * Appends every descendant with the id, including groups and hidden views, to viewList and
     * returns that same list. Null is returned for a null group or an id of 0, the value
     * getIdentifier gives for an unknown name.
     */
    fun findChildrenById(viewList: ArrayList<View>, viewFound: ViewGroup?, nearestId:Int):ArrayList<View>? {
        if(viewFound==null || nearestId==0) return null;
        for (i in 0 until viewFound.childCount) {
            val childView = viewFound.getChildAt(i)
            if (childView.id == nearestId) {
                viewList.add(childView)
            }
            if (childView is ViewGroup) {
                findChildrenById(viewList,childView,nearestId)
            }
        }
        return viewList
    }


    /**
     * Puts the service in the foreground with an ongoing notification. Tapping the notification
     * fires a PendingIntent that starts the service again with the given intent.
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 1011.
     */
    fun startForegroundNotification(context: android.app.Service,intent:Intent,channelId:String,channelName:String){
        val pendingIntent = PendingIntent.getService(
            context, 1011, intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. On older releases, the id is passed through and the
        // compat builder does not use it.
        val channelId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(notificationManager, channelId,channelName)
            } else {
                channelId
            }

        val notification = NotificationCompat.Builder(context, channelId).setOngoing(true)
            .setSmallIcon(R.drawable.ipsdk_ic_sdk_launcher).setContentText("Tap to stop").setCategory("service").setContentIntent(pendingIntent).build()
        // notification id must be greater than zero.
        context.startForeground(1, notification)

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may be a service or application
     * context, not an Activity. The event is handed to the creator screen under the "eventData"
     * key.
     */
    fun launchCreator(context: Context,viewEvent:EventData?){
        val creatorIntent = Intent(context, CreatorActivity::class.java)
        creatorIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        creatorIntent.putExtra("eventData", viewEvent)
        context.startActivity(creatorIntent)
    }


    /**
     * Returns width then height in pixels of the default display's app area. Any exception, such
     * as a context without a window service, gives (0, 0).
     */
    fun getScreenSize(context: Context):Pair<Int,Int>{
        try{
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels

            return Pair(screenWidth,screenHeight)
        }catch (exception:Exception){
            return Pair(0,0)
        }



    }


    /**
     * Returns true only if a process whose name equals the package name has foreground importance.
     * A null process list counts as not in foreground.
     */
    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false

        val packageName = context.packageName
        for (appProcess in runningAppProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                appProcess.processName == packageName) {
                return true
            }
        }
        return false
    }

    /**
     * Finds the enabled, clickable and visible view under the touch by testing each child's screen
     * rectangle against the raw touch coordinates. Every group is searched whether or not it is
     * hit, so slot 0 ends up holding the last hit in depth-first order, usually the innermost view
     * drawn on top.
     */
    fun findTouchedView(ev: MotionEvent, targetView: ArrayList<View>, view: ViewGroup,nearestParentView: ArrayList<ViewGroup>) {

        val eventX = ev.x.toString()
        val y = ev.y
        val name = view.javaClass


        // Get the number of children in the ViewGroup
        val childCount = view.childCount
        for (i in 0 until childCount) {
            // Get the child view
            val childView = view.getChildAt(i)

            // Get the position of the child view on the screen
            val childLocation = IntArray(2)
            childView.getLocationOnScreen(childLocation)
            val childLeft = childLocation[0].toFloat()
            val childTop = childLocation[1].toFloat()
            val childRight = (childLocation[0] + childView.width).toFloat()
            val childBottom = (childLocation[1] + childView.height).toFloat()
            val touchedViewRect = RectF(childLeft, childTop, childRight, childBottom)


            // Check if the child view is also a ViewGroup
            if (childView is ViewGroup) {
                // Recursively search within the nested ViewGroup
                if (touchedViewRect.contains(ev.rawX, ev.rawY) && childView.isEnabled && childView.isClickable && childView.visibility == View.VISIBLE) {
                        if (targetView.size > 0) targetView[0] = childView
                        else targetView.add(childView)
                }

                // The recursion runs even when the group itself misses, because children can
                // extend outside the group's bounds.
                findTouchedView(ev, targetView, childView,nearestParentView)
            } else {
                // Check if the touch position is within the bounds of the child view
                if (touchedViewRect.contains(ev.rawX, ev.rawY) && childView.isEnabled && childView.isClickable && childView.visibility == View.VISIBLE) {
                        if (targetView.size > 0) {
                            targetView[0] = childView;
                        } else {
                            // The parent is recorded only when a leaf is the first hit of the
                            // whole search. A later leaf replaces slot 0 without adding another
                            // parent.
                            nearestParentView.add(view)
                            targetView.add(childView)
                        }
                }
            }
        }

    }

     /**
      * Adds the view's text when the view itself is VISIBLE and its text is not blank. Visibility
      * is not checked on enclosing groups. An EditText with empty text contributes its hint.
      */
     fun collectText(view: View, textList:ArrayList<String>) {
        if(view.visibility != View.VISIBLE){
            return
        }
        var text: CharSequence = ""
        if (view is TextView) text = view.text
        if (view is EditText) {
            text = view.text
            if (text.isEmpty() && !TextUtils.isEmpty(view.hint))
                text = view.hint!!
        }
        if ((view is AppCompatTextView) ) text = view.text
        if ((view is AppCompatButton) ) text = view.text
        if ((view is AppCompatTextView) ) text = view.text
        if ((view is Button) ) text = view.text
        var strText = text.toString()

        // Trims characters with code 32 or below from both ends, the same rule as String.trim,
        // only to test for blankness. "   " ends with start past end and is skipped; "" never
        // enters the loop.
        var start = 0
        var end = strText.length - 1
        var onlySpaces = true

        while (start <= end) {
            val startCharIsWhitespace = strText[start].code - ' '.code <= 0
            val endCharIsWhitespace = strText[end].code - ' '.code <= 0

            if (onlySpaces) {
                if (startCharIsWhitespace) {
                    start++
                } else {
                    onlySpaces = false
                }
            } else {
                if (endCharIsWhitespace) {
                    end--
                } else {
                    break
                }
            }
        }
        // The original untrimmed text is stored, so " ab " is added as " ab ", not "ab".
        if(strText.subSequence(start, end + 1).toString().isNotEmpty()){
            textList.add(text.toString())
        }


    }



    /**
     * Only leaf views are passed to collectText; text is gathered in depth-first child order.
     */
    fun collectTextRecursive(parent: ViewGroup?, textList:ArrayList<String>){
        if(parent == null){
            return
        }

        for (i in 0 until parent.childCount) {
            // Get the child view
            val childView = parent.getChildAt(i)
            if(childView is ViewGroup){
                collectTextRecursive(childView,textList)
            }else{
                collectText(childView,textList)
            }

        }
    }

    /**
     * Absolute pixel rectangle of the view on the screen, including any status bar offset, because
     * it is built from getLocationOnScreen.
     */
    fun getScreenBounds(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height

        return Rect(left, top, right, bottom)
    }


    /**
     * The WRAP_CONTENT params are overridden to a fixed 200 by 200 pixels, so the icon size does
     * not depend on density. OVERLAY_VIEW_ID identifies it later.
     */
    fun createLauncherIcon(activity: Activity): View? {
        val inflater = LayoutInflater.from(activity)
        val launchIcon = inflater.inflate(R.layout.ipsdk_layout_launcher, null)

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        launchIcon.apply {
            id = Constants.OVERLAY_VIEW_ID
            this.layoutParams = layoutParams
            this.layoutParams.width = 200  // Width in pixels
            this.layoutParams.height = 200
        }

        return launchIcon
    }

    /**
     * Requires a current activity; without one, the non-null assertion throws. A root reported as
     * preferred by GetRoots wins. Otherwise the activity's decor view is returned.
     */
    fun getRootView(): ViewGroup{
        val activity = getCurrentActivity()
        val window = getCurrentActivity()!!.window
        val rootView = window.decorView as ViewGroup
        val viewRoots = GetRoots.getRootViews(activity)
        for (i in 0 until viewRoots.size) {
            if (viewRoots[i].isPreferredRoot()) {
                return viewRoots[i].view as ViewGroup
            }
        }

        return  rootView
    }

}

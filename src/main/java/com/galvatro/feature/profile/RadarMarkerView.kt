/*
 * Marker popup for a radar chart that labels the highlighted point with the topic at the
 * highlight's x index and a value taken from the entry.
 */
package com.galvatro.feature.profile

import android.content.Context
import android.widget.TextView

import com.galvatro.R
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class RadarMarkerView(context: Context?, layoutResource: Int, private val topicLabels: List<String>) : MarkerView(context, layoutResource) {

    private val contentView: TextView = findViewById(R.id.tvContent)

    override fun refreshContent(entry: Entry, highlight: Highlight) {
        val content: String? = when {
            // The value shown is halved and truncated, so getY() = 7 shows "Label : 3".
            entry.isNotNull() && highlight.isNotNull() -> "${topicLabels[highlight.getX().toInt()]} : ${(entry.getY() / 2).toInt()}"
            // With no entry but a highlight, the topic is still named and its value is shown as 0.
            entry.isNull() && highlight.isNotNull() -> "${topicLabels[highlight.getX().toInt()]} : 0"
            else -> null
        }
        // Null content leaves the previous text in place.
        content?.let { contentView.text = content }
        // Called after the text is set, so the base marker works from the updated content.
        super.refreshContent(entry, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centres the marker horizontally and lifts it 10 px above the point: width 200 and height
        // 80 give the offset (-100, -90).
        return MPPointF((-width / 2).toFloat(), (-height - 10).toFloat())
    }
}

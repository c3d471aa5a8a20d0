/*
 * Shows report options as radio buttons and keeps a single selected value for the whole list.
 * Binding checks a row when its value matches that selection, ignoring case. A click stores the
 * row's value, tells the listener whether the last option was picked, and rebinds every row so the
 * checks follow the new value. Callers read the choice through getSelectedValue.
 */
package com.galvatro.feature.repotIt.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ReportItData
import com.galvatro.domain.model.User
import com.galvatro.util.CompatUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import kotlin.jvm.JvmField
import kotlin.text.equals
import timber.log.Timber

class ReportItOptionListAdapter(private val context: Context, private val reportItOptions: List<ReportItData>?,
                                private val user: User?) : RecyclerView.Adapter<ReportItOptionListAdapter.ReportItViewHolder>() {
    /**
     * Computed once at construction; a null user passes organization id 0.
     */
    private val organizationColor: Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context,
            if (user != null) user.organizationId else 0))
    private var listener: ReportItOptionAdapterListener? = null
    /**
     * Stays null until the first click, so no row starts checked.
     */
    private var selectedValue: String? = null

    interface ReportItOptionAdapterListener {
        fun onStatusChanged(status: Boolean)
    }

    fun getSelectedValue(): String? {
        return selectedValue
    }

    override fun getItemCount(): Int {
        return if (reportItOptions != null) reportItOptions.size else 0
    }

    override fun onBindViewHolder(holder: ReportItViewHolder, position: Int) {
        val item = reportItOptions?.get(position)
        if (item != null) {
            holder.mRbReportItOption.text = item.label
            // Rows with a null value are never checked; rows sharing an equal value are all
            // checked together.
            holder.mRbReportItOption.isChecked = isNotNull(item.value) && item.value.equals(getSelectedValue(), ignoreCase = true)
            CompatUtils.setButtonTint(organizationColor, holder.mDisableColor, holder.mRbReportItOption)
            holder.mRbReportItOption.setOnClickListener {
                try {
                    // Read at click time rather than using the bound position, because rows may
                    // have moved since binding; NO_POSITION means the row is no longer placed.
                    val currentPosition = holder.adapterPosition

                    if (currentPosition != RecyclerView.NO_POSITION &&
                            currentPosition < (reportItOptions?.size ?: 0)) {
                        selectedValue = reportItOptions?.get(currentPosition)?.value

                        reportItOptions?.apply {
                            // True only for the final option: with four options, clicking position
                            // 3 reports true and positions 0 to 2 report false.
                            listener?.onStatusChanged(currentPosition == this.size - 1)
                        }
                        // Rebinds all rows so the previously checked button is cleared.
                        notifyDataSetChanged()
                    }
                } catch (ex: Exception) {
                    // The exception is always caught, but it is logged only when this flag is set.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception inside onClick in ReportItOptionListAdapter ==>> Error : %s", ex.message)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportItViewHolder {
        return ReportItViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_it_option, parent, false))
    }

    inner class ReportItViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.rb_report_it_option)
        lateinit var mRbReportItOption: AppCompatRadioButton

        @BindColor(R.color.grey)
        @JvmField
        var mDisableColor: Int = 0

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Passing null stops notifications, while clicks still update the selection.
     */
    fun setListener(listener: ReportItOptionAdapterListener?) {
        this.listener = listener
    }
}

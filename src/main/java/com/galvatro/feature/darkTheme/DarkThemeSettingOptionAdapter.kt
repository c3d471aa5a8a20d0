/*
 * Lists the dark-mode options in a RecyclerView, each row showing a title, an optional description
 * and a selection marker. onCreateViewHolder inflates a row, the holder's init binds its views
 * with ButterKnife, and onBindViewHolder hands the position to bind, which reads
 * darkModeOptionList. Tapping a row maps the option's value to one of ThemeHelper's three theme
 * strings, stores it under isDarkThemeEnableKey and calls ThemeHelper.applyTheme with
 * isThemeChanged set to true.
 */
package com.galvatro.feature.darkTheme

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.galvatro.R
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView

class DarkThemeSettingOptionAdapter(
    var context: Context?,
    var darkModeOptionList: List<DarkModeOption>
) : androidx.recyclerview.widget.RecyclerView.Adapter<DarkThemeSettingOptionAdapter.DarkThemeSettingOptionViewHolder>() {

    inner class DarkThemeSettingOptionViewHolder(view: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        @BindView(R.id.cl_darkThemeOptionAdapter_itemContainer)
        lateinit var mItemContainer: androidx.constraintlayout.widget.ConstraintLayout

        @BindView(R.id.tv_darkThemeOptionAdapter_option)
        lateinit var mOptionTV: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.tv_darkThemeOptionAdapter_description)
        lateinit var mOptionDescriptionTV: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.tv_darkThemeOptionAdapter_selection)
        lateinit var mSelectionView: androidx.appcompat.widget.AppCompatImageView

        @BindView(R.id.tv_darkThemeOptionAdapter_dividerView)
        lateinit var mDividerView: View

        init {
            // Must run before bind touches any lateinit view field, or reading one throws
            // UninitializedPropertyAccessException.
            butterknife.ButterKnife.bind(this, view)
        }

        // "off" selects the light theme, "on" the dark theme, anything else follows the system
        private fun onOptionClick(darkModeOption: DarkModeOption, view: View) {
            // Matching ignores case, so "ON" also picks dark; a null value matches neither branch
            // and falls to the system-default case.
            when {
                "off".equals(darkModeOption.value, ignoreCase = true) -> {

                    // What is stored is ThemeHelper's constant, not the option value: for example
                    // "off" is saved as "light".
                    SecuredSharePreferenceUtil.putString(
                        com.galvatro.data.constant.EdDataConstant.isDarkThemeEnableKey, com.galvatro.feature.darkTheme.ThemeHelper.lightTheme)


                    // Passing true also sets GalvaTroApplication.falseBoolean, which applyTheme
                    // never clears.
                    com.galvatro.feature.darkTheme.ThemeHelper.applyTheme(com.galvatro.feature.darkTheme.ThemeHelper.lightTheme, true)
                }
                "on".equals(darkModeOption.value, ignoreCase = true) -> {

                    // Stores "dark"; applyTheme writes the same key again with the same value.
                    SecuredSharePreferenceUtil.putString(
                        com.galvatro.data.constant.EdDataConstant.isDarkThemeEnableKey, com.galvatro.feature.darkTheme.ThemeHelper.darkTheme)

                    com.galvatro.feature.darkTheme.ThemeHelper.applyTheme(com.galvatro.feature.darkTheme.ThemeHelper.darkTheme, true)

                }
                else -> {

                    // Any value other than off or on, such as "system", is stored as "default".
                    SecuredSharePreferenceUtil.putString(
                        com.galvatro.data.constant.EdDataConstant.isDarkThemeEnableKey, com.galvatro.feature.darkTheme.ThemeHelper.defaultTheme)

                    com.galvatro.feature.darkTheme.ThemeHelper.applyTheme(com.galvatro.feature.darkTheme.ThemeHelper.defaultTheme, true)
                }
            }

        }


        /**
         * pos comes from onBindViewHolder, so it is below getItemCount and indexes the list
         * safely.
         */
        fun bind(pos: Int) {

            val darkModeOption = darkModeOptionList[pos]
            mOptionTV.text = darkModeOption.title

            // A null or empty description hides that view instead of showing blank text.
            if (darkModeOption.description.isNotNullOrEmpty()) {
                mOptionDescriptionTV.showView()
                mOptionDescriptionTV.text = darkModeOption.description
            } else {
                mOptionDescriptionTV.hideView()
            }

            // The marker only mirrors the option's selected field as it stands in the list.
            if (darkModeOption.selected) {
                mSelectionView.showView()
            } else {
                mSelectionView.hideView()
            }

            // The listener is set on every bind, so a recycled holder acts on the option it
            // currently shows, not an earlier one.
            mItemContainer.setOnClickListener { view -> onOptionClick(darkModeOption, view) }

        }

    }

    override fun getItemCount(): Int = darkModeOptionList.size

    override fun onBindViewHolder(holder: DarkThemeSettingOptionViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DarkThemeSettingOptionViewHolder {

        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // adds the row itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_dark_option_item, parent, false)

        return DarkThemeSettingOptionViewHolder(view)

    }


}

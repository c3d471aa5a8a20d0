/*
 * Renders a vertical list of profile sections (skill overview, skills, badges, certificates,
 * assessments) as rows that each hold a header and a nested list. The caller loads rows with
 * replaceItems, registers a listener and supplies the credential model. onBindViewHolder hands
 * each row to bind, which fills the header and then picks a section binder by the row's type. Each
 * section binder builds a child adapter from the row's items and sends that adapter's clicks on to
 * the shared listener. The overview section shows something only if setCredentialModel was called
 * before it is bound.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillOverviewItem
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.UP2OverviewViewType
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfileV2SkillTabAdapterData
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.MdBadgeListAdapter
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.MdCertificateListAdapter
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.MdSkillsListAdapter
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.UserProfileAssessmentsListAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import kotlin.jvm.JvmField

/**
 * mIsPublicProfile hides the header visibility icon and the add-more button, and mPrimaryColor
 * tints the view-all text and the add-more background in every section.
 */
class UP2SkillTabAdapter(val mContext: Context, val mUser: User?, val mOrganization: Organization?, val mIsPublicProfile: Boolean, val mPrimaryColor: Int) :
	RecyclerView.Adapter<UP2SkillTabAdapter.UP2SkillTabViewHolder>() {
	/**
	 * Backing rows for the adapter, replaced as a whole by replaceItems or emptied by clearItems.
	 */
	private val itemList: MutableList<UserProfileV2SkillTabAdapterData> = ArrayList()
	/**
	 * Stays null until setListener is called, and every click path uses a safe call, so clicks
	 * before then do nothing.
	 */
	private var listener: UP2SkillTabAdapterListener? = null
	/**
	 * Read only when a SKILL_OVERVIEW row is bound, so its totals come from whatever model is set
	 * at that moment.
	 */
	private var credentialModel: SkillsPassportCredentialModel? = null

	/**
	 * Notifies only when rows existed, so clearing an already empty list triggers no full refresh.
	 */
	fun clearItems() {
		if(itemList.isNotNullOrEmpty()) {
			itemList.clear()
			this.notifyDataSetChanged()
		}
	}

	fun setListener(up2SkillTabAdapterListener: UP2SkillTabAdapterListener) {
		this.listener = up2SkillTabAdapterListener
	}

	/**
	 * Does not notify the adapter, so rows already on screen pick up the new model only when they
	 * are next bound.
	 */
	fun setCredentialModel(skillsPassportCredentialModel: SkillsPassportCredentialModel?) {
		this.credentialModel = skillsPassportCredentialModel
	}

	override fun getItemCount(): Int {
		return itemList.size
	}

	/**
	 * Maps the row's enum to the companion ints, and any other type falls back to the overview
	 * value. onCreateViewHolder ignores the result, so these ints only keep recycled holders in
	 * separate pools per section.
	 */
	override fun getItemViewType(position: Int): Int {
		val data = itemList[position]
		val viewType = data.type
		return when(viewType) {
			UP2OverviewViewType.SKILL_OVERVIEW -> skillOverviewViewType
			UP2OverviewViewType.SKILL -> skillViewType
			UP2OverviewViewType.BADGES -> badgesViewType
			UP2OverviewViewType.CERTIFICATES -> certificatesViewType
			UP2OverviewViewType.ASSIGNMENTS -> assignmentsViewType
			else -> skillOverviewViewType
		}
	}

	/**
	 * The guard skips the update when the passed list has no items. For example, with three rows
	 * shown, replaceItems(emptyList()) leaves all three in place, so clearItems is the way to
	 * empty the adapter.
	 */
	fun replaceItems(itemList: List<UserProfileV2SkillTabAdapterData>) {
		if(itemList.isNotNullOrEmpty()) {
			this.itemList.clear()
			this.itemList.addAll(itemList)
			this.notifyDataSetChanged()
		}
	}

	/**
	 * All binding work happens in the holder, which reads its row from itemList by position.
	 */
	override fun onBindViewHolder(holder: UP2SkillTabViewHolder, position: Int) {
		holder.bind(position)
	}

	/**
	 * Every view type inflates the same widget layout, and bind reconfigures it for the section.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UP2SkillTabViewHolder {
		return UP2SkillTabViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_user_profile_v2_skill_overview_widget, parent, false))
	}

	/**
	 * Views and resources are injected by ButterKnife. Holders in the same pool are reused for
	 * other rows, so each section binder sets the layout manager, child adapter, view-all state
	 * and add-more state again on every bind.
	 */
	inner class UP2SkillTabViewHolder(viewType: View) : RecyclerView.ViewHolder(viewType) {
		@BindView(R.id.tv_userSkillOverviewV2_title)
		lateinit var mSectionTitleTv: AppCompatTextView

		@BindView(R.id.tv_userSkillOverviewV2_description)
		lateinit var mSectionDescriptionTv: AppCompatTextView

		@BindView(R.id.iv_userSkillOverviewV2_visibility)
		lateinit var mSectionVisibilityIv: AppCompatImageView

		@BindView(R.id.tv_userSkillOverviewV2_ViewAll)
		lateinit var mSectionViewAll: AppCompatTextView

		@BindView(R.id.rv_userSkillOverviewV2_overViewList)
		lateinit var mSectionRV: RecyclerView

		@BindView(R.id.btn_userSkillOverviewV2_addMore)
		lateinit var mAddMoreButton: AppCompatButton

		@BindDimen(R.dimen.dimen_16dp)
		@JvmField
		var mPaddingNormal = 0

		@BindDimen(R.dimen.dimen_4dp)
		@JvmField
		var mPaddingFourNormal = 0

		@BindDrawable(R.drawable.ic_user_profile_v2_lock_icon)
		lateinit var mPrivateVisibilityIcon: Drawable

		@BindDrawable(R.drawable.ic_eye)
		lateinit var mPublicVisibilityIcon: Drawable

		@BindString(R.string.learning_skills)
		lateinit var mSkillLabel: String

		@BindString(R.string.pathway_badges)
		lateinit var mBadgesLabel: String

		@BindString(R.string.certificates_label)
		lateinit var mCertificatesLabel: String

		@BindString(R.string.assessment_label)
		lateinit var mAssessmentLabel: String

		/**
		 * Must run before any bind method touches the lateinit fields, which would otherwise throw
		 * on first access.
		 */
		init {
			ButterKnife.bind(this, viewType)
		}

		/**
		 * Creates a new child adapter from rowData.itemList on each bind and forwards a selected
		 * item as onAssignmentClick. The list scrolls horizontally, and nested scrolling is turned
		 * off on it.
		 */
		private fun bindAssignmentsList(rowData: UserProfileV2SkillTabAdapterData) {
			val assignmentsListAdapter = UserProfileAssessmentsListAdapter(mContext, mOrganization, rowData.itemList,
				object : UserProfileAssessmentsListAdapter.UserProfileAssignmentsListener {
					override fun onAssessmentSelected(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?) {
						listener?.onAssignmentClick(skillsPassportCredentialDataModel)
					}
				})
			mSectionRV.layoutManager = WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
			mSectionRV.isNestedScrollingEnabled = false
			mSectionRV.adapter = assignmentsListAdapter
			// List sections always hide add-more, since only the overview section may show it.
			mAddMoreButton.visibility = View.GONE
			mSectionViewAll.visibility = View.VISIBLE
			mSectionViewAll.setTextColor(mPrimaryColor)
			mSectionViewAll.setOnClickListener { view: View? -> onAssignmentsViewAllClick(view) }
			// A true visibility flag shows the eye icon, and false shows the lock icon. The same
			// rule is repeated in every section binder.
			if(rowData.visibility) {
				mSectionVisibilityIv.setImageDrawable(mPublicVisibilityIcon)
			} else {
				mSectionVisibilityIv.setImageDrawable(mPrivateVisibilityIcon)
			}
		}

		private fun onAssignmentsViewAllClick(view: View?) {
			listener?.onAssignmentsViewAll()
		}

		/**
		 * Same layout steps as the assessments section. This child adapter also receives mUser,
		 * and clicks come back as onBadgeClick.
		 */
		private fun bindBadgesList(rowData: UserProfileV2SkillTabAdapterData) {
			val badgeListAdapter = MdBadgeListAdapter(mContext, mUser, mOrganization, rowData.itemList,
				object : MdBadgeListAdapter.MdBadgeListAdapterListener {
					override fun onBadgeClick(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?) {
						listener?.onBadgeClick(skillsPassportCredentialDataModel)
					}
				})
			mSectionRV.layoutManager = WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
			mSectionRV.isNestedScrollingEnabled = false
			mSectionRV.adapter = badgeListAdapter
			mAddMoreButton.visibility = View.GONE
			mSectionViewAll.visibility = View.VISIBLE
			mSectionViewAll.setTextColor(mPrimaryColor)
			mSectionViewAll.setOnClickListener { view: View? -> onBadgesViewAllClick(view) }
			if(rowData.visibility) {
				mSectionVisibilityIv.setImageDrawable(mPublicVisibilityIcon)
			} else {
				mSectionVisibilityIv.setImageDrawable(mPrivateVisibilityIcon)
			}
		}

		private fun onBadgesViewAllClick(view: View?) {
			listener?.onBadgesViewAll()
		}

		/**
		 * Same pattern with the certificate adapter, and a selected certificate is forwarded as
		 * onCertificateClick.
		 */
		private fun bindCertificateList(rowData: UserProfileV2SkillTabAdapterData) {
			val certificateListAdapter = MdCertificateListAdapter(mContext, mOrganization, rowData.itemList,
				object : MdCertificateListAdapter.MdSkillsListAdapterListener {
					override fun onCertificateClick(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?) {
						listener?.onCertificateClick(skillsPassportCredentialDataModel)
					}
				})
			mSectionRV.layoutManager = WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
			mSectionRV.isNestedScrollingEnabled = false
			mSectionRV.adapter = certificateListAdapter
			mAddMoreButton.visibility = View.GONE
			mSectionViewAll.visibility = View.VISIBLE
			mSectionViewAll.setTextColor(mPrimaryColor)
			mSectionViewAll.setOnClickListener { view: View? -> onCertificatesViewAllClick(view) }
			if(rowData.visibility) {
				mSectionVisibilityIv.setImageDrawable(mPublicVisibilityIcon)
			} else {
				mSectionVisibilityIv.setImageDrawable(mPrivateVisibilityIcon)
			}
		}

		private fun onCertificatesViewAllClick(view: View?) {
			listener?.onCertificatesViewAll()
		}

		/**
		 * Runs for every row before the section-specific binding, so title and description are
		 * always set even when the type matches no branch.
		 */
		private fun bindHeader(rowData: UserProfileV2SkillTabAdapterData) {
			mSectionTitleTv.text = rowData.title
			mSectionDescriptionTv.text = rowData.description
			// Clicking the icon reports the row's dashboardInfoConstant. On a public profile the
			// icon is gone, so this listener cannot fire there.
			mSectionVisibilityIv.setOnClickListener { view: View? -> onHeaderClick(rowData, view) }

			if(mIsPublicProfile) {
				mSectionVisibilityIv.visibility = View.GONE
			} else {
				mSectionVisibilityIv.visibility = View.VISIBLE
			}
		}

		private fun onHeaderClick(rowData: UserProfileV2SkillTabAdapterData, view: View?) {
			listener?.onSectionClick(rowData.dashboardInfoConstant)
		}

		/**
		 * Same pattern with the skills adapter, and a selection is forwarded as onSkillClick.
		 */
		private fun bindSkillList(rowData: UserProfileV2SkillTabAdapterData) {
			val skillsListAdapter = MdSkillsListAdapter(mContext, mOrganization, rowData.itemList, object : MdSkillsListAdapter.MdSkillsListAdapterListener {
				override fun onSkillSelected(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?) {
					listener?.onSkillClick(skillsPassportCredentialDataModel)
				}
			})
			mSectionRV.layoutManager = WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
			mSectionRV.isNestedScrollingEnabled = false
			mSectionRV.adapter = skillsListAdapter
			mAddMoreButton.visibility = View.GONE
			mSectionViewAll.visibility = View.VISIBLE
			mSectionViewAll.setTextColor(mPrimaryColor)
			mSectionViewAll.setOnClickListener { view: View? -> onSkillsViewAllClick(view) }
			if(rowData.visibility) {
				mSectionVisibilityIv.setImageDrawable(mPublicVisibilityIcon)
			} else {
				mSectionVisibilityIv.setImageDrawable(mPrivateVisibilityIcon)
			}
		}

		private fun onSkillsViewAllClick(view: View?) {
			listener?.onSkillsViewAllClick()
		}

		/**
		 * Builds one tile per enabled option in a fixed order: skills, badges, certificates,
		 * assessments. For example, skills=true, badges=false, certificates=true and
		 * assessments=false give two tiles, skills then certificates, which fill one grid row.
		 * When no credential model is set, nothing here runs, and the nested list and buttons keep
		 * whatever an earlier bind of this holder left.
		 */
		private fun bindSkillOverview(rowData: UserProfileV2SkillTabAdapterData) {
			val model = credentialModel
			if(model != null) {
				val itemList = ArrayList<SkillOverviewItem>()
				val skillsPassportOptionsModel = mOrganization?.skillsPassportOptionsModel
				// Comparing with == true treats a missing organization, a missing options model or
				// a null flag as hidden.
				val isSkillsVisible =  skillsPassportOptionsModel?.skills == true
				if(isSkillsVisible) {
					val skillOverviewItem = SkillOverviewItem(mSkillLabel, model.totalSkills, UP2OverviewViewType.SKILL, null)
					itemList.add(skillOverviewItem)
				}
				val isBadgesVisible = skillsPassportOptionsModel?.badges == true
				if(isBadgesVisible) {
					val skillOverviewItem = SkillOverviewItem(mBadgesLabel, model.totalBadges, UP2OverviewViewType.BADGES, null)
					itemList.add(skillOverviewItem)
				}
				val isCertificateVisible = skillsPassportOptionsModel?.certificates == true
				if(isCertificateVisible) {
					val skillOverviewItem = SkillOverviewItem(mCertificatesLabel, model.totalCertifications, UP2OverviewViewType.CERTIFICATES, null)
					itemList.add(skillOverviewItem)
				}
				val isAssessmentsVisible = skillsPassportOptionsModel?.assessments == true
				if(isAssessmentsVisible) {
					val skillOverviewItem = SkillOverviewItem(mAssessmentLabel, model.totalAssessments, UP2OverviewViewType.ASSIGNMENTS, null)
					itemList.add(skillOverviewItem)
				}

				if(rowData.visibility) {
					mSectionVisibilityIv.setImageDrawable(mPublicVisibilityIcon)
				} else {
					mSectionVisibilityIv.setImageDrawable(mPrivateVisibilityIcon)
				}
				// The overview has no view-all link. Its text colour is still set, so it is ready
				// if a recycled holder later shows it for a list section.
				mSectionViewAll.visibility = View.GONE
				mSectionViewAll.setTextColor(mPrimaryColor)
				// Only the profile owner sees add-more, with a rounded background tinted to
				// mPrimaryColor and white text.
				if(!mIsPublicProfile) {
					var drawable: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.button_common_solid_rounded_corner)
					drawable = DrawableUtil.tintDrawable(drawable, mPrimaryColor)
					mAddMoreButton.background = drawable
					mAddMoreButton.setTextColor(ContextCompat.getColor(mContext, R.color.white))
					mAddMoreButton.visibility = View.VISIBLE
					mAddMoreButton.setOnClickListener { view: View? -> onAddSkillsPassportClick(view) }
				} else {
					mAddMoreButton.visibility = View.GONE
				}
				val adapterUP2SkillOverview = UP2SkillOverviewItemAdapter(mContext, itemList)
				// Two columns, so four enabled tiles lay out as two rows and three tiles leave the
				// last row half filled.
				mSectionRV.layoutManager = GridLayoutManager(mContext, 2)
				mSectionRV.isNestedScrollingEnabled = false
				mSectionRV.adapter = adapterUP2SkillOverview
			}
		}

		private fun onAddSkillsPassportClick(view: View?) {
			listener?.onClickAddSkillsPassport()
		}

		/**
		 * Header first, then the section body. An unmatched type leaves the nested list and
		 * buttons as a previous bind set them.
		 */
		fun bind(position: Int) {
			val data = itemList[position]
			bindHeader(data)
			when(data.type) {
				UP2OverviewViewType.SKILL_OVERVIEW -> bindSkillOverview(data)
				UP2OverviewViewType.SKILL -> bindSkillList(data)
				UP2OverviewViewType.BADGES -> bindBadgesList(data)
				UP2OverviewViewType.CERTIFICATES -> bindCertificateList(data)
				UP2OverviewViewType.ASSIGNMENTS -> bindAssignmentsList(data)
				else -> {}
			}
		}
	}

	/**
	 * The host implements this to handle section toggles, view-all links, item taps and add-more.
	 * The item arguments are passed through unchanged from the child adapters and may be null.
	 */
	interface UP2SkillTabAdapterListener {
		fun onSectionClick(type: String)

		fun onSkillsViewAllClick()

		fun onCertificatesViewAll()

		fun onBadgesViewAll()

		fun onAssignmentsViewAll()

		fun onBadgeClick(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?)

		fun onAssignmentClick(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?)

		fun onCertificateClick(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?)

		fun onSkillClick(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?)

		fun onClickAddSkillsPassport()
	}

	/**
	 * Numbers returned by getItemViewType. They are declared as mutable vars, so every adapter
	 * instance reads the same shared values.
	 */
	companion object {
		var skillOverviewViewType = 0
		var skillViewType = 1
		var badgesViewType = 2
		var certificatesViewType = 3
		var assignmentsViewType = 4
	}
}

/*
 * Declares one callback that receives a StepListAdapter view holder.
 */
package GarroNia.OPEN_BRACE;

import org.talroro.sdk.feature.steplist.view.StepListAdapter;

public interface StepSelectionListener {
  void onStepSelected(StepListAdapter.StepListViewHolder holder);
}

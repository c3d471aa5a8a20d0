/*
 * Shows ActionModel entries in a RecyclerView as cards with an image and a label, and highlights
 * the card whose actionName matches selectedName. The caller sets the starting selection with
 * setSelectedName and must set a listener before any card is clicked, because a click calls it
 * directly. A click stores the new name, passes the model to the listener and rebinds every row so
 * only the new match is highlighted. The type string chosen at construction decides how each image
 * is drawn.
 */
package org.talroro.sdk.feature.imageStep.view.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.player.sdk.R;

import java.util.List;

import org.talroro.sdk.restapi.model.ActionModel;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionViewHolder> {

  public String type = "";
  public List<ActionModel> actionModels;
  private Context context;
  private final LayoutInflater inflater;
  private OnActionSelectedListener listener;
  /**
   * Compared with each model's actionName, so the initial "none" highlights no card unless a model
   * is named exactly that.
   */
  private String selectedName = "none";

  public ActionAdapter(Context context, List<ActionModel> actionModels, String type) {
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.type = type;
    this.actionModels = actionModels;
  }

  @Override public int getItemCount() {
    return actionModels.size();
  }

  public void setSelectedName(String selectedName) {
    this.selectedName = selectedName;
  }

  public void setListener(OnActionSelectedListener listener) {
    this.listener = listener;
  }

  @NonNull @Override public ActionAdapter.ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.action_items, parent, false);
    return new ActionAdapter.ActionViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final @NonNull ActionViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    ActionModel model = actionModels.get(position);

    // Only the exact string "action" sets the drawable as image content; any other type, including
    // the empty default, clears the content and uses the drawable as the view background, which is
    // drawn to the view's bounds.
    if (type.equals("action")) {
      holder.actionImage.setImageDrawable(context.getResources().getDrawable(model.actionImage));
    } else {
      holder.actionImage.setImageDrawable(null);
      holder.actionImage.setBackground(context.getResources().getDrawable(model.actionImage));
    }
    holder.actionName.setText(model.actionLable);

    // Case-sensitive match; the selected card gets the primary color and every other card the
    // secondary text color.
    if (model.actionName.equals(selectedName)) {
      holder.cardBackground.setCardBackgroundColor(context.getResources().getColor(R.color.ilsdk_colorPrimary));
    } else {
      holder.cardBackground.setCardBackgroundColor(context.getResources().getColor(R.color.ilsdk_secondary_text_color));
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Uses the position captured at bind time; notifyDataSetChanged then rebinds all rows so
        // the old card loses its highlight.
        selectedName = actionModels.get(position).actionName;
        listener.onActionSelected(actionModels.get(position));
        notifyDataSetChanged();
      }
    });
  }

  public void reset() {

  }

  /**
   * Ids are the positions themselves, so they name a slot rather than a particular model.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  public interface OnActionSelectedListener {
    void onActionSelected(ActionModel actionModel);
  }

  public static class ActionViewHolder extends RecyclerView.ViewHolder {

    public CardView cardBackground;
    public AppCompatImageView actionImage;
    public AppCompatTextView actionName;

    public ActionViewHolder(View itemView) {
      super(itemView);

      cardBackground = itemView.findViewById(R.id.cv_background);
      actionImage = itemView.findViewById(R.id.action_image);
      actionName = itemView.findViewById(R.id.action_name);
    }
  }
}

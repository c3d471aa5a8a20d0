/*
 * Draws an array of color ints as round swatches in a RecyclerView and marks the one equal to
 * selectedColor with a ring. Each bind rebuilds the swatch: it empties the outer container, sizes
 * it to 30dp square and adds an inner layout filled with an oval of the color. For the selected
 * color the inner layout shrinks to 24dp and the container gets an oval background stroked in that
 * color and filled with defaultColorRes, leaving a ring around it. A click passes the color to the
 * listener, records it as selected and rebinds every row, so the listener must be set before any
 * click.
 */
package org.talroro.sdk.feature.imageStep.view.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.player.sdk.R;

import org.talroro.sdk.util.CommonUtil;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

  private Context context;
  private final LayoutInflater inflater;
  private OnColorSelectedListener listener;
  /**
   * Fill shown behind the selection ring; a constructor argument of 0 keeps this transparent
   * default.
   */
  private int defaultColorRes = R.color.ipsdk_color_transparent;
  /**
   * Selection is compared by exact ARGB int, so this default ringed only a swatch whose value is
   * exactly opaque red.
   */
  private int selectedColor = Color.parseColor("#FF0000");
  private final int[] colors;

  public ColorAdapter(Context context, int defaultColorRes, int[] colors) {
    this.context = context;
    if (defaultColorRes != 0) {
      this.defaultColorRes = defaultColorRes;
    }
    this.colors = colors;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override public int getItemCount() {
    return colors.length;
  }

  public void setSelectedColor(int selectedColor) {
    this.selectedColor = selectedColor;
  }

  public void setListener(OnColorSelectedListener listener) {
    this.listener = listener;
  }

  @NonNull @Override public ColorAdapter.ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.color_item_layout, parent, false);
    return new ColorAdapter.ColorViewHolder(view);
  }

  @Override public void onBindViewHolder(final @NonNull ColorAdapter.ColorViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    GradientDrawable circleDrawable = new GradientDrawable();
    circleDrawable.setColor(colors[position]);
    circleDrawable.setShape(GradientDrawable.OVAL);

    // A recycled holder still holds the inner view from its last bind, so it is removed before a
    // fresh one is added.
    holder.outerView.removeAllViews();
    holder.outerView.setGravity(Gravity.CENTER);
    FrameLayout.LayoutParams layoutParamsOuter = new FrameLayout.LayoutParams(CommonUtil.dpToPx(context, 30), CommonUtil.dpToPx(context, 30));
    holder.outerView.setLayoutParams(layoutParamsOuter);

    LinearLayout linearLayoutIn = new LinearLayout(context);
    // Unselected swatches fill the whole 30dp container; the selected one replaces these params
    // below.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    linearLayoutIn.setBackground(circleDrawable);

    // Radius is half the outer container's pixel height, which rounds the card's corners into a
    // circle.
    holder.colorView.setRadius(layoutParamsOuter.height / 2.0F);

    if (selectedColor == colors[position]) {
      GradientDrawable strokecircleDrawable = new GradientDrawable();
      // Stroke width 4 is in raw pixels. The 24dp inner circle is centred in the 30dp container,
      // so a 3dp band on each side shows this stroke over the defaultColorRes fill.
      strokecircleDrawable.setStroke(4, colors[position]);
      strokecircleDrawable.setShape(GradientDrawable.OVAL);
      strokecircleDrawable.setColor(context.getResources().getColor(defaultColorRes));

      holder.outerView.setBackground(strokecircleDrawable);

      layoutParams = new FrameLayout.LayoutParams(CommonUtil.dpToPx(context, 24), CommonUtil.dpToPx(context, 24));
    }

    linearLayoutIn.setLayoutParams(layoutParams);

    holder.outerView.addView(linearLayoutIn);

    holder.colorView.setElevation(10);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The listener gets the raw color int; the later rebind moves the ring to this swatch.
        listener.onColorSelected(colors[position]);
        selectedColor = colors[position];
        notifyDataSetChanged();
      }
    });
  }

  public void reset() {

  }

  /**
   * Ids are positions, not colors.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  public interface OnColorSelectedListener {
    void onColorSelected(int color);
  }

  /**
   * Declared as an inner class, so each holder keeps a reference to its adapter.
   */
  public class ColorViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout outerView;
    public CardView colorView;

    public ColorViewHolder(View itemView) {
      super(itemView);
      outerView = itemView.findViewById(R.id.outer_view);
      colorView = itemView.findViewById(R.id.cv_colorItem);
    }
  }
}

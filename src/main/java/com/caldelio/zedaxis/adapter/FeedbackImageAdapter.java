/*
 * Shows a list of images, each with a delete control, from a caller-supplied list of
 * newDefectimagemodel entries. The list reference is kept rather than copied, so removals here
 * change the caller's list. A delete clears the row's image view, removes that entry, and tells
 * the RecyclerView about the removal and about the rows after it, whose positions shift.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.model.newDefectimagemodel;

import java.util.ArrayList;
import java.util.List;

public class FeedbackImageAdapter extends RecyclerView.Adapter<FeedbackImageAdapter.MyViewHolder> {

    /**
     * The constructor replaces this initial empty list with its argument.
     */
    private List<newDefectimagemodel> newDefectimagemodels = new ArrayList<>();
    private Context context;

    public FeedbackImageAdapter(Context context, List<newDefectimagemodel> models) {

        this.context = context;
        this.newDefectimagemodels = models;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_feedback_images, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        holder.ivImage.setImageBitmap(newDefectimagemodels.get(position).getImage());
        holder.ivImage.setImageURI(newDefectimagemodels.get(position).getImageUri());

        // The handler captures the position given at bind time. notifyItemRangeChanged after a
        // removal rebinds the later rows, so their handlers get the new positions.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only positions 0 to 4 are handled, each removing its own index; a tap at
                // position 5 or beyond changes nothing. E.g. deleting index 1 of 4 entries leaves
                // 3, then marks 3 items from index 1 as changed.
                if (position == 0) {
                    holder.ivImage.setImageBitmap(null);
                    holder.ivImage.setImageURI(null);
                    newDefectimagemodels.remove(0);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, newDefectimagemodels.size());

                } else if (position == 1) {
                    holder.ivImage.setImageBitmap(null);
                    holder.ivImage.setImageURI(null);
                    newDefectimagemodels.remove(1);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, newDefectimagemodels.size());
                } else if (position == 2) {
                    holder.ivImage.setImageBitmap(null);
                    holder.ivImage.setImageURI(null);
                    newDefectimagemodels.remove(2);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, newDefectimagemodels.size());
                } else if (position == 3) {
                    holder.ivImage.setImageBitmap(null);
                    holder.ivImage.setImageURI(null);
                    newDefectimagemodels.remove(3);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, newDefectimagemodels.size());
                } else if (position == 4) {
                    holder.ivImage.setImageBitmap(null);
                    holder.ivImage.setImageURI(null);
                    newDefectimagemodels.remove(4);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, newDefectimagemodels.size());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return newDefectimagemodels.size();
    }

    /**
     * Holds the row's image view and its delete icon, looked up once per created row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDelete, ivImage;

        public MyViewHolder(View view) {
            super(view);

            ivDelete = view.findViewById(R.id.iv_delete);
            ivImage = view.findViewById(R.id.ivImage);
        }
    }

}

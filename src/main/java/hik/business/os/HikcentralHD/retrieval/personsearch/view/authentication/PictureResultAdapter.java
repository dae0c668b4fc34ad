/*
 * Shows 1:1 authentication results as vertical rows: a full-width picture 96dp tall above a
 * "similarity%" label. Each item pairs a bitmap with a similarity, supplied all at once through
 * setData. Tapping a picture passes that same bitmap to the result listener for a second search.
 * The pictures are already in memory, so binding loads nothing.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.authentication;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.authentication.AuthenticationPresenter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 1:1 认证结果：比对图片与相似度；点击图片以图二次检索
 */
public class PictureResultAdapter extends RecyclerView.Adapter<PictureResultAdapter.Holder> {

    private final Context context;
    /**
     * first is the compared picture and second its similarity in percent.
     */
    private final ArrayList<Pair<Bitmap, Integer>> data = new ArrayList<>();
    private AuthenticationPresenter.ResultListener listener;

    public PictureResultAdapter(Context context) {
        this.context = context;
    }

    public void setListener(AuthenticationPresenter.ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all items with a copy of the given list's elements and redraws.
     */
    public void setData(ArrayList<Pair<Bitmap, Integer>> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 96dp in pixels is used as the row's image height. At density 3.0 that is 288 pixels.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        TextView text = new TextView(context);
        layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(layout, image, text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Pair<Bitmap, Integer> item = data.get(position);
        holder.image.setImageBitmap(item.first);
        // A similarity of 92 shows as "92%".
        holder.text.setText(String.format(Locale.getDefault(), "%d%%", item.second));
        // The listener is read at click time, so one set after binding still receives the tap.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.searchByImage(item.first);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        Holder(View itemView, ImageView image, TextView text) {
            super(itemView);
            this.image = image;
            this.text = text;
        }
    }
}

/*
 * Lists 1:N authentication matches as rows holding a 96dp face image and a "name  similarity%"
 * label. Each bind starts a background thread that downloads the face picture. The image view's
 * tag records which entity the row currently shows, so a late download for a recycled row is
 * dropped. Tapping the image passes the displayed bitmap, or null if none has loaded, to the
 * result listener for a second search.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.authentication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.authentication.AuthenticationPresenter;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 1:N 认证结果：人员档案的人脸图片、名称与相似度；点击图片以图二次检索
 */
public class FaceGroupResultAdapter extends RecyclerView.Adapter<FaceGroupResultAdapter.Holder> {

    private final Context context;
    /**
     * Holds a copy of the elements passed to setData. The caller's list is not kept.
     */
    private final ArrayList<OSPPersonFileEntity> data = new ArrayList<>();
    private AuthenticationPresenter.ResultListener listener;

    public FaceGroupResultAdapter(Context context) {
        this.context = context;
    }

    public void setListener(AuthenticationPresenter.ResultListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<OSPPersonFileEntity> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 96dp to pixels. At density 2.0 the image is 192 by 192 pixels.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        // Zero width with weight 1 gives the text all the width left beside the image.
        layout.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new Holder(layout, image, text);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final OSPPersonFileEntity file = data.get(position);
        String name = file.getName() == null ? "" : file.getName();
        holder.text.setText(String.format(Locale.getDefault(), "%s  %d%%", name, file.getSimilarity()));
        // Cleared so a recycled row does not show the previous person's face while the new one
        // loads.
        holder.image.setImageDrawable(null);
        // The tag is set before the thread starts, so it always names the entity this bind was
        // made for.
        holder.image.setTag(file);
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] picture = file.requestFacePicture(new XCError());
                // Missing bytes give a null bitmap, which clears the image when posted.
                final Bitmap bitmap = picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
                holder.image.post(new Runnable() {
                    @Override
                    public void run() {
                        // Identity check: if the row was rebound to another entity meanwhile, this
                        // download is ignored.
                        if (holder.image.getTag() == file) {
                            holder.image.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The drawable is read at click time. Before the download finishes, the
                    // listener receives null.
                    listener.searchByImage(holder.image.getDrawable() instanceof BitmapDrawable
                            ? ((BitmapDrawable) holder.image.getDrawable()).getBitmap() : null);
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

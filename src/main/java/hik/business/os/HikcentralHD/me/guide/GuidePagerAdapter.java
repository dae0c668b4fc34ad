/*
 * Supplies the guide pager's pages. Each page inflates one layout and shows one of four picture
 * resources in list order, so the page count equals the number of images added in the constructor.
 */
package hik.business.os.HikcentralHD.me.guide;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hik.business.os.HikcentralHD.R;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Page order is insertion order; GuideActivity.showPage pairs its texts with these pages by
     * the same indexes 0 to 3.
     */
    private List<Integer> imageResIds = new ArrayList<>();

    public GuidePagerAdapter(Context context) {
        this.context = context;
        imageResIds.add(R.mipmap.os_hchd_guide_video_analysis);
        imageResIds.add(R.mipmap.os_hchd_guide_investigation);
        imageResIds.add(R.mipmap.os_hchd_guide_person);
        imageResIds.add(R.mipmap.os_hchd_guide_radar);
    }

    @Override
    public int getCount() {
        return imageResIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so an identity
        // comparison is enough.
        return view == object;
    }


    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below, and
        // destroyItem later removes that same view.
        View  view = LayoutInflater.from(context).inflate(R.layout.os_hchd_guide_page_item, container, false);
        int resId = imageResIds.get(position);
        ImageView imageView = view.findViewById(R.id.guide_view_pager_item_image_view);
        imageView.setImageResource(resId);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

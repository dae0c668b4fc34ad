/*
 * Runs a four-page onboarding guide. A ViewPager shows the pictures from GuidePagerAdapter, a
 * PageIndicatorView follows the swipe, and two text views show the title and description for the
 * current page. Swipes and the next button both go through currentPage and showPage, so the text
 * follows the page index. Tapping next on the last page closes the activity.
 */
package hik.business.os.HikcentralHD.me.guide;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.hikcentral.widget.PageIndicatorView;

public class GuideActivity extends BaseActivity {
    private ViewPager viewPager;
    private PageIndicatorView pageIndicator;
    private TextView titleText;
    private TextView descriptionText;
    private RelativeLayout nextButton;
    private GuidePagerAdapter pagerAdapter;

    /**
     * Index of the page whose text is shown, kept in step with the pager by both the page listener
     * and the next button; valid pages are 0 to 3.
     */
    private int currentPage = 0;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_guide_activity_layout;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.guide_activity_view_pager);
        pageIndicator = (PageIndicatorView) findViewById(R.id.guide_activity_page_indicator_view);
        titleText = (TextView) findViewById(R.id.guide_activity_title_text_view);
        descriptionText = (TextView) findViewById(R.id.guide_activity_introduction_text_view);
        nextButton = (RelativeLayout) findViewById(R.id.guide_activity_next_button);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        pageIndicator.setIndicatorColor(getResources().getColor(R.color.guide_indicator_color));
        pageIndicator.setIndexColor(getResources().getColor(R.color.main_color_white));
        // Four dots, matching the four images the pager adapter adds in its constructor.
        pageIndicator.setSize(4);
        pagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwards the page index and its fractional offset to the indicator on each
                // scroll callback.
                pageIndicator.setMove(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                showPage(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit 3 is the last page index. From page 2 a tap moves to page 3, and a tap
                // on page 3 finishes the activity instead of advancing.
                if (currentPage < 3) {
                    currentPage += 1;
                    viewPager.setCurrentItem(currentPage, true);
                    // setCurrentItem also fires onPageSelected, which stores the same index and
                    // calls showPage again, so the same text is set twice.
                    showPage(currentPage);
                } else {
                    GuideActivity.this.finish();
                }
            }
        });

    }

    /**
     * Maps a page index to its title and description strings. Any index outside 0 to 3 leaves the
     * text as it was.
     */
    private void showPage(int index) {
        switch (index) {
            case 0:
                titleText.setText(getString(R.string.os_hcm_HDGuideTitle1));
                descriptionText.setText(getString(R.string.os_hcm_HDGuideDesc1));
                break;
            case 1:
                titleText.setText(getString(R.string.os_hcm_HDGuideTitle2));
                descriptionText.setText(getString(R.string.os_hcm_HDGuideDesc2));
                break;
            case 2:
                titleText.setText(getString(R.string.os_hcm_HDGuideTitle3));
                descriptionText.setText(getString(R.string.os_hcm_HDGuideDesc3));
                break;
            case 3:
                titleText.setText(getString(R.string.os_hcm_HDGuideTitle4));
                descriptionText.setText(getString(R.string.os_hcm_HDGuideDesc4));
                break;
            default:
                break;
        }
    }
}

/*
 * Supplies the layout for the frequently-appearing detail screen and adds no behaviour of its own.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;

public class FrequentlyDetailFragment extends BaseFragment {

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_frequently_detail;
    }
}

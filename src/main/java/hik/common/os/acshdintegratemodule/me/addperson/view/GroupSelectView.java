/*
 * Holds the loaded groups in its own list, and the presenter given to attachView receives each
 * flag change through selectPerson, the final choice through setPersons when OK is tapped, and
 * close on OK or a background tap. showPersons replaces the list and restores flags from
 * SelectedPersonCache by name, while updatePersons copies a selection into selectedGroups and the
 * cache. Pull-to-refresh calls the presenter's refresh, and loadPersons ends the refresh
 * animation. attachView must run before any click or refresh.
 */
package hik.common.os.acshdintegratemodule.me.addperson.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroup;
import hik.business.os.HikcentralMobile.core.util.RtlLayoutUtils;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.me.addperson.contract.PersonListContract.PersonListPresenter;
import hik.common.os.acshdintegratemodule.me.addperson.contract.PersonListContract.PersonListView;
import hik.common.os.acshdintegratemodule.me.addperson.presenter.SelectedPersonCache;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group picker list with a select-all toggle. The selection lives in each FacialMatchGroup's selected
 * flag, and every flag change is also reported through selectPerson.
 */
public class GroupSelectView extends BaseView implements View.OnClickListener, PersonListPresenter {
    private RelativeLayout rootLayout;
    private RelativeLayout headLayout;
    private TextView selectAllText;
    private XRecyclerView groupList;
    private GroupSelectAdapter adapter;
    private PersonListView presenter;
    private ArrayList<FacialMatchGroup> groups = new ArrayList<>();
    private ArrayList<FacialMatchGroup> selectedGroups = new ArrayList<>();
    private TextView okText;
    /**
     * Mirrors whether every loaded group is flagged and decides what the select-all toggle does
     * next.
     */
    private Boolean allSelected = false;

    public GroupSelectView(View rootView) {
        super(rootView);
    }

    public static GroupSelectView create(View view) {
        GroupSelectView groupSelectView = new GroupSelectView(view);
        groupSelectView.onCreateView();
        return groupSelectView;
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        groupList.setLayoutManager(layoutManager);
        groupList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        okText.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        adapter.setItemClickListener(new GroupSelectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FacialMatchGroup info) {
                // Toggles the tapped group, reports it, then recomputes the select-all label and
                // flag from all groups.
                info.setSelected(!info.isSelected());
                presenter.selectPerson(info);
                selectAllText.setText(isAllSelected() ? getString(R.string.os_hcm_DeselectAll) : getString(R.string.os_hcm_SelectAll));
                allSelected = isAllSelected();
                adapter.notifyDataSetChanged();
            }
        });
        rootLayout.setOnClickListener(this);
        groupList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void initView() {
        rootLayout = getRootView().findViewById(R.id.group_rootView);
        selectAllText = getRootView().findViewById(R.id.selectView);
        groupList = getRootView().findViewById(R.id.groupList);
        // The adapter starts with its own empty list; initData and initListener use it, so they
        // rely on this having run.
        adapter = new GroupSelectAdapter(getContext(), null);
        headLayout = getRootView().findViewById(R.id.head_layout);
        okText = getRootView().findViewById(R.id.ok_tv);
    }

    @Override
    public void onClick(View v) {
        if (v == rootLayout) {
            presenter.close();
        } else if (v == selectAllText) {
            // Only groups whose flag actually changes are reported: with three groups and one
            // flagged, Select All reports two.
            if (allSelected) {
                allSelected = false;
                selectAllText.setText(getString(R.string.os_hcm_SelectAll));
                for (FacialMatchGroup info : groups) {
                    if (info.isSelected()) {
                        info.setSelected(false);
                        presenter.selectPerson(info);
                    }
                }
            } else {
                allSelected = true;
                selectAllText.setText(getString(R.string.os_hcm_DeselectAll));
                for (FacialMatchGroup info : groups) {
                    if (!info.isSelected()) {
                        info.setSelected(true);
                        presenter.selectPerson(info);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else if (v == okText) {
            // Builds the choice from the flags at this moment, then closes.
            presenter.setPersons(getSelectedGroups());
            presenter.close();
        }
    }

    /**
     * Returns a new list of the flagged groups in list order.
     */
    private List<FacialMatchGroup> getSelectedGroups() {
        List<FacialMatchGroup> groups = new ArrayList<>();
        for (FacialMatchGroup info : this.groups) {
            if (info.isSelected()) {
                groups.add(info);
            }
        }
        return groups;
    }

    @Override
    public void loadPersons() {
        groupList.refreshComplete();
    }

    @Override
    public void attachView(PersonListView view) {
        presenter = view;
    }

    private boolean isAllSelected() {
        // An empty list counts as not all selected, so the toggle shows Select All.
        if (RtlLayoutUtils.isEmpty(groups)) {
            return false;
        }
        for (FacialMatchGroup info : groups) {
            if (!info.isSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showPersons(ArrayList<FacialMatchGroup> users, boolean hasMore) {
        // Empties the previously held list, then holds the caller's list itself rather than a
        // copy; the adapter copies it into its own list.
        groups.clear();
        groups = users;

        // Mark groups that were selected earlier
        for (FacialMatchGroup info : groups) {
            // Name matching only sets flags and never clears them; with Staff in the cache and
            // Staff and Guests loaded, Staff is flagged and the toggle shows Select All.
            for (FacialMatchGroup data : SelectedPersonCache.getInstance().getSelected()) {
                if (info.getName().equals(data.getName())) {
                    info.setSelected(true);
                }
            }
        }

        adapter.setGroups(groups);
        groupList.setHasMore(hasMore);
        selectAllText.setText(isAllSelected() ? getString(R.string.os_hcm_DeselectAll)
                : getString(R.string.os_hcm_SelectAll));
        allSelected = isAllSelected();
    }

    @Override
    public void updatePersons(List<FacialMatchGroup> users) {
        // Copies the given list rather than holding it, and replaces the cache so the next
        // showPersons restores this selection.
        selectedGroups.clear();
        selectedGroups.addAll(users);
        SelectedPersonCache.getInstance().replaceAll(users);
    }

}

/*
 * Lists the names of picture and video files found under the user's document folder. onResume
 * rebuilds the list each time the page comes back, so files saved elsewhere meanwhile appear. It
 * walks the folder recursively, sorts the names and shows the empty label when nothing matched.
 */
package hik.business.hi.portal.media.view.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseTabFragment;
import hik.business.os.HikcentralMobile.core.util.FilePathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The media page: the pictures and clips the app has saved under the user's document folder.
 */
public class MediaTabFragment extends BaseTabFragment {

    public static MediaTabFragment newInstance() {
        return new MediaTabFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hi_portal_fragment_media, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        List<String> names = new ArrayList<>();
        String documentPath = FilePathUtils.getDocumentPath();
        // A null or empty path skips the scan, and the empty label shows.
        if (!TextUtils.isEmpty(documentPath)) {
            collect(new File(documentPath), names);
        }
        // Plain string order puts capitals first, so "B.jpg" comes before "a.jpg". Only names are
        // kept, so the same name in two folders appears twice.
        Collections.sort(names);
        ListView list = (ListView) rootView.findViewById(R.id.hi_portal_media_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        TextView empty = (TextView) rootView.findViewById(R.id.hi_portal_media_empty);
        empty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void collect(File dir, List<String> names) {
        // listFiles gives null for a folder that does not exist or cannot be read, and the scan
        // then leaves that folder out.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, names);
                continue;
            }
            // The extension is compared in lower case, so "IMG.JPG" matches, but the list shows
            // the name as it is on disk.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".mp4")) {
                names.add(file.getName());
            }
        }
    }
}

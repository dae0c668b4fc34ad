/*
 * Keyword site search, reusing SiteListModel's loading with the keyword passed to its constructor.
 */
package hik.business.os.HikcentralMobile.core.model.data;

import hik.business.os.HikcentralMobile.core.model.impl.SiteListModel;

/**
 * The sites whose name holds a keyword.
 */
public class SiteSearchResult extends SiteListModel {

    public SiteSearchResult(String keyword) {
        super(keyword);
    }
}

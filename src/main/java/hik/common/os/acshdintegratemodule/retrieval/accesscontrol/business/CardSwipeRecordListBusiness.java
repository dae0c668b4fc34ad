/*
 * Runs paged card swipe record queries and keeps the current query between calls. A first-page
 * request builds a new CardSwipeRecordQuery from the filter arguments; previous and next page
 * requests step that same stored query. getRecords and hasMoreRecords read the stored query, so
 * they reflect the most recent page fetched. A single shared instance is reached through
 * getInstance, which lets the background load task and the presenter's main-thread code see the
 * same query.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.business;

import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.query.CardSwipeRecordQuery;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

public class CardSwipeRecordListBusiness {

    private final String tag = "CardSwipeRecordListBusiness";
    private static CardSwipeRecordListBusiness instance;
    /**
     * Replaced only by a first-page call. Its filters therefore stay those of the most recent
     * first-page search until the next one.
     */
    private CardSwipeRecordQuery query;

    public CardSwipeRecordListBusiness() {
    }

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static CardSwipeRecordListBusiness getInstance() {
        if (null == instance) {
            synchronized (CardSwipeRecordListBusiness.class) {
                if (null == instance) {
                    instance = new CardSwipeRecordListBusiness();
                }
            }
        }
        return instance;
    }

    public XCError queryRecords(PAGE_SERIAL pageSerial, XCTime startXCTime, XCTime endXCTime,
                                ArrayList<IOSBLogicalResourceEntity> doors,
                                ArrayList<Integer> authType, int certificationResult,
                                String personName) {
        XCError error = new XCError();
        // Only a first-page request rebuilds the query, using the page size AppSettings holds at
        // that moment. For other pages the filter arguments are ignored.
        if (pageSerial == PAGE_SERIAL.PAGE_FIRST) {
            query = new CardSwipeRecordQuery(startXCTime, endXCTime, doors,
                    certificationResult, authType, personName,
                    AppSettings.getInstance().getPageSize(), new ArrayList<>(), 0);
        }
        switch (pageSerial) {
            case PAGE_FIRST:
                query.queryFirst(error);
                break;
            case PAGE_PREVIOUS:
                query.queryPrevious(error);
                break;
            case PAGE_NEXT:
                query.queryNext(error);
                break;
            // PAGE_CACHE and any other value run no query and return the untouched XCError.
            default:
                break;
        }
        return error;
    }

    public ArrayList<OSACCardSwipeRecordEntity> getRecords() {
        // Before any first-page query there is nothing to read, so callers get an empty list here
        // and false from hasMoreRecords.
        if (query == null) {
            return new ArrayList<>();
        }
        return query.getRecords();
    }

    public boolean hasMoreRecords() {
        if (query == null) {
            return false;
        }
        return query.hasMore();
    }
}

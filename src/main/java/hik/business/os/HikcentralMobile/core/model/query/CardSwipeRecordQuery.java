/*
 * Runs a card-swipe record search with fixed filters and pages through the results. The
 * constructor stores every criterion. PagedModel's load drives the paging and calls requestPage,
 * which sends the criteria and the page index to the access-control service. queryFirst, queryNext
 * and queryPrevious are short names for the three load directions, and getRecords copies what is
 * held after the last load.
 */
package hik.business.os.HikcentralMobile.core.model.query;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordService;
import hik.common.os.acsbusiness.param.OSACCardSwipeRecordListResult;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * A card-swipe record search (time range, doors, result, authentication types, person name),
 * page by page, with the page size given. The query methods block: call them off the main
 * thread.
 */
public class CardSwipeRecordQuery extends PagedModel<OSACCardSwipeRecordEntity> {

    private final XCTime mStartTime;
    private final XCTime mEndTime;
    /**
     * The lists are stored by reference, not copied, so a change the caller makes later shows up
     * in the next page request.
     */
    private final ArrayList<IOSBLogicalResourceEntity> mResources;
    private final int mCertificationResult;
    private final ArrayList<Integer> mAuthTypes;
    private final String mPersonName;
    /**
     * Fixed at construction; requestPage sends this value in place of the pageSize argument
     * PagedModel passes.
     */
    private final int mPageSize;
    private final ArrayList<OSBPersonEntity> mPersons;
    private final int mRecordType;

    /**
     * @param persons     persons whose swipes to keep, empty for all
     * @param recordType  kind of record to keep, 0 for all
     */
    public CardSwipeRecordQuery(XCTime startTime, XCTime endTime, ArrayList<IOSBLogicalResourceEntity> resources,
                                int certificationResult, ArrayList<Integer> authTypes, String personName,
                                int pageSize, ArrayList<OSBPersonEntity> persons, int recordType) {
        mStartTime = startTime;
        mEndTime = endTime;
        mResources = resources;
        mCertificationResult = certificationResult;
        mAuthTypes = authTypes;
        mPersonName = personName;
        mPageSize = pageSize;
        mPersons = persons;
        mRecordType = recordType;
    }

    @Override
    protected Page<OSACCardSwipeRecordEntity> requestPage(int pageIndex, int pageSize, XCError error) {
        OSACCardSwipeRecordListResult result = OSACCardSwipeRecordService.requestCardSwipeRecordList(mStartTime, mEndTime,
                mResources, mCertificationResult, mAuthTypes, mPersonName, mPersons, mRecordType,
                pageIndex, mPageSize, error);
        // A null result from the service gives a null page for this load.
        return result == null ? null : new Page<>(result.getList(), result.hasMore());
    }

    public boolean queryFirst(XCError error) {
        // Starts again from the first page; queryNext and queryPrevious then move on from the page
        // the last load reached.
        return load(PAGE_SERIAL.PAGE_FIRST, error);
    }

    public boolean queryNext(XCError error) {
        return load(PAGE_SERIAL.PAGE_NEXT, error);
    }

    public boolean queryPrevious(XCError error) {
        return load(PAGE_SERIAL.PAGE_PREVIOUS, error);
    }

    public ArrayList<OSACCardSwipeRecordEntity> getRecords() {
        // A fresh copy of the items held now, so the caller's list does not change when a later
        // load replaces them.
        return new ArrayList<>(getItems());
    }
}

/*
 * Holds the picked picture, a face ID and the match records from the latest matched-pictures
 * search, all shared through one static instance. FacePicturePresenter writes the picture and
 * clears the face ID when an image is picked, and stores match records after a search.
 * MatchedPicturesPersonPresenter later reads those records. Every accessor is synchronized on the
 * instance, so calls from different threads see consistent values.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter.facepicture;

import android.graphics.Bitmap;

import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 以图搜页的共享数据：检索图片、人脸ID（来自报警等消息）与最近一次的比中记录
 */
public class FacePictureDataManager {

    private static final FacePictureDataManager INSTANCE = new FacePictureDataManager();

    private Bitmap picture;
    private String faceId;
    private final List<OSPFaceMatchRecordEntity> matchRecords = new ArrayList<>();

    public static FacePictureDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        picture = null;
        faceId = null;
        matchRecords.clear();
    }

    public synchronized Bitmap getPicture() {
        return picture;
    }

    public synchronized void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public synchronized String getFaceId() {
        return faceId;
    }

    public synchronized void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    /**
     * Hands out a copy, so callers never hold the live list that setMatchRecords replaces.
     */
    public synchronized List<OSPFaceMatchRecordEntity> getMatchRecords() {
        return new ArrayList<>(matchRecords);
    }

    /**
     * records must be non-null, because ArrayList.addAll throws on null; the old contents are
     * dropped before the new ones are added.
     */
    public synchronized void setMatchRecords(List<OSPFaceMatchRecordEntity> records) {
        matchRecords.clear();
        matchRecords.addAll(records);
    }
}

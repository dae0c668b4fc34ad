package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.personanalysisbusiness.OSPModelBridge;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceSearchService;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSPFaceSearchService over the site file's "faces" (see {@link Faces}). */
@Implements(OSPFaceSearchService.class)
public class ShadowOSPFaceSearchService {

    private static OSPModelBridge bridge() {
        return (OSPModelBridge) StandIn.get().bridges.get("person");
    }

    private static List<String> ids(List<OSVCameraEntity> cameras) {
        List<String> ids = new ArrayList<>();
        for (OSVCameraEntity camera : cameras) {
            ids.add(((Site.Res) StandIn.get().rec(camera)).id);
        }
        return ids;
    }

    private static List<Faces.Group> groups(List<OSVFacialMatchGroup> groups) {
        List<Faces.Group> records = new ArrayList<>();
        for (OSVFacialMatchGroup group : groups) {
            records.add(StandIn.get().rec(group));
        }
        return records;
    }

    /** The page's records, each minted by make and tied to its record. */
    private static <T> ArrayList<T> page(List<?> all, int pageIndex, int pageSize, java.util.function.Supplier<Object> make) {
        ArrayList<T> out = new ArrayList<>();
        for (Object record : StandIn.page(all, pageIndex, pageSize)) {
            out.add(StandIn.cast(StandIn.get().bind(make.get(), record)));
        }
        return out;
    }

    @Implementation
    protected static String requestFaceModel(byte[] picture, String faceId, XCError error) {
        if (!StandIn.get().online(error)) {
            return null;
        }
        String model = Faces.model(picture);
        if (model == null) {
            StandIn.result(error, StandIn.ERR_GENERIC);
        }
        return model;
    }

    @Implementation
    protected static ArrayList<OSPFaceCaptureRecordEntity> requestFaceCaptureRecords(ArrayList<OSVCameraEntity> cameras,
                                                                                   XCTime startTime, XCTime endTime,
                                                                                   String faceModel, int similarity,
                                                                                   int pageIndex, int pageSize, XCError error) {
        return !StandIn.get().online(error) ? null : page(Faces.captures(ids(cameras), startTime, endTime, faceModel, similarity),
                pageIndex, pageSize, () -> bridge().createFaceCaptureRecordEntity());
    }

    @Implementation
    protected static ArrayList<OSPFaceMatchRecordEntity> requestFaceMatchRecords(ArrayList<OSVFacialMatchGroup> groups,
                                                                               ArrayList<OSVCameraEntity> cameras,
                                                                               XCTime startTime, XCTime endTime,
                                                                               int pageIndex, int pageSize, XCError error) {
        return !StandIn.get().online(error) ? null : page(Faces.matches(groups(groups), ids(cameras), startTime, endTime),
                pageIndex, pageSize, () -> bridge().createFaceMatchRecordEntity());
    }

    @Implementation
    protected static ArrayList<OSPFaceFrequencyRecordEntity> requestFaceFrequencyRecords(ArrayList<OSVCameraEntity> cameras,
                                                                                       XCTime startTime, XCTime endTime,
                                                                                       int frequency, int pageIndex,
                                                                                       int pageSize, XCError error) {
        return !StandIn.get().online(error) ? null : page(Faces.frequent(ids(cameras), startTime, endTime, frequency),
                pageIndex, pageSize, () -> bridge().createFaceFrequencyRecordEntity());
    }

    @Implementation
    protected static ArrayList<OSPFaceFrequencyRecordDetailEntity> requestFaceFrequencyRecordDetails(OSPFaceFrequencyRecordEntity record,
                                                                                                   OSVCameraEntity camera,
                                                                                                   XCError error) {
        Faces.Frequent f = StandIn.get().rec(record);
        return !StandIn.get().online(error) || f == null ? null
                : page(f.captures, 1, 0, () -> bridge().createFaceFrequencyRecordDetailEntity());
    }

    @Implementation
    protected static ArrayList<OSPPersonFileEntity> requestPersonFiles(String faceModel, int similarity, int pageIndex,
                                                                     int pageSize, XCError error) {
        return !StandIn.get().online(error) ? null : page(Faces.files(faceModel, similarity, new ArrayList<>()), pageIndex, pageSize,
                () -> bridge().createPersonFileEntity());
    }

    /** Every capture of the file's person, with its similarity to the file's face. */
    @Implementation
    protected static ArrayList<OSPFaceCaptureRecordEntity> requestPersonFileRecords(OSPPersonFileEntity file, XCError error) {
        Faces.Hit hit = StandIn.get().rec(file);
        if (!StandIn.get().online(error) || hit == null) {
            return null;
        }
        Faces.Person person = (Faces.Person) hit.record;
        List<Faces.Hit> mine = new ArrayList<>();
        for (Faces.Hit c : Faces.captures(new ArrayList<>(), null, null, person.color, 0)) {
            if (((Faces.Capture) c.record).person.equals(person.name)) {
                mine.add(c);
            }
        }
        return page(mine, 1, 0, () -> bridge().createFaceCaptureRecordEntity());
    }

    /** The groups' people at least similarity like the model. */
    @Implementation
    protected static ArrayList<OSPPersonFileEntity> requestPersonFilesByFaceGroups(ArrayList<OSVFacialMatchGroup> groups,
                                                                                 String faceModel, int similarity,
                                                                                 int pageIndex, int pageSize, XCError error) {
        List<Faces.Group> records = groups(groups);
        return !StandIn.get().online(error) || records.isEmpty() ? null : page(Faces.files(faceModel, similarity, records),
                pageIndex, pageSize, () -> bridge().createPersonFileEntity());
    }

    @Implementation
    protected static int requestFaceCompare(byte[] picture, byte[] picture2, XCError error) {
        if (!StandIn.get().online(error)) {
            return -1;
        }
        String a = Faces.model(picture), b = Faces.model(picture2);
        if (a == null || b == null) {
            StandIn.result(error, StandIn.ERR_GENERIC);
            return -1;
        }
        return Faces.similarity(a, b);
    }
}

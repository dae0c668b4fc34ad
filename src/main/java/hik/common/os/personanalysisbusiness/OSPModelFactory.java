/*
 * Builds the five person-analysis entity types on request, one fresh instance per call, using
 * their no-argument constructors. Nothing is cached or shared, so two calls never return the same
 * object. The entities it makes expose only native methods, so their data comes from native code
 * rather than from anything set here.
 */
package hik.common.os.personanalysisbusiness;

import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

/**
 * <dl>
 * <dt>OSPModelFactory</dt>
 * <dd>Description: 人员分析业务SDK对象工厂 </dd>
 */
public class OSPModelFactory {

    public OSPFaceCaptureRecordEntity createFaceCaptureRecordEntity() {
        return new OSPFaceCaptureRecordEntity();
    }

    public OSPFaceMatchRecordEntity createFaceMatchRecordEntity() {
        return new OSPFaceMatchRecordEntity();
    }

    public OSPPersonFileEntity createPersonFileEntity() {
        return new OSPPersonFileEntity();
    }

    public OSPFaceFrequencyRecordEntity createFaceFrequencyRecordEntity() {
        return new OSPFaceFrequencyRecordEntity();
    }

    public OSPFaceFrequencyRecordDetailEntity createFaceFrequencyRecordDetailEntity() {
        return new OSPFaceFrequencyRecordDetailEntity();
    }
}

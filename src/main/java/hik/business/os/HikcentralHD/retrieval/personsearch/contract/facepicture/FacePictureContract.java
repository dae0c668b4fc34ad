package hik.business.os.HikcentralHD.retrieval.personsearch.contract.facepicture;

import hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture.FaceMatchViewModule;
import hik.business.os.HikcentralMobile.core.base.MvpPresenter;
import hik.business.os.HikcentralMobile.core.base.IBaseView;

/**
 * 以图搜类契约类
 *
 *
 */
public interface FacePictureContract {

    /**
     * 以图搜类View
     */
    interface FacePictureView extends IBaseView<FacePicturePresenter> {

        /**
         * 获取搜索类型
         * @return 搜索类型
         */
        FACE_PICTURE_SEARCH_TYPE_ENUM getSearchType();

        /**
         * 设置筛选条件是否可见
         * @param visible
         */
        void setConditionVisible(boolean visible);

        /**
         * 获取摄像头列表Presenter
         *
         * @return 摄像头列表Presenter
         */
        CameraContract.CameraPresenter getCameraPresenter();

        /**
         * 设置添加人员是否可见
         * @param visible 是否可见
         */
        void setAddPersonVisible(boolean visible);

        /**
         * 获取认证视图
         * @return 认证视图
         */
        FaceAuthenticationContract.FaceAuthenticationView getAuthenticationType();

        /**
         * 设置无License是否可见
         * @param visible 是否可见
         */
        void setNoLicenseVisible(boolean visible);

        /**
         * 获取人脸数据视图类
         * @return 人脸数据视图类
         */
        FaceMatchViewModule getFaceMatchView();

        /**
         * 是否开启人员比对
         * @return (true)开启,(false)未开启
         */
        boolean isFacialMatchEnabled();

        /**
         * 获取筛选条件中的相似度门限值
         * @return 相似度门限值
         */
        int getSimilarityThreshold();
    }

    /**
     * 以图搜类Presenter
     */
    interface FacePicturePresenter extends MvpPresenter {

        /**
         * 初始化Presenter
         */
        void initPresenter();

        /**
         * 选择搜索类型
         *
         * @param searchType 搜索类型
         */
        void onSearchTypeChanged(FACE_PICTURE_SEARCH_TYPE_ENUM searchType);

        /**
         * 搜索模式更改
         *
         * @param visible    筛选菜单是否可见
         * @param searchMode 是否处于搜索模式
         */
        void onSearchModeChanged(boolean visible, boolean searchMode);

        /**
         * 标识开始搜索条件输入
         */
        void onSearchRequested();
    }

    /**
     * 搜索类型监听接口
     */
    interface SearchTypeListener {
        /**
         * 当用户选择搜索类型时，调用此接口方法
         *
         * @param searchType 搜索类型
         */
        void onSearchTypeSelected(FACE_PICTURE_SEARCH_TYPE_ENUM searchType);
    }

    /**
     * 以图搜数据类型
     */
    enum FACE_PICTURE_SEARCH_TYPE_ENUM {
        /**
         * getSearchType returns these values, and onSearchTypeChanged and onSearchTypeSelected
         * receive them. Declaration order fixes ordinal() and values() order, so inserting or
         * reordering constants shifts both for any code that uses them.
         */
        CAPTURED_PICTURES,//抓拍图片
        MATCHED_PICTURES,//比中图片
        FREQUENTLY_APPEARED_PERSON//常出现人员
    }
}

/*
 * Keeps the ordered list of cameras shown in the map video panel and mirrors every change to the
 * view. startPlay puts the incoming cameras at the head of the list: a camera that is already in
 * the list as the same object is moved, and any other camera is added. When the combined count
 * would pass 64, the request is parked in mTempList and the view is asked to show a replace
 * dialog. replaceConfirm then trims the tail and applies the parked list the same way. Lifecycle
 * calls reach the base class first and then the view.
 */
package hik.common.os.acshdintegratemodule.map.control;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.common.os.acshdintegratemodule.map.contract.MapVideoContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapVideoControl extends BasePresenter implements      //地图视频控制器类
        MapVideoContract.IControl {

    /**
     * Set only by startPlay when the 64 limit would be passed; replaceConfirm reads it, so it must
     * run after such a call.
     */
    private List<Camera> mTempList;        //转移变量 暂时存储超过最大64限制时的列表List

    private PageNavigator mRouter;

    private List<Camera> mCameraList = new ArrayList<>();      //整个播放列表 可实时对列表进行相应操作 做添加、排序等
    private MapVideoContract.IView mViewModule;       //对应的UI接口


    public MapVideoControl(PageNavigator router, MapVideoContract.IView viewModule) {  //构造方法 使用接口内 view 对象初始化
        mRouter = router;
        mViewModule = viewModule;
        mViewModule.setControl(this);
    }

    @Override
    public void goLiveView(AlarmResource alarmResource) {       //预览页面

    }

    @Override
    public void onDestroy() {       //销毁
        super.onDestroy();
        mViewModule.onDestroy();
    }

    @Override
    public void onResume() {        //恢复
        super.onResume();
        mViewModule.onResume();
    }

    @Override
    public void onStop() {          //停止
        super.onStop();
        mViewModule.onStop();
    }

    @Override
    public void replaceConfirm() {      //替换确认
        // Trims from the tail as many cameras as are incoming. For example, with 60 playing and 10
        // parked, i runs from 59 down to 50, which leaves 50. With 3 playing and 70 parked, the i
        // >= 0 bound stops after all 3 are removed.
        int size = mTempList.size();                    //要播放的列表大小（总播放列表上限64）
        int plaSize = mCameraList.size();               //当前播放列表大小
        for (int i = plaSize-1; i > plaSize-size-1 && i >= 0; i--) {
            mViewModule.removeItem(mCameraList.get(i));     //remove
            mCameraList.remove(i);
        }
        for (int i = size-1; i >= 0; i--) {
            Camera camera = mTempList.get(i);
            boolean exists = false;
            // An incoming camera still present after trimming is taken out here, so that the
            // addAll at the head does not list it twice.
            for (Iterator<Camera> iterator = mCameraList.iterator(); iterator.hasNext(); ) {
                if (camera == iterator.next()) {
                    exists = true;
                    iterator.remove();
                    break;
                }
            }
            if (exists) {
                mViewModule.moveItem(camera);
            } else {
                mViewModule.addItem(camera);  //add
            }
        }
        // The parked list goes in as a whole and keeps its own order, although the view calls
        // above were made from last to first.
        mCameraList.addAll(0, mTempList);           //add to head
    }


    public void showOrHideView() {
        mViewModule.showOrHide();
    }

    public void startPlay(List<Camera> cameraList) {           //播放接口/开始画面
        if ((mCameraList.size() + cameraList.size()) > 64) {    //当前和加上要添加的块数 超过总上限
            mTempList = cameraList;                             //暂时存储的多余切块列表
            mViewModule.showReplaceDialog();        //调用 MapVideoContract 中的接口 弹出替换弹窗 决定 cancel or replace
            return;             //返回不执行后面
        }
        mViewModule.showOrHide(true);      //未超过64切块限制 显示视图

        boolean exists;
        Camera camera;
        for (int i = cameraList.size() - 1; i >=0; i--) {       //遍历每一个要添加的 父items列
            camera = cameraList.get(i);     //camera是其中的某一个
            exists = false;                 //判断camera本身是否存在
            for (Iterator<Camera> iterator = mCameraList.iterator(); iterator.hasNext(); ) {   //Camera 迭代器
                // Identity comparison: an equal but distinct Camera object counts as new.
                if (camera == iterator.next()) {
                    exists = true;
                    iterator.remove();
                    break;
                }
            }
            if (exists) {
                mViewModule.moveItem(camera);   //已存在的话 直接移动即可
            } else {
                mViewModule.addItem(camera);    //不存在的话 添加
            }
        }
        mCameraList.addAll(0, cameraList);  //添加到列表头部
    }
}

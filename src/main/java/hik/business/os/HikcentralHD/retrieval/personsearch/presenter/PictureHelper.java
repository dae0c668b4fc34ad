/*
 * Picture handling shared by the person search pages. selectImage opens a gallery-or-camera
 * chooser and starts the matching activity from the owning fragment. That fragment must route its
 * onActivityResult here to turn the result into a Bitmap, and the hint passed to selectImage is
 * kept for that later call. Static helpers open the add-person screen with a picture, load a
 * picture off the main thread, and convert between Bitmap and JPEG bytes.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import hik.business.os.HikcentralHD.person.AddStaffActivity;
import hik.business.os.HikcentralHD.person.PhotoBitmapCache;
import hik.business.os.HikcentralHD.retrieval.videosearch.view.ImageSelectDialogFragment;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.common.os.xcfoundation.XCError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 人员检索各页共用的选图：相册或拍照（ImageSelectDialogFragment），结果在页面的onActivityResult中解码
 */
public class PictureHelper {

    /**
     * 图片处理对话框显示的图片
     */
    public static final String KEY_PROCESS_BITMAP = "process_bitmap";

    /**
     * Request codes that tell gallery results from camera results in onActivityResult; the camera
     * code is also used for the camera permission request.
     */
    private static final int REQUEST_GALLERY = 0x51;
    private static final int REQUEST_CAMERA = 0x52;

    public interface PermissionHint {
        void onCameraDenied();

        void onStorageDenied();
    }

    private final Fragment fragment;
    /**
     * Set by selectImage and read when a storage error comes up in onActivityResult; it stays null
     * if selectImage was never called.
     */
    private PermissionHint hint;

    public PictureHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void selectImage(PermissionHint permissionHint) {
        hint = permissionHint;
        ImageSelectDialogFragment dialog = ImageSelectDialogFragment.newInstance();
        dialog.setListener(new ImageSelectDialogFragment.PickListener() {
            @Override
            public void onPickFromGallery() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                fragment.startActivityForResult(intent, REQUEST_GALLERY);
            }

            @Override
            public void onPickByCamera() {
                if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without camera permission the hint is shown and permission is requested, but
                    // this call does not start the camera.
                    hint.onCameraDenied();
                    fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                    return;
                }
                fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        dialog.show(fragment.getChildFragmentManager(), "ImageSelectDialogFragment");
    }

    /**
     * @return 选中的图片；不是选图的结果或取消时为null
     */
    public Bitmap onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result returns null before the request code is checked.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        if (requestCode == REQUEST_CAMERA) {
            // Without an output location, the camera app returns a thumbnail Bitmap in the data
            // extra; missing extras give null.
            return data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        }
        // Any other request code, or a gallery result without a URI, is not a picture result here.
        if (requestCode != REQUEST_GALLERY || data.getData() == null) {
            return null;
        }
        try {
            InputStream stream = fragment.getContext().getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (stream != null) {
                stream.close();
            }
            return bitmap;
        } catch (SecurityException e) {
            if (hint != null) {
                hint.onStorageDenied();
            }
        } catch (Exception e) {
            // 无法读取的图片按未选择处理
        }
        return null;
    }

    /**
     * 以图片为照片新增人员：人员页面建好后再放入照片（页面创建时会清空照片缓存）
     */
    public static void addPerson(BaseFragment fragment, final Bitmap bitmap) {
        final Application application = fragment.getActivity().getApplication();
        // A one-off lifecycle callback waits for AddStaffActivity to start, removes itself, and
        // only then stores the bitmap in PhotoBitmapCache. It is registered before goForward, so
        // that start cannot be missed.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (activity instanceof AddStaffActivity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    PhotoBitmapCache.getInstance().setBitmap(bitmap);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        fragment.goForward(AddStaffActivity.class);
    }

    /**
     * 请求一张图片的数据（在后台线程调用）
     */
    public interface PictureRequest {
        byte[] request(XCError error);
    }

    /**
     * 后台请求图片并显示在imageView上
     */
    public static void loadPicture(final ImageView imageView, final PictureRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // request runs on the new thread with a fresh XCError that is then discarded. null
                // bytes decode to a null bitmap, which clears the view once post has moved the
                // update onto the UI thread.
                final Bitmap bitmap = toBitmap(request.request(new XCError()));
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    public static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 90, so transparency is lost and each call compresses again.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }

    public static Bitmap toBitmap(byte[] data) {
        // Null input gives null, and BitmapFactory also returns null for bytes it cannot decode.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}

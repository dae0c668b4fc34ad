/*
 * Carries an error code, the module that raised it and a description, all reachable through plain
 * getters and setters. That lets a caller pass an empty instance into an SDK call and read what
 * the callee wrote into it afterwards. With the no-argument constructor, the code starts at 0 and
 * both strings start as null; the two-argument constructor leaves the description null.
 */
package hik.common.os.xcfoundation;

/**
 * <dl>
 * <dt>XCError</dt>
 * <dd>Description: 错误信息 (错误码, 模块, 描述) </dd>
 */
public class XCError {

    private int mErrorCode;

    private String mErrorModule;

    private String mErrorDescription;

    /**
     * 空错误, 由SDK接口填写 (错误码0为成功)
     */
    public XCError() {
    }

    public XCError(int errorCode, String errorModule) {
        mErrorCode = errorCode;
        mErrorModule = errorModule;
    }

    public XCError(int errorCode, String errorModule, String errorDescription) {
        mErrorCode = errorCode;
        mErrorModule = errorModule;
        mErrorDescription = errorDescription;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorModule() {
        return mErrorModule;
    }

    public void setErrorModule(String errorModule) {
        mErrorModule = errorModule;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        mErrorDescription = errorDescription;
    }
}

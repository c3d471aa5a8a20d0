// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk 1.x is not served; the real-time messaging
// service is not rebuilt here).
// ErrorInfo: why an RTM call failed.
package io.agora.rtm;

public class ErrorInfo {
    private final int errorCode;
    private final String errorDescription;

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + " errorDescription:" + errorDescription;
    }
}
